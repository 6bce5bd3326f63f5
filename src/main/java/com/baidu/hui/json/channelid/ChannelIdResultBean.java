/*
 * A result type with no fields, so it carries no data and prints with Object's default toString.
 */
package com.baidu.hui.json.channelid;

public class ChannelIdResultBean {
}
