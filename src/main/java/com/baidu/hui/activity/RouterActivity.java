/*
 * Turns app-scheme links and launch intents into screens. onCreate relays whatever data and extras
 * it was launched with to MainActivity, then finishes. route maps a URL by prefix to an activity
 * or a MainActivity tab, fills typed extras from the query string, and reports whether it handled
 * the URL. routeActivity opens content named by a given activity's intent data, then starts the
 * welcome or advertisement screens according to shared preferences.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.hui.TargetType;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.util.LongParser;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.UrlParamUtils;

public class RouterActivity extends BaseActivity {
    /**
     * route matches these prefixes with startsWith. discoverUrl is a prefix of discoverDetailUrl,
     * and promotionUrl is a prefix of promotionDetailUrl, so the detail checks must stay ahead of
     * the tab checks.
     */
    public static String homeUrl = "baiduhui://home";
    public static String articleUrl = "baiduhui://article";
    public static String detailUrl = "baiduhui://detail";
    public static String discoverDetailUrl = "baiduhui://discoverdetail";
    public static String promotionDetailUrl = "baiduhui://promotiondetail";
    public static String selectedUrl = "baiduhui://selected";
    public static String discoverUrl = "baiduhui://discover";
    public static String promotionUrl = "baiduhui://promotion";
    public static String searchResultUrl = "baiduhui://searchresult";
    public static String discoverDetailRefer = "discoverdetailactivity";
    /**
     * Common prefix: route returns false at once for any URL without it.
     */
    private static String scheme = "baiduhui://";


    /**
     * 路由相关逻辑
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts MainActivity in a fresh task that clears any existing one, then finishes, so this
        // activity leaves no screen behind.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Uri uri = getIntent().getData();
        Bundle bundle = getIntent().getExtras();
        // Missing data or extras are replaced with an empty Uri and an empty Bundle, so setData
        // and putExtras always receive non-null values.
        if (uri == null) {
            uri = Uri.parse("");
        }
        intent.setData(uri);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }

    /**
     * Opens the screen for an app-scheme url and returns true if a known prefix matched. It
     * returns false for other schemes or unknown paths. Prefixes are tested in order and the first
     * match wins. A query value that is not a number is caught by NumberFormatException and its
     * extra is left unset.
     */
    public static boolean route(Context context, String url) {
        boolean ret = false;
        if (url.startsWith(scheme)) {
            if (url.startsWith(homeUrl)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ret = true;
            } else if (url.startsWith(articleUrl)) {
                Intent intent = new Intent(context, ExpDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle b = new Bundle();
                Uri uri = Uri.parse(url);
                // Both huiExpId and id fill the huiExpId extra. Query names are iterated in order
                // of appearance, so when both occur the later one wins. type goes to huiItemType.
                for (String key : uri.getQueryParameterNames()) {
                    try {
                        if ("huiExpId".equals(key)) {
                            b.putLong("huiExpId", Long.valueOf(uri.getQueryParameter(key)));
                        } else if ("type".equals(key)) {
                            b.putInt("huiItemType", Integer.valueOf(uri.getQueryParameter(key)));
                        } else if ("id".equals(key)) {
                            b.putLong("huiExpId", Long.valueOf(uri.getQueryParameter(key)));
                        }
                    } catch (NumberFormatException e) {
                        // 忽略非数字参数
                    }
                }

                intent.putExtras(b);
                context.startActivity(intent);
                ret = true;
            } else if (url.startsWith(detailUrl)) {
                Intent intent = new Intent(context, ItemDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle b = new Bundle();
                Uri uri = Uri.parse(url);
                // id becomes huiItemId and type becomes huiItemType; all other parameters are
                // ignored.
                for (String key : uri.getQueryParameterNames()) {
                    try {
                        if ("id".equals(key)) {
                            b.putLong("huiItemId", Long.valueOf(uri.getQueryParameter(key)));
                        } else if ("type".equals(key)) {
                            b.putInt("huiItemType", Integer.valueOf(uri.getQueryParameter(key)));
                        }
                    } catch (NumberFormatException e) {
                        // 忽略非数字参数
                    }
                }

                intent.putExtras(b);
                context.startActivity(intent);
                ret = true;
            } else if (url.startsWith(discoverDetailUrl)) {

                Intent intent = new Intent(context, DiscoverDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle b = new Bundle();
                Uri uri = Uri.parse(url);

                // The refer event is recorded only if a non-zero id was parsed earlier in the loop
                // and refer equals discoverDetailRefer. With id=5 before refer, event hui-6 is
                // recorded with "5". With refer before id, nothing is recorded.
                long discoverId = 0;
                for (String key : uri.getQueryParameterNames()) {

                    try {
                        if ("id".equals(key)) {
                            discoverId = Long.valueOf(uri.getQueryParameter(key));
                            b.putLong("discoverId", discoverId);
                        } else if ("refer".equals(key) && 0 != discoverId
                                && uri.getQueryParameter(key).equals(discoverDetailRefer)) {
                            StatUtils.recordEvent(context, "hui-6",
                                    String.valueOf(discoverId), 1);
                        }
                    } catch (NumberFormatException e) {
                        // 忽略非数字参数
                    }
                }

                intent.putExtras(b);
                context.startActivity(intent);
                ret = true;
            } else if (url.startsWith(promotionDetailUrl)) {
                Intent intent = new Intent(context, PromotionDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is read from the raw URL string, and parseLongOrDefault is given 0 as the
                // fallback for promotionId.
                String idStr = UrlParamUtils.getQueryParam(url, "id");
                intent.putExtra("promotionId", LongParser.parseLongOrDefault(idStr, 0L));

                context.startActivity(intent);
                ret = true;
            } else if (url.startsWith(RouterActivity.selectedUrl)) {
                // The tab paths start no activity. They switch the static MainActivity.viewPager
                // to page 0, 1 or 2.
                MainActivity.viewPager.setCurrentItem(0);
                ret = true;

            } else if (url.startsWith(RouterActivity.discoverUrl)) {
                MainActivity.viewPager.setCurrentItem(1);
                ret = true;

            } else if (url.startsWith(RouterActivity.promotionUrl)) {
                MainActivity.viewPager.setCurrentItem(2);
                ret = true;

            } else if (url.startsWith(RouterActivity.searchResultUrl)) {

                Uri uri = Uri.parse(url);
                // These defaults apply when a parameter is missing or not a number: 0 for srcType
                // and both ids, an empty title and a null keyword.
                int srcType = 0;
                String title = "";
                int categoryId = 0;
                int merchantId = 0;
                String keyword = null;
                for (String key : uri.getQueryParameterNames()) {
                    try {
                        // keyword and tag both set the search keyword; if both appear, the later
                        // one wins.
                        if ("keyword".equals(key) || "tag".equals(key)) {
                            keyword = uri.getQueryParameter(key);
                        } else if ("srctype".equals(key)) {
                            srcType = Integer.valueOf(uri.getQueryParameter(key));
                        } else if ("title".equals(key)) {
                            title = uri.getQueryParameter(key);
                        } else if ("categoryid".equals(key)) {
                            categoryId = Integer.valueOf(uri.getQueryParameter(key));
                        } else if ("merchantid".equals(key)) {
                            merchantId = Integer.valueOf(uri.getQueryParameter(key));
                        }
                    } catch (NumberFormatException e) {
                        // 忽略非数字参数
                    }
                }

                // createIntent does not take the keyword, so it is attached separately as the
                // searchTitle extra.
                context.startActivity(SearchResultActivity.createIntent(context,
                        srcType, title, categoryId, merchantId).putExtra("searchTitle", keyword));
                ret = true;

            }
        }

        return ret;
    }

    /**
     * Opens content named by the type and id query parameters of the activity's intent, using 0 as
     * the fallback id. The welcome and advertisement logic after it runs in every case, even when
     * there is no data or the type is unknown.
     */
    public static void routeActivity(Activity activity) {
        //路由相关的逻辑
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            String typeParam = uri.getQueryParameter("type");
            String paramVal = uri.getQueryParameter("id");
            //type=1为优惠项目
            if ("1".equals(typeParam)) {
                Intent intent = new Intent(activity, HuiDetailOpaqueActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putLong("huiItemId", LongParser.parseLongOrDefault(paramVal, 0L));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            //type=2为评论
            else if ("2".equals(typeParam)) {
                Intent intent = new Intent(activity, HuiDetailOpaqueActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putLong("huiItemId", LongParser.parseLongOrDefault(paramVal, 0L));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // The comment screen is started after the detail screen so it opens above it. It
                // gets the same id as remoteId, with the YOUHUI target type.
                Intent commentIntent = new Intent(activity, CommentActivity.class);
                commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle commentBundle = new Bundle();
                commentBundle.putLong("remoteId", LongParser.parseLongOrDefault(paramVal, 0L));
                commentBundle.putInt("targetType", TargetType.YOUHUI.getValue());
                commentIntent.putExtras(commentBundle);
                activity.startActivity(commentIntent);

                //type=3为url
            } else if ("3".equals(typeParam)) {
                //路由到webView打开
                Intent intent = new Intent(activity, WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Type 3 ignores the id and copies every extra of the launching intent to the web
                // screen.
                intent.putExtras(activity.getIntent().getExtras());
                activity.startActivity(intent);
                //type=4为文章
            } else if ("4".equals(typeParam)) {
                Intent intent = new Intent(activity, ExpDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putLong("huiExpId", LongParser.parseLongOrDefault(paramVal, 0L));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }

        SharedPreferences spSharedPreferences = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        // A stored welcomestatus of 0, or no value at all, shows the welcome screen and then the
        // advertisement screen with welcomestatus true in its extras. This method never writes
        // that preference.
        if (spSharedPreferences.getInt("welcomestatus", 0) == 0) {
            Intent activityIntent = new Intent(activity, WelcomeActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(activityIntent);

            Intent advertisementIntent = new Intent(activity, AdvertisementActivity.class);
            advertisementIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putBoolean("welcomestatus", true);
            advertisementIntent.putExtras(bundle);
            activity.startActivity(advertisementIntent);
        } else {
            // Otherwise the advertisement is throttled: it shows only when more than 10000 ms have
            // passed since the stored start time, which is then reset to now. Example: stored
            // 50000 and now 62000 gives 12000, so it shows and 62000 is stored. Now 55000 gives
            // 5000, so nothing happens. A missing start time reads as 0.
            long startTime = spSharedPreferences.getLong("advActvityStartTime", 0);
            long isShow = System.currentTimeMillis() - startTime;
            if (isShow > 10000) {
                SharedPreferences.Editor spActivityEditor = spSharedPreferences.edit();
                spActivityEditor.putLong("advActvityStartTime", System.currentTimeMillis());
                spActivityEditor.apply();
                Intent activityIntent = new Intent(activity, AdvertisementActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(activityIntent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }
}
