/*
 * Saves the list filters the user picked, as positions and ids, in private preferences named after
 * this class. There are three groups: the main list (category, merchant, sort order), discover,
 * and promotion. Within a group, saving one filter clears the other filters' positions but keeps
 * their ids. Getters fall back to -1 for an unset position, 0 for the sort position and for ids,
 * and 1 for the sort order id.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SelectionPrefs {
    private final SharedPreferences prefs;

    public SelectionPrefs(Context context) {
        prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void clearCategorySelection() {
        // Removes every key of the main group, positions and ids alike.
        prefs.edit().remove("categoryPosition").remove("merchantPosition")
                .remove("sortOrderByPosition").remove("sortOrderById").remove("categoryId")
                .remove("merchantId").apply();
    }

    public void clearDiscoverSelection() {
        prefs.edit().remove("discoverCategoryPosition").remove("discoverMerchantPosition")
                .remove("discoverMerchantId").remove("discoverCategoryId").apply();
    }

    public void clearPromotionSelection() {
        prefs.edit().remove("promotionCategoryPosition").remove("promotionMerchantPosition")
                .remove("promotionMerchantId").remove("promotionCategoryId").apply();
    }

    public void saveCategory(int position, long categoryId) {
        // Removals in one editor are applied before its puts, so categoryPosition survives its own
        // removal. E.g. saveCategory(3, 42) then saveMerchant(1, 7) leaves merchantPosition 1, no
        // categoryPosition, and categoryId still 42.
        prefs.edit()
                .remove("categoryPosition")
                .remove("merchantPosition")
                .remove("sortOrderByPosition")
                .putInt("categoryPosition", position)
                .putLong("categoryId", categoryId)
                .apply();
    }

    public void saveMerchant(int position, long merchantId) {
        prefs.edit()
                .remove("categoryPosition")
                .remove("merchantPosition")
                .remove("sortOrderByPosition")
                .putInt("merchantPosition", position)
                .putLong("merchantId", merchantId)
                .apply();
    }

    public void saveSortOrder(int position, long orderId) {
        // Same pattern as saveCategory: only the sort position remains among the three positions,
        // and the category and merchant ids are kept.
        prefs.edit().remove("categoryPosition").remove("merchantPosition")
                .remove("sortOrderByPosition").putInt("sortOrderByPosition", position)
                .putLong("sortOrderById", orderId).apply();
    }

    public void saveDiscoverCategory(int position, long categoryId) {
        // Clears only the discover merchant position; the discover merchant id remains.
        prefs.edit().remove("discoverMerchantPosition")
                .putInt("discoverCategoryPosition", position)
                .putLong("discoverCategoryId", categoryId)
                .apply();
    }

    public void saveDiscoverMerchant(int position, long merchantId) {
        prefs.edit().remove("discoverCategoryPosition")
                .putInt("discoverMerchantPosition", position)
                .putLong("discoverMerchantId", merchantId)
                .apply();
    }

    /**
     * Promotion saves mirror the discover ones, each clearing only the other filter's position.
     */
    public void savePromotionCategory(int position, long categoryId) {
        prefs.edit().remove("promotionMerchantPosition")
                .putInt("promotionCategoryPosition", position)
                .putLong("promotionCategoryId", categoryId)
                .apply();
    }

    public void savePromotionMerchant(int position, long merchantId) {
        prefs.edit().remove("promotionCategoryPosition")
                .putInt("promotionMerchantPosition", position)
                .putLong("promotionMerchantId", merchantId)
                .apply();
    }

    public int getCategoryPosition() {
        // Returns -1 when no category position is stored.
        return prefs.getInt("categoryPosition", -1);
    }

    public int getMerchantPosition() {
        return prefs.getInt("merchantPosition", -1);
    }

    public int getSortOrderByPosition() {
        // Defaults to 0, not -1, so an unset sort order reads as the first position.
        return prefs.getInt("sortOrderByPosition", 0);
    }

    public long getSortOrderId() {
        // Defaults to 1 when no sort order id was saved.
        return prefs.getLong("sortOrderById", 1);
    }

    public long getCategoryId() {
        return prefs.getLong("categoryId", 0);
    }

    public long getMerchantId() {
        return prefs.getLong("merchantId", 0);
    }

    public int getDiscoverCategoryPosition() {
        return prefs.getInt("discoverCategoryPosition", -1);
    }

    public int getDiscoverMerchantPosition() {
        return prefs.getInt("discoverMerchantPosition", -1);
    }

    public long getDiscoverCategoryId() {
        return prefs.getLong("discoverCategoryId", 0);
    }

    public long getDiscoverMerchantId() {
        return prefs.getLong("discoverMerchantId", 0);
    }

    public int getPromotionCategoryPosition() {
        return prefs.getInt("promotionCategoryPosition", -1);
    }

    public int getPromotionMerchantPosition() {
        return prefs.getInt("promotionMerchantPosition", -1);
    }

    public long getPromotionCategoryId() {
        return prefs.getLong("promotionCategoryId", 0);
    }

    public long getPromotionMerchantId() {
        return prefs.getLong("promotionMerchantId", 0);
    }
}
