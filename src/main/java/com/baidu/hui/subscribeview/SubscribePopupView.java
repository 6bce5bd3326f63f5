/*
 * A popup layout that slides a list of subscribable tags up over a dimmed mask and lets the user
 * toggle each tag's subscription through add and delete HTTP requests. show() records the item id,
 * fills the SubscribeItemLayout and starts the show animation. Tapping a tag sends a tagged
 * request carrying the item id, tag id and child index. The success callbacks use these to find
 * the view again, flip its state, flash a result text, and write the new state into the cached
 * detail and the parent's subscribe button. Animators are built lazily after measuring, and
 * reset() or releaseResource() cancel this instance's pending requests by tag.
 */
package com.baidu.hui.subscribeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.request.ManageDeleteCallback;
import com.baidu.hui.request.ManageDeleteRequester;
import com.baidu.hui.request.SubscribeAddHttpRequest;
import com.baidu.hui.request.SubscribeAddHttpResultListener;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.json.itemdetail.SubscribeInfo;
import com.baidu.hui.json.subscribe.SubscribeAddRequestPackager;
import com.baidu.hui.json.subscribe.SubscribeDeleteRequestPackager;
import com.baidu.hui.json.subscribe.SubscribeTagBean;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.RequestTag;
import com.baidu.hui.util.RequestTagJson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribePopupView extends RelativeLayout {

    private final String TAG = "SubscribePopupView";
    /**
     * Compared with fromParentTag to choose which cached detail (HuiDetail or DiscoverDetail) is
     * updated and which label the add-subscription stat event carries.
     */
    public static int TAG_FROM_ITEM_DETAIL = 0;
    public static int TAG_FROM_DISCOVER_DETAIL = 1;

    SubscribeItemLayout subscribeItemLayout;
    TextView onSubscribeClickResultView;
    
    //点击订阅container和mask，区分出入时分别响应
    View subscribeListLayout;
    View maskView;

    private AnimatorSet animatorShowSet;
    private AnimatorSet animatorHideSet;
    /**
     * Fades the result text from alpha 1 to 0 over 3000 ms; it is restarted on every successful
     * add or delete.
     */
    ObjectAnimator dismissAnimator;

    /**
     * Guards the one-time animator build in onMeasure; reset() clears it so the animators are
     * rebuilt from fresh measured heights on the next measure.
     */
    private boolean isAnimatorReady;
    /**
     * Last subscribe state pushed to the parent's button; updateParentSubscribeStatus only touches
     * the parent views when the new value differs from this.
     */
    private boolean hasSubscribed;

    SubscribeAddHttpRequest subscribeAddHttpRequest;

    ToastHelper toastManager;
    SubscribeListener subscribeListener;

    long itemId;
    /**
     * Defaults to 0, which equals TAG_FROM_ITEM_DETAIL until setFromParentTag is called.
     */
    int fromParentTag;

    // 按请求标记筛选本视图发起的添加订阅请求
    private RequestFilter requestAddFilter = new RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
            Object tag = request.getTag();
            if (tag != null) {
                // A RequestTagJson matches when its "tag" string equals requestAddTag; a
                // JSONException is printed and counts as no match, and any other tag object is
                // compared with equals directly.
                if (tag instanceof RequestTagJson) {
                    try {
                        String tagString = ((RequestTagJson) tag).getString("tag");
                        if (tagString != null && tagString.equals(requestAddTag)) {
                            return true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                return tag.equals(requestAddTag);
            }
            return false;
        }
    };

    // 按请求标记筛选本视图发起的取消订阅请求
    private RequestFilter requestMinusFilter = new RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
            Object tag = request.getTag();
            if (tag != null) {
                if (tag instanceof RequestTagJson) {
                    try {
                        String tagString = ((RequestTagJson) tag).getString("tag");
                        if (tagString != null && tagString.equals(requestMinusTag)) {
                            return true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                return tag.equals(requestMinusTag);
            }
            return false;
        }
    };

    //添加订阅HttpRequest标记
    String requestAddTag;
    /**
     * Tag given to delete requests; like requestAddTag it is unique per instance.
     */
    String requestMinusTag;
    private CacheManager dataManager;
    ManageDeleteRequester subscribeDeleteHttpRequest;

    public SubscribePopupView(Context context) {
        this(context, null);
    }

    public SubscribePopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribePopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dataManager = CacheManager.getInstance();
        toastManager = AppUtil.getHandler();
        // A random UUID suffix per instance means cancelRequests with these filters matches only
        // requests this view tagged, not those of another SubscribePopupView.
        requestAddTag = TAG + UUID.randomUUID().toString();
        requestMinusTag = TAG + UUID.randomUUID().toString();
        // Passing null to setOnClickListener still marks the view clickable, so touches on the
        // popup are consumed instead of reaching views beneath it.
        setOnClickListener(null);
        // Field initializers run before the constructor body, so the result listener fields are
        // already assigned when initRequest registers them.
        initRequest();
    }


    //发起添加订阅的结果返回监听
    private SubscribeAddHttpResultListener subscribeAddHttpResultListener = new SubscribeAddHttpResultListener() {
        @Override
        public void onError(int errorCode, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                toastManager.showToast(msg);
            } else {
                toastManager.showToast(getResources().getString(R.string.toast_server_error));
            }
        }

        @Override
        public void onSucceed(RequestTag requestTag) {
            // The id list is the one built in onItemClickListener: [item id, tag id, child index].
            List<Long> idList = requestTag.getIdList();
            long currentItemId = idList.get(0);
            long subscribeId = idList.get(1);
            int viewIndex = (int)(idList.get(2).longValue());
            View tempView = subscribeItemLayout.getChildAt(viewIndex);
            // A response can arrive after the popup was reopened for another item; comparing item
            // ids and then tag ids drops stale results. For example, a request sent for item 5 is
            // ignored once itemId is 9.
            if (itemId == currentItemId && tempView != null) {
                // 是同一个item的订阅
                SubscribeInfo subscribeInfo = (SubscribeInfo)tempView.getTag();
                if (subscribeId == subscribeInfo.getId()) {
                    AppUtil.logInfo(TAG, "itemId = " + currentItemId + ", subscribeId = " + subscribeId + ", viewIndex = "
                        + viewIndex + ", subscribeInfo = " + subscribeInfo);
                    subscribeInfo.setSubscribed(1);
                    tempView.setTag(subscribeInfo);// 更新订阅状态和selected状态即可
                    subscribeItemLayout.changeBackground(tempView, true);
                    onSubscribeClickResultView.setText(getResources().getString(
                            R.string.on_subscribe_success));
                    onSubscribeClickResultView.setVisibility(View.VISIBLE);
                    onSubscribeClickResultView.setAlpha(1f);
                    // Cancelling before starting restarts the 3-second fade from alpha 1 even if
                    // an earlier fade is half done.
                    dismissAnimator.cancel();
                    dismissAnimator.start();
                    // 更新localData的subscribeInfo
                    updateSubscribeInfos(subscribeInfo);
                }
            }
        }
    };

    /**
     * Mirrors the add listener but marks the tag unsubscribed (0) and shows the cancel text;
     * errors always show the generic message and log the status code.
     */
    private ManageDeleteCallback subscribeDeleteHttpResultListener = new ManageDeleteCallback() {

        @Override
        public void onError(int statusCode) {
            toastManager.showToast(getResources().getString(R.string.toast_server_error));
            AppUtil.logInfo(TAG, "DELETE onError reason " + statusCode);
        }

        @Override
        public void onSucceed(RequestTag requestTag) {
            AppUtil.logInfo(TAG, "DELETE onSucceed");
            List<Long> idList = requestTag.getIdList();
            long currentItemId = idList.get(0);
            long subscribeId = idList.get(1);
            int viewSubIndex = (int)(idList.get(2).longValue());
            View tempView = subscribeItemLayout.getChildAt(viewSubIndex);
            if (itemId == currentItemId && tempView != null) {
                // 是同一个item的订阅
                SubscribeInfo subscribeInfo = (SubscribeInfo)tempView.getTag();
                if (subscribeId == subscribeInfo.getId()) {
                    AppUtil.logInfo(TAG, "itemId = " + currentItemId + ", subscribeId = " + subscribeId + ", viewIndex = "
                            + viewSubIndex + ", subscribeInfo = " + subscribeInfo);
                    subscribeInfo.setSubscribed(0);
                    tempView.setTag(subscribeInfo);
                    subscribeItemLayout.changeBackground(tempView, false);
                    onSubscribeClickResultView.setText(getResources().getString(R.string.on_subscribe_cancel));
                    onSubscribeClickResultView.setAlpha(1f);
                    onSubscribeClickResultView.setVisibility(View.VISIBLE);
                    dismissAnimator.cancel();
                    dismissAnimator.start();
                    // 更新localData的subscribeInfo
                    updateSubscribeInfos(subscribeInfo);
                }
            }
        }
    };

    /**
     * Only the mask's id is handled; clicks from any other view with this listener do nothing.
     */
    private OnClickListener onSubscribeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.subscribe_mask_view:
                    hide();
                    break;
            }
        }
    };

    private OnClickListener onItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked child's tag is read as its SubscribeInfo; its subscribed flag decides
            // whether this tap adds or deletes.
            SubscribeInfo subscribeInfo = (SubscribeInfo) v.getTag();
            String subscribeTag = subscribeInfo.getName();
            long subscribeTagId = subscribeInfo.getId();
            int subscribeTagState = subscribeInfo.getSubscribed();
            // The initial capacity of 2 is only a hint; the list ends up with three entries that
            // the result listeners read back by position.
            List<Long> longs = new ArrayList<>(2);
            longs.add(itemId);
            longs.add(subscribeTagId);// 添加tag
            // Converts the child index to a Long through its string form, e.g. index 3 becomes "3"
            // and then 3L; a view not in the layout gives -1.
            longs.add(Long.parseLong(String.valueOf(subscribeItemLayout.indexOfChild(v))));
            SubscribeTagBean[] subscribeTags = new SubscribeTagBean[1];
            SubscribeTagBean temp = new SubscribeTagBean();
            temp.setId(String.valueOf(subscribeTagId));
            temp.setName(subscribeTag);
            subscribeTags[0] = temp;
            // State 1 means currently subscribed, so the tap unsubscribes; any other value sends
            // an add. Only adds record the stat event, labelled "1" or "2" by source.
            if (subscribeTagState == 1) {//取消关注
                RequestTagJson requestTag = new RequestTagJson(requestMinusTag, longs);
                subscribeDeleteHttpRequest.sendTaggedRequest("/facade/hui/app/subscribe/delete", new SubscribeDeleteRequestPackager(subscribeTags), requestTag);
            }
            else {//添加关注
                RequestTagJson requestTag = new RequestTagJson(requestAddTag, longs);
                subscribeAddHttpRequest.sendTaggedRequest("/facade/hui/app/subscribe/add", new SubscribeAddRequestPackager(subscribeTags), requestTag);
                if (fromParentTag == TAG_FROM_ITEM_DETAIL) {
                    StatUtils.onEventLabel(App.getContext(), "hui-21", "1");
                } else if (fromParentTag == TAG_FROM_DISCOVER_DETAIL) {
                    StatUtils.onEventLabel(App.getContext(), "hui-21", "2");
                }
            }
        }
    };

    private OnClickListener onCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            hide();
        }
    };
    
    /**
     * Must run after measuring, because both slide animations use the list layout's measured
     * height as the off-screen offset. The show set fades the mask in while sliding the list up to
     * 0 and notifies the listener at start. The hide set reverses both, then stops the result
     * fade, notifies close and sets the view GONE.
     */
    private void initAnimator() {
        //show动画
        animatorShowSet = new AnimatorSet();
        animatorShowSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", new float[]{0f, 1f});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(subscribeListLayout, "translationY"
            , new float[]{subscribeListLayout.getMeasuredHeight(), 0f});
        animatorShowSet.play(alphaAnimator).with(translationYAnimator);
        
        animatorShowSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                subscribeListLayout.setTranslationY(-getMeasuredHeight());
                maskView.setAlpha(0.f);
                if (subscribeListener != null) {
                    subscribeListener.show();
                }
            }
        });
        
        //hide动画
        animatorHideSet = new AnimatorSet();
        animatorHideSet.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", new float[]{1f, 0f});
        translationYAnimator = ObjectAnimator.ofFloat(subscribeListLayout, "translationY", new float[]{0f, subscribeListLayout.getMeasuredHeight()});
        animatorHideSet.play(alphaAnimator).with(translationYAnimator);

        animatorHideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling also fires the fade's onAnimationEnd, which sets the result text to
                // alpha 0, so no text is left visible after hiding.
                if (dismissAnimator.isRunning()) {
                    dismissAnimator.cancel();
                }
                if (subscribeListener != null) {
                    subscribeListener.close();
                }
                setVisibility(View.GONE);
            }
        });

        dismissAnimator = ObjectAnimator.ofFloat(onSubscribeClickResultView, "alpha", new float[]{1f,0f});
        dismissAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs on normal end and on cancel, leaving the text fully transparent in both
                // cases.
                onSubscribeClickResultView.setAlpha(0.f);
            }
        });
        dismissAnimator.setDuration(3000);
        isAnimatorReady = true;
    }

    /**
     * Creates one add requester and one delete requester per view and attaches the result
     * listeners above.
     */
    private void initRequest() {
        subscribeAddHttpRequest = new SubscribeAddHttpRequest();
        subscribeAddHttpRequest.setResultListener(subscribeAddHttpResultListener);
        subscribeDeleteHttpRequest = new ManageDeleteRequester();
        subscribeDeleteHttpRequest.setCallback(subscribeDeleteHttpResultListener);
    }

    /**
     * Content is only set when the item layout reports no data yet, so reopening keeps the
     * existing children and their updated tags. SubscribeItemLayout.reset(), called from reset(),
     * is what lets new data load.
     */
    private void initSubscribeItemLayout(SubscribeInfo[] subscribeInfos) {

        if (!subscribeItemLayout.isDateReady()) {
            subscribeItemLayout.setContent(subscribeInfos);
        }
    }
    
    /**
     * Looks up bt_subscribe and image_subscribe in the direct parent, so this view must sit inside
     * a parent holding those ids. The stored flag is always updated, even when the views are left
     * untouched.
     */
    private void updateParentSubscribeStatus(boolean hasSubscribed) {
        if (this.hasSubscribed != hasSubscribed) {
            ViewGroup parent = (ViewGroup) getParent();
            TextView bt_subscribe = (TextView) parent.findViewById(R.id.bt_subscribe);
            ImageView image_subscribe = (ImageView) parent.findViewById(R.id.image_subscribe);
            bt_subscribe.setText(getResources().getString(hasSubscribed ? R.string.already_subscribed : R.string.not_subscribe));
            image_subscribe.setSelected(hasSubscribed);
        }
        this.hasSubscribed = hasSubscribed;
    }

    /**
     * 更新本地数据中的订阅状态，并同步外部Item上订阅按钮状态
     * @param subscribeInfo : 状态已变化的订阅项
     */
    final void updateSubscribeInfos(SubscribeInfo subscribeInfo) {
        // Entries in the cached detail are matched by name, not id, and only the first match gets
        // the new state. If one matches, every entry is re-serialized as a JSON array of id, name
        // and subscribed. That string is stored with setTags, put back into CacheManager, and the
        // detail's hasSubscribed() drives the parent button.
        SubscribeInfo[] localData = null;
        if (fromParentTag == TAG_FROM_ITEM_DETAIL) {
            localData = dataManager.getHuiDetail(itemId).getSubscribeInfos();
        }
        else if (fromParentTag == TAG_FROM_DISCOVER_DETAIL) {
            localData = dataManager.getDiscoverDetail(itemId).getSubscribeInfos();
        }
        // 遍历localData找到之前的subscriber设置状态
        boolean isContain = false;
        for (int i = 0; i < localData.length; i++) {
            SubscribeInfo info = localData[i];
            if (info.getName().equals(subscribeInfo.getName())) {
                info.setSubscribed(subscribeInfo.getSubscribed());
                isContain = true;
                break;
            }
        }
        if (isContain) {
            // 更新dbdata
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            try {
                for (int i = 0; i < localData.length; i++) {
                    SubscribeInfo info = localData[i];
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", info.getId());
                    jsonObject.put("name", info.getName());
                    jsonObject.put("subscribed", info.getSubscribed());
                    buffer.append(jsonObject.toString());
                    // Puts commas only between objects: with three entries a comma follows indices
                    // 0 and 1, giving "[{..},{..},{..}]".
                    if (i != localData.length - 1) {
                        // 追加逗号
                        buffer.append(",");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            buffer.append("]");
            if (fromParentTag == TAG_FROM_ITEM_DETAIL) {
                HuiDetail huiDetail = dataManager.getHuiDetail(itemId);
                huiDetail.setTags(buffer.toString());
                dataManager.putHuiDetail(huiDetail);
                // 更新外部的Hui item层订阅按钮selected状态
                updateParentSubscribeStatus(huiDetail.hasSubscribed());
            }
            else if (fromParentTag == TAG_FROM_DISCOVER_DETAIL) {
                DiscoverDetail discoverDetail = dataManager.getDiscoverDetail(itemId);
                discoverDetail.setTags(buffer.toString());
                dataManager.putDiscoverDetail(discoverDetail);
                // 更新外部的Discover item层订阅按钮selected状态
                updateParentSubscribeStatus(discoverDetail.hasSubscribed());
            }
        }
    }

    public SubscribeListener getSubscribeListener() {
        return subscribeListener;
    }

    /**
     * 隐藏订阅页面，有动画
     * @return : 返回是否隐藏中
     */
    public boolean hide() {
        return hide(true);
    }

    /**
     * 隐藏订阅页面
     * @param animation : 是否有动画
     * @return : 返回是否开始了隐藏动画，无动画时为false
     */
    public boolean hide(boolean animation) {
        // The non-animated path hides immediately, stops the result fade and notifies close, but
        // still returns false.
        if (!animation) {
            setVisibility(View.GONE);
            if (dismissAnimator.isRunning()) {
                dismissAnimator.cancel();
            }
            if (subscribeListener != null) {
                subscribeListener.close();
            }
        }
        else if (getVisibility() == View.VISIBLE && !animatorHideSet.isRunning() && !animatorShowSet.isRunning()) {
            updateParentSubscribeStatus(hasSubscribed);
            animatorHideSet.start();
            return true;
        }
        return false;
    }

    /**
     * The inflated layout must contain all these ids; the found views are used without null
     * checks.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        subscribeListLayout = findViewById(R.id.subscribe_list_layout);
        // Makes the list panel consume its own taps, so only taps on the mask (and the cancel
        // image) close the popup.
        subscribeListLayout.setOnClickListener(null);
        subscribeItemLayout = (SubscribeItemLayout) findViewById(R.id.subscribe_list_view);
        maskView = findViewById(R.id.subscribe_mask_view);
        maskView.setOnClickListener(onSubscribeClickListener);
        onSubscribeClickResultView = (TextView) findViewById(R.id.text_recommend_subscribe);
        subscribeItemLayout.setOnItemClickListener(onItemClickListener);
        findViewById(R.id.recommend_cancel_image).setOnClickListener(onCancelClickListener);
    }

    /**
     * Animators are built after the first measure, when getMeasuredHeight is known; show() and
     * hide() need them, so the view must be measured before either is called.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isAnimatorReady) {
            initAnimator();
        }
    }

    /**
     * Cancels pending add and delete requests whose tags match this instance's UUID-based tags.
     */
    public void releaseResource() {
        subscribeAddHttpRequest.cancelRequests(requestAddFilter);
        subscribeDeleteHttpRequest.cancelRequests(requestMinusFilter);
    }

    /**
     * Starts an animated hide if possible and clears the animator and subscribe flags. It also
     * empties the item layout so the next show() loads new data, and cancels pending requests.
     */
    public void reset() {
        hide();
        isAnimatorReady = false;
        hasSubscribed = false;
        subscribeItemLayout.reset();
        releaseResource();
    }

    public void setFromParentTag(int fromParentTag) {
        this.fromParentTag = fromParentTag;
    }

    /**
     * Sets the baseline compared in updateParentSubscribeStatus; it should match what the parent
     * button currently shows.
     */
    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    /**
     * 显示订阅页面
     * @param itemId : 当前item的id
     * @param subscribeInfos : 可订阅项
     * @return : 返回是否开始了显示动画
     */
    public boolean show(long itemId, SubscribeInfo[] subscribeInfos) {
        // Only starts when the popup is not visible and no animation is running; itemId is updated
        // before content is set so later results are checked against the new item.
        if (getVisibility() != View.VISIBLE && !animatorHideSet.isRunning() && !animatorShowSet.isRunning()) {
            this.itemId = itemId;
            setVisibility(View.VISIBLE);
            initSubscribeItemLayout(subscribeInfos);
            animatorShowSet.start();
            return true;
        }
        return false;
    }

    /**
     * show() is called when the show animation starts and close() when the popup has been hidden,
     * with or without animation.
     */
    public interface SubscribeListener {
        void close();
        void show();
    }
    
}
