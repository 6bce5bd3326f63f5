/*
 * Implemented by the host of the subscription management page; each method is a one-way
 * notification with no return value.
 */
package com.baidu.hui.fragment;

/**
 * What the subscription management page asks of its host: the add popup and the edit label.
 */
public interface ManageCallback {
    void onAddClick();

    /**
     * @param parameter the tag of the page that entered edit mode
     */
    void onEditEnter(String parameter);

    void onEditExit();

    void showPopWindow();
}
