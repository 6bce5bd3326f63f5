/*
 * Gathers the app's per-type caches behind one object: the constructor builds every store from a
 * single Context, and apart from clearAll each get, put, remove and clear method forwards to one
 * store, with a few (detail saves, comment count updates) touching two. A static instance is
 * shared through setInstance and getInstance. Bulk clearing goes through flushCache, which queues
 * a reusable runnable on a lazily created single-thread executor; that runnable calls clearAll,
 * which hands the forceClear flag to most stores. trimDatabases separately wipes the app's
 * database directory once its files grow too large.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.green.Category;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.ListImageUrl;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.Merchant;
import com.baidu.hui.green.MessageItem;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.green.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CacheManager {

	/**
	 * Package-visible so FlushCacheRunnable and FlushCacheWithForceClearRunnable tag their log
	 * lines with the same name.
	 */
	static final String TAG = CacheManager.class.getSimpleName();
	private Context context;
	private MainHuiItemCache huiItemCache;
	private DiscoverItemCache discoverItemCache;
	private PromotionItemCache promotionItemCache;
	private HuiDetailCache huiDetailCache;
	private MainCommentCache mainCommentCache;
	private CollectHuiItemCache collectItemCache;
	private MessageItemCache messageItemCache;
	private AnnouncementRepository announcementItemCache;
	private CategoryMerchantRepository categoryMerchantCache;
	/**
	 * A second HuiItem store, separate from huiItemCache: getHuiItemById, putHuiItemSet and
	 * getHuiItemSetIds use this one, while getHuiItem, putHuiItems and the hui id list methods use
	 * huiItemCache.
	 */
	private HuiItemCache huiItemSetCache;
	private UserInfoManager userInfoCache;
	private SnsCountCache snsCountCache;
	private ListImageUrlCache listImageUrlCache;
	private StartInterfaceManager startInterfaceCache;
	private DetailImageUrlCache detailImageUrlCache;
	private HuiForArticleDetailCache huiForArticleDetailCache;
	private DiscoverDetailCache discoverDetailCache;
	private HotCommentCache hotCommentCache;

	/**
	 * Each store gets the same Context; CollectHuiItemCache, DetailImageUrlCache and
	 * DiscoverDetailCache fetch their DAO from AppDatabaseHelper right here, so building a
	 * CacheManager opens the database session, while MainCommentCache ignores the context. Every
	 * store field is assigned exactly once, and no other code in this class reassigns it.
	 */
	public CacheManager(Context context) {
		super();
		this.context = context;
		this.huiItemCache = new MainHuiItemCache(context);
		this.discoverItemCache = new DiscoverItemCache(context);
		this.promotionItemCache = new PromotionItemCache(context);
		this.huiDetailCache = new HuiDetailCache(context);
		this.mainCommentCache = new MainCommentCache(context);
		this.collectItemCache = new CollectHuiItemCache(context);
		this.messageItemCache = new MessageItemCache(context);
		this.announcementItemCache = new AnnouncementRepository(context);
		this.categoryMerchantCache = new CategoryMerchantRepository(context);
		this.huiItemSetCache = new HuiItemCache(context);
		this.hotCommentCache = new HotCommentCache(context);
		this.userInfoCache = new UserInfoManager(context);
		this.snsCountCache = new SnsCountCache(context);
		this.listImageUrlCache = new ListImageUrlCache(context);
		this.startInterfaceCache = new StartInterfaceManager(context);
		this.detailImageUrlCache = new DetailImageUrlCache(context);
		this.huiForArticleDetailCache = new HuiForArticleDetailCache(context);
		this.discoverDetailCache = new DiscoverDetailCache(context);
	}

	/**
	 * Null until setInstance is called; getInstance never creates one, so callers reading it early
	 * get null.
	 */
	private static CacheManager instance;

	public static CacheManager getInstance() {
		return instance;
	}

	public static void setInstance(CacheManager cacheManager) {
		instance = cacheManager;
	}

	/**
	 * Builds the databases path from the package name and hands it to trimDirectory; it needs no
	 * CacheManager instance and touches none of the in-memory stores, so entries cached in memory
	 * outlive the deleted files.
	 */
	public static void trimDatabases(Context context) {
		File dbBaseDir = new File("/data/data/" + context.getPackageName()
				+ "/databases");
		trimDirectory(dbBaseDir);
	}

	// Deletes every file in the directory once their total size exceeds the limit.
	private static void trimDirectory(File dirPath) {
		// Sum of the byte counts of all entries; it stays 0 when the directory is missing, so
		// nothing is deleted.
		long totalSize = 0;
		if (dirPath != null && dirPath.exists() && dirPath.isDirectory()) {
			File[] listFiles = dirPath.listFiles();
			for (File file : listFiles) {
				try {
					// The byte count is what available() reports for a freshly opened stream; an
					// entry that cannot be opened, such as a subdirectory, only prints a stack
					// trace and adds nothing.
					totalSize += new FileInputStream(file).available();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The limit is compared strictly: files of 3,000,000 and 2,000,000 bytes sum to exactly
		// 5,000,000 and are kept, while one more byte anywhere gets every entry deleted, not just
		// enough to fall back under the limit.
		if (5000000L < totalSize && dirPath != null
				&& dirPath.exists() && dirPath.isDirectory()) {
			File[] listFiles = dirPath.listFiles();
			for (File file : listFiles) {
				file.delete();
			}
		}
	}

	/**
	 * One instance is reused for every non-forced flush; it runs clearAll(false) on the executor
	 * thread.
	 */
	private final Runnable flushRunnable = new FlushCacheRunnable(this);

	private final Runnable forceClearRunnable = 
			new FlushCacheWithForceClearRunnable(this);

	/**
	 * Runs on the executor thread when reached through flushCache, not on the caller's thread. The
	 * flag goes to fourteen stores; mainCommentCache, hotCommentCache, userInfoCache and
	 * startInterfaceCache are left as they are. CollectHuiItemCache, DetailImageUrlCache and
	 * DiscoverDetailCache do nothing on false and, on true, empty only their in-memory maps,
	 * keeping their database rows.
	 */
	void clearAll(boolean forceClear) {
		if (this.listImageUrlCache != null) {
			this.listImageUrlCache.clearCache(forceClear);
		}
		if (this.huiItemCache != null) {
			this.huiItemCache.clearItems(forceClear);
		}
		if (this.huiDetailCache != null) {
			this.huiDetailCache.clearCache(forceClear);
		}
		if (this.collectItemCache != null) {
			this.collectItemCache.clearIfForced(forceClear);
		}
		if (this.messageItemCache != null) {
			this.messageItemCache.clearCacheIf(forceClear);
		}
		if (this.announcementItemCache != null) {
			this.announcementItemCache.clearCache(forceClear);
		}
		if (this.categoryMerchantCache != null) {
			this.categoryMerchantCache.clearCache(forceClear);
		}
		if (this.huiItemSetCache != null) {
			this.huiItemSetCache.clearItems(forceClear);
		}
		if (this.snsCountCache != null) {
			this.snsCountCache.clearCaches(forceClear);
		}
		if (this.detailImageUrlCache != null) {
			this.detailImageUrlCache.clearIfForced(forceClear);
		}
		if (this.huiForArticleDetailCache != null) {
			this.huiForArticleDetailCache.clearCache(forceClear);
		}
		if (this.discoverItemCache != null) {
			this.discoverItemCache.clearItems(forceClear);
		}
		if (this.promotionItemCache != null) {
			this.promotionItemCache.clearCacheIf(forceClear);
		}
		if (this.discoverDetailCache != null) {
			this.discoverDetailCache.clearIfForced(forceClear);
		}
	}

	public ArrayList<AnnouncementItem> getAnnouncementItems() {
		return this.announcementItemCache.getItems();
	}

	public UserInfo getUserInfo() {
		return this.userInfoCache.getUser();
	}

	public void clearListImageUrls() {
		this.listImageUrlCache.clear();
	}

	/**
	 * Reads huiItemCache, not huiItemSetCache; a null id throws NullPointerException when unboxed.
	 */
	public HuiItem getHuiItem(Long id) {
		return this.huiItemCache.getItem(id.longValue());
	}

	public SNSCount getSnsCount(long targetId, int targetType) {
		return this.snsCountCache.getSnsCount(targetId, targetType);
	}

	/**
	 * MainCommentCache returns every stored comment when its first stored comment matches both
	 * arguments, otherwise an empty list; a null targetId throws on unboxing.
	 */
	public ArrayList<MainComment> getMainComments(int targetType, Long targetId) {
		return this.mainCommentCache.getByTarget(targetType,
				targetId.longValue());
	}

	/**
	 * An unknown id leaves both memory and the database unchanged.
	 */
	public void removeCollectHuiItem(long commonId) {
		this.collectItemCache.remove(commonId);
	}

	public void putDiscoverDetail(DiscoverDetail discoverDetail) {
		this.discoverDetailCache.putDetail(discoverDetail);
		// Its image is stored under the DISCOVER target type.
		this.detailImageUrlCache.saveDiscoverImage(discoverDetail);
	}

	/**
	 * The detail goes to huiDetailCache first, then its image urls are written as YOUHUI rows
	 * through putDetailImages, which getDetailImageUrls reads back for TargetType.YOUHUI.
	 */
	public void putHuiDetail(HuiDetail huiDetail) {
		this.huiDetailCache.saveDetail(huiDetail);
		this.putDetailImages(huiDetail);
	}

	/**
	 * Image urls are written as SHAIDAN rows alongside the article detail.
	 */
	public void putHuiForArticleDetail(HuiForArticleDetail detail) {
		this.huiForArticleDetailCache.saveDetail(detail);
		this.detailImageUrlCache.saveShaidanImages(detail);
	}

	public void putSnsCount(SNSCount snsCount) {
		this.snsCountCache.updateSnsCount(snsCount);
	}

	public void putStartInterface(StartInterface banner) {
		this.startInterfaceCache.saveBanner(banner);
	}

	public void putUserInfo(UserInfo user, boolean forceClear) {
		this.userInfoCache.saveUser(user, forceClear);
	}

	/**
	 * Keeps two stores in step: huiItemCache always gets the new count, while the SNS count is
	 * changed and written back only when getSnsCount finds one, so nothing is created for a target
	 * without one. A null targetType throws on unboxing after huiItemCache was already updated.
	 */
	public void updateCommentNum(Long targetId, Integer commentNum,
			Integer targetType) {
		this.huiItemCache.updateCommentNum(targetId, commentNum);
		SNSCount snsCount = this.getSnsCount(targetId.longValue(),
				targetType.intValue());
		if (null != snsCount) {
			snsCount.setCommentNum(commentNum);
			this.putSnsCount(snsCount);
		}
	}

	/**
	 * Supplies the thread that the executor runs flush tasks on.
	 */
	private ThreadFactory threadFactory = new CacheThreadFactory(this);

	/**
	 * Created on the first submitTask and then kept; being single-threaded it runs tasks one at a
	 * time in submission order, so flushCache(false) followed by flushCache(true) clears first
	 * without and then with force.
	 */
	private ExecutorService executor = null;
	
	public void submitTask(Runnable runnable) {
		if (this.executor == null) {
			this.executor = Executors.newSingleThreadExecutor(this.threadFactory);
		}
		this.executor.submit(runnable);
	}

	public void putStartInterfaces(List<StartInterface> sis) {
		this.startInterfaceCache.saveBanners(sis);
	}

	public void updateHuiItemIds(List<Long> ids, boolean append) {
		this.huiItemCache.updateIdList(ids, append);
	}

	/**
	 * Returns at once; the stores are cleared later on the executor thread, so reads right after
	 * this call can still see old entries.
	 */
	public void flushCache(boolean forceClear) {
		if (forceClear) {
			this.submitTask(this.forceClearRunnable);
		} else {
			this.submitTask(this.flushRunnable);
		}
	}

	public void putAnnouncementItems(AnnouncementItem[] itemsArray) {
		this.announcementItemCache.addItems(itemsArray);
	}

	public void putCategoriesAndMerchants(Category[] categoriesArray,
			Merchant[] merchantsArray) {
		this.categoryMerchantCache.saveCategoriesAndMerchants(categoriesArray,
				merchantsArray);
	}

	/**
	 * CollectHuiItemCache.putItems always reports true, so unlike the other array put methods this
	 * one returns nothing.
	 */
	public void putCollectHuiItems(CollectHuiItem[] itemsArray) {
		this.collectItemCache.putItems(itemsArray);
	}

	public void putHotComments(HotComment[] hotCommentsArray) {
		this.hotCommentCache.saveComments(hotCommentsArray);
	}

	public void putMainComments(MainComment[] conments) {
		this.mainCommentCache.putComments(conments);
	}

	public void putMessageItems(MessageItem[] newItemsArray) {
		this.messageItemCache.putMessageItems(newItemsArray);
	}

	public boolean putDiscoverItems(DiscoverItem[] newItemsArray) {
		return this.discoverItemCache.saveItems(newItemsArray);
	}

	public boolean putHuiItemSet(HuiItem[] itemsArray) {
		return this.huiItemSetCache.saveItems(itemsArray);
	}

	public boolean putHuiItems(HuiItem[] newItemsArray, boolean append) {
		return this.huiItemCache.saveItems(newItemsArray, append);
	}

	public boolean putPromotionItems(PromotionItem[] newItemsArray) {
		return this.promotionItemCache.putPromotionItems(newItemsArray);
	}

	public CollectHuiItem getCollectHuiItem(long commonId) {
		return this.collectItemCache.getItem(commonId);
	}

	public DiscoverItem getDiscoverItem(Long id) {
		return this.discoverItemCache.getItem(id);
	}

	public ArrayList<HotComment> getHotComments(int targetType, Long targetId) {
		return this.hotCommentCache.getComments(targetType, targetId
				.longValue());
	}

	/**
	 * Each branch returns a new list, empty rather than null when no rows are stored for the
	 * target.
	 */
	public ArrayList<DetailImageUrl> getDetailImageUrls(long targetId,
			int targetType) {
		// DISCOVER reads the discover images; any other type but YOUHUI the shaidan images.
		if (TargetType.YOUHUI.getValue() == targetType) {
			return this.detailImageUrlCache.getYouhuiImages(targetId);
		} else if (TargetType.DISCOVER.getValue() == targetType) {
			return this.detailImageUrlCache.getDiscoverImages(targetId);
		} else {
			return this.detailImageUrlCache.getShaidanImages(targetId);
		}
	}

	public List<StartInterface> getStartInterfaces() {
		return this.startInterfaceCache.getBanners();
	}

	/**
	 * Also callable on its own, writing only the YOUHUI image rows and leaving huiDetailCache
	 * untouched.
	 */
	public void putDetailImages(HuiDetail huiDetail) {
		this.detailImageUrlCache.saveYouhuiImages(huiDetail);
	}

	public void insertSnsCount(SNSCount snsc) {
		this.snsCountCache.insertSnsCount(snsc);
	}

	public void updateDiscoverItemIds(List<Long> ids, boolean append) {
		this.discoverItemCache.updateIdList(ids, append);
	}

	public void putCollectItemImages(CollectHuiItem[] newCollectItems) {
		this.listImageUrlCache.saveCollectItemUrls(newCollectItems);
	}

	public void putHuiItemImages(HuiItem[] newItemsArray) {
		this.listImageUrlCache.saveHuiItemUrls(newItemsArray);
	}

	public PromotionItem getPromotionItem(Long id) {
		return this.promotionItemCache.getPromotionItem(id);
	}

	public StartInterface getStartInterface() {
		return this.startInterfaceCache.getBanner();
	}

	public void removeMessageItem(long id) {
		this.messageItemCache.removeMessageItem(id);
	}

	public void updatePromotionItemIds(List<Long> ids, boolean append) {
		this.promotionItemCache.updatePromotionIds(ids, append);
	}

	public DiscoverDetail getDiscoverDetail(Long id) {
		return this.discoverDetailCache.getDetail(id);
	}

    public void clearHuiItems() {
    	this.huiItemCache.clear();
    }
    
	public void removeAnnouncementItem(long id) {
		this.announcementItemCache.removeItem(id);
	}


	/**
	 * Returns huiItemCache's id list; no comment store is read.
	 */
	public ArrayList<Long> getMainCommentIds() {
		return this.huiItemCache.getIdList();
	}

	public HuiItem getHuiItemById(Long id) {
		return this.huiItemSetCache.getItem(id.longValue());
	}

	public ListImageUrl getListImageUrl(long targetId) {
		return this.listImageUrlCache.getUrl(targetId);
	}

	public HotComment getHotComment(long id) {
		return this.hotCommentCache.getComment(id);
	}

	public HuiDetail getHuiDetail(Long id) {
		return this.huiDetailCache.getDetail(id);
	}

	/**
	 * Reads huiItemCache.getAllIds; getAllHuiItemIds reads getHeadIds and getMainCommentIds reads
	 * getIdList instead.
	 */
	public ArrayList<Long> getCachedHuiItemIds() {
		return this.huiItemCache.getAllIds();
	}

	public HuiForArticleDetail getHuiForArticleDetail(long id) {
		return this.huiForArticleDetailCache.getDetail(id);
	}
	
	public void clearDiscoverItems() {
		this.discoverItemCache.clear();
	}

	public void clearPromotionItems() {
		this.promotionItemCache.clearCache();
	}

	public ArrayList<Long> getDiscoverItemIds() {
		return this.discoverItemCache.getIdList();
	}

	public ArrayList<Long> getPromotionItemIds() {
		return this.promotionItemCache.getPromotionIds();
	}

	public ArrayList<Long> getAllHuiItemIds() {
		return this.huiItemCache.getHeadIds();
	}

	/**
	 * Reads discoverItemCache.getHeadIds; getDiscoverItemIds reads getIdList and
	 * getDiscoverItemIdsAll reads getAllIds.
	 */
	public ArrayList<Long> getDiscoverItemIdsCached() {
		return this.discoverItemCache.getHeadIds();
	}

	/**
	 * Reads promotionItemCache.getTopPromotionIds; getPromotionItemIds and getPromotionItemIdsAll
	 * read getPromotionIds and getAllPromotionIds.
	 */
	public ArrayList<Long> getPromotionItemIdsCached() {
		return this.promotionItemCache.getTopPromotionIds();
	}

	public ArrayList<Long> getDiscoverItemIdsAll() {
		return this.discoverItemCache.getAllIds();
	}

	public ArrayList<Long> getPromotionItemIdsAll() {
		return this.promotionItemCache.getAllPromotionIds();
	}

	public void clearHuiItemSet() {
		this.huiItemSetCache.clear();
	}	

	public ArrayList<Long> getHuiItemSetIds() {
		return this.huiItemSetCache.getIdList();
	}
	
	/**
	 * Empties the in-memory main comment store; the detail image cache is not touched.
	 */
	public void clearDetailImages() {
		this.mainCommentCache.clear();
	}

	/**
	 * Empties the hot comment store; discoverDetailCache is not touched.
	 */
	public void clearDiscoverDetails() {
		this.hotCommentCache.clear();
	}

	public HashMap<Integer, Category> getCategories() {
		return this.categoryMerchantCache.getCategories();
	}

	public HashMap<Integer, Merchant> getMerchants() {
		return this.categoryMerchantCache.getMerchants();
	}

	/**
	 * Only ids currently in memory, in insertion order; items in the database but not yet loaded
	 * through getCollectHuiItem are left out.
	 */
	public ArrayList<Long> getCollectHuiItemIds() {
		return this.collectItemCache.getItemIds();
	}

	public void clearCollectHuiItems() {
		this.collectItemCache.clear();
	}

	public void clearMessageItems() {
		this.messageItemCache.clearCache();
	}

	public ArrayList<MessageItem> getMessageItems() {
		return this.messageItemCache.getMessageItems();
	}

	public void clearAnnouncementItems() {
		this.announcementItemCache.clear();
	}

}
