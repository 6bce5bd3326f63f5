/*
 * Passes the client's current decibel level to onVolumeChanged and reposts itself every
 * volumeIntervalMs for as long as the dialog's listening flag stays true.
 */
package com.baidu.voicerecognition.android.ui;

class VolumeRunnable implements Runnable {

	VolumeRunnable(RecognitionDialog dialog) {
		this.dialog = dialog;
        }
	
	final RecognitionDialog dialog;

	@Override
        public void run() {
        	if (dialog.listening) {
        		dialog.onVolumeChanged(dialog.client.getCurrentDBLevelMeter());
        		dialog.handler.removeCallbacks(dialog.volumeRunnable);
        		dialog.handler.postDelayed(dialog.volumeRunnable, dialog.volumeIntervalMs);
        	}
        }
}
