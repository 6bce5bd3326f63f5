/*
 * Sends requests straight through the app's requester and task classes, sharing one Calls object
 * as the listener, and checks which callback each server answer reaches and with what arguments.
 * Every send goes through sendTaggedRequest with a path, a request packager and a tag; Calls.await
 * then idles until a callback is recorded, asserts its name, clears it and returns its arguments,
 * so each send needs exactly one await before the next. Sign-in uses the seed users through
 * StandInServerRule, and the failure test stops the rule's server to reach the connection-error
 * branches.
 */
package com.baidu.hui.request;

import static org.junit.Assert.*;

import android.app.Activity;

import com.baidu.hui.CollectAction;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.MessageItem;
import com.baidu.hui.json.collect.CollectionBatchDelRequestPackager;
import com.baidu.hui.json.collect.CollectionOperateRequestPackager;
import com.baidu.hui.json.collect.CollectionRequestPackager;
import com.baidu.hui.json.comment.CommentAddRequestPackager;
import com.baidu.hui.json.comment.CommentListRequestPackager;
import com.baidu.hui.json.messagelist.MessageListRequestPackager;
import com.baidu.hui.json.messagelist.del.MessageDelListRequestpager;
import com.baidu.hui.json.searchlist.SearchListConditionBean;
import com.baidu.hui.json.searchlist.SearchListRequestPackager;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.message.MessageDeleteCallback;
import com.baidu.hui.message.MessageDeleteTask;
import com.baidu.hui.message.MessageListTask;
import com.baidu.hui.message.MessagePageCallback;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.DeleteListJson;
import com.baidu.hui.util.RequestTag;
import java.util.HashSet;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's requesters and their handlers against the stand-in server, sent as the screens send them. */
@RunWith(RobolectricTestRunner.class)
public class RequestersTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * The same path serves the home list and the keyword search.
     */
    private static final String LIST = "/facade/hui/selected/list";
    /**
     * JUnit makes a new instance for every test, so each test has its own activity and its own
     * Calls.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Calls calls = new Calls();

    /**
     * Only keyword, category ids, merchant ids, page and held ids change between calls; the page
     * size is always 16 and the two other arguments stay fixed.
     */
    private static SearchListRequestPackager list(String keyword, long[] categories, long[] merchants, int page, long[] held) {
        return new SearchListRequestPackager(keyword, categories, merchants, page, 16, null, 1, held);
    }

    /** Signs a seed user in through the account SDK's login page, where BaseRequest reads the bduss. */
    private void signIn(long uid) {
        StandInServerRule.signInSeedUser(uid);
        // Fails at once if the sign-in did not take, rather than later in a request.
        assertTrue(AccountSdk.getCurrentUser().isLogin2());
    }

    @Test
    public void homeListPageOnePageTwoThenNotModified() {
        SimpleSearchListRequest request = new SimpleSearchListRequest(activity);
        request.setListener(calls);
        request.sendTaggedRequest(LIST, list(null, null, null, 1, new long[0]), "t");
        // onSuccess(url, items, pageNo): the items are at index 1 and the page number at index 2.
        Object[] page1 = calls.await("onSuccess");
        HuiItem[] items = (HuiItem[]) page1[1];
        assertEquals(16, items.length);
        assertEquals(1, page1[2]);
        // Newest first: the first deal's update time is later than the 16th's.
        assertTrue(items[0].getUpdateTime() > items[15].getUpdateTime());

        request.sendTaggedRequest(LIST, list(null, null, null, 2, new long[0]), "t");
        Object[] page2 = calls.await("onSuccess");
        assertEquals(2, page2[2]);
        Set<Long> ids = new HashSet<>();
        // Filled with the ids of page 1 while they are collected, for the refresh at the end.
        long[] held = new long[16];
        for (int i = 0; i < 16; i++) {
            ids.add(held[i] = items[i].getId());
        }
        for (HuiItem item : (HuiItem[]) page2[1]) {
            // add returns false on an id already seen, so page 2 must repeat none of page 1.
            assertTrue(ids.add(item.getId()));
        }
        request.sendTaggedRequest(LIST, list(null, null, null, 3, new long[0]), "t");
        // Page 3 has no deals and reaches onEmptyPage, whose bean still reports page 3.
        assertEquals(3, ((UniversalPageResponseBean) calls.await("onEmptyPage")[0]).getPageNo().intValue());

        // a refresh that holds exactly the first page
        request.sendTaggedRequest(LIST, list(null, null, null, 1, held), "t");
        // An empty held array (new long[0]) holds nothing, while held ids that equal the server's
        // first page give onNotModified instead of a page.
        calls.await("onNotModified");
    }

    @Test
    public void filteredAndSearchedLists() {
        SimpleSearchListRequest home = new SimpleSearchListRequest(activity);
        home.setListener(calls);
        home.sendTaggedRequest(LIST, list(null, new long[] {1}, null, 1, new long[0]), "t");
        for (HuiItem item : (HuiItem[]) calls.await("onSuccess")[1]) {
            // With category 1 every deal returned must be of category 1; below, merchant 14
            // likewise.
            assertEquals(1, item.getCategoryId());
        }
        home.sendTaggedRequest(LIST, list(null, null, new long[] {14}, 1, new long[0]), "t");
        for (HuiItem item : (HuiItem[]) calls.await("onSuccess")[1]) {
            assertEquals(14, item.getMerchantId());
        }

        SearchListRequest search = new SearchListRequest(activity);
        search.setListener(calls);
        // Searches pass null held ids, where the home list passes an empty array.
        search.sendTaggedRequest(LIST, list("kindle", null, null, 1, null), "t");
        assertEquals(1002L, ((HuiItem[]) calls.await("onSuccess")[1])[0].getId());
        search.sendTaggedRequest(LIST, list("no-such-deal", null, null, 1, null), "t");
        // A keyword that matches nothing also ends in onEmptyPage.
        calls.await("onEmptyPage");
    }

    @Test
    public void commentAddedThenListed() {
        signIn(10001);
        CommentAddRequester add = new CommentAddRequester(activity);
        add.setListener(calls);
        // Comment on deal 1002; the list below must then show it first.
        add.sendTaggedRequest("/facade/comment/add", new CommentAddRequestPackager(TargetType.YOUHUI.getValue(), 1002L, "屏幕真的很清楚", 1), "t");
        calls.await("onSuccess");

        CommentListRequester page = new CommentListRequester(activity);
        page.setListener(calls);
        page.sendTaggedRequest("/facade/comment/page", new CommentListRequestPackager(TargetType.YOUHUI.getValue(), 1002L, 1, 16), "t");
        MainComment[] comments = (MainComment[]) calls.await("onSuccess")[1];
        // The new comment and the one the seed already has, newest first.
        assertEquals(2, comments.length);
        assertEquals("屏幕真的很清楚", comments[0].getContent());

        signIn(10003); // a blocked account
        // The same requester, now sent while the blocked account 10003 is signed in, reaches
        // onRejected rather than onSuccess.
        add.sendTaggedRequest("/facade/comment/add", new CommentAddRequestPackager(TargetType.YOUHUI.getValue(), 1002L, "再来一条评论", 1), "t");
        calls.await("onRejected");
    }

    @Test
    public void favouriteAddedListedAndRemoved() {
        signIn(10001);
        CollectionOperateRequester operate = new CollectionOperateRequester(activity);
        operate.setListener(calls);
        CollectionRequester page = new CollectionRequester(activity);
        page.setListener(calls);
        int youhui = TargetType.YOUHUI.getValue();

        operate.sendTaggedRequest("/facade/store/operate", new CollectionOperateRequestPackager(youhui, 1003L, CollectAction.ADD.getValue()), "t");
        // onSuccess(url, status): a status of 0 is at index 1.
        assertEquals(0, calls.await("onSuccess")[1]);
        page.sendTaggedRequest("/facade/store/app/page", new CollectionRequestPackager(youhui, 1, 16), "t");
        CollectHuiItem[] items = (CollectHuiItem[]) calls.await("onSuccess")[1];
        assertEquals(1003L, items[0].getId());

        // Removal goes through the same operate requester, with a batch packager naming the ids to
        // drop.
        operate.sendTaggedRequest("/facade/store/cancle", new CollectionBatchDelRequestPackager(youhui, new long[] {1003L}), "t");
        calls.await("onSuccess");
        page.sendTaggedRequest("/facade/store/app/page", new CollectionRequestPackager(youhui, 1, 16), "t");
        // Deal 1003 was the user's only favourite of this type, so the page is now empty.
        calls.await("onEmpty");
    }

    @Test
    public void messagesPagedAndDeleted() {
        signIn(10001);
        MessageListTask page = new MessageListTask(activity);
        page.setListener(calls);
        page.sendTaggedRequest("/facade/message/page", new MessageListRequestPackager(1, 16, "desc", "cTime"), "t");
        // The message page's onSuccess takes no url, so the items are at index 0.
        MessageItem[] messages = (MessageItem[]) calls.await("onSuccess")[0];
        assertEquals(16, messages.length);

        MessageDeleteTask delete = new MessageDeleteTask(activity);
        delete.setListener(calls);
        long[] ids = {messages[0].getMessageId()};
        // The request's tag carries the deleted ids, and onSuccess hands that tag back so a caller
        // knows which rows to take out.
        delete.sendTaggedRequest("/facade/message/delete", new MessageDelListRequestpager(ids), new DeleteListJson("t", ids));
        assertEquals(ids[0], ((RequestTag) calls.await("onSuccess")[0]).getDelList()[0]);
        page.sendTaggedRequest("/facade/message/page", new MessageListRequestPackager(2, 16, "desc", "cTime"), "t");
        // Page 1 had 16 messages; after one is deleted, page 2 holds the 1 still past the first
        // 16, so the user had 18 before.
        assertEquals(1, ((MessageItem[]) calls.await("onSuccess")[0]).length);
    }

    @Test
    public void notLoggedInAndRefusedConnectionReachTheFailureBranches() {
        CollectionRequester page = new CollectionRequester(activity);
        page.setListener(calls);
        page.sendTaggedRequest("/facade/store/app/page", new CollectionRequestPackager(TargetType.YOUHUI.getValue(), 1, 16), "t");
        // Signed out, the collection page ends in onFailure with code 1 as its first argument.
        assertEquals(1, calls.await("onFailure")[0]);

        rule.server.stop();
        SimpleSearchListRequest home = new SimpleSearchListRequest(activity);
        home.setListener(calls);
        home.sendTaggedRequest(LIST, list(null, null, null, 1, new long[0]), "t");
        // A refused connection reaches onError with the NOT_KNOWN code.
        assertEquals(ErrorCode.NOT_KNOWN.getCode(), calls.await("onError")[0]);
        page.sendTaggedRequest("/facade/store/app/page", new CollectionRequestPackager(TargetType.YOUHUI.getValue(), 1, 16), "t");
        // The same signed-out request as above now gets NOT_KNOWN's code instead of 1: the failed
        // connection comes first, and still through onFailure.
        assertEquals(ErrorCode.NOT_KNOWN.getCode(), calls.await("onFailure")[0]);
    }

    /** Records the last call a handler made on the app's listener interfaces: its name and arguments. */
    static class Calls implements SimpleSearchListListener, SearchListListener, CommentAddCallback, CommentListCallback,
            CollectionOperateCallback, CollectionCallback, MessagePageCallback, MessageDeleteCallback {
        /**
         * Only the last call is kept: a second callback before await replaces the first.
         */
        String name;
        Object[] args;

        void on(String name, Object... args) {
            // args is set before name because await takes a non-null name as a complete record.
            this.args = args;
            this.name = name;
        }

        Object[] await(String expected) {
            // The message names the callback that never came when the wait runs out.
            assertTrue("no answer, waiting for " + expected, StandInServerRule.idleUntil(() -> name != null));
            assertEquals(expected, name);
            // Cleared so the next await waits for a new call and cannot read this one again.
            name = null;
            return args;
        }

        /**
         * Several overloads share the name onSuccess or onFailure, so a test tells them apart by
         * the index it reads from the returned arguments.
         */
        public void onNotModified() { on("onNotModified"); }
        public void onError(int code) { on("onError", code); }
        public void onEmptyPage(UniversalPageResponseBean page) { on("onEmptyPage", page); }
        public void onSuccess(String url, HuiItem[] items, int pageNo) { on("onSuccess", url, items, pageNo); }
        public void onSuccess(String url, HuiItem[] items, UniversalPageResponseBean page, SearchListConditionBean condition) { on("onSuccess", url, items, page, condition); }
        public void onFailure(int code) { on("onFailure", code); }
        public void onSuccess(String url) { on("onSuccess", url); }
        public void onRejected() { on("onRejected"); }
        public void onSuccess(String url, MainComment[] comments, UniversalPageResponseBean page) { on("onSuccess", url, comments, page); }
        public void onLoaded(boolean hasMore) { on("onLoaded", hasMore); }
        public void onFailure(int status, String reason) { on("onFailure", status, reason); }
        public void onSuccess(String url, int status) { on("onSuccess", url, status); }
        public void onSuccess(String url, CollectHuiItem[] items, UniversalPageResponseBean page) { on("onSuccess", url, items, page); }
        public void onEmpty(UniversalPageResponseBean page) { on("onEmpty", page); }
        public void onSuccess(MessageItem[] items, UniversalPageResponseBean page) { on("onSuccess", items, page); }
        public void onSuccess(Object tag) { on("onSuccess", tag); }
    }
}
