/*
 * One tick of an AdView countdown. While the view is attached, it takes one second off the
 * remaining time, redraws the text and schedules the next tick. Once the time reaches zero or
 * below, it asks the ad listener to refresh.
 */
package com.baidu.hui.customview;

class CountdownRunnable implements Runnable {

  final AdView owner;

  CountdownRunnable(AdView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Once the view has no parent the chain ends, because nothing reschedules.
    if (owner.getParent() != null) {
      if (owner.remainingMillis > 0) {
        owner.remainingMillis -= 1000;
        owner.updateCountdownText();
        owner.scheduleCountdown();
      } else if (owner.adListener != null) {
        owner.adListener.refresh();
      }
    }
  }
}
