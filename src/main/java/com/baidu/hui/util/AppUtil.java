/*
 * Static helpers and process-wide state for the app: a [[...]] highlight parser, date formatters
 * for Unix seconds, price formatters, logging wrappers, package and process queries, and getters
 * and setters for shared objects such as the toast helper, collection manager and package parser.
 * The date formatters measure age against a stored reference time set through setCurrentTime, not
 * the system clock, so that value must be set before they give meaningful relative output.
 * setServerMode ties the chosen environment to both the account SDK setup and ServerConfig.
 * installExceptionHandler installs a RestartExceptionHandler, which calls shouldRestart, and both
 * that handler and logoutAndClose cancel queued requests and flush the cache.
 */
package com.baidu.hui.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.hui.ImageScene;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.ServerEnv;
import com.baidu.hui.activity.CloseActivity;
import com.baidu.hui.activity.ShareResultCallback;
import com.baidu.hui.common.AppCallback;
import com.baidu.hui.common.CollectionManager;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.green.ListImageUrl;
import com.baidu.hui.json.PackageParser;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class AppUtil {

    /**
     * Fixed environment code read by switchServer; "OL" selects mode 0, as does any code other
     * than "RD" (mode 2) or "QA" (mode 1).
     */
    private static final String SUPPORT_ENVIRONMENT = "OL";

    /**
     * Formatters shared across calls by the date methods, built with the default locale and time
     * zone.
     */
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * 空字符串 “”
     */
    public static String emptyValue = "";

    /**
     * Reference time in milliseconds for the relative-date formatters; it stays 0 until
     * setCurrentTime is called and nothing here advances it.
     */
    private static long currentTime;

    /**
     * The default handler that was in place when installExceptionHandler ran;
     * RestartExceptionHandler forwards each crash to it when it is non-null.
     */
    public static Thread.UncaughtExceptionHandler defaultExceptionHandler = null;
    /** 崩溃时重启应用的处理器 */
    public static Thread.UncaughtExceptionHandler restartHandler = new RestartExceptionHandler();

    /**
     * Stored by setHandler and returned by getHandler; null until setHandler is called.
     */
    private static ToastHelper toastHelper;

    private static CollectionManager collectionManager;

    private static ShareResultCallback activityHandler;

    private static boolean debugMode = false;

    private static AppCallback callback;

    private static boolean accountBlocked = false;

    /**
     * In-memory copy of the version name, filled only by setVersionName; getVersionName reads the
     * preference while this is empty.
     */
    private static String versionName = "";
    /** Text logged by the push receiver, kept for the life of the process. */
    public static String logContent = "";
    private static PackageParser packageParser;

    private static boolean strictMode = false;
    /**
     * Last mode passed to setServerMode.
     */
    private static int serverMode = 0;

    /**
     * Wraps text in a font tag whose color attribute is the colour resource's int value written as
     * a decimal number, not a hex string.
     */
    private static String wrapHighlight(String text, Context context) {
        return "<font color=\"" + context.getResources().getColor(R.color.text_subtitle_high_light_color) + "\">" + text
                + "</font>";
    }

    /**
     * 解析文本中的 [[...]] 标记，将其中内容转为高亮的 <font> 富文本。
     * 解析时间超过100ms时，返回去除所有[[ ]]的原文。
     *
     * @param text 原始文本
     * @param context 解析时会使用（Context.getResources()）
     * @return 解析后的文本
     */
    public static String parseMarkup(String text, Context context) {

        // Holds the indexes of unmatched "[[" markers; only a "]]" that empties the stack produces
        // a highlight, so nested pairs collapse into one span over the outermost pair, e.g.
        // "[[x[[y]]z]]" becomes a single highlighted "xyz" after the final marker stripping.
        Stack<Integer> stack = new Stack<Integer>();
        String parsedText = "";
        String matchedString = "";
        // now is the search position; first and second keep the last popped opener and the last
        // closer for the tail handling once no markers remain.
        int now = 0;
        int first = -1;
        int second = -1;
        long current = System.currentTimeMillis();
        // Null text or a null context yields an empty string, not null.
        if (text == null || context == null) {
            return parsedText;
        }
        // The loop is bounded by 100 ms of wall-clock time rather than by its position in the
        // text; when the budget runs out, control falls through to returning the input with every
        // marker removed and no highlighting.
        while (System.currentTimeMillis() - current <= 100) {
            // Worked example for "a[[b]]c": pass one appends "a" and pushes 1; pass two finds only
            // the closer at 4, pops 1 and appends the highlighted "b"; pass three finds nothing
            // and appends "c" from now = 6.
            int tFirst = text.indexOf("[[", now);
            int tSecond = text.indexOf("]]", now);
            // No markers left: drain the stack so first becomes the earliest unclosed opener, then
            // append the remaining tail.
            if (tFirst < 0 && tSecond < 0) {
                while (!stack.isEmpty()) {
                    first = stack.pop();
                }
                if (second > 0 && first >= 0 && first + "[[".length() < second) {// 左右都满足时
                    parsedText += wrapHighlight(text.substring(first + "[[".length(), second), context);
                    parsedText += text.substring(second + "]]".length());
                } else {
                    // Unclosed opener: the text from it onward is appended as plain text, e.g.
                    // "a[[b" ends as "ab" after stripping.
                    parsedText += text.substring(first < 0 ? now : first);
                }
                // Removes the markers still present, including those inside highlighted spans and
                // unmatched ones.
                return parsedText.replace("[[", "").replace("]]", "");
            } else {
                // Outside any open pair, copy the plain text between the previous closer (or the
                // start) and the next opener (or the end).
                if (stack.isEmpty()) {
                    matchedString = text.substring(second > 0 ? second + "]]".length() : 0, tFirst >= 0 ? tFirst
                            : text.length());
                    parsedText += matchedString;
                }
                boolean needClear = false;
                // Handles a closer that comes before the next opener, or one with no opener left;
                // a closer found while the stack is empty is just skipped over.
                if ((tFirst > tSecond || tFirst < 0) && tSecond > 0 && (matchedString.isEmpty() || tFirst < 0)) {
                    if (!matchedString.isEmpty()) {
                        // When plain text was copied in this pass, searching resumes right after
                        // that copied text instead of after the closer.
                        now = (second > 0 ? second + "]]".length() : 0) + matchedString.length();
                    } else {
                        now = tSecond + "]]".length();
                    }
                    needClear = true;
                    second = tSecond;
                    if (!stack.isEmpty()) {
                        int temp = stack.pop();
                        // Only the outermost pair (stack empty after the pop) with non-empty
                        // content is wrapped; an empty pair "[[]]" produces no highlight.
                        if (stack.isEmpty() && temp + "[[".length() < tSecond) {
                            parsedText += wrapHighlight(text.substring(temp + "[[".length(), tSecond), context);
                        }
                    }
                }
                // Any other opener is pushed and the search continues just after it.
                if (tFirst >= 0 && !needClear) {
                    stack.push(tFirst);
                    now = tFirst + "[[".length();
                }
            }
            // Reset so that the next pass's condition sees only text copied in that pass.
            matchedString = "";
        }
        Log.e("Fatal parse error",
                "The format of the text is too complicated,the parse time is greater than 100ms,"
                        + "so return the original text that haven't [[ and ]].");
        return text.replace("[[", "").replace("]]", "");
    }

    /**
     * 将原始日期转换为相对日期格式
     *
     * @param originalDate 日期（unixTime）
     * @return 日期输出格式：相对时间 大于一天的完整时间，大于一小时 xx小时前，小于一小时： xx分钟前。
     */
    public static String formatRelativeTime(Long originalDate) {
        if (originalDate == null) {
            return null;
        }
        // The input is Unix seconds; it is converted to milliseconds so it can be compared with
        // getCurrentTime().
        long originalTime = originalDate * 1000L;

        long current = getCurrentTime();
        String currentYear = yearFormat.format(current);

        long delta = current - originalTime;
        String result = dateFormat.format(originalTime);
        // Older than 24 h (86,400,000 ms): the full date, with the year prefix dropped when it
        // matches the reference year, so a value from the same year prints as MM-dd.
        if (delta > 24 * 60 * 60 * 1000) {
            if (result.startsWith(currentYear)) {
                result = result.substring("yyyy-".length());
            }
            return result;
        }

        // 如果时间少于一天、多于一小时，转化为 xx小时前
        if (result.contains(monthDayFormat.format(current))) {
            if (delta > 60 * 60 * 1000) {
                // Integer division truncates, e.g. a delta of 12,000,000 ms (3 h 20 min) gives 3,
                // returned with the hours-ago suffix.
                long intervalTime = delta / 60 / 60 / 1000;
                return intervalTime + "小时前";
            }
            // Between one minute and one hour gives whole minutes, e.g. 150,000 ms gives 2; a
            // minute or less gives the just-now text, and so do future times on the same day,
            // whose delta is negative.
            if (delta > 60 * 1000) {
                long intervalTime = delta / 60 / 1000;
                return intervalTime + "分钟前";
            }
            return "刚刚";
        }
        // Within 24 h but on the previous calendar day: MM-dd, with the year always dropped.
        result = result.substring("yyyy-".length());
        return result;
    }

    /**
     * Works like formatRelativeTime but keeps the time of day: Unix seconds in, null for null;
     * "yyyy-MM-dd HH:mm" when older than 24 h, trimmed to "MM-dd HH:mm" for the reference year;
     * HH:mm for same-day values more than an hour old; minutes-ago or just-now text within the
     * hour; and "MM-dd HH:mm" for the previous day within 24 h.
     */
    public static String formatDateTime(Long rawDate) {
        if (rawDate == null) {
            return null;
        }
        long rawTime = rawDate * 1000L;
        long current = getCurrentTime();
        String currentYear = yearFormat.format(current);

        long delta = current - rawTime;
        String result = dateTimeFormat.format(rawTime);
        if (delta > 1 * 24 * 60 * 60 * 1000) {
            if (result.startsWith(currentYear)) {
                result = result.substring("yyyy-".length());
            }
            return result;
        }

        // 同一天内：多于一小时显示 HH:mm
        if (result.contains(monthDayFormat.format(current))) {
            if (delta > 60 * 60 * 1000) {
                // Same day and more than an hour ago: only the clock time of the event, e.g. a
                // delta of 5 h shows its HH:mm.
                result = timeFormat.format(rawTime);
                return result;
            }
            if (delta > 60 * 1000) {
                long intervalTime = delta / 60 / 1000;
                return intervalTime + "分钟前";
            }
            return "刚刚";
        }
        result = result.substring("yyyy-".length());
        return result;
    }

    /**
     * 转换为 MM-dd 格式，同一天内显示相对时间
     *
     * @param originalTime (UnixTime)
     * @return 格式化后的日期
     */
    public static String formatDate(Long originalTime) {
        if (originalTime == null) {
            return null;
        }
        long originalDate = originalTime * 1000L;
        long current = getCurrentTime();
        long delta = current - originalDate;

        String result = monthDayFormat.format(originalDate);
        // Only values at most 24 h old and on the reference day get relative text; everything
        // else, including other years and other days in the future, is plain MM-dd with no year.
        if (delta <= 24 * 60 * 60 * 1000) {
            if (result.contains(monthDayFormat.format(current))) {
                if (delta > 60 * 60 * 1000) {
                    long intervalTime = delta / 60 / 60 / 1000;
                    return intervalTime + "小时前";
                }
                if (delta > 60 * 1000) {
                    long intervalTime = delta / 60 / 1000;
                    return intervalTime + "分钟前";
                }
                return "刚刚";
            }
        }
        return result;
    }

    /**
     * String 转 Object 反序列化
     *
     * @param s 字符串
     * @param clazz 要返回的对象的类型
     * @return T
     */
    public static <T extends Serializable> T deserialize(String s, Class<T> clazz) {
        // Delegates to DiscoverItemSerializer and casts its result to T.
        return (T) DiscoverItemSerializer.deserialize(s, clazz);
    }

    /**
     * @param s 字符串
     * @param type 要返回的对象的类型
     * @return T
     */
    public static <T extends Serializable> T deserialize(String s, Type type) {
        return (T) DiscoverItemSerializer.deserialize(s, type);
    }

    /**
     * Object 转 String 序列化
     */
    public static String serialize(Object object) {
        return DiscoverItemSerializer.serialize(object);
    }

    /**
     * Badge text for a count: above 99 returns "99+", 1 to 99 returns the number itself, and 0 or
     * a negative value returns a fixed label instead of a number.
     */
    public static String formatCount(int count) {
        if (count > 99) {
            return "99+";
        }
        return count > 0 ? count + "" : "\u8bc4\u8bba";
    }

    /**
     * 价格格式化：长度超过9位时以万或亿为单位取整
     */
    public static String formatWan(String range, Context context) {
        Double originalPrice = Double.valueOf(0);

        // Non-numeric input is returned unchanged.
        try {
            originalPrice = Double.parseDouble(range);
        } catch (NumberFormatException e) {
            return range;
        }
        String UNIT_TEN_THOUSAND = context.getString(R.string.price_ten_thousand);
        String UNIT_HUNDRED_MILLION = context.getString(R.string.price_hundred_million);

        DecimalFormat wholeNumFormat = new DecimalFormat("#0");
        wholeNumFormat.setRoundingMode(RoundingMode.FLOOR);

        String result = range;
        // Only strings longer than nine characters are scaled; shorter ones keep their original
        // text except for the trailing-zero trim below.
        if (range.length() > 9) {
            // Below 1,000,000,000 the value is divided by 10,000 and rounded down, e.g.
            // "123456789.5" (11 chars) becomes 12345 with the ten-thousand unit; from
            // 1,000,000,000 up it is divided by 100,000,000, e.g. "1234567890" becomes 12 with the
            // hundred-million unit.
            if (originalPrice < 1000_0000_0) {
                result = wholeNumFormat.format(originalPrice / 1_0000) + UNIT_TEN_THOUSAND;
            } else {
                result = wholeNumFormat.format(originalPrice / 1_0000_0000) + UNIT_HUNDRED_MILLION;
            }
        }

        // 去掉末尾的 .0 / .00
        int number = result.indexOf(".");
        // Drops ".00" or ".0" only when it ends the string right after the first dot, e.g. "12.00"
        // becomes "12", "12.0" becomes "12" and "12.50" stays; with no dot, indexOf gives -1 and
        // the test compares the whole string length.
        if (result.length() - number - 1 == 2) {
            if (result.lastIndexOf(".00") > 0) {
                result = result.substring(0, result.indexOf("."));
            }
        }
        else if(result.length() - number - 1 == 1) {
            if (result.lastIndexOf(".0") > 0) {
                result = result.substring(0, result.indexOf("."));
            }
        }

        return result;
    }

    /**
     * 价格格式化：不足一万保留两位小数，超过一万以万为单位，超过一亿以亿为单位
     */
    public static String formatPrice(String range, Context context) {
        Double originalPrice = Double.valueOf(0);

        try {
            originalPrice = Double.parseDouble(range);
        } catch (NumberFormatException e) {
            return range;
        }

        // Both formats round toward negative infinity and leave out trailing zero decimals.
        DecimalFormat oneDecimalFormat = new DecimalFormat("#0.#");
        oneDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        DecimalFormat twoDecimalFormat = new DecimalFormat("#0.##");
        twoDecimalFormat.setRoundingMode(RoundingMode.FLOOR);

        String UNIT_TEN_THOUSAND = context.getString(R.string.price_ten_thousand);
        String UNIT_HUNDRED_MILLION = context.getString(R.string.price_hundred_million);

        String result = "";
        // The tiers: below 10,000, two decimals, e.g. 9999.999 gives "9999.99"; below 10,000,000,
        // divided by 10,000 with two decimals, e.g. 123456 gives 12.34 plus the ten-thousand unit;
        // below 100,000,000, one decimal, e.g. 12,345,678 gives 1234.5; otherwise divided by
        // 100,000,000 with two decimals. Negative values fall into the first tier.
        if (originalPrice < 1_0000) {
            result += twoDecimalFormat.format(originalPrice);
        } else if (originalPrice < 100_0000) {
            result += twoDecimalFormat.format(originalPrice / 1_0000) + UNIT_TEN_THOUSAND;
        } else if (originalPrice < 1000_0000) {
            result += twoDecimalFormat.format(originalPrice / 1_0000) + UNIT_TEN_THOUSAND;
        } else if (originalPrice < 1_0000_0000) {
            result += oneDecimalFormat.format(originalPrice / 1_0000) + UNIT_TEN_THOUSAND;
        } else {
            result += twoDecimalFormat.format(originalPrice / 1_0000_0000) + UNIT_HUNDRED_MILLION;
        }

        // 去掉末尾的 .0 / .00
        int number = result.indexOf(".");
        // The same trim as in formatWan; because the unit has already been appended, it acts on
        // the combined string.
        if (result.length() - number - 1 == 2) {
            if (result.lastIndexOf(".00") > 0) {
                result = result.substring(0, result.indexOf("."));
            }
        }
        else if(result.length() - number - 1 == 1) {
            if (result.lastIndexOf(".0") > 0) {
                result = result.substring(0, result.indexOf("."));
            }
        }



        return result;
    }

    /**
     * log error message, cover Log.e
     *
     * @param message to log
     * @return Log.e 的返回值
     */
    public static int logError(String message) {
        // Null is replaced with a fixed placeholder, so a message is always passed to Log under
        // the tag "Util".
        if (message == null) {
            message = "Log message error: message is null";
        }
        return Log.e("Util", message);
    }

    /**
     * log debug message, cover Log.d
     *
     * @param message to log
     * @return Log.d 的返回值
     */
    public static int logDebug(String message) {
        // The same null substitution as logError.
        if (message == null) {
            message = "Log message error: message is null";
        }
        return Log.d("Util", message);
    }

    public static void logInfo(String tag, String text) {
        // 不输出日志
    }

    public static void logError(String tag, String text, Throwable throwable) {
        // 不输出日志
    }

    /**
     * Looks only at the single top running task: true only when a task is reported and its top
     * activity belongs to another package; an empty task list counts as foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        return (!taskList.isEmpty())
                && (!taskList.get(0).topActivity.getPackageName().equals(context.getPackageName()));
    }

    public static boolean isEmptyArray(Object[] params) {
        return params == null || params.length <= 0;
    }

    /**
     * Reads lastRestartTime from the BaiduHuiProperties preferences (0 if never written) and
     * allows a restart only when more than 10 s have passed, e.g. 12 s since the last recorded
     * crash gives true and 8 s gives false; RestartExceptionHandler writes the value after each
     * crash.
     */
    public static boolean shouldRestart(Context context, long currentTime) {
        SharedPreferences settings = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);

        long lastRestartTime = settings.getLong("lastRestartTime", 0);

        long delta = currentTime - lastRestartTime;

        return delta > 10 * 1000;
    }

    public static boolean isMonkeyTest(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reports ActivityManager.isUserAMonkey() when the activity service is available, and
        // false otherwise.
        return am != null ? ActivityManager.isUserAMonkey() : false;
    }

    /**
     * Linear search of the running app processes for pID; returns null when the list is null or no
     * entry matches.
     */
    public static String getProcessName(Context context, int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == pID) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * The main process is the one whose name equals the package name; a name that can't be
     * resolved counts as not main.
     */
    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String currentProcName = AppUtil.getProcessName(context, pid);

        if (currentProcName != null) {
            return currentProcName.equals(context.getPackageName());
        }
        return false;
    }

    public static String getVersionName(Context context) {
        // The cached field comes first, then the stored preference; a value read from the
        // preference is not copied into the cache, so each call before setVersionName reads it
        // again. Returns "" when neither is set.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        } else {
            SharedPreferences settings = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);

            String name = settings.getString("versionname", "");
            return TextUtils.isEmpty(name) ? "" : name;
        }
    }

    public static void setVersionName(Context context, String versionName) {
        SharedPreferences settings = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("versionname", versionName);
        // commit() writes synchronously before the in-memory copy is updated, so the preference
        // and the cache hold the same value once this returns.
        editor.commit();
        AppUtil.versionName = versionName;

    }

    /**
     * Reads the installed package's versionName; returns "" when the package lookup fails.
     */
    public static String getVersionNameFromPackage(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The same lookup for versionCode, giving 0 on failure.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 读取 AndroidManifest 中的 meta-data
     */
    public static String getMetaData(Context context, String key) {
        // Stays null for a null context or key, missing meta-data, a failed lookup or an absent
        // key.
        String value = null;
        if (context != null && key != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle metaData = appInfo != null ? appInfo.metaData : null;
                if (metaData != null) {
                    value = metaData.getString(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 读取 meta-data 中的 HUI_PARTNER，没有时返回默认团队名称
     */
    public static String getPartnerName(Context context) {
        // Falls back to the development-team string when the application has no meta-data or the
        // package lookup fails.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData.getString("HUI_PARTNER");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 使用默认名称
        }
        return context.getString(R.string.hui_develop_team);
    }

    public static boolean isAccountBlocked() {
        return accountBlocked;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static ToastHelper getHandler() {
        return toastHelper;
    }

    /**
     * Cancels every queued request through a filter that accepts all, flushes the cache when a
     * CacheManager instance exists, then starts the activity built by CloseActivity.createIntent
     * with the given context; the null checks let this run before the queue or cache exist.
     */
    public static void logoutAndClose(Context context) {
        if (null != RequestQueueHolder.getQueue()) {
            RequestQueueHolder.getQueue().cancelAll(new AcceptAllFilter());
        }
        if (null != CacheManager.getInstance()) {
            CacheManager.getInstance().flushCache(true);
        }
        Intent intent = CloseActivity.createIntent(context);
        context.startActivity(intent);
    }

    public static void setHandler(ToastHelper toastHelper) {
        AppUtil.toastHelper = toastHelper;
    }

    public static void setAccountBlocked(boolean accountBlocked) {
        AppUtil.accountBlocked = accountBlocked;
    }

    /**
     * 根据 SUPPORT_ENVIRONMENT 设置服务器环境
     */
    public static void switchServer(Context context) {
        // Switches on the constant; with "OL" only the online branch runs.
        switch (SUPPORT_ENVIRONMENT) {
            case "RD":
                setServerMode(context, 2);
                break;
            case "QA":
                setServerMode(context, 1);
                break;
            case "OL":
                setServerMode(context, 0);
                break;
            default:
                setServerMode(context, 0);
                break;
        }
    }

    /**
     * 设置服务器环境
     *
     * @param mode 环境值
     */
    public static void setServerMode(Context context, int mode) {
        // Stores the mode first, then sets up the account SDK with initSdk when the mode equals
        // ServerEnv.ONLINE and with initSdkRd otherwise, and finally passes the mode to
        // ServerConfig.
        serverMode = mode;
        if (ServerEnv.ONLINE.getValue() == serverMode) {
            AccountSdk.initSdk(context);
        } else {
            AccountSdk.initSdkRd(context);
        }
        ServerConfig.setServerEnvironment(serverMode);
    }

    /**
     * 设置debug模式
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setStrictMode(boolean mode) {
        strictMode = mode;
    }

    public static boolean isStrictMode() {
        return strictMode;
    }

    /**
     * Saves the current default handler before replacing it with restartHandler, so the restart
     * handler can still forward each crash to it; the two steps must run in this order.
     */
    public static void installExceptionHandler() {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
    }

    /**
     * Sets the reference time in milliseconds that formatRelativeTime, formatDateTime and
     * formatDate measure against.
     */
    public static void setCurrentTime(long currentTime) {
        AppUtil.currentTime = currentTime;
    }

    public static void setCallback(AppCallback callback) {
        AppUtil.callback = callback;
    }

    public static void setActivityHandler(ShareResultCallback activityHandler) {
        AppUtil.activityHandler = activityHandler;
    }

    public static ShareResultCallback getActivityHandler() {
        return activityHandler;
    }

    public static long getCurrentTime() {
        return currentTime;
    }

    public static void setPackageParser(PackageParser parser) {
        packageParser = parser;
    }

    public static PackageParser getPackageParser() {
        return packageParser;
    }

    public static void setCollectionManager(CollectionManager collectionManager) {
        AppUtil.collectionManager = collectionManager;
    }

    public static CollectionManager getCollectionManager() {
        return collectionManager;
    }

    /**
     * Picks a detail image size by scene and network: title images try 190, 300, 350, 700 on GPRS
     * and 300, 350, 190, 700 otherwise; content images try 350, 700, 300, 190 on GPRS and 700,
     * 350, 300, 190 otherwise. The first non-empty URL wins, a fixed drawable URI is used when all
     * are empty, and a null imageUrl or any other scene gives "".
     */
    public static String getDetailImageUrl(DetailImageUrl imageUrl, int networkType, int imageScene) {
        String result = "";
        if (imageUrl != null) {
            if (imageScene == ImageScene.DETAIL_TITLE.getValue()) {
                if (networkType == NetworkState.GPRS.getValue()) {
                    result = imageUrl.getSize190();
                    if (TextUtils.isEmpty(result)) {
                        result = imageUrl.getSize300();
                        if (TextUtils.isEmpty(result)) {
                            result = imageUrl.getSize350();
                            if (TextUtils.isEmpty(result)) {
                                result = imageUrl.getSize700();
                                if (TextUtils.isEmpty(result)) {
                                    result = "drawable://2130837760";
                                }
                            }
                        }
                    }
                } else {
                    result = imageUrl.getSize300();
                    if (TextUtils.isEmpty(result)) {
                        result = imageUrl.getSize350();
                        if (TextUtils.isEmpty(result)) {
                            result = imageUrl.getSize190();
                            if (TextUtils.isEmpty(result)) {
                                result = imageUrl.getSize700();
                                if (TextUtils.isEmpty(result)) {
                                    result = "drawable://2130837760";
                                }
                            }
                        }
                    }
                }
            }
            if (imageScene == ImageScene.DETAIL_CONTENT.getValue()) {
                if (networkType == NetworkState.GPRS.getValue()) {
                    result = imageUrl.getSize350();
                    if (TextUtils.isEmpty(result)) {
                        result = imageUrl.getSize700();
                        if (TextUtils.isEmpty(result)) {
                            result = imageUrl.getSize300();
                            if (TextUtils.isEmpty(result)) {
                                result = imageUrl.getSize190();
                                if (TextUtils.isEmpty(result)) {
                                    result = "drawable://2130837760";
                                }
                            }
                        }
                    }
                } else {
                    result = imageUrl.getSize700();
                    if (TextUtils.isEmpty(result)) {
                        result = imageUrl.getSize350();
                        if (TextUtils.isEmpty(result)) {
                            result = imageUrl.getSize300();
                            if (TextUtils.isEmpty(result)) {
                                result = imageUrl.getSize190();
                                if (TextUtils.isEmpty(result)) {
                                    result = "drawable://2130837760";
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static String getListImageUrl(ListImageUrl imageUrl) {
        if (imageUrl != null) {
            // Takes the network type from ServerConfig instead of a parameter: GPRS gets the 96
            // size, any other type the 150 size; null input gives null.
            return (NetworkState.GPRS.getValue() == ServerConfig.getNetworkType()) ? imageUrl.getSize96() : imageUrl
                    .getSize150();
        }
        return null;
    }

    /**
     * Parses the HTTP header date form with US English day and month names and the kk hour field
     * (1 to 24), using a new format on each call; returns epoch milliseconds, or 0 when parsing
     * fails.
     */
    public static long parseHttpDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("E, dd MMM yyyy kk:mm:ss z", Locale.US);
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
