/*
 * Base for guide-page fragments. The page shown and hidden hooks are no-ops by default.
 */
package com.baidu.hui.base;

import android.support.v4.app.Fragment;

/**
 * @desc : 指引页面基类
 */
public class BaseGuideFragment extends Fragment{

    public void onPageShown(){};

    public void onPageHidden(){};
}
