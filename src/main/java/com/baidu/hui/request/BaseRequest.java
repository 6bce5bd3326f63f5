/*
 * Base for the app's API requests. The constructor shares one Volley queue through
 * RequestQueueHolder and one PackageParser through AppUtil. buildRequest turns an API path into a
 * full URL with common client parameters, and the send methods log and enqueue. Each request gets
 * a SuccessListener and an ErrorListener keyed by the API path. These forward results to the
 * listener field that a subclass sets in its constructor, so the subclass handler decides how to
 * parse and whom to notify.
 */
package com.baidu.hui.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.json.PackageParser;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.RequestQueueHolder;
import com.baidu.hui.util.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * BaseRequest<br>
 * <br>
 * all the request should inherit base request and response callback interface.
 */
public abstract class BaseRequest {
    public static final String TAG = BaseRequest.class.getSimpleName();

    public RequestQueue requestQueue;

    public PackageParser parser;

    public Context context;
    public App app;

    /**
     * Each subclass constructor sets this. The success and error listeners read it when a response
     * arrives and skip forwarding while it is null.
     */
    public ResponseCallback listener;

    public BaseRequest parentRequest;

    /**
     * Falls back to 0 when the package manager cannot find this package; the error is only
     * printed.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to an empty string on the same lookup failure.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**************************************************************************
     * Listener cluster
     *
     * For all the request should be transfer to these methods when
     * response available.
     *
     **************************************************************************/
    private Response.ErrorListener createErrorListener(final String url) {
        return new ErrorListener(this, url);
    }
    private Response.Listener<JSONObject> createSuccessListener(final String url) {
        return new SuccessListener(this, url);
    }

    public BaseRequest(Context context) {
        this.context = context;

        app = (App) context.getApplicationContext();
        // The queue is created once and stored in RequestQueueHolder, so every request built
        // afterwards shares it.
        requestQueue = RequestQueueHolder.getQueue();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.context);
            RequestQueueHolder.setQueue(requestQueue);
        }

        // Reuses the parser from AppUtil. A new one is created and handed to AppUtil only when
        // none is available.
        parser = AppUtil.getPackageParser();
        if (parser == null) {
            parser = new PackageParser();
            AppUtil.setPackageParser(parser);
        }
    }

    /**
     * Always returns 0; the value carries no result.
     */
    public int cancelRequests(RequestQueue.RequestFilter filter) {
        requestQueue.cancelAll(filter);
        return 0;
    }

    public int sendRequest(String apiPath, JSONObject jsonObject) {
        if (jsonObject != null) {
            AppUtil.logInfo(TAG, "Out url = " + ServerConfig.baseUrl + apiPath + " jsonObject = " + jsonObject.toString());
        } else {
            AppUtil.logInfo(TAG, "Out url = " + ServerConfig.baseUrl + apiPath + " jsonObject = null");
        }
        // No tag is passed, so cancelAll by tag cannot single out this request.
        requestQueue.add(buildRequest(apiPath, jsonObject, null));
        return 0;
    }

    public int sendTaggedRequest(String apiPath, JSONObject jsonObject, Object tag) {
        if (jsonObject != null) {
            AppUtil.logInfo(TAG, "Out url = " + ServerConfig.baseUrl + apiPath + " jsonObject = " + jsonObject.toString());
        } else {
            AppUtil.logInfo(TAG, "Out url = " + ServerConfig.baseUrl + apiPath);
        }
        TaggedJsonRequest request = buildRequest(apiPath, jsonObject, tag);
        // setTag sets Volley's own request tag, which cancelAll(tag) matches against.
        request.setTag(tag);
        requestQueue.add(request);
        return 0;
    }

    /**
     * Unlike buildRequest, the URL here is just baseUrl plus path with no common parameters, and
     * the listeners are keyed by the path alone.
     */
    public TaggedJsonRequest createRequest(String baseUrl, String path, JSONObject jsonObject, Object tag) {
        return new TaggedJsonRequest(baseUrl + path, jsonObject, createSuccessListener(path), createErrorListener(path), tag);
    }

    public void sendPathRequest(String baseUrl, String path, JSONObject jsonObject) {
        if (jsonObject != null) {
            AppUtil.logInfo(TAG, "Out url = " + baseUrl + path + " jsonObject = " + jsonObject.toString());
        } else {
            AppUtil.logInfo(TAG, "Out url = " + baseUrl + path + " jsonObject = null");
        }
        requestQueue.add(createRequest(baseUrl, path, jsonObject, null));
    }

    public TaggedJsonRequest buildRequest(String apiPath, JSONObject jsonObject, Object tag) {
        StringBuilder urlBuilder = new StringBuilder(ServerConfig.baseUrl);
        urlBuilder.append(apiPath);
        // Any query the caller put in apiPath is dropped before the shared parameters are added.
        // For example, base + "/x/y?a=1" becomes base + "/x/y?".
        int i = urlBuilder.indexOf("?");
        if (i != -1) {
            urlBuilder.delete(i, urlBuilder.length());
        }

        urlBuilder.append("?");

        UserSession session = AccountSdk.getCurrentUser();

        // bduss is added only for a logged-in session. Otherwise huiVersion becomes the first
        // parameter.
        if (session.isLogin2()) {
            appendParam(urlBuilder, "bduss", session.getBduss());
        }

        appendParam(urlBuilder, "huiVersion", getVersionName(app));
        appendParam(urlBuilder, "partnerName", AppUtil.getPartnerName(context));
        appendParam(urlBuilder, "huiBuild", getVersionCode(app));
        // location is always sent empty, as "location=".
        appendParam(urlBuilder, "location", "");
        appendParam(urlBuilder, "os", "android");
        appendParam(urlBuilder, "osVersion", Build.VERSION.SDK_INT);
        // If encoding fails, the device parameters still left in this block are skipped.
        try {
            appendParam(urlBuilder, "deviceBrand", URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
            appendParam(urlBuilder, "deviceModel", URLEncoder.encode(Build.MODEL, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Any failure reading the display is logged and the screenSize parameter is left out. The
        // size is sent as width*height, for example 1080*1920.
        try {
            WindowManager wm = (WindowManager)(context.getSystemService(Context.WINDOW_SERVICE));
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            appendParam(urlBuilder, "screenSize",
                    URLEncoder.encode(point.x + "*" + point.y, "UTF-8"));

        } catch (Throwable e) {
            AppUtil.logError(TAG, "GET SCREEN SIZE ERROR", e);
        }
        // Sends GPRS or WIFI when ServerConfig's network type equals that NetworkState value, and
        // an empty value otherwise.
        appendParam(urlBuilder, "networkState", ((NetworkState.GPRS.getValue() == ServerConfig.getNetworkType()? "GPRS"
                : (NetworkState.WIFI.getValue() == ServerConfig.getNetworkType() ? "WIFI" : ""))));

        // The listeners get apiPath, not the full URL, so response handlers match on the API path.
        return new TaggedJsonRequest(urlBuilder.toString(), jsonObject, createSuccessListener(apiPath), createErrorListener(apiPath), tag);
    }

    private StringBuilder appendParam(StringBuilder builder, String name, String value) {
        // Adds & unless the first ? is the last character, that is, unless no parameter has been
        // written yet. For example, "...?" plus os gives "...?os=android", and adding osVersion
        // after that gives "...?os=android&osVersion=23".
        if (builder.indexOf("?") != builder.length() - 1) {
            builder.append("&");
        }
        // A null or empty value still writes the name, with nothing after =.
        return builder.append(name + "=" + (TextUtils.isEmpty(value) ? "" : value));
    }
    private StringBuilder appendParam(StringBuilder builder, String name, Integer value) {
        if (builder.indexOf("?") != builder.length() - 1) {
            builder.append("&");
        }
        // A null Integer writes an empty value, as in "huiBuild=".
        return builder.append(name + "=" + (value == null ? "" : value));
    }
}
