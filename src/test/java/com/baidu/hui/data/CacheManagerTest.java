/*
 * Checks CacheManager's persistence on Robolectric's SQLite. Items written through the shared
 * instance are read back by a second manager over the same database whose memory is empty, so
 * those reads must come from the tables. Inputs are built from JSON with fastjson, shaped like
 * server data. The tests cover home list pages and their order, comments by target, favourites,
 * messages, the search history screen's twelve-entry limit, upgrading a hand-built version 1
 * database, and keeping discover and article images apart when their ids are equal.
 */
package com.baidu.hui.data;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.SearchHistoryActivity;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.green.DaoMaster;
import com.baidu.hui.green.DaoSession;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.MessageItem;
import com.baidu.hui.green.SearchHistory;
import com.baidu.hui.util.AppDatabaseHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The caches on Robolectric's SQLite, called as the jobs call CacheManager.getInstance(). */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared instance the app's jobs use; restarted() builds separate managers to read back
     * what this one wrote.
     */
    private final CacheManager cache = CacheManager.getInstance();

    /**
     * Holds the hand-built version 1 database file used by the upgrade test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A second manager over the same database: memory cold, as after a restart. */
    private CacheManager restarted() {
        return new CacheManager(app);
    }

    private static <T> T[] parse(Class<T[]> type, String json) {
        // The type is an array class such as HuiItem[].class, so the JSON's top level must be an
        // array.
        return JSON.parseObject(json, type);
    }

    @Test
    public void homeListPagesSavedAndReadBackInOrder() {
        // The ids are out of numeric order so the reads can show that order follows insertion, not
        // id.
        HuiItem[] page1 = parse(HuiItem[].class, "[{id:1003,title:'c',imageUrls:[{type:'150',url:'u3'}]},{id:1001,title:'a',imageUrls:[]}]");
        HuiItem[] page2 = parse(HuiItem[].class, "[{id:1002,title:'b',imageUrls:[]}]");
        // as MainUpdateMapper stores page 1, then page 2
        cache.clearHuiItems();
        cache.clearListImageUrls();
        // The true flag starts a fresh first page. page2 stored with false is then appended,
        // giving 1003, 1001, 1002.
        cache.putHuiItems(page1, true);
        cache.putHuiItemImages(page1);
        cache.putHuiItems(page2, false);
        cache.putHuiItemImages(page2);

        CacheManager cold = restarted();
        assertEquals(Arrays.asList(1003L, 1001L, 1002L), cold.getMainCommentIds());
        assertEquals("b", cold.getHuiItem(1002L).getTitle());
        assertEquals("u3", cold.getListImageUrl(1003L).getSize150());

        // Storing page2 again with true replaces the whole list, leaving only 1002.
        cache.putHuiItems(page2, true);
        assertEquals(Arrays.asList(1002L), restarted().getMainCommentIds());
    }

    @Test
    public void commentsSavedReadAndCleared() {
        cache.putMainComments(parse(MainComment[].class,
                "[{id:7,targetType:1,targetId:1001,content:'x'},{id:5,targetType:1,targetId:1001,content:'y'}]"));
        // Reads by target type 1 and target id; both rows were stored for target 1001.
        ArrayList<MainComment> read = cache.getMainComments(1, 1001L);
        assertEquals(2, read.size());
        // Index 1 is id 5, the second item in the input, so the order follows the input, not the
        // id.
        assertEquals("y", read.get(1).getContent());
        // A target with no stored comments yields an empty list, not null.
        assertTrue(cache.getMainComments(1, 1002L).isEmpty());
        // CommentActivity clears the comments of the last target through this call
        cache.clearDetailImages();
        assertTrue(cache.getMainComments(1, 1001L).isEmpty());
    }

    @Test
    public void favouritesSavedReadAndRemovedFromTheDatabase() {
        CollectHuiItem[] items = parse(CollectHuiItem[].class,
                "[{id:1001,title:'a',imageUrls:[{type:'150',url:'u1'}]},{id:1002,title:'b',imageUrls:[]}]");
        cache.putCollectHuiItems(items);
        cache.putCollectItemImages(items);
        // The ids come back in input order.
        assertEquals(Arrays.asList(1001L, 1002L), cache.getCollectHuiItemIds());

        CacheManager cold = restarted();
        assertEquals("b", cold.getCollectHuiItem(1002L).getTitle());
        assertEquals("u1", cold.getListImageUrl(1001L).getSize150());
        // removed while not in memory: the row must go too
        cold.removeCollectHuiItem(1001L);
        assertNull(restarted().getCollectHuiItem(1001L));
        assertNotNull(restarted().getCollectHuiItem(1002L));
    }

    @Test
    public void messagesSavedReadAndRemoved() {
        cache.putMessageItems(parse(MessageItem[].class,
                "[{messageId:502,messageContent:'b'},{messageId:501,messageContent:'a'}]"));
        // Putting id 502 again replaces its content instead of adding a second row.
        cache.putMessageItems(parse(MessageItem[].class, "[{messageId:502,messageContent:'b2'}]"));
        cache.removeMessageItem(501L);
        // After the update and the removal one item remains: 502 with content b2.
        assertEquals(1, cache.getMessageItems().size());

        ArrayList<String> stored = new ArrayList<>();
        for (MessageItem item : restarted().getMessageItems()) {
            stored.add(item.getMessageId() + item.getMessageContent());
        }
        assertTrue(stored.contains("502b2"));
        // The check runs over the text of the whole list, so 501 must be absent from every entry.
        assertFalse(stored.toString().contains("501"));
    }

    @Test
    public void searchHistoryKeepsTwelveNewestFirstAndIsCleared() {
        SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.search_history_edit);
        ListView list = activity.findViewById(R.id.list_history);
        // Fourteen entries with k0 repeated give thirteen distinct terms, one more than the twelve
        // kept.
        for (String term : "k0 k1 k0 k2 k3 k4 k5 k6 k7 k8 k9 k10 k11 k12".split(" ")) {
            edit.setText(term);
            // The enter key submits the term as a user would, so the activity's own save path
            // runs.
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        ListAdapter rows = list.getAdapter();
        assertEquals(13, rows.getCount()); // 12 entries and the clear row
        // Newest first: the last term entered is at the top.
        assertEquals("k12", ((SearchHistory) rows.getItem(0)).getHistory());
        // k0 entered again moved past k1, so k1 was the oldest and was dropped
        assertEquals("k0", ((SearchHistory) rows.getItem(11)).getHistory());

        // Position 12 is the clear row after the twelve entries; clicking it must empty the table
        // and hide the list.
        list.performItemClick(null, 12, 0);
        assertEquals(0, AppDatabaseHelper.getSession(app).getSearchHistoryDao().count());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void databaseOfVersion1UpgradedAndUsed() {
        File file = new File(folder.getRoot(), "baiduhui-db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Recreates the version 1 HUI_ITEM table by hand, with the column order the INSERT below
        // relies on.
        old.execSQL("CREATE TABLE HUI_ITEM (RANK_INDEX INTEGER PRIMARY KEY AUTOINCREMENT, ID INTEGER NOT NULL, TITLE TEXT,"
                + " PRICE TEXT, UPDATE_TIME INTEGER NOT NULL, PUBLISH_TIME INTEGER NOT NULL, REVEALER_NAME TEXT,"
                + " CATEGORY_ID INTEGER NOT NULL, CATEGORY_NAME TEXT, MERCHANT_ID INTEGER NOT NULL, MERCHANT_NAME TEXT,"
                + " ITEM_TYPE INTEGER NOT NULL, URL TEXT, LIKE_NUM INTEGER NOT NULL, UNLIKE_NUM INTEGER NOT NULL,"
                + " FAVOR_NUM INTEGER NOT NULL, COMMENT_NUM INTEGER NOT NULL, LIKE_STATUS INTEGER NOT NULL,"
                + " FAVOR_STATUS INTEGER NOT NULL, FAVOR_TIME INTEGER NOT NULL, RANK INTEGER NOT NULL,"
                + " STAMPER_STATUS INTEGER NOT NULL, APP_PRICE_ONLY INTEGER, PRICE_HIGHLIGHT TEXT,"
                + " PRICE_HIGHLIGHT_ID INTEGER NOT NULL, HOT_DEGREE INTEGER NOT NULL)");
        old.execSQL("CREATE INDEX IDX_HUI_ITEM_ID ON HUI_ITEM (ID)");
        // The values line up with the columns above. TITLE 't', APP_PRICE_ONLY 1 and HOT_DEGREE 90
        // are the ones the assertions read back after the upgrade.
        old.execSQL("INSERT INTO HUI_ITEM VALUES (1,1001,'t','9',5,4,'r',1,'c',11,'m',1,'u',3,0,2,1,0,1,0,0,0,1,'h',1,90)");
        // Marking the file as version 1 makes the helper take its upgrade path when it opens the
        // file.
        old.setVersion(1);
        old.close();
        // A stored preference entry that the test expects the upgrade to remove; it is checked at
        // the end.
        app.getSharedPreferences("BaiduHuiProperties", 0).edit().putString("mainIdListField", "[1001]").commit();

        // The wrapper points getDatabasePath at the temporary folder, so the helper opens the file
        // built above by its name.
        SQLiteDatabase db = new AppDatabaseHelper(new ContextWrapper(app) {
            @Override
            public File getDatabasePath(String name) {
                return new File(folder.getRoot(), name);
            }
        }).getWritableDatabase();
        // Opening for writing runs the upgrade, after which the version must equal the current
        // schema.
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        DaoSession session = new DaoMaster(db).newSession();
        HuiItem item = session.getHuiItemDao().loadAll().get(0);
        assertEquals("t", item.getTitle());
        assertEquals(90, item.getHotDegree());
        assertTrue(item.getAppPriceOnly());
        // This row sets a field the version 1 table had no column for, and the SearchHistory
        // insert needs a table version 1 lacked. Both inserts succeeding shows the upgraded schema
        // is complete.
        session.getHuiItemDao().insert(parse(HuiItem[].class, "[{id:1002,formattedRecommendReason:'f'}]")[0]);
        session.getSearchHistoryDao().insert(new SearchHistory(null, "k"));
        assertEquals(2, session.getHuiItemDao().count());
        assertEquals(1, session.getSearchHistoryDao().count());
        assertFalse(app.getSharedPreferences("BaiduHuiProperties", 0).contains("mainIdListField"));
    }

    @Test
    public void discoverImagesKeptApartFromArticleImagesOfTheSameId() {
        cache.putHuiForArticleDetail(JSON.parseObject(
                "{id:2001,imageUrls:[{type:'700',url:'article',order:0}]}", HuiForArticleDetail.class));
        // This uses the same id 2001 as the article, so the images must be kept apart by target
        // type as well as id.
        cache.putDiscoverDetail(JSON.parseObject("{id:2001,imgUrl:'discover'}", DiscoverDetail.class));
        int discover = TargetType.DISCOVER.getValue();
        assertEquals("discover", cache.getDetailImageUrls(2001L, discover).get(0).getSize700());
        // A fresh manager reads again to check the database rows, not only memory.
        assertEquals("discover", restarted().getDetailImageUrls(2001L, discover).get(0).getSize700());
        assertEquals("article", restarted().getDetailImageUrls(2001L, TargetType.SHAIDAN.getValue()).get(0).getSize700());
    }
}
