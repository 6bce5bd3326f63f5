/*
 * Builds one greenDAO session over a single SQLiteDatabase and owns a DAO for each entity table of
 * the app. The constructor runs in three fixed phases. First it takes each DAO class's DaoConfig
 * from the supplied map, clones it and sets its identity scope. Then it builds every DAO from its
 * config and this session. Finally it registers each DAO under its entity class, so the base
 * session's entity-generic methods can route to it. The configs are kept so clear() can empty
 * every identity scope, and the getters hand out the DAOs built here.
 */
package com.baidu.hui.green;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs, one per DAO. They stay fields rather than locals because clear() later
     * reaches each identity scope through them. Each is also the config its DAO was built with, so
     * the DAO and clear() work on the same scope.
     */
    private final DaoConfig listImageUrlDaoConfig;
    private final DaoConfig detailImageUrlDaoConfig;
    private final DaoConfig discoverItemDaoConfig;
    private final DaoConfig promotionItemDaoConfig;
    private final DaoConfig discoverDetailDaoConfig;
    private final DaoConfig huiItemDaoConfig;
    private final DaoConfig huiDetailDaoConfig;
    private final DaoConfig huiForArticleDetailDaoConfig;
    private final DaoConfig mainCommentDaoConfig;
    private final DaoConfig subCommentDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig merchantDaoConfig;
    private final DaoConfig startInterfaceDaoConfig;
    private final DaoConfig messageItemDaoConfig;
    private final DaoConfig announcementItemDaoConfig;
    private final DaoConfig sNSCountDaoConfig;
    private final DaoConfig hotCommentDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig collectHuiItemDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig idListDaoConfig;
    private final DaoConfig collectIdListDaoConfig;
    private final DaoConfig searchIdListDaoConfig;
    private final DaoConfig apiCacheDaoConfig;

    /**
     * Final DAO instances, created once in the constructor and returned unchanged by the getters.
     * Every caller of a given getter therefore shares the same DAO and, through its config, the
     * same identity scope.
     */
    private final ListImageUrlDao listImageUrlDao;
    private final DetailImageUrlDao detailImageUrlDao;
    private final DiscoverItemDao discoverItemDao;
    private final PromotionItemDao promotionItemDao;
    private final DiscoverDetailDao discoverDetailDao;
    private final HuiItemDao huiItemDao;
    private final HuiDetailDao huiDetailDao;
    private final HuiForArticleDetailDao huiForArticleDetailDao;
    private final MainCommentDao mainCommentDao;
    private final SubCommentDao subCommentDao;
    private final CategoryDao categoryDao;
    private final MerchantDao merchantDao;
    private final StartInterfaceDao startInterfaceDao;
    private final MessageItemDao messageItemDao;
    private final AnnouncementItemDao announcementItemDao;
    private final SNSCountDao sNSCountDao;
    private final HotCommentDao hotCommentDao;
    private final SearchHistoryDao searchHistoryDao;
    private final CollectHuiItemDao collectHuiItemDao;
    private final UserInfoDao userInfoDao;
    private final IdListDao idListDao;
    private final CollectIdListDao collectIdListDao;
    private final SearchIdListDao searchIdListDao;
    private final ApiCacheDao apiCacheDao;

    /**
     * The map must hold an entry for every DAO class used below: map.get returns null for a
     * missing key, and the chained clone() then throws NullPointerException and aborts
     * construction. The single identityScopeType is applied to every table, so all DAOs of one
     * session share the same caching mode.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        // Stores the database in the base session; Java requires this call before any field of
        // this class is assigned.
        super(db);

        // Each config is cloned from the map's entry before initIdentityScope runs, so the scope
        // chosen for this session is set on the session's own config object. The same
        // clone-then-init pair repeats for every table below and must happen before that table's
        // DAO is constructed.
        listImageUrlDaoConfig = map.get(ListImageUrlDao.class).clone();
        listImageUrlDaoConfig.initIdentityScope(identityScopeType);

        detailImageUrlDaoConfig = map.get(DetailImageUrlDao.class).clone();
        detailImageUrlDaoConfig.initIdentityScope(identityScopeType);

        discoverItemDaoConfig = map.get(DiscoverItemDao.class).clone();
        discoverItemDaoConfig.initIdentityScope(identityScopeType);

        promotionItemDaoConfig = map.get(PromotionItemDao.class).clone();
        promotionItemDaoConfig.initIdentityScope(identityScopeType);

        discoverDetailDaoConfig = map.get(DiscoverDetailDao.class).clone();
        discoverDetailDaoConfig.initIdentityScope(identityScopeType);

        huiItemDaoConfig = map.get(HuiItemDao.class).clone();
        huiItemDaoConfig.initIdentityScope(identityScopeType);

        huiDetailDaoConfig = map.get(HuiDetailDao.class).clone();
        huiDetailDaoConfig.initIdentityScope(identityScopeType);

        huiForArticleDetailDaoConfig = map.get(HuiForArticleDetailDao.class).clone();
        huiForArticleDetailDaoConfig.initIdentityScope(identityScopeType);

        mainCommentDaoConfig = map.get(MainCommentDao.class).clone();
        mainCommentDaoConfig.initIdentityScope(identityScopeType);

        subCommentDaoConfig = map.get(SubCommentDao.class).clone();
        subCommentDaoConfig.initIdentityScope(identityScopeType);

        categoryDaoConfig = map.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(identityScopeType);

        merchantDaoConfig = map.get(MerchantDao.class).clone();
        merchantDaoConfig.initIdentityScope(identityScopeType);

        startInterfaceDaoConfig = map.get(StartInterfaceDao.class).clone();
        startInterfaceDaoConfig.initIdentityScope(identityScopeType);

        messageItemDaoConfig = map.get(MessageItemDao.class).clone();
        messageItemDaoConfig.initIdentityScope(identityScopeType);

        announcementItemDaoConfig = map.get(AnnouncementItemDao.class).clone();
        announcementItemDaoConfig.initIdentityScope(identityScopeType);

        sNSCountDaoConfig = map.get(SNSCountDao.class).clone();
        sNSCountDaoConfig.initIdentityScope(identityScopeType);

        hotCommentDaoConfig = map.get(HotCommentDao.class).clone();
        hotCommentDaoConfig.initIdentityScope(identityScopeType);

        searchHistoryDaoConfig = map.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(identityScopeType);

        collectHuiItemDaoConfig = map.get(CollectHuiItemDao.class).clone();
        collectHuiItemDaoConfig.initIdentityScope(identityScopeType);

        userInfoDaoConfig = map.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(identityScopeType);

        idListDaoConfig = map.get(IdListDao.class).clone();
        idListDaoConfig.initIdentityScope(identityScopeType);

        collectIdListDaoConfig = map.get(CollectIdListDao.class).clone();
        collectIdListDaoConfig.initIdentityScope(identityScopeType);

        searchIdListDaoConfig = map.get(SearchIdListDao.class).clone();
        searchIdListDaoConfig.initIdentityScope(identityScopeType);

        // Adding a table means matching lines in five places: a config clone here, a DAO
        // construction, a registerDao call, a clear() line and a getter. Omitting the clear() line
        // would leave that table's cached entities alive after clear().
        apiCacheDaoConfig = map.get(ApiCacheDao.class).clone();
        apiCacheDaoConfig.initIdentityScope(identityScopeType);

        // DAOs are built only after all configs exist, since each constructor receives its
        // finished config; passing this lets each DAO refer back to the session that owns it.
        listImageUrlDao = new ListImageUrlDao(listImageUrlDaoConfig, this);
        detailImageUrlDao = new DetailImageUrlDao(detailImageUrlDaoConfig, this);
        discoverItemDao = new DiscoverItemDao(discoverItemDaoConfig, this);
        promotionItemDao = new PromotionItemDao(promotionItemDaoConfig, this);
        discoverDetailDao = new DiscoverDetailDao(discoverDetailDaoConfig, this);
        huiItemDao = new HuiItemDao(huiItemDaoConfig, this);
        huiDetailDao = new HuiDetailDao(huiDetailDaoConfig, this);
        huiForArticleDetailDao = new HuiForArticleDetailDao(huiForArticleDetailDaoConfig, this);
        mainCommentDao = new MainCommentDao(mainCommentDaoConfig, this);
        subCommentDao = new SubCommentDao(subCommentDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        merchantDao = new MerchantDao(merchantDaoConfig, this);
        startInterfaceDao = new StartInterfaceDao(startInterfaceDaoConfig, this);
        messageItemDao = new MessageItemDao(messageItemDaoConfig, this);
        announcementItemDao = new AnnouncementItemDao(announcementItemDaoConfig, this);
        sNSCountDao = new SNSCountDao(sNSCountDaoConfig, this);
        hotCommentDao = new HotCommentDao(hotCommentDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        collectHuiItemDao = new CollectHuiItemDao(collectHuiItemDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        idListDao = new IdListDao(idListDaoConfig, this);
        collectIdListDao = new CollectIdListDao(collectIdListDaoConfig, this);
        searchIdListDao = new SearchIdListDao(searchIdListDaoConfig, this);
        apiCacheDao = new ApiCacheDao(apiCacheDaoConfig, this);

        // Registration maps an entity class to its DAO inside the base session. This is how
        // class-keyed operations such as insert(entity) or load(Class, key) find the right DAO, so
        // an entity class left out here cannot be handled through those generic calls.
        registerDao(ListImageUrl.class, listImageUrlDao);
        registerDao(DetailImageUrl.class, detailImageUrlDao);
        registerDao(DiscoverItem.class, discoverItemDao);
        registerDao(PromotionItem.class, promotionItemDao);
        registerDao(DiscoverDetail.class, discoverDetailDao);
        registerDao(HuiItem.class, huiItemDao);
        registerDao(HuiDetail.class, huiDetailDao);
        registerDao(HuiForArticleDetail.class, huiForArticleDetailDao);
        registerDao(MainComment.class, mainCommentDao);
        registerDao(SubComment.class, subCommentDao);
        registerDao(Category.class, categoryDao);
        registerDao(Merchant.class, merchantDao);
        registerDao(StartInterface.class, startInterfaceDao);
        registerDao(MessageItem.class, messageItemDao);
        registerDao(AnnouncementItem.class, announcementItemDao);
        registerDao(SNSCount.class, sNSCountDao);
        registerDao(HotComment.class, hotCommentDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(CollectHuiItem.class, collectHuiItemDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(IdList.class, idListDao);
        registerDao(CollectIdList.class, collectIdListDao);
        registerDao(SearchIdList.class, searchIdListDao);
        registerDao(ApiCache.class, apiCacheDao);
    }

    /**
     * Empties the identity scope of every table, so entities loaded earlier are no longer served
     * from cache and the next load reads the row from the database again. Only the in-memory
     * scopes are touched; the database and any entity objects callers already hold keep their
     * values.
     */
    public void clear() {
        listImageUrlDaoConfig.getIdentityScope().clear();
        detailImageUrlDaoConfig.getIdentityScope().clear();
        discoverItemDaoConfig.getIdentityScope().clear();
        promotionItemDaoConfig.getIdentityScope().clear();
        discoverDetailDaoConfig.getIdentityScope().clear();
        huiItemDaoConfig.getIdentityScope().clear();
        huiDetailDaoConfig.getIdentityScope().clear();
        huiForArticleDetailDaoConfig.getIdentityScope().clear();
        mainCommentDaoConfig.getIdentityScope().clear();
        subCommentDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        merchantDaoConfig.getIdentityScope().clear();
        startInterfaceDaoConfig.getIdentityScope().clear();
        messageItemDaoConfig.getIdentityScope().clear();
        announcementItemDaoConfig.getIdentityScope().clear();
        sNSCountDaoConfig.getIdentityScope().clear();
        hotCommentDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        collectHuiItemDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        idListDaoConfig.getIdentityScope().clear();
        collectIdListDaoConfig.getIdentityScope().clear();
        searchIdListDaoConfig.getIdentityScope().clear();
        apiCacheDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the DAO fields assigned in the constructor without any lookup, so
     * repeated calls yield the same instance.
     */
    public AnnouncementItemDao getAnnouncementItemDao() {
        return announcementItemDao;
    }

    public ApiCacheDao getApiCacheDao() {
        return apiCacheDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CollectHuiItemDao getCollectHuiItemDao() {
        return collectHuiItemDao;
    }

    public CollectIdListDao getCollectIdListDao() {
        return collectIdListDao;
    }

    public DetailImageUrlDao getDetailImageUrlDao() {
        return detailImageUrlDao;
    }

    public DiscoverDetailDao getDiscoverDetailDao() {
        return discoverDetailDao;
    }

    public DiscoverItemDao getDiscoverItemDao() {
        return discoverItemDao;
    }

    public HotCommentDao getHotCommentDao() {
        return hotCommentDao;
    }

    public HuiDetailDao getHuiDetailDao() {
        return huiDetailDao;
    }

    public HuiForArticleDetailDao getHuiForArticleDetailDao() {
        return huiForArticleDetailDao;
    }

    public HuiItemDao getHuiItemDao() {
        return huiItemDao;
    }

    public IdListDao getIdListDao() {
        return idListDao;
    }

    public ListImageUrlDao getListImageUrlDao() {
        return listImageUrlDao;
    }

    public MainCommentDao getMainCommentDao() {
        return mainCommentDao;
    }

    public MerchantDao getMerchantDao() {
        return merchantDao;
    }

    public MessageItemDao getMessageItemDao() {
        return messageItemDao;
    }

    public PromotionItemDao getPromotionItemDao() {
        return promotionItemDao;
    }

    public SNSCountDao getSNSCountDao() {
        return sNSCountDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchIdListDao getSearchIdListDao() {
        return searchIdListDao;
    }

    public StartInterfaceDao getStartInterfaceDao() {
        return startInterfaceDao;
    }

    public SubCommentDao getSubCommentDao() {
        return subCommentDao;
    }

    /**
     * Like the other getters, this returns the field set in the constructor and so is non-null
     * once construction has completed.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
