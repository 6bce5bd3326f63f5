/*
 * Shows a full-screen start-up image and schedules skipTask to run three seconds after creation.
 * The image depends on the start settings cached in CacheManager and on the "welcomestatus" intent
 * extra. onCreate reads that extra, hides the navigation bar, calls loadAdImage and then posts the
 * delayed task. onDestroy removes the task from the same handler so it cannot fire on a destroyed
 * activity. Pause and resume are reported to StatUtils.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.ShowState;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.StatUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class AdvertisementActivity extends FragmentActivity {

    private ImageView adImageView;
    private App app;
    Handler handler = new Handler();
    Runnable skipTask = new SplashTimeoutTask(this);
    private CacheManager dataManager;
    StartInterface startInfo;
    private View.OnClickListener adClickListener = new AdClickListener(this);

    /**
     * The click listener is attached only when the cached start settings are non-null, marked SHOW
     * and carry a non-empty URL. Within that case, the disk-cached picture under key
     * "advtisementPicture" is shown only when it exists and isWelomegstatus is false. For example,
     * a cached file with the flag true still gets the bundled drawable.
     */
    private void loadAdImage(boolean isWelomegstatus) {
        adImageView = (ImageView) findViewById(R.id.ad);
        DisplayImageOptions options = ImageOptions.defaultOptions();
        dataManager = CacheManager.getInstance();
        startInfo = dataManager.getStartInterface();
        if (startInfo != null && startInfo.getIsShow() == ShowState.SHOW.getValue()) {
            if (!TextUtils.isEmpty(startInfo.getUrl())) {
                adImageView.setOnClickListener(adClickListener);
                File cacheFile = ImageLoader.getInstance().getDiskCache().get("advtisementPicture");
                if (cacheFile != null && !isWelomegstatus) {
                    ImageLoader.getInstance().displayImage("file://" + cacheFile.getPath(),
                            adImageView, options);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2130837560", adImageView, options);
                }
            }
        } else {
            // Missing start settings, or settings not marked SHOW, fall back to the same bundled
            // drawable without a click listener.
            ImageLoader.getInstance().displayImage("drawable://2130837560", adImageView, options);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) this.getApplication();
        setContentView(R.layout.activity_advertisement);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Stays false when the intent has no extras or the key is absent.
        boolean isWelomegstatus = false;
        if (extras != null) {
            isWelomegstatus = extras.getBoolean("welcomestatus", false);
        }
        View view = findViewById(R.id.advertisement);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        loadAdImage(isWelomegstatus);
        // The delay is 3000 ms, and the post uses the handler whose callbacks onDestroy clears.
        handler.postDelayed(skipTask, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, skipTask would still fire when the user leaves before the three
        // seconds pass.
        handler.removeCallbacks(skipTask);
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
