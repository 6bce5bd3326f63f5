/*
 * Maps the title and content picture scenes of a detail page to 0 and 1.
 */
package com.baidu.hui;

/**
 * 详情图片的使用场景
 */
public enum ImageScene {
    DETAIL_TITLE(0), DETAIL_CONTENT(1);

    private final int value;

    ImageScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
