/*
 * Handles a tap on the item-detail collect button by toggling the item's favor state before the
 * server answers. After recording a stat event it checks network, login and user name, then sends
 * an ADD or DEL request tagged with ItemDetailFragment.TAG. It writes the new favor status and
 * count into the cached SNSCount and switches both collect icons. A session with no user name
 * starts a user-info request through the fragment's userInfoCallback, and a logged-out user is
 * sent to LoginActivity with request code 10003.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.CollectAction;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.collect.CollectionOperateRequestPackager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class CollectClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    CollectClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "1104", "huiDetailActivity_imagecollection_onClick", 1);

        // The session is read once here, and every later check in this method uses it.
        final UserSession userSession = AccountSdk.getCurrentUser();

        // With no network the tap does nothing beyond the stat event, and no toast is shown.
        if (ServerConfig.isNetworkAvailable()) {
            // When isLogin2 is false the whole collect flow is skipped and the login screen opens
            // instead.
            if (userSession.isLogin2()) {
                String userName = userSession.getUserName();
                // A logged-in session without a user name cannot collect yet, so the else branch
                // asks for user info first.
                if (!TextUtils.isEmpty(userName)) {
                    // When AppUtil.isAccountBlocked() is true, only the account-block toast is shown and
                    // no request is sent.
                    if (!AppUtil.isAccountBlocked()) {
                        AccountSdk.getCurrentUser().setUserName(userName);
                        // The result is used without a null check, so a cached SNSCount for this
                        // item and the YOUHUI type must already exist.
                        SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId, TargetType.YOUHUI.getValue());
                        // Any favor status other than UNCOLLECTED counts as collected, so the tap
                        // then sends a DEL request.
                        if (FavorStatus.UNCOLLECTED.getValue() == snsCount.getFavorStatus()) {
                            // 之前未被收藏
                            fragment.itemCollectHelper.sendTaggedRequest("/facade/store/operate",
                                                                              new CollectionOperateRequestPackager(TargetType.YOUHUI.getValue(),
                                                                                                                   Long.valueOf(fragment.itemId),
                                                                                                                   CollectAction.ADD.getValue()),
                                                                              ItemDetailFragment.TAG);
                            // The change is applied before any response: a favorNum of 5 becomes
                            // 6, and both the title-bar and main icons show collected.
                            snsCount.setFavorStatus(FavorStatus.COLLECTED.getValue());
                            snsCount.setFavorNum(snsCount.getFavorNum() + 1);
                            fragment.titleCollectImage.setImageResource(R.drawable.huidetail_collected);
                            fragment.mainCollectImage.setImageResource(R.drawable.huidetail_collected);
                        } else {
                            // 之前已被收藏
                            fragment.itemCollectHelper.sendTaggedRequest("/facade/store/operate",
                                                                              new CollectionOperateRequestPackager(TargetType.YOUHUI.getValue(),
                                                                                                                   Long.valueOf(fragment.itemId),
                                                                                                                   CollectAction.DEL.getValue()),
                                                                              ItemDetailFragment.TAG);
                            // This mirrors the add branch, so a favorNum of 6 becomes 5; the count
                            // is not clamped at zero.
                            snsCount.setFavorStatus(FavorStatus.UNCOLLECTED.getValue());
                            snsCount.setFavorNum(snsCount.getFavorNum() - 1);
                            fragment.titleCollectImage.setImageResource(R.drawable.huidetail_uncollected);
                            fragment.mainCollectImage.setImageResource(R.drawable.huidetail_uncollected);
                        }
                        // Storing the toggled entry means later getSnsCount calls for this item
                        // see the new status and count.
                        fragment.dataManager.putSnsCount(snsCount);
                    } else {
                        fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_account_block));
                    }
                } else {
                    // A false return means no user-info request was started, so the session is
                    // cleared and login opens with the same code 10003 used for a logged-out user.
                    if (!userSession.requestUserInfo(fragment.userInfoCallback)) {
                        fragment.networkType.showToast(R.string.toast_bduss_null);
                        userSession.clear();
                        Intent intent = new Intent(fragment.activity, LoginActivity.class);
                        fragment.startActivityForResult(intent, 10003);
                    }
                }
            } else {
                Intent intent = new Intent(fragment.activity, LoginActivity.class);
                fragment.startActivityForResult(intent, 10003);
            }
        }
    }
}
