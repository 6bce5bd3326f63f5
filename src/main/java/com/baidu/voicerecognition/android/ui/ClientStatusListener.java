/*
 * Turns status and error callbacks from the recognition client into flag changes and hook calls on
 * the owning RecognitionDialog. Status 0 sets listening and starts the volume polling loop, and
 * status 4 clears listening so that loop stops. Status 5 or an error clears recognizing, plays a
 * tone and ends the session through handleFinalResult or onFinish.
 */
package com.baidu.voicerecognition.android.ui;

import android.util.Log;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;

class ClientStatusListener implements VoiceRecognitionClient.VoiceClientStatusChangeListener {

	ClientStatusListener(RecognitionDialog dialog) {
		this.dialog = dialog;
	}
	
	
	final RecognitionDialog dialog;

    @Override
	public void onClientStatusChange(int status, Object obj) {
		switch (status) {
		case 0:
	        dialog.listening = true;
	        // Removing before posting keeps only one pending volume poll if status 0 arrives more
	        // than once.
	        dialog.handler.removeCallbacks(dialog.volumeRunnable);
	        dialog.handler.postDelayed(dialog.volumeRunnable, dialog.volumeIntervalMs);
	        dialog.onPrepared();
	        break;
		case 2:
			dialog.onBeginningOfSpeech();
			break;
		case 4:
			dialog.listening = false;
			dialog.onEndOfSpeech();
			break;
		case 5:
			dialog.recognizing = false;
			dialog.playTone(dialog.successSoundId);
			dialog.handleFinalResult(obj);
			break;
		case 10:
			// 实时识别结果
			dialog.handlePartialResults(obj);
			break;
		case 61440:
	        dialog.recognizing = false;
	        break;
		default:
			// Statuses with no case are only logged, and only when debug logging is on for this
			// tag.
			if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
                Log.d("BaiduASRDialog", String.format("onClientStatusChange status is %1$s,obj is %2$s.", status,
                        obj != null ? obj.toString() : null));
            }
			break;
		}
	}

	@Override
	public void onError(int errorType, int errorCode) {
		// Clearing recognizing before onFinish means a later onStop will not stop the client again
		// or play the cancel tone.
		dialog.recognizing = false;
		dialog.playTone(dialog.errorSoundId);
		dialog.onFinish(errorType, errorCode);
		if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
            Log.d("BaiduASRDialog", String.format("onClientStatusChange status is %1$s,obj is %2$s.",
                    Integer.toHexString(errorType), Integer.toHexString(errorCode)));
        }
	}

	@Override
	public void onNetworkStatusChange(int status, Object obj) {
	}
	
}
