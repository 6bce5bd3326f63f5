/*
 * Shows a set of image URLs full screen as swipeable, zoomable pages. onCreate reads the URL array
 * and the starting position from the intent, draws the selected image on a cover view and starts a
 * shared-element transition whose listener receives the URL array. showImages builds one PhotoView
 * page per URL and opens the pager at the starting position. The activity finishes in onStop, so
 * it does not stay open in the background.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.customview.SmoothPagedView;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.StatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.transition.library.anim.Transitions;

import uk.co.senab.photoview.PhotoView;

public class BigImageActivity extends BaseActivity {

    SmoothPagedView pagerView;
    private int currentPosition;
    private App app;

    ImageView coverView;

    final void closeActivity() {
        finish();
    }


    /**
     * Only the page at currentPosition uses the placeholder options that the cover view also uses;
     * the others use the defaults. For example, three URLs with position 1 give three pages, the
     * second with placeholder options, and the pager opens on that second page. notifyPagesChanged
     * runs after all pages are added.
     */
    public void showImages(String[] images) {
        for (int i = 0; i < images.length; ++i) {
            PhotoView photoView = new PhotoView(this);
            photoView.setOnViewTapListener(new BigImageTapListener(this));
            if (currentPosition == i) {
                ImageLoader.getInstance().displayImage(images[i], photoView,
                        ImageOptions.placeholderOptions());
            } else {
                ImageLoader.getInstance().displayImage(images[i], photoView, ImageOptions.defaultOptions());
            }
            pagerView.addView(photoView, SmoothPagedView.LayoutParams.MATCH_PARENT, SmoothPagedView.LayoutParams.MATCH_PARENT);
        }
        pagerView.notifyPagesChanged();
        pagerView.setCurrentPage(currentPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huidetail_photoview);
        app = (App) this.getApplication();
        pagerView = (SmoothPagedView) findViewById(R.id.view_pager);
        coverView = (ImageView) findViewById(R.id.viewpager_cover);

        Bundle extras = getIntent().getExtras();
        // Defaults to 0 when "imagePosition" is absent.
        currentPosition = extras.getInt("imagePosition", 0);
        String[] imageUrls = extras.getStringArray("urlArray");
        // show the selected image on the cover
        ImageLoader.getInstance().displayImage(extras.getStringArray("urlArray")[extras.getInt("imagePosition")], coverView,
                ImageOptions.placeholderOptions());
        // The URL array goes to the transition listener rather than straight into showImages.
        Transitions.startDetailSharedElementTransition(new BigImageAnimationListener(this, imageUrls));
        Transitions.setTranslucentStatus(this, R.layout.activity_huidetail_photoview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onActivityPause(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Finishing here means any move to the background closes the viewer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }


}
