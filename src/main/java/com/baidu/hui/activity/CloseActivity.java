/*
 * Finishes itself at once in onCreate and never sets a layout. createIntent adds NEW_TASK, needed
 * when starting from a context that is not an activity, and CLEAR_TASK, which removes the task's
 * existing activities first.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the app: started on a cleared task, so finishing it leaves no screen behind.
 */
public class CloseActivity extends Activity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CloseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
