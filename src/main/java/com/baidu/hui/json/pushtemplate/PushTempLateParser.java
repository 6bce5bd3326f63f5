/*
 * Turns a raw push string into a NotificationTemp. toDbc first folds full-width characters to
 * half-width, then the text is split on "::" and the pieces are copied into the bean in the order
 * type, title, content, extra.
 */
package com.baidu.hui.json.pushtemplate;

import android.text.TextUtils;

/**
 * 桌面Notification消息解析类。
 */
public class PushTempLateParser {

    /**
     * 消息解析
     * 
     * @param message 以"::"分隔的推送消息: 类型::Title::Content[::extra]
     * @return 解析结果; 格式不符时返回未填充的NotificationTemp
     */
    public NotificationTemp parserMessage(String message) {
        NotificationTemp tempPushData = new NotificationTemp();
        // 判断输入的字符串是否为空,为空则返回未填充的消息
        if (!TextUtils.isEmpty(message)) {
            // 如果不是空字符串,Value值之间采用""::"作为分隔符 (注)extra 字段为可选字段
            String temp = toDbc(message);
            String[] tempPushStrings = temp.split("::");
            // Fewer than three pieces leave the bean empty. split drops trailing empty strings, so
            // "A::B::" gives only two pieces and sets nothing.
            if (tempPushStrings.length > 2) {
                tempPushData.setType(tempPushStrings[0]);
                tempPushData.setTitle(tempPushStrings[1]);
                tempPushData.setContent(tempPushStrings[2]);
                if (tempPushStrings.length > 3) {
                    tempPushData.setExtra(tempPushStrings[3]);
                }
            }
        }
        return tempPushData;
    }

    /**
     * 全角转换成半角
     */
    public String toDbc(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 becomes an ASCII space (32). Characters from 65281 to 65374 shift down by
            // 65248 into 33 to 126; for example 65306 becomes 58, an ASCII colon, so full-width
            // colons also work as the separator.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
