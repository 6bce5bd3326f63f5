/*
 * Builds one styled comment line from a sender, verb, recipient, content and time. The constructor
 * turns nulls into empty strings. buildSpannable lays out either "from verb to : content  time"
 * or, when there is no distinct recipient, "from : content  time". It then colors the names, body
 * and time by character offsets into that string, and names equal to the comment_myself string get
 * their own color.
 */
package com.baidu.hui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.baidu.hui.R;

public class CommentSpan
{
    /**
     * Supplies the activity used for string and color resources.
     */
    final CommentAdapter host;
    String fromName;
    String verb;
    String toName;
    String content;
    String time;
    SpannableString text;

    public CommentSpan(CommentAdapter host, String fromName, String verb, String toName, String content, String time)
    {
        this.host = host;

        this.fromName = (fromName == null ? "" : fromName);
        this.verb = (verb == null ? "" : verb);
        this.toName = (toName == null ? "" : toName);
        this.content = (content == null ? "" : content);
        this.time = (time == null ? "" : time);
    }

    public SpannableString buildSpannable()
    {
        StringBuilder sb = new StringBuilder();
        // A comment to oneself drops the recipient and takes the shorter layout. This overwrites
        // the field, so later calls also see the empty recipient.
        if (fromName.equals(toName))
        {
            toName = "";
        }
        boolean fromIsMySelf = fromName.equals(host.activity.getResources().getString(R.string.comment_myself));
        boolean toIsMySelf = toName.equals(host.activity.getResources().getString(R.string.comment_myself));

        if (!TextUtils.isEmpty(toName))
        {
            sb.append(fromName).append(" ").append(verb).append(" ").append(toName).append(" : ").append(content).append(
                    "  ").append(time);
            text = new SpannableString(sb.toString());

            // Offsets follow the layout exactly. For from "Ann", verb "re", to "Bo", content "hi"
            // and time "1m", the text "Ann re Bo : hi  1m" gets the sender [0,4) with its space,
            // the verb [4,7), the recipient [7,9), " : hi" [9,14), and the time [16,18) at 0.8
            // size in gray.
            if (fromIsMySelf)
            {
                text.setSpan(
                        new ForegroundColorSpan(host.activity.getResources().getColor(R.color.comment_my_name_color)),
                        0, fromName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else
            {
                text.setSpan(
                        new ForegroundColorSpan(host.activity.getResources().getColor(R.color.comment_user_name_color)),
                        0, fromName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            text.setSpan(new ForegroundColorSpan(host.activity.getResources().getColor(R.color.textColor)),
                    fromName.length() + 1, fromName.length() + verb.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (toIsMySelf)
            {
                text.setSpan(
                        new ForegroundColorSpan(host.activity.getResources().getColor(R.color.comment_my_name_color)),
                        fromName.length() + verb.length() + 2, fromName.length() + verb.length() + toName.length() + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else
            {
                text.setSpan(
                        new ForegroundColorSpan(host.activity.getResources().getColor(R.color.comment_user_name_color)),
                        fromName.length() + verb.length() + 2, fromName.length() + verb.length() + toName.length() + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The added 3 covers the " : " separator; the two spaces before the time are left
            // unstyled.
            text.setSpan(new ForegroundColorSpan(host.activity.getResources().getColor(R.color.textColor)),
                    fromName.length() + verb.length() + toName.length() + 2,
                    fromName.length() + verb.length() + toName.length() + content.length() + 3 + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The time starts after the separator, the content and the two spaces, so changing any
            // literal appended above means changing these offsets too.
            text.setSpan(new RelativeSizeSpan(0.8f),
                    fromName.length() + verb.length() + toName.length() + content.length() + 5 + 2, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setSpan(new ForegroundColorSpan(host.activity.getResources().getColor(R.color.gray)),
                    fromName.length() + verb.length() + toName.length() + content.length() + 5 + 2, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else
        {
            sb.append(fromName).append(" : ").append(content).append("  ").append(time);

            text = new SpannableString(sb.toString());
            if (fromIsMySelf)
            {
                text.setSpan(
                        new ForegroundColorSpan(host.activity.getResources().getColor(R.color.comment_my_name_color)),
                        0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else
            {
                text.setSpan(
                        new ForegroundColorSpan(host.activity.getResources().getColor(R.color.comment_user_name_color)),
                        0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Here the " : " and the content share one span. For "Ann : hi  1m" the sender is
            // [0,3), [3,8) is body text and the time starts at 10.
            text.setSpan(new ForegroundColorSpan(host.activity.getResources().getColor(R.color.textColor)),
                    fromName.length(), fromName.length() + 3 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setSpan(new RelativeSizeSpan(0.8f), fromName.length() + content.length() + 3 + 2, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setSpan(new ForegroundColorSpan(host.activity.getResources().getColor(R.color.gray)),
                    fromName.length() + content.length() + 3 + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
