/*
 * Passes the boolean from the banner library's callback straight to
 * refreshLayout.setIsHorizontalSlide on MainFragment.
 */
package com.baidu.hui.fragment;

class MainBannerSlideListener implements com.bigkoo.convenientbanner.h {

    final MainFragment fragment;

    MainBannerSlideListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(boolean isCanScroll) {
        fragment.refreshLayout.setIsHorizontalSlide(isCanScroll);
    }
}
