/*
 * Single static parser for ids taken from text.
 */
package com.baidu.hui.util;

/**
 * Parses ids taken from links.
 */
public class LongParser {

    /**
     * Returns defaultValue when the text is null, empty or not a decimal long.
     */
    public static long parseLongOrDefault(String text, long defaultValue) {
        try {
            // A leading minus or plus sign is accepted. Text such as "12a", or a value past
            // Long.MAX_VALUE, gives defaultValue.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
