package com.baidu.hui.util;

/**
 * Pairs toast text with a level of 0, 1 or 2; the constructor is private, so the three factories
 * are the only way to build one and no other level occurs.
 */
class ToastMessage {
    String text;
    int level;
    
    private ToastMessage(String text, int level) {
        this.text = text;
        this.level = level;
    }
    
    public static ToastMessage ofLevel2(String text) {
        return new ToastMessage(text, 2);
    } 
    
    public static ToastMessage ofLevel1(String text) {
        return new ToastMessage(text, 1);
    }
    
    public static ToastMessage ofLevel0(String text) {
        return new ToastMessage(text, 0);
    }
    
}
