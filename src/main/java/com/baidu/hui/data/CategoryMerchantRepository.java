/*
 * Caches categories and merchants in in-memory maps keyed by list position and persists them to
 * their greenDAO tables. saveCategoriesAndMerchants replaces a cache and its table only for an
 * array that is non-null and non-empty. Passing null or an empty array for one kind therefore
 * keeps the previous data of that kind. getCategories and getMerchants serve the cache while it
 * holds entries and otherwise rebuild it from the table, keyed 0..n-1 in loadAll order.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.Category;
import com.baidu.hui.green.CategoryDao;
import com.baidu.hui.green.Merchant;
import com.baidu.hui.green.MerchantDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;

public class CategoryMerchantRepository {
    /**
     * The key is the item's position in the last saved array or loaded list, not its category id.
     */
    private HashMap<Integer, Category> categoryCache = new HashMap<Integer, Category>();
    private HashMap<Integer, Merchant> merchantCache = new HashMap<Integer, Merchant>();
    private CategoryDao categoryDao;
    private MerchantDao merchantDao;

    public CategoryMerchantRepository(Context ctx) {
        categoryDao = AppDatabaseHelper.getSession(ctx).getCategoryDao();
        merchantDao = AppDatabaseHelper.getSession(ctx).getMerchantDao();
    }

    /**
     * For each non-empty array the table is wiped first, so the id query can only match an earlier
     * element of the same array, and later duplicates are skipped. Example: ids [5, 7, 5] store
     * two rows with index 0 and 1, while the cache filled by the caller still holds three entries.
     */
    private void saveToDb(Category[] categorys, Merchant[] merchants) {
        if (categorys != null && categorys.length > 0) {
            categoryDao.deleteAll();
            for (int i = 0; i < categorys.length; i++) {
                categorys[i].setIndex(i);
                QueryBuilder<Category> queryBuilder = categoryDao.queryBuilder();
                queryBuilder.where(
                        CategoryDao.Properties.CategoryId.eq(categorys[i].getCategoryId()));
                if (queryBuilder.list().size() == 0) {
                    categoryDao.insert(categorys[i]);
                }
            }
        }
        if (merchants != null && merchants.length > 0) {
            merchantDao.deleteAll();
            for (int i = 0; i < merchants.length; i++) {
                merchants[i].setIndex(i);
                QueryBuilder<Merchant> queryBuilder = merchantDao.queryBuilder();
                queryBuilder.where(
                        MerchantDao.Properties.MerchantId.eq(merchants[i].getMerchantId()));
                if (queryBuilder.list().size() == 0) {
                    merchantDao.insert(merchants[i]);
                }
            }
        }
    }
    /**
     * Keys rows by their position in loadAll order, which need not match the index stored by
     * saveToDb. An empty table yields an empty map, so getCategories queries the database again on
     * the next call.
     */
    private HashMap<Integer, Category> loadCategoriesFromDb() {
        HashMap<Integer, Category> hashMap = new HashMap<Integer, Category>();
        List<Category> categorys = categoryDao.loadAll();
        if (categorys.size() > 0)
        {
            for (int i = 0; i < categorys.size(); i++) {
                hashMap.put(i, categorys.get(i));
            }
        }
        return hashMap;
    }
    
    private HashMap<Integer, Merchant> loadMerchantsFromDb() {
        HashMap<Integer, Merchant> hashMap = new HashMap<Integer, Merchant>();
        List<Merchant> merchants = merchantDao.loadAll();
        if (merchants.size() > 0)
        {
            for (int i = 0; i < merchants.size(); i++) {
                hashMap.put(i, merchants.get(i));
            }
        }
        return hashMap;
    }
    public HashMap<Integer, Category> getCategories() {
        if (categoryCache.size() > 0) {
            return categoryCache;
        } else {
            categoryCache = loadCategoriesFromDb();
            return categoryCache;
        }
    }

    /**
     * Only true clears anything; afterwards the next getter call reloads from the database.
     */
    public void clearCache(boolean isAll) {
        
        if (isAll) {
            categoryCache.clear();
            merchantCache.clear();
        } 

    }

    public void saveCategoriesAndMerchants(Category[] categorys, Merchant[] merchants) {
        if (categorys != null && categorys.length > 0) {
            categoryCache.clear();
            for (int i = 0; i < categorys.length; i++) {
                Category category = categorys[i];
                categoryCache.put(i, category);
            }
        }
        if (merchants!= null && merchants.length > 0) {
            merchantCache.clear();
            for (int i = 0; i < merchants.length; i++) {
                Merchant merchant = merchants[i];
                merchantCache.put(i, merchant);
            }
        }
        saveToDb(categorys,merchants);
    }
    public HashMap<Integer, Merchant> getMerchants() {
        if (merchantCache.size() > 0) {
            return merchantCache;
        } else {
            merchantCache = loadMerchantsFromDb();
            return merchantCache;
        }
    }
}
