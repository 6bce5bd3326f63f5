/*
 * Each constant carries its number as a string, so getValue compares directly with the string type
 * field of an image.
 */
package com.baidu.hui;

/**
 * 图片尺寸, 与 JSON 中图片的 type 比较
 */
public enum ImageSize {
    IMG_96("96"), IMG_150("150"), IMG_190("190"), IMG_300("300"), IMG_350("350"), IMG_700("700");

    private final String value;

    ImageSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
