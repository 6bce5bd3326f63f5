package com.baidu.hui.util;

import com.baidu.hui.App;

/**
 * DisplayUtil
 *
 */
public class DisplayUtil {
    /**
     * 获取屏幕宽度
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @param dp density pixel
     * @return 像素
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to nearest, for example 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        float density = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
