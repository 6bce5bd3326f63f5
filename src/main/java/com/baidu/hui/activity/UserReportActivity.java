/*
 * Shows a report dialog for a deal. createIntent builds the launching intent with the YOUHUI
 * target type and the deal id, and onCreate reads both back, creates the report request, fetches
 * the current user and the toast helper, and binds three listeners. Those listeners cover price
 * out of date, out of stock, and a tap on the global view, and each is given this activity so it
 * can read the package-visible fields. Transitions are off both when the dialog opens, through the
 * no-animation flag, and when back is pressed.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.request.ReportRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.StatusBarUtils;

public class UserReportActivity extends BaseActivity {
    static final String TAG = UserReportActivity.class.getSimpleName();
    TextView priceOutOfDateView;
    TextView outOfStockView;
    View globalView;
    UserSession userAccount;
    ReportRequest presenter;
    App app;
    ToastHelper commonConfig;
    long targetId;
    int targetType;

    /**
     * Field initialisers run before onCreate, so when these listeners are built the views,
     * presenter and target fields are still unset.
     */
    View.OnClickListener globalClickListener = new UserReportCloseClickListener(this);
    View.OnClickListener outOfStockClickListener = new UserReportOutOfStockClickListener(this);
    View.OnClickListener priceClickListener = new UserReportOutOfDateClickListener(this);

    public static Intent createIntent(Context context, long targetId) {
        Intent intent = new Intent(context, UserReportActivity.class);
        // The no-animation flag drops the opening transition, matching the zero transitions
        // applied on back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("targetType", TargetType.YOUHUI.getValue());
        intent.putExtra("targetId", targetId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // close translate
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_report);
        StatusBarUtils.enableTranslucentStatus(this);
        app = (App) getApplication();
        presenter = new ReportRequest(this);
        userAccount = AccountSdk.getCurrentUser();
        // Both extras default to -1 when the intent does not carry them, for example when the
        // activity is started without createIntent.
        targetType = getIntent().getIntExtra("targetType", -1);
        targetId = getIntent().getLongExtra("targetId", -1);
        priceOutOfDateView = (TextView) findViewById(R.id.price_out_of_date);
        outOfStockView = (TextView) findViewById(R.id.out_of_stock);
        globalView = findViewById(R.id.global);
        // bind event
        priceOutOfDateView.setOnClickListener(priceClickListener);
        outOfStockView.setOnClickListener(outOfStockClickListener);
        // Taps on the global view go to the close listener, while the two option views have their
        // own listeners.
        globalView.setOnClickListener(globalClickListener);
        commonConfig = AppUtil.getHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle callback calls super first and then reports the pause or resume to
        // StatUtils.
        StatUtils.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }
}
