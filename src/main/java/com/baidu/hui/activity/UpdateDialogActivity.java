/*
 * Shows an update prompt for a new version, in one of two modes chosen by the forceUpdate extra.
 * onCreate reads the extras and binds the cancel and close buttons to the same listener for that
 * mode. onBackPressed calls that listener too, so back acts like pressing cancel. The download
 * button uses okClickListener in both modes.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.util.StatUtils;

/**
 * 版本更新Activity
 */
public class UpdateDialogActivity extends BaseActivity {
    /**
     * Empty when the extra is missing.
     */
    String updateUrl;
    private boolean forceUpdate;
    private String versionName;
    private App app;

    private View.OnClickListener okClickListener = new UpdateDialogDownloadClickListener(this);

    private View.OnClickListener cancelClickListener = new UpdateDialogCancelClickListener(this);

    private View.OnClickListener forceCancelClickListener = new UpdateDialogCloseClickListener(this);

    @Override
    public void onBackPressed() {
        if (forceUpdate) {
            // Back never takes the default path; it calls the current mode's listener directly
            // with a null view.
            forceCancelClickListener.onClick(null);
        } else {
            cancelClickListener.onClick(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        app = (App) getApplication();

        View okButton = findViewById(R.id.update_id_ok);
        View cancelButton = findViewById(R.id.update_id_cancel);
        View closeButton = findViewById(R.id.close_btn);
        TextView contentText = (TextView) findViewById(R.id.update_content);

        okButton.setOnClickListener(okClickListener);
        // getExtras() must be non-null here.
        Bundle bundle = getIntent().getExtras();
        forceUpdate = bundle.getBoolean("forceUpdate", false);
        versionName = bundle.getString("versionName", "");
        updateUrl = bundle.getString("updateUrl", "");

        if (forceUpdate) {
            cancelButton.setOnClickListener(forceCancelClickListener);
            closeButton.setOnClickListener(forceCancelClickListener);
            contentText.setText(getString(R.string.force_update_info, versionName));
        } else {
            cancelButton.setOnClickListener(cancelClickListener);
            closeButton.setOnClickListener(cancelClickListener);
            contentText.setText(getString(R.string.update_info, versionName));
            // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX. Only the
            // optional-update text gets this larger size.
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.update_dialog_text_big_size));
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
