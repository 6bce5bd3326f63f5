/*
 * Single-method contract for components that can be asked to refresh.
 */
package com.baidu.hui.customview;

public interface Refreshable {
    public void refresh();
}
