/*
 * All three callbacks take no arguments, so an implementer learns only which event happened, not
 * where the list has scrolled.
 */
package com.baidu.hui.activity;

/**
 * Told by the main lists when the finger goes down and when the title bar should hide or show.
 */
public interface AutoHideListener {

	void onTouchDown();

	void hide();

	void show();
}
