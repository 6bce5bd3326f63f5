/*
 * Shows short toasts through one reused Toast per helper.
 */
package com.baidu.hui.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示toast; 同一个实例里新的提示替换正在显示的提示, 不排队
 */
public class ToastHelper {
    private final Context context;
    private Toast toast;

    public ToastHelper(Context context) {
        // The application context is kept, so the Toast holds no reference to a caller's Activity.
        this.context = context.getApplicationContext();
    }

    public void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            // Later calls keep the first Toast and its LENGTH_SHORT duration and change only its
            // text.
            toast.setText(text);
        }
        toast.show();
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }
}
