/*
 * Stand-in for the app's HTTP API (see StandInServer): computes every answer from the seed data in
 * seed.json and the request, and keeps what requests change (comments, likes, favourites, credits,
 * read and deleted messages, subscriptions, push channels, reports) in memory.
 *
 * Envelope {status, msg, data} for /facade/..., {rtnCode, data, currentSystemTimeStamp} for CMS.
 * A user is the owner of the `bduss` query parameter; the accounts and their bduss values are the
 * "users" of seed.json. A request that needs a user and carries no known bduss gets the app's
 * "not logged in" status. The enum values the app sends and compares are under "protocol".
 * Publish, update and send times are in seconds, as the app formats them.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class StandInApi {

    static final int PAGE_SIZE = 16;

    /** One HTTP answer. */
    static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    final String baseUrl;
    private final JSONObject seed;
    private final JSONObject protocol;
    private final JSONObject rules;
    private final Map<String, JSONObject> usersByBduss = new HashMap<>();
    private final JSONObject channels = new JSONObject();
    private final JSONArray reports = new JSONArray();
    private long lastId;

    StandInApi(String baseUrl) {
        this.baseUrl = baseUrl;
        seed = JSON.parseObject(readSeed().replace("{base}", baseUrl), Feature.OrderedField);
        protocol = seed.getJSONObject("protocol");
        rules = seed.getJSONObject("rules");
        for (JSONObject user : list("users")) {
            usersByBduss.put(user.getString("bduss"), user);
        }
        for (String key : new String[] {"items", "discover", "promotions", "comments", "messages", "announcements"}) {
            for (JSONObject o : list(key)) {
                lastId = Math.max(lastId, Math.max(o.getLongValue("id"), o.getLongValue("messageId")));
            }
        }
    }

    /** seed.json from the class path (next to this class), else from stubs/server/ under the working directory. */
    private static String readSeed() {
        try (InputStream in = StandInApi.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get("stubs", "server", "seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live data: the seed with every change made by requests. Tests may read or change it. */
    public JSONObject getData() {
        return seed;
    }

    /** The push channel ids reported per bduss ("" when sent without one). */
    public JSONObject getChannels() {
        return channels;
    }

    public JSONArray getReports() {
        return reports;
    }

    synchronized Reply answer(String path, Map<String, String> query, String rawBody) {
        JSONObject body = rawBody.trim().isEmpty() ? new JSONObject() : JSON.parseObject(rawBody);
        JSONObject user = usersByBduss.get(query.get("bduss"));
        if (path.endsWith("/cms/getPage")) {
            return json(cms(body.getJSONObject("bizData")));
        }
        if (path.startsWith("/img/")) {
            return image(path);
        }
        if (!path.startsWith("/facade/")) {
            return h5Page(path, query.get("id"));
        }
        JSONObject answer = facade(path, body, user);
        return answer == null ? new Reply(404, "text/plain; charset=UTF-8", new byte[0]) : json(answer);
    }

    private JSONObject facade(String path, JSONObject body, JSONObject user) {
        switch (path) {
            case "/facade/hui/selected/list": return selectedList(body, user);
            case "/facade/hui/app/detail/get": return itemDetail(body, user, false);
            case "/facade/hui/app/article/get": return itemDetail(body, user, true);
            case "/facade/hui/app/dscv/list": return discoverList(body, user);
            case "/facade/hui/app/dscv/showcase": return showcase(user);
            case "/facade/hui/app/dscv/detail": return discoverDetail(body, user);
            case "/facade/hui/app/promo/list": return promotionList(body, user);
            case "/facade/hui/app/promo/detail": return promotionDetail(body, user);
            case "/facade/comment/page": return commentPage(body, user);
            case "/facade/hui/comment/hot": return hotComments(body, user);
            case "/facade/snscount/query": return snsCounts(body, user);
            case "/facade/like/unlogin/operate": return like(body, null, true);
            case "/facade/app/announcement/page": return announcementPage(body, user);
            case "/facade/android/app/version/get": return ok(result(seed.get("version")));
            case "/facade/app/h5/version/get": return ok(result(seed.get("h5Version")));
            case "/facade/app/advInterface/getPic": return ok(result(seed.get("startScreen")));
            case "/facade/hui/app/channel/update": return channelUpdate(body, user);
            case "/facade/report/add": return reportAdd(body, user);
            default: break;
        }
        // Every other endpoint acts for a user.
        Function<JSONObject, JSONObject> endpoint = userEndpoint(path, body);
        if (endpoint == null) {
            return null;
        }
        return user == null ? status(protocol.getIntValue("notLoggedIn"), "not logged in") : endpoint.apply(user);
    }

    private Function<JSONObject, JSONObject> userEndpoint(String path, JSONObject body) {
        switch (path) {
            case "/facade/comment/add": return user -> commentAdd(body, user);
            case "/facade/hui/comment/reply": return user -> commentReply(body, user);
            case "/facade/like/operate": return user -> like(body, user, false);
            case "/facade/store/operate": return user -> favourite(body, user);
            case "/facade/store/cancle": return user -> favouriteCancel(body, user);
            case "/facade/store/app/page": return user -> favouritePage(body, user);
            case "/facade/share/sendcredit": return user -> shareCredit(body, user);
            case "/facade/user/signin": return user -> signIn(user);
            case "/facade/hui/app/my/info": return user -> ok(result(userInfo(user)));
            case "/facade/message/page": return user -> messagePage(body, user);
            case "/facade/message/delete": return user -> messageDelete(body, user);
            case "/facade/hui/app/subscribe/add": return user -> subscribe(body, user, true);
            case "/facade/hui/app/subscribe/delete": return user -> subscribe(body, user, false);
            case "/facade/hui/app/subscribe/list": return user -> subscriptionPage(body, user);
            case "/facade/hui/app/subscribe/item/list": return user -> subscribedItems(body, user);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- lists and details

    private JSONObject selectedList(JSONObject body, JSONObject user) {
        JSONObject condition = object(body, "condition");
        List<JSONObject> found = filter(list("items"), condition, null);
        return listAnswer(found, body, condition, ids(condition, "itemIds"), o -> huiItem(o, user));
    }

    private JSONObject discoverList(JSONObject body, JSONObject user) {
        JSONObject condition = object(body, "condition");
        boolean showExpired = !Boolean.FALSE.equals(condition.getBoolean("showExpired"));
        List<JSONObject> found = filter(list("discover"), condition,
                o -> showExpired || (o.getIntValue("status") != 2 && o.getIntValue("status") != 3));
        condition.put("showExpired", showExpired ? 1 : 0);
        return listAnswer(found, body, condition, ids(condition, "discoveryIds"), o -> discoverItem(o, user, false));
    }

    private JSONObject promotionList(JSONObject body, JSONObject user) {
        JSONObject condition = object(body, "condition");
        List<JSONObject> found = filter(list("promotions"), condition, null);
        return listAnswer(found, body, condition, ids(condition, "promoIds"), o -> promotionItem(o, user));
    }

    private JSONObject showcase(JSONObject user) {
        JSONArray result = new JSONArray();
        for (JSONObject o : sorted(list("discover"), "updateTime", "DESC")) {
            if (o.getBooleanValue("showcase")) {
                result.add(discoverItem(o, user, false));
            }
        }
        return ok(result(result));
    }

    /** The entries matching keyword, categoryIds, merchantIds (and extra), in the page's sort. */
    private List<JSONObject> filter(List<JSONObject> all, JSONObject condition, java.util.function.Predicate<JSONObject> extra) {
        String keyword = condition.getString("keyword");
        Set<Long> categories = ids(condition, "categoryIds");
        Set<Long> merchants = ids(condition, "merchantIds");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : all) {
            if ((categories.isEmpty() || categories.contains(o.getLong("categoryId")))
                    && (merchants.isEmpty() || merchants.contains(o.getLong("merchantId")))
                    && (keyword == null || keyword.trim().isEmpty() || matches(o, keyword.trim()))
                    && (extra == null || extra.test(o))) {
                found.add(o);
            }
        }
        return found;
    }

    private boolean matches(JSONObject o, String keyword) {
        String text = o.getString("title") + " " + o.getString("subTitle") + " " + o.getString("recommendReason") + " "
                + o.getString("brandName") + " " + name("categories", o.getLongValue("categoryId")) + " "
                + name("merchants", o.getLongValue("merchantId"));
        return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /**
     * One page of found. A first page that is just the entries the client holds (the ids it sends
     * with a refresh: the head of its list) is answered "not modified".
     */
    private JSONObject listAnswer(List<JSONObject> found, JSONObject body, JSONObject condition, Set<Long> held,
                                  Function<JSONObject, JSONObject> view) {
        JSONObject page = object(body, "page");
        String order = page.getString("order") == null ? "DESC" : page.getString("order");
        List<JSONObject> slice = slice(sorted(found, sortField(page.getString("orderBy")), order), page);
        Set<Long> answered = new HashSet<>();
        for (JSONObject o : slice) {
            answered.add(o.getLong("id"));
        }
        if (pageNo(page) == 1 && !answered.isEmpty() && answered.equals(held)) {
            return status(protocol.getIntValue("notModified"), "not modified");
        }
        JSONObject data = pageData(slice, view, page, found.size());
        data.put("condition", condition);
        return ok(data);
    }

    /** orderBy is a sort id of "sorts" (home list, search) or a field name (discover, promotions). */
    private String sortField(String orderBy) {
        for (JSONObject sort : list("sorts")) {
            if (sort.getString("id").equals(orderBy)) {
                return sort.getString("field");
            }
        }
        return orderBy == null || orderBy.isEmpty() || Character.isDigit(orderBy.charAt(0)) ? "updateTime" : orderBy;
    }

    private static List<JSONObject> sorted(List<JSONObject> found, String field, String order) {
        List<JSONObject> result = new ArrayList<>(found);
        Comparator<JSONObject> byField = Comparator.comparingLong(o -> o.getLongValue(field));
        byField = byField.thenComparingLong(o -> o.getLongValue("id"));
        result.sort("ASC".equalsIgnoreCase(order) ? byField : byField.reversed());
        return result;
    }

    private JSONObject itemDetail(JSONObject body, JSONObject user, boolean article) {
        JSONObject o = find("items", "id", body.getLongValue("id"));
        if (o == null || article != isArticle(o)) {
            // The app tells an unknown id by its id 0 (deals) or publish time 0 (articles).
            return ok(result(new JSONObject()));
        }
        long cached = body.getLongValue("updateTime");
        if (cached > 0 && cached >= o.getLongValue("updateTime")) {
            return status(protocol.getIntValue("notModified"), "not modified");
        }
        JSONObject v;
        if (article) {
            v = copy(o, "id", "title", "publishTime", "updateTime");
            // Articles are types 3 (show) and 4 (experience) in lists, 1 and 2 in their detail.
            v.put("itemType", o.getIntValue("itemType") - 2);
        } else {
            v = huiItem(o, user);
            v.remove("formattedRecommendReason");
            v.put("formatedRecommendReason", o.getString("recommendReason"));
            v.put("tags", tags(o, user));
            // The buy button opens the deal's address.
            v.put("vipRedirectUrl", o.getString("url"));
        }
        v.put("imageUrls", detailImages(o));
        return ok(result(v));
    }

    /** Item types 3 (show) and 4 (experience) are articles. */
    private static boolean isArticle(JSONObject o) {
        return o.getIntValue("itemType") == 3 || o.getIntValue("itemType") == 4;
    }

    private JSONObject discoverDetail(JSONObject body, JSONObject user) {
        JSONObject o = find("discover", "id", body.getLongValue("id"));
        return ok(o == null ? new JSONObject() : result(discoverItem(o, user, true)));
    }

    private JSONObject promotionDetail(JSONObject body, JSONObject user) {
        JSONObject o = find("promotions", "id", body.getLongValue("id"));
        return ok(o == null ? new JSONObject() : result(promotionItem(o, user)));
    }

    // ---------------------------------------------------------------- entity views

    private JSONObject huiItem(JSONObject o, JSONObject user) {
        JSONObject v = copy(o, "id", "title", "price", "itemType", "categoryId", "merchantId", "revealerName", "url",
                "publishTime", "updateTime", "likeNum", "unlikeNum", "favorNum", "hotDegree", "stamperStatus",
                "appPriceOnly", "priceHighlight", "priceHighlightId");
        if (isArticle(o)) {
            // An article row (show or experience) carries its article id in url.
            v.put("url", o.getString("id"));
        }
        v.putIfAbsent("appPriceOnly", false);
        v.putIfAbsent("priceHighlight", "");
        v.putIfAbsent("priceHighlightId", -1);
        v.put("categoryName", name("categories", o.getLongValue("categoryId")));
        v.put("merchantName", name("merchants", o.getLongValue("merchantId")));
        v.put("formattedRecommendReason", o.getString("recommendReason"));
        countsOf("items", o, user, v);
        JSONArray images = new JSONArray();
        for (Object size : protocol.getJSONArray("listImageSizes")) {
            images.add(image(o.getJSONArray("images").getString(0), size, null));
        }
        v.put("imageUrls", images);
        return v;
    }

    private JSONArray detailImages(JSONObject o) {
        JSONArray images = new JSONArray();
        JSONArray names = o.getJSONArray("images");
        for (int i = 0; i < names.size(); i++) {
            for (Object size : protocol.getJSONArray("detailImageSizes")) {
                images.add(image(names.getString(i), size, i));
            }
        }
        return images;
    }

    private JSONObject image(String name, Object size, Integer order) {
        JSONObject image = new JSONObject(true);
        image.put("type", size);
        image.put("url", baseUrl + "/img/" + name + "_" + size + ".png");
        image.put("order", order);
        return image;
    }

    /** The subscription tags of an entry, each marked subscribed (1) or not (0) for the user. */
    private JSONArray tags(JSONObject o, JSONObject user) {
        JSONArray tags = new JSONArray();
        for (JSONObject tag : objects(o.getJSONArray("tags"))) {
            JSONObject v = copy(tag, "id", "name");
            v.put("subscribed", user != null && indexOf(array(user, "subscriptions"), "id", tag.getString("id")) >= 0 ? 1 : 0);
            tags.add(v);
        }
        return tags;
    }

    private JSONObject discoverItem(JSONObject o, JSONObject user, boolean detail) {
        JSONObject v = copy(o, "id", "title", "subTitle", "publishTime", "merchantId", "imgUrl", "url", "fallRate",
                "promoReason", "pricePromoType", "appPriceOnly", "stock", "status");
        v.put("merchantName", name("merchants", o.getLongValue("merchantId")));
        v.put("merchantAlias", find("merchants", "id", o.getLongValue("merchantId")).getString("alias"));
        if (detail) {
            v.putAll(copy(o, "categoryId", "intro", "recommendReason"));
            v.put("categoryName", name("categories", o.getLongValue("categoryId")));
            v.put("tags", tags(o, user));
            countsOf("discover", o, user, v);
        }
        return v;
    }

    private JSONObject promotionItem(JSONObject o, JSONObject user) {
        JSONObject v = copy(o, "id", "promoType", "title", "publishTime", "merchantId", "url", "imgUrl", "brandName", "status");
        v.put("merchantName", name("merchants", o.getLongValue("merchantId")));
        v.put("merchantAlias", find("merchants", "id", o.getLongValue("merchantId")).getString("alias"));
        // Both are kept by the app as JSON text.
        v.put("promoInfo", JSON.toJSONString(o.get("promoInfo")));
        v.put("recommendBrands", JSON.toJSONString(o.get("recommendBrands")));
        countsOf("promotions", o, user, v);
        return v;
    }

    /** Puts likeNum, unlikeNum, favorNum, commentNum and the user's likeStatus and favorStatus. */
    private void countsOf(String kind, JSONObject o, JSONObject user, JSONObject v) {
        long id = o.getLongValue("id");
        v.put("likeNum", o.getIntValue("likeNum"));
        v.put("unlikeNum", o.getIntValue("unlikeNum"));
        v.put("favorNum", o.getIntValue("favorNum"));
        int comments = 0;
        for (JSONObject c : list("comments")) {
            if (kind.equals(kindOf(c.getIntValue("targetType"))) && c.getLongValue("targetId") == id) {
                comments += 1 + c.getJSONArray("reply").size();
            }
        }
        v.put("commentNum", comments);
        v.put("likeStatus", user == null ? 0 : object(user, "likes").getIntValue(kind + ":" + id));
        v.put("favorStatus", protocol.getIntValue(favouriteIndex(user, kind, id) >= 0 ? "favorCollected" : "favorUncollected"));
    }

    // ---------------------------------------------------------------- comments

    private List<JSONObject> commentsOf(JSONObject body) {
        String kind = kindOf(body.getIntValue("targetType"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : list("comments")) {
            if (kind != null && kind.equals(kindOf(c.getIntValue("targetType"))) && c.getLongValue("targetId") == body.getLongValue("targetId")) {
                found.add(c);
            }
        }
        return found;
    }

    private JSONObject commentPage(JSONObject body, JSONObject user) {
        List<JSONObject> found = sorted(commentsOf(body), "publishTime", "DESC");
        JSONObject page = object(body, "page");
        return ok(pageData(slice(found, page), c -> comment(c, user), page, found.size()));
    }

    private JSONObject hotComments(JSONObject body, JSONObject user) {
        JSONArray result = new JSONArray();
        for (JSONObject c : sorted(commentsOf(body), "likeNum", "DESC")) {
            if (c.getIntValue("likeNum") > 0 && result.size() < 3) {
                result.add(comment(c, user));
            }
        }
        return ok(result(result));
    }

    private JSONObject comment(JSONObject c, JSONObject user) {
        JSONObject v = copy(c, "id", "userId", "targetType", "targetId", "likeNum", "unlikeNum", "publishTime", "content");
        JSONObject author = find("users", "uid", c.getLongValue("userId"));
        v.put("userName", displayName(author));
        v.put("portrait", author == null ? "" : author.getString("portrait"));
        v.put("userIp", "");
        v.put("layer", 1);
        v.put("level", 1);
        v.put("parentId", 0);
        v.put("deleted", 0);
        v.put("ctime", time(c.getLongValue("publishTime")));
        v.put("likeStatus", user == null ? 0 : object(user, "likes").getIntValue("comments:" + c.getLongValue("id")));
        JSONArray replies = new JSONArray();
        for (JSONObject r : objects(c.getJSONArray("reply"))) {
            replies.add(reply(r, c));
        }
        v.put("cCount", replies.size());
        v.put("reply", replies);
        return v;
    }

    private JSONObject reply(JSONObject r, JSONObject c) {
        JSONObject v = copy(r, "id", "userId", "targetUserId", "content", "publishTime");
        JSONObject author = find("users", "uid", r.getLongValue("userId"));
        v.put("userName", displayName(author));
        v.put("portrait", author == null ? "" : author.getString("portrait"));
        v.put("targetUserName", r.containsKey("targetUserName") ? r.getString("targetUserName")
                : displayName(find("users", "uid", r.getLongValue("targetUserId"))));
        v.put("deleted", 0);
        v.put("ctime", time(r.getLongValue("publishTime")));
        v.put("commentId", c.getLongValue("id"));
        return v;
    }

    private JSONObject commentAdd(JSONObject body, JSONObject user) {
        String content = body.getString("content");
        if (user.getBooleanValue("blocked")) {
            return status(protocol.getIntValue("accountBlocked"), "account blocked");
        }
        if (content == null || content.trim().isEmpty() || target(body.getIntValue("targetType"), body.getLongValue("targetId")) == null) {
            return status(400, "bad request");
        }
        long now = System.currentTimeMillis();
        if (now - user.getLongValue("lastCommentTime") < rules.getLongValue("commentIntervalMs")) {
            return status(protocol.getIntValue("commentTooOften"), "commenting too often");
        }
        user.put("lastCommentTime", now);
        JSONObject c = new JSONObject(true);
        c.put("id", ++lastId);
        c.put("targetType", body.getIntValue("targetType"));
        c.put("targetId", body.getLongValue("targetId"));
        c.put("userId", user.getLongValue("uid"));
        c.put("content", content);
        c.put("publishTime", now / 1000);
        c.put("likeNum", 0);
        c.put("unlikeNum", 0);
        c.put("reply", new JSONArray());
        seed.getJSONArray("comments").add(c);
        JSONObject v = comment(c, user);
        v.put("userIcon", v.remove("portrait"));
        return ok(result(v));
    }

    private JSONObject commentReply(JSONObject body, JSONObject user) {
        String content = body.getString("content");
        JSONObject c = find("comments", "id", body.getLongValue("commentId"));
        if (user.getBooleanValue("blocked")) {
            return status(protocol.getIntValue("accountBlocked"), "account blocked");
        }
        if (c == null || content == null || content.trim().isEmpty()) {
            return status(400, "bad request");
        }
        JSONObject r = new JSONObject(true);
        r.put("id", ++lastId);
        r.put("userId", user.getLongValue("uid"));
        r.put("targetUserId", body.containsKey("targetUserId") ? body.getLongValue("targetUserId") : c.getLongValue("userId"));
        if (body.containsKey("targetUserName")) {
            r.put("targetUserName", body.getString("targetUserName"));
        }
        r.put("content", content);
        r.put("publishTime", System.currentTimeMillis() / 1000);
        c.getJSONArray("reply").add(r);
        JSONObject result = new JSONObject(true);
        result.put("success", 1);
        result.put("huiSubComment", reply(r, c));
        return ok(result(result));
    }

    // ---------------------------------------------------------------- likes, favourites, counts

    /** Moves the target's counts from the previous status to the new one, per user or as sent. */
    private JSONObject like(JSONObject body, JSONObject user, boolean unlogin) {
        int type = body.getIntValue("targetType");
        JSONObject o = target(type, body.getLongValue("targetId"));
        if (o == null) {
            return status(400, "bad request");
        }
        String key = kindOf(type) + ":" + o.getLongValue("id");
        int status = body.getIntValue("status");
        int previous = unlogin ? body.getIntValue("originStatus") : object(user, "likes").getIntValue(key);
        JSONObject likeStatus = protocol.getJSONObject("likeStatus");
        for (int[] change : new int[][] {{previous, -1}, {status, 1}}) {
            String counter = change[0] == likeStatus.getIntValue("LIKE") ? "likeNum"
                    : change[0] == likeStatus.getIntValue("DISLIKE") ? "unlikeNum" : null;
            if (counter != null) {
                o.put(counter, Math.max(0, o.getIntValue(counter) + change[1]));
            }
        }
        if (!unlogin) {
            object(user, "likes").put(key, status);
        }
        JSONObject result = new JSONObject(true);
        result.put("likeNum", o.getIntValue("likeNum"));
        result.put("unlikeNum", o.getIntValue("unlikeNum"));
        result.put("likeStatus", status);
        return ok(result(result));
    }

    private int favouriteIndex(JSONObject user, String kind, long id) {
        if (user != null) {
            JSONArray favourites = array(user, "favorites");
            for (int i = 0; i < favourites.size(); i++) {
                JSONObject f = favourites.getJSONObject(i);
                if (kind.equals(kindOf(f.getIntValue("targetType"))) && f.getLongValue("targetId") == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean setFavourite(JSONObject user, int type, long id, boolean add) {
        JSONObject o = target(type, id);
        int index = favouriteIndex(user, kindOf(type), id);
        if (o == null || add == (index >= 0)) {
            return false;
        }
        if (add) {
            JSONObject f = new JSONObject(true);
            f.put("targetType", type);
            f.put("targetId", id);
            f.put("favorTime", System.currentTimeMillis());
            array(user, "favorites").add(f);
        } else {
            array(user, "favorites").remove(index);
        }
        o.put("favorNum", Math.max(0, o.getIntValue("favorNum") + (add ? 1 : -1)));
        return true;
    }

    private JSONObject favourite(JSONObject body, JSONObject user) {
        int type = body.getIntValue("targetType");
        long id = body.getLongValue("targetId");
        if (target(type, id) == null) {
            return status(400, "bad request");
        }
        setFavourite(user, type, id, body.getIntValue("status") == protocol.getIntValue("collectAdd"));
        JSONObject result = new JSONObject(true);
        result.put("favorNum", target(type, id).getIntValue("favorNum"));
        result.put("favorStatus", protocol.getIntValue(favouriteIndex(user, kindOf(type), id) >= 0 ? "favorCollected" : "favorUncollected"));
        // The app reads this answer with the favourites page's bean, where "result" is a list.
        return ok(result);
    }

    private JSONObject favouriteCancel(JSONObject body, JSONObject user) {
        int removed = 0;
        for (JSONObject f : objects(body.getJSONArray("idList"))) {
            removed += setFavourite(user, f.getIntValue("targetType"), f.getLongValue("targetId"), false) ? 1 : 0;
        }
        // As for store/operate, the app reads this answer with the favourites page's bean ("result" is a list).
        JSONObject data = new JSONObject(true);
        data.put("removedNum", removed);
        return ok(data);
    }

    /** The user's favourite deals of the target type, newest first. */
    private JSONObject favouritePage(JSONObject body, JSONObject user) {
        String kind = kindOf(body.getIntValue("targetType"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject f : objects(array(user, "favorites"))) {
            if ("items".equals(kind) && kind.equals(kindOf(f.getIntValue("targetType")))) {
                found.add(f);
            }
        }
        found = sorted(found, "favorTime", "DESC");
        JSONObject page = object(body, "page");
        return ok(pageData(slice(found, page), f -> {
            JSONObject v = huiItem(find("items", "id", f.getLongValue("targetId")), user);
            v.put("favorTime", f.getLongValue("favorTime"));
            return v;
        }, page, found.size()));
    }

    private JSONObject snsCounts(JSONObject body, JSONObject user) {
        int type = body.getIntValue("targetType");
        JSONArray result = new JSONArray();
        for (Long id : ids(body, "targetId")) {
            JSONObject o = target(type, id);
            if (o != null) {
                JSONObject count = new JSONObject(true);
                count.put("targetId", id);
                count.put("targetType", type);
                countsOf(kindOf(type), o, user, count);
                result.add(count);
            }
        }
        return ok(result(result));
    }

    // ---------------------------------------------------------------- credits and user info

    /** Adds credit and experience to the user's totals and to today's. */
    private void gain(JSONObject user, int points, int exp) {
        String today = today();
        if (!today.equals(user.getString("gainDay"))) {
            user.put("gainDay", today);
            user.put("creditToday", 0);
            user.put("expToday", 0);
        }
        user.put("credit", user.getIntValue("credit") + points);
        user.put("exp", user.getIntValue("exp") + exp);
        user.put("creditToday", user.getIntValue("creditToday") + points);
        user.put("expToday", user.getIntValue("expToday") + exp);
    }

    private JSONObject signIn(JSONObject user) {
        JSONObject rule = rules.getJSONObject("signIn");
        JSONObject result = new JSONObject(true);
        if (today().equals(user.getString("signDay"))) {
            result.put("points", 0);
            result.put("exp", 0);
            JSONObject answer = ok(result(result));
            answer.put("status", 1);
            answer.put("msg", "already signed in today");
            return answer;
        }
        user.put("signDay", today());
        gain(user, rule.getIntValue("points"), rule.getIntValue("exp"));
        result.put("points", rule.getIntValue("points"));
        result.put("exp", rule.getIntValue("exp"));
        return ok(result(result));
    }

    /** Credit for the first share of each target on a day. */
    private JSONObject shareCredit(JSONObject body, JSONObject user) {
        JSONObject rule = rules.getJSONObject("share");
        JSONObject o = target(body.getIntValue("targetType"), body.getLongValue("targetId"));
        String key = today() + ":" + kindOf(body.getIntValue("targetType")) + ":" + body.getLongValue("targetId");
        boolean first = o != null && !array(user, "shares").contains(key);
        if (first) {
            array(user, "shares").add(key);
            gain(user, rule.getIntValue("points"), rule.getIntValue("exp"));
        }
        JSONObject result = new JSONObject(true);
        result.put("exp", first ? rule.getIntValue("exp") : 0);
        result.put("pointsToUser", first ? rule.getIntValue("points") : 0);
        result.put("shareStatus", protocol.getIntValue(first ? "shareOk" : "shareDone"));
        return ok(result(result));
    }

    private JSONObject userInfo(JSONObject user) {
        if (!today().equals(user.getString("gainDay"))) {
            gain(user, 0, 0);
        }
        JSONObject v = new JSONObject(true);
        v.put("isLogin", 1);
        v.put("passportId", user.getLongValue("uid"));
        v.put("passportName", user.getString("username"));
        v.put("passportDisplayName", user.getString("displayname"));
        v.put("headImageUrl", user.getString("portrait"));
        List<JSONObject> messages = messagesOf(user);
        v.put("unreadMsgNum", unread(messages));
        v.put("totalMsgNum", messages.size());
        v.put("hasSigned", today().equals(user.getString("signDay")) ? 1 : 0);
        v.put("creditToday", user.getIntValue("creditToday"));
        v.put("expToday", user.getIntValue("expToday"));
        v.put("creditTotalNum", user.getIntValue("credit"));
        v.put("expTotalNum", user.getIntValue("exp"));
        JSONArray levels = rules.getJSONArray("levels");
        int level = 0;
        while (level + 1 < levels.size() && levels.getIntValue(level + 1) <= user.getIntValue("exp")) {
            level++;
        }
        v.put("levelNum", level + 1);
        v.put("expOfLastLevel", levels.getIntValue(level));
        v.put("expOfNextLevel", levels.getIntValue(Math.min(level + 1, levels.size() - 1)));
        v.put("collectionNum", array(user, "favorites").size());
        v.put("announcementNum", announcementsOf(user).size());
        v.put("userStatus", user.getBooleanValue("blocked") ? 1 : 0);
        v.put("medal", array(user, "medal"));
        return v;
    }

    // ---------------------------------------------------------------- messages and announcements

    private List<JSONObject> messagesOf(JSONObject user) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : list("messages")) {
            if (m.getLongValue("uid") == user.getLongValue("uid") && !array(user, "deleted").contains(m.getLongValue("messageId"))) {
                found.add(m);
            }
        }
        return sorted(found, "sendTimestamp", "DESC");
    }

    private static int unread(List<JSONObject> messages) {
        int unread = 0;
        for (JSONObject m : messages) {
            unread += m.getIntValue("beenRead") == 0 ? 1 : 0;
        }
        return unread;
    }

    private List<JSONObject> announcementsOf(JSONObject user) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : list("announcements")) {
            if (user == null || !array(user, "deleted").contains(a.getLongValue("id"))) {
                found.add(a);
            }
        }
        return sorted(found, "publishTime", "DESC");
    }

    /** A page of the user's messages; the ones on it count as read from then on. */
    private JSONObject messagePage(JSONObject body, JSONObject user) {
        List<JSONObject> messages = messagesOf(user);
        int unread = unread(messages);
        List<JSONObject> slice = slice(messages, body);
        JSONObject result = new JSONObject(true);
        JSONArray views = new JSONArray();
        for (JSONObject m : slice) {
            JSONObject v = copy(m, "messageId", "messageType", "messageContent", "messageUrl", "sendTimestamp", "beenRead");
            v.put("sendTime", time(m.getLongValue("sendTimestamp")));
            views.add(v);
            m.put("beenRead", 1);
        }
        result.put("message", views);
        result.put("unReadCount", unread);
        JSONObject data = new JSONObject(true);
        data.put("page", page(body, messages.size()));
        data.put("result", result);
        return ok(data);
    }

    private JSONObject announcementPage(JSONObject body, JSONObject user) {
        List<JSONObject> found = announcementsOf(user);
        return ok(pageData(slice(found, body), a -> copy(a, "id", "title", "url", "publishTime"), body, found.size()));
    }

    /** Deletes the user's messages and hides announcements for the user (one endpoint for both). */
    private JSONObject messageDelete(JSONObject body, JSONObject user) {
        JSONArray deleted = new JSONArray();
        for (Long id : ids(body, "messageList")) {
            JSONObject m = find("messages", "messageId", id);
            if ((m != null && m.getLongValue("uid") == user.getLongValue("uid")) || find("announcements", "id", id) != null) {
                if (!array(user, "deleted").contains(id)) {
                    array(user, "deleted").add(id);
                }
                deleted.add(id);
            }
        }
        JSONObject result = new JSONObject();
        result.put("messageIds", deleted);
        return ok(result(result));
    }

    // ---------------------------------------------------------------- subscriptions, push, report, CMS

    private JSONObject subscribe(JSONObject body, JSONObject user, boolean add) {
        JSONArray subscriptions = array(user, "subscriptions");
        for (JSONObject tag : objects(body.getJSONArray("tags"))) {
            if (tag.getString("id") == null) {
                // A typed word: the tag of that name on the entries, else a new tag.
                tag.put("id", tagId(tag.getString("name")));
            }
            int index = indexOf(subscriptions, "id", tag.getString("id"));
            if (add && index < 0) {
                subscriptions.add(copy(tag, "id", "name"));
            } else if (!add && index >= 0) {
                subscriptions.remove(index);
            }
        }
        return ok(result(subscriptions));
    }

    private String tagId(String name) {
        for (String kind : new String[] {"items", "discover"}) {
            for (JSONObject o : list(kind)) {
                for (JSONObject tag : objects(o.getJSONArray("tags"))) {
                    if (tag.getString("name").equals(name)) {
                        return tag.getString("id");
                    }
                }
            }
        }
        return String.valueOf(++lastId);
    }

    private JSONObject subscriptionPage(JSONObject body, JSONObject user) {
        List<JSONObject> found = objects(array(user, "subscriptions"));
        JSONObject page = object(body, "page");
        return ok(pageData(slice(found, page), tag -> tag, page, found.size()));
    }

    /** Deals carrying a tag the user subscribed to, newest first. */
    private JSONObject subscribedItems(JSONObject body, JSONObject user) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : sorted(list("items"), "updateTime", "DESC")) {
            for (JSONObject tag : objects(o.getJSONArray("tags"))) {
                if (indexOf(array(user, "subscriptions"), "id", tag.getString("id")) >= 0) {
                    found.add(o);
                    break;
                }
            }
        }
        JSONObject page = object(body, "page");
        return ok(pageData(slice(found, page), o -> huiItem(o, user), page, found.size()));
    }

    private JSONObject channelUpdate(JSONObject body, JSONObject user) {
        channels.put(user == null ? "" : user.getString("bduss"), body.getString("channelId"));
        return ok(result(new JSONObject()));
    }

    private JSONObject reportAdd(JSONObject body, JSONObject user) {
        JSONObject report = copy(body, "targetType", "targetId", "reportType");
        report.put("id", ++lastId);
        report.put("uid", user == null ? 0 : user.getLongValue("uid"));
        reports.add(report);
        return ok(result(report.getLongValue("id")));
    }

    /**
     * A CMS page: its seeded positions, and on the filter page the category, merchant and sort
     * slots computed from the entries that use them (link URL = the id).
     */
    private JSONObject cms(JSONObject bizData) {
        String code = bizData == null ? null : bizData.getString("pageCode");
        JSONObject page = code == null ? null : seed.getJSONObject("cms").getJSONObject(code);
        JSONObject answer = new JSONObject(true);
        answer.put("currentSystemTimeStamp", System.currentTimeMillis());
        if (page == null) {
            answer.put("rtnCode", 1);
            return answer;
        }
        JSONObject positions = (JSONObject) page.getJSONObject("positions").clone();
        if (code.equals("baiduhui_android_filter")) {
            String[][] slots = {{"category", "items"}, {"category_promotion", "promotions"}, {"category_newsflash", "discover"}};
            for (String[] slot : slots) {
                positions.put("baiduhui_android_" + slot[0], filterSlot(slot[0], "categories", "categoryId", slot[1]));
                String mall = slot[0].replace("category", "mall");
                positions.put("baiduhui_android_" + mall, filterSlot(mall, "merchants", "merchantId", slot[1]));
            }
            List<JSONObject> sorts = list("sorts");
            positions.put("baiduhui_android_sort", slot("sort", sorts, s -> cmsItem(s.getString("name"), "", s.getString("id"))));
        }
        JSONObject data = new JSONObject(true);
        data.put("pageId", page.getIntValue("pageId"));
        data.put("pageCode", code);
        data.put("pageTime", page.getLongValue("pageTime"));
        data.put("timestamp", System.currentTimeMillis());
        data.put("positions", positions);
        answer.put("rtnCode", 0);
        answer.put("data", data);
        return answer;
    }

    private JSONObject filterSlot(String name, String table, String field, String used) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject option : list(table)) {
            if (find(used, field, option.getLongValue("id")) != null) {
                found.add(option);
            }
        }
        return slot(name, found, o -> cmsItem(o.getString("name"), o.getString("logo"), o.getString("id")));
    }

    private static JSONObject slot(String name, List<JSONObject> options, Function<JSONObject, JSONObject> view) {
        JSONObject slot = new JSONObject(true);
        slot.put("showName", name);
        slot.put("internalName", name);
        slot.put("type", 1);
        slot.put("idx", 0);
        slot.put("showNum", options.size());
        JSONArray items = new JSONArray();
        for (JSONObject option : options) {
            items.add(view.apply(option));
        }
        slot.put("items", items);
        return slot;
    }

    private static JSONObject cmsItem(String title, String imgUrl, String linkUrl) {
        JSONObject item = new JSONObject(true);
        item.put("title", title);
        item.put("imgUrl", imgUrl);
        item.put("linkUrl", linkUrl);
        return item;
    }

    // ---------------------------------------------------------------- H5 pages and pictures

    /** The H5 page of a deal, article, discover item, promotion or announcement: ?id=N, kind from the path. */
    private Reply h5Page(String path, String id) {
        String kind = path.contains("announce") ? "announcements" : path.contains("promo") ? "promotions"
                : path.contains("discover") || path.contains("dscv") ? "discover" : "items";
        JSONObject o = id == null || !id.matches("\\d+") ? null : find(kind, "id", Long.parseLong(id));
        if (o == null) {
            return new Reply(404, "text/plain; charset=UTF-8", new byte[0]);
        }
        String text = o.containsKey("content") ? o.getString("content") : o.containsKey("intro") ? o.getString("intro")
                : o.containsKey("recommendReason") ? o.getString("recommendReason") : JSON.toJSONString(o.get("promoInfo"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(o.getString("title"))
                + "</title></head><body><h1>" + escape(o.getString("title")) + "</h1><p>" + escape(text) + "</p></body></html>";
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain picture for any /img/ name, its colour taken from the name. */
    private static Reply image(String path) {
        BufferedImage picture = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    private static Reply json(JSONObject answer) {
        return new Reply(200, "application/json; charset=UTF-8",
                JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject status(int status, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    private static JSONObject ok(JSONObject data) {
        JSONObject answer = status(0, "ok");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject result(Object result) {
        JSONObject data = new JSONObject(true);
        data.put("result", result);
        return data;
    }

    /** The page slice: pageNo from 1, pageSize 16 unless the request names another. */
    private static List<JSONObject> slice(List<JSONObject> all, JSONObject page) {
        int size = pageSize(page);
        int from = Math.min(all.size(), (pageNo(page) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pageNo(JSONObject page) {
        return Math.max(1, page.getIntValue("pageNo"));
    }

    private static int pageSize(JSONObject page) {
        return page.getIntValue("pageSize") > 0 ? page.getIntValue("pageSize") : PAGE_SIZE;
    }

    private static JSONObject page(JSONObject request, int totalCount) {
        JSONObject page = new JSONObject(true);
        page.put("pageNo", pageNo(request));
        page.put("pageSize", pageSize(request));
        page.put("order", request.getString("order") == null ? "DESC" : request.getString("order"));
        page.put("orderBy", request.getString("orderBy"));
        page.put("totalCount", totalCount);
        return page;
    }

    private static JSONObject pageData(List<JSONObject> slice, Function<JSONObject, JSONObject> view, JSONObject request, int totalCount) {
        JSONArray result = new JSONArray();
        for (JSONObject o : slice) {
            result.add(view.apply(o));
        }
        JSONObject data = new JSONObject(true);
        data.put("result", result);
        data.put("page", page(request, totalCount));
        return data;
    }

    /** The table an app target type addresses: deals and articles share the items. */
    private String kindOf(int targetType) {
        JSONObject types = protocol.getJSONObject("targetType");
        if (targetType == types.getIntValue("YOUHUI") || targetType == types.getIntValue("SHAIDAN")) {
            return "items";
        }
        return targetType == types.getIntValue("PINGLUN") ? "comments" : targetType == types.getIntValue("PROMOTION") ? "promotions"
                : targetType == types.getIntValue("DISCOVER") ? "discover" : null;
    }

    private JSONObject target(int targetType, long id) {
        String kind = kindOf(targetType);
        return kind == null ? null : find(kind, "id", id);
    }

    private List<JSONObject> list(String key) {
        return objects(seed.getJSONArray(key));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            objects.add(array.getJSONObject(i));
        }
        return objects;
    }

    private JSONObject find(String key, String field, long id) {
        for (JSONObject o : list(key)) {
            if (o.getLongValue(field) == id) {
                return o;
            }
        }
        return null;
    }

    private static int indexOf(JSONArray array, String field, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.getJSONObject(i).getString(field).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private String name(String table, long id) {
        JSONObject o = find(table, "id", id);
        return o == null ? "" : o.getString("name");
    }

    private static String displayName(JSONObject user) {
        if (user == null) {
            return "";
        }
        String name = user.getString("displayname");
        return name == null || name.isEmpty() ? user.getString("username") : name;
    }

    /** A nested object of the request or state, created empty when absent. */
    private static JSONObject object(JSONObject parent, String key) {
        if (!(parent.get(key) instanceof JSONObject)) {
            parent.put(key, new JSONObject());
        }
        return parent.getJSONObject(key);
    }

    private static JSONArray array(JSONObject parent, String key) {
        if (!(parent.get(key) instanceof JSONArray)) {
            parent.put(key, new JSONArray());
        }
        return parent.getJSONArray(key);
    }

    private static Set<Long> ids(JSONObject parent, String key) {
        Set<Long> ids = new HashSet<>();
        JSONArray array = parent.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    private static JSONObject copy(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
