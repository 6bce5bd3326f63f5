/*
 * Task with a required execute step and an onFinish hook that does nothing by default.
 */
package com.baidu.hui.customview;

public abstract class AnimationTask {
	abstract public void execute();

	public void onFinish() {
	}
}
