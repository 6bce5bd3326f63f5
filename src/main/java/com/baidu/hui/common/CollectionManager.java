/*
 * Keeps one reference per fragment type, so different screens reach the same instance;
 * SortClickListener, for example, takes the main fragment from here. Getters create their fragment
 * lazily, and register overwrites the field, so the last fragment to register is the one returned.
 * The collection fragment has no getter that creates one.
 */
package com.baidu.hui.common;

import com.baidu.hui.fragment.CollectionFragment;
import com.baidu.hui.fragment.DiscoverFragment;
import com.baidu.hui.fragment.MainFragment;
import com.baidu.hui.fragment.PromotionFragment;
import com.baidu.hui.fragment.ResultDiscoverFragment;
import com.baidu.hui.fragment.ResultPromotionFragment;
import com.baidu.hui.fragment.ResultSelectedFragment;
import com.baidu.hui.fragment.UserFragment;

/**
 * Holds one instance of each tab fragment of MainActivity and of each search result page. A getter
 * creates its fragment on first use; a fragment that the system creates again registers itself, so
 * the getters always return the instance on screen.
 */
public class CollectionManager {
    /**
     * Each field is null until its getter or register sets it; register can also swap in a new
     * instance for an older one.
     */
    private MainFragment mainFragment;
    private DiscoverFragment discoverFragment;
    private PromotionFragment promotionFragment;
    /**
     * Holds the UserFragment that getMineFragment returns.
     */
    private UserFragment mineFragment;
    private ResultSelectedFragment selectedFragment;
    private ResultDiscoverFragment resultDiscoverFragment;
    private ResultPromotionFragment resultPromotionFragment;
    private CollectionFragment collectionFragment;

    /**
     * The first call creates a MainFragment, and later calls return that same one until register
     * replaces it. A call made before a recreated fragment registers gets the earlier instance.
     */
    public MainFragment getMainFragment() {
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        return mainFragment;
    }

    public DiscoverFragment getDiscoverFragment() {
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
        }
        return discoverFragment;
    }

    public PromotionFragment getPromotionFragment() {
        if (promotionFragment == null) {
            promotionFragment = new PromotionFragment();
        }
        return promotionFragment;
    }

    public UserFragment getMineFragment() {
        if (mineFragment == null) {
            mineFragment = new UserFragment();
        }
        return mineFragment;
    }

    public ResultSelectedFragment getSelectedFragment() {
        if (selectedFragment == null) {
            selectedFragment = new ResultSelectedFragment();
        }
        return selectedFragment;
    }

    public ResultDiscoverFragment getResultDiscoverFragment() {
        if (resultDiscoverFragment == null) {
            resultDiscoverFragment = new ResultDiscoverFragment();
        }
        return resultDiscoverFragment;
    }

    public ResultPromotionFragment getResultPromotionFragment() {
        if (resultPromotionFragment == null) {
            resultPromotionFragment = new ResultPromotionFragment();
        }
        return resultPromotionFragment;
    }

    /**
     * CollectionActivity creates this fragment itself; it is null until the fragment registers.
     */
    public CollectionFragment getCollectionFragment() {
        return collectionFragment;
    }

    /**
     * The overload is picked by the argument's static type, so each fragment class updates only
     * its own field. Registering a null cast to that type clears the field, and the next getter
     * then creates a new fragment.
     */
    public void register(MainFragment fragment) {
        mainFragment = fragment;
    }

    public void register(DiscoverFragment fragment) {
        discoverFragment = fragment;
    }

    public void register(PromotionFragment fragment) {
        promotionFragment = fragment;
    }

    public void register(UserFragment fragment) {
        mineFragment = fragment;
    }

    public void register(ResultSelectedFragment fragment) {
        selectedFragment = fragment;
    }

    public void register(ResultDiscoverFragment fragment) {
        resultDiscoverFragment = fragment;
    }

    public void register(ResultPromotionFragment fragment) {
        resultPromotionFragment = fragment;
    }

    /**
     * The only place collectionFragment is ever set.
     */
    public void register(CollectionFragment fragment) {
        collectionFragment = fragment;
    }
}
