/*
 * Receives push-service callbacks. Each callback logs to logcat and adds a timestamped line to the
 * shared text in AppUtil.logContent, except onMessage while push is off. onBind saves the new
 * channel id in the BaiduHuiProperties preferences. When userSession.isLogin2() is true and either
 * the bduss or the channel id differs from the stored one, onBind sends the channel id to the
 * server and then stores the current bduss. onMessage parses the message into a notification
 * template and shows it, but only when the stored pushstatus is 1, which is also the default. The
 * client and userSession fields are assigned only inside onBind.
 */
package com.baidu.hui.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.hui.notification.NotificationHelper;
import com.baidu.hui.request.ChannelIdListener;
import com.baidu.hui.request.ConfigRequest;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.json.channelid.ChannelIdRequestPackager;
import com.baidu.hui.json.pushtemplate.NotificationTemp;
import com.baidu.hui.json.pushtemplate.PushTempLateParser;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {

	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	/**
	 * Null until the first onBind call. Each bind replaces it with a new request client.
	 */
	private ConfigRequest client;
	private UserSession userSession;
	/**
	 * One callback per receiver instance, shared by every ConfigRequest that onBind creates.
	 */
	private ChannelIdListener channelCallback = new ChannelIdCallbackAdapter(this);

	/**
	 * Reads the push switch with a default of 1, so a device that never stored pushstatus logs 1.
	 */
	public static void logPushStatus(Context context) {
		SharedPreferences sp = context.getSharedPreferences("BaiduHuiProperties",
				Context.MODE_PRIVATE);
		int pushStatus = sp.getInt("pushstatus", 1);
		AppUtil.logInfo(TAG, "application create pushStatus = " + pushStatus);
	}

	/**
	 * Appends to AppUtil.logContent, a shared static field, so every callback adds to one growing
	 * log. A newline separates entries only once the log already holds text.
	 */
	private void appendLog(Context context, String s) {

		Log.d(TAG, "updateContent");
		// Concatenation always yields a non-null String, so the equals check below cannot throw.
		String logText = "" + AppUtil.logContent;
		if (!logText.equals("")) {
			logText += "\n";
		}

		// Formats the time of day only, with hyphens; a call at 14:05:09 prefixes the entry with
		// "14-05-09: ".
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH-mm-ss");
		logText += sDateFormat.format(new Date()) + ": ";

		logText += s;

		AppUtil.logContent = logText;
	}

	/**
	 * 绑定请求的结果回调。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {

		// Creates a new client on each bind and gives it the callback before any request is sent.
		client = new ConfigRequest(context);
		client.setListener(channelCallback);

		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// userSession must be non-null here, because getBduss and isLogin2 are called on it below.
		userSession = AccountSdk.getCurrentUser();
		SharedPreferences sp = context.getSharedPreferences("BaiduHuiProperties",
				Context.MODE_PRIVATE);
		// Read before the writes below, so the comparison uses the values stored by the previous
		// bind.
		String oldBduss = sp.getString("bduss", "");
		String oldChannelId = sp.getString("channelId", "");
		String currentBduss = userSession.getBduss();
		// A failed bind passes a null channel id, so nothing is stored or sent in that case.
		if (channelId != null) {
			SharedPreferences.Editor editor = sp.edit();
			// Saves the channel id whenever it is non-null, even with no logged-in user, so a
			// later bind compares against it.
			editor.putString("channelId", channelId);
			editor.commit();

			if (userSession.isLogin2()) {
				// 登录用户或channel id变化时才上报
				if(!oldBduss.equals(currentBduss) || !oldChannelId.equals(channelId)){
					client.sendTaggedRequest(
							"/facade/hui/app/channel/update",
							new ChannelIdRequestPackager(channelId), TAG);
					
					// Writes bduss only on this branch, so it records the account that the channel
					// id was last sent for.
					SharedPreferences.Editor editorBduss = sp.edit();
					editorBduss.putString("bduss", currentBduss);
					editorBduss.commit();
				}
				
			}
		}
		// Logs every bind, including failed ones with a null channel id.
		appendLog(context, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            删除成功的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// Only records the outcome; both tag lists appear through their toString.
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		appendLog(context, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		// Records the error code and tags; requestId is left out of this line.
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);
		appendLog(context, responseString);
	}

	/**
	 * 透传消息回调方法
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);
		SharedPreferences sp = context.getSharedPreferences("BaiduHuiProperties",
				Context.MODE_PRIVATE);
		int pushStatus = sp.getInt("pushstatus", 1);
		// Only the value 1 lets a message through. Any other stored value drops it without showing
		// or logging anything.
		if (1 == pushStatus) {
			// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
			if (!TextUtils.isEmpty(customContentString)) {
				JSONObject customJson = null;
				try {
					customJson = new JSONObject(customContentString);
					String myvalue = null;
					if (!customJson.isNull("mykey")) {
						myvalue = customJson.getString("mykey");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			PushTempLateParser parser = new PushTempLateParser();
			// The parsed template decides the display: only a notification type above 0 is shown.
			NotificationTemp notificationTemp = parser.parserMessage(message);
			if (notificationTemp.getNotificationType() > 0) {
				NotificationHelper.showNotification(context, notificationTemp);
			}

			// Logs only when push is enabled, unlike the other callbacks, which always log.
			appendLog(context, messageString);
		}
	}

	/**
	 * 通知到达回调方法
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Log.d(TAG, notifyString);

		// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		appendLog(context, notifyString);

	}

	/**
	 * 通知点击回调方法。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, notifyString);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		// Logs the outcome; no tag state is kept by this receiver.
		Log.d(TAG, responseString);

		appendLog(context, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		// Unbinding is only logged; the stored channel id and bduss in preferences are left
		// unchanged.
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);
		appendLog(context, responseString);

	}

}
