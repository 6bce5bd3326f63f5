/*
 * Runs one speech recognition session inside a dialog. startRecognition reads options from the
 * params Bundle, builds a VoiceRecognitionConfig and starts the shared client with a
 * ClientStatusListener. That listener calls back into this class, which puts client results into a
 * Bundle under SpeechRecognizer.RESULTS_RECOGNITION, sending partial results to subclasses and
 * final results to the DialogRecognitionListener before calling onFinish. The listening and
 * recognizing flags are shared with ClientStatusListener and VolumeRunnable, and handler drives a
 * volume poll while listening is true. resultMode is set at start from the chosen prop and decides
 * how result objects are read.
 */
package com.baidu.voicerecognition.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.voicerecognition.android.Candidate;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 识别对话框基类，用于完成识别流程
 */
public abstract class RecognitionDialog extends Dialog {

    /**
     * 无错误
     */
    protected static final int ERROR_NONE = 0;
    /**
     * 以下是开放平台申请到的key和secret key
     */
    public static final String PARAM_API_KEY = "open_api_key";
    public static final String PARAM_SECRET_KEY = "open_secret_key";

    public static final String PARAM_PROP = "prop";
    public static final String PARAM_PROP_ARRAY = "prop_array";
    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_NLU_ENABLE = "nlu_enable";
    public static final String PARAM_NLU_PARAMS = "nlu_params";
    public static final String PARAM_END_TONE_ENABLE = "end_tone_enable";
    public static final String PARAM_START_TONE_ENABLE = "start_tone_enable";
    public static final String PARAM_CITY_ID = "city_id";
    /** 使用联系人功能 */
    public static final String PARAM_CONTACTS_ENABLE = "contacts_enable";
    /** 蓝牙耳机 */
    public static final String PARAM_BLUETOOTH_ENABLE = "bluetooth_enable";
    /** VAD */
    public static final String PARAM_IS_VAD = "is_vad";
    /** 使用压缩回传 */
    public static final String PARAM_IS_COMPRESS = "is_compress";
    /**
     * 搜索模式
     */
    @Deprecated
    public static final String PARAM_SPEECH_MODE = "speech_mode";
    /** 启用标点 */
    public static final String PARAM_PUNCTUATION_ENABLE = "punctuation_enable";
    /** 显示实时结果 */
    public static final String PARAM_PARTIAL_RESULTS = "partial_results";
    /** 提示语 */
    public static final String PARAM_PORMPT_TEXT = "prompt_text";
    /** 启用提示音 */
    public static final String PARAM_PROMPT_SOUND_ENABLE = "prompt_sound_enable";
    public static final String PARAM_TIPS_TONE_ENABLE = "tips_tone_enable";
    public static final String PARAM_RESOURCE_TYPE = "resource_type";
    /** VAD 库版本，默认为1 */
    public static final String PARAM_VAD_LIB = "vad_lib";

    /**
     * Set once the sound ids are resolved, so the lookup and SoundPool loading happen at most once
     * per dialog; if prompt sounds are off at the first start, nothing is loaded.
     */
    private boolean soundsLoaded;

    /**
     * 正在收听
     */
    volatile boolean listening = false;
    /**
     * 正在识别
     */
    volatile boolean recognizing = false;
    /**
     * startRecognition overwrites this from PARAM_PROMPT_SOUND_ENABLE, using the current value as
     * the default, before loadSounds reads it.
     */
    private boolean promptSoundEnabled = true;
    /**
     * Delay in milliseconds between the volume polls posted by ClientStatusListener and
     * VolumeRunnable.
     */
    long volumeIntervalMs = 140;
    /**
     * Created with the looper of the thread that constructs the dialog, so posted volume polls run
     * on that thread.
     */
    Handler handler = new Handler();
    private boolean partialResultsEnabled = true;
    /**
     * Sound ids stay 0 until loadSounds fills them, and playTone ignores ids that are not
     * positive, so a missing raw resource just means no tone.
     */
    int successSoundId = 0;
    private int cancelSoundId = 0;
    int errorSoundId = 0;
    /**
     * startSoundId and endSoundId hold raw resource ids, not SoundPool ids; they are handed to the
     * config as sound effects and never played through playTone.
     */
    private int startSoundId = 0;
    private int endSoundId = 0;
    VoiceRecognitionClient client;
    private SoundPool soundPool;
    private boolean autoStart = true;// 是否自动启动识别
    protected String mPrompt;
    private DialogRecognitionListener listener = null;
    public static final int SPEECH_MODE_SEARCH = 0;
    public static final int SPEECH_MODE_INPUT = 1;

    /** 1表示接口返回list，0表示返回arraylist，默认为1。 */
    private int resultMode = 1;

    /**
     * Text joined from the first candidate of each segment in resultMode 1. It is reset at each
     * start and used as the final result when the final list comes back empty.
     */
    private String recognizedText;

    /**
     * Private copy of the caller's Bundle. startRecognition may write to it (tips tone off with
     * bluetooth), and getParams returns this same instance.
     */
    private Bundle params = new Bundle();

    /**
     * The client comes from the application context, so it is shared rather than owned by this
     * dialog. The SoundPool allows one stream at a time.
     */
    public RecognitionDialog(Context context, Bundle params) {
        super(context);
        client = VoiceRecognitionClient
                .getInstance(context.getApplicationContext());
        if (params != null) {
            this.params.putAll(params);
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * A single instance, so removeCallbacks can find earlier posts of it.
     */
    Runnable volumeRunnable = new VolumeRunnable(this);

    /**
     * Stream id of the last tone played, or 0 before any; playTone stops it before starting
     * another.
     */
    private int tipsStreamId = 0;

    /**
     * 播放提示音
     */
    void playTone(int resid) {
        // Plays only when the id is positive and PARAM_TIPS_TONE_ENABLE is true. That key defaults
        // to false and is forced to false when bluetooth is enabled.
        if (resid > 0 && params.getBoolean(PARAM_TIPS_TONE_ENABLE, false)) {
            if (tipsStreamId > 0) {
                soundPool.stop(tipsStreamId);
            }
            // SoundPool.play returns 0 on failure, and the check above treats 0 as nothing to
            // stop.
            tipsStreamId = soundPool.play(resid, 1f, 1f, 1, 0, 1f);
        }
    }

    /**
     * 加载提示音
     */
    private void loadSounds(Context context) {
        if (promptSoundEnabled && !soundsLoaded) {
            // load sound tips
            Resources r = context.getResources();
            // Resources are looked up by name in the app's own package. getIdentifier returns 0
            // when a resource is absent, so that sound keeps id 0.
            int id = r.getIdentifier("bdspeech_recognition_success", "raw", context.getPackageName());
            if (id > 0) {
                successSoundId = soundPool.load(context, id, 1);
            }
            id = r.getIdentifier("bdspeech_recognition_cancel", "raw", context.getPackageName());
            if (id > 0) {
                cancelSoundId = soundPool.load(context, id, 1);
            }
            id = r.getIdentifier("bdspeech_recognition_error", "raw", context.getPackageName());
            if (id > 0) {
                errorSoundId = soundPool.load(context, id, 1);
            }
            startSoundId = r.getIdentifier("bdspeech_recognition_start", "raw", context.getPackageName());
            endSoundId = r.getIdentifier("bdspeech_speech_end", "raw", context.getPackageName());
            soundsLoaded = true;
        }
    }

    /**
     * 处理实时返回的识别结果
     */
    @SuppressWarnings("unchecked")
    void handlePartialResults(Object results) {
        if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
            Log.d("BaiduASRDialog", "on CLIENT_STATUS_UPDATE_RESULTS result is" + (results != null ? results.toString() : null));
        }
        try {
            // Only List results are handled. Element types are not checked by these casts, so a
            // ClassCastException from a cast or from reading elements is logged and that update is
            // dropped.
            if (results != null && results instanceof List) {
                Bundle bundle = new Bundle();
                ArrayList<String> result = null;
                // In resultMode 0 the list is passed on as strings.
                if (resultMode == 0) {
                    result = (ArrayList<String>) results;
                } else if (resultMode == 1) {
                    // 检测是否为语义校正结果，兼容误用map结果
                    List<List<Candidate>> semanticRet = (List<List<Candidate>>) results;
                    // A list of lists is read as segments of candidates; a flat or empty list
                    // falls back to the string handling. Example: if the first candidates of two
                    // segments have the words "hello" and " world", the result is the single
                    // string "hello world".
                    if (semanticRet.size() > 0 && semanticRet.get(0) instanceof List) {
                        StringBuffer content = new StringBuffer();
                        for (List<Candidate> cdds : semanticRet) {
                            // Null or empty segments add nothing instead of failing.
                            if (cdds != null && cdds.size() > 0) {
                                content.append(cdds.get(0).getWord());
                            }
                        }
                        result = new ArrayList<String>();
                        // Kept so handleFinalResult can reuse the joined text.
                        recognizedText = content.toString();
                        result.add(recognizedText);
                    } else {
                        result = (ArrayList<String>) results;
                    }
                } else {
                    // Any other resultMode gives an empty list, so no partial callback fires.
                    result = new ArrayList<String>();
                }

                if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
                    Log.d("BaiduASRDialog", "handlePartialResults result is" + result.toString());
                }
                // Empty lists never reach onPartialResults. With PARAM_PARTIAL_RESULTS false the
                // callback is suppressed, but recognizedText is still updated.
                if (partialResultsEnabled && result.size() > 0) {
                    bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, result);
                    onPartialResults(bundle);
                }
            }
        } catch (ClassCastException e) {
            Log.e("BaiduASRDialog", "handlePartialResults error", e);
        }
    }

    /**
     * Builds the final Bundle for the listener and then ends with onFinish(ERROR_NONE, 0). A null
     * result gives an empty Bundle.
     */
    final void handleFinalResult(Object results) {
        if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
            if (results != null) {
                Log.d("BaiduASRDialog", "on recognition finish result is" + results.toString());
            }
            else {
                Log.d("BaiduASRDialog", "on recognition finish result is" + null);
            }
        }
        Bundle bundle = new Bundle();
        if (results != null) {
            ArrayList<String> result;
            // A result that is not an ArrayList, including other List types, is wrapped as one
            // string from toString.
            if (results instanceof ArrayList) {
                if (resultMode == 0) {
                    result = (ArrayList<String>) results;
                } else {
                    result = new ArrayList<String>();
                    // In resultMode 1 the list is parsed by handlePartialResults to refresh
                    // recognizedText, which may also fire a partial callback. result stays empty
                    // here and is filled from recognizedText below.
                    handlePartialResults(results);
                }
            } else {
                result = new ArrayList<String>();
                result.add(results.toString());
            }
            // Example: segments joined into "hello world" leave result empty, so this adds that
            // text and gives a one-item list.
            if (result.size() == 0 && resultMode == 1
                    && !TextUtils.isEmpty(recognizedText)) {
                result.add(recognizedText);
            }
            bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, result);
            if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
                Log.d("BaiduASRDialog", "handleResult result is" + result.toString());
            }
        }
        if (listener != null) {
            listener.onResults(bundle);
        }

        // Subclasses see success as error type 0 and error code 0.
        onFinish(ERROR_NONE, 0);
    }

    /**
     * 取消识别
     */
    protected void cancleRecognition() {
        // Leaves recognizing unchanged; only the listener callbacks and onStop clear it.
        client.stopVoiceRecognition();
    }

    /**
     * @return 识别参数
     */
    public Bundle getParams() {
        // Returns the live Bundle, not a copy, so changes made before the next start affect
        // startRecognition.
        return params;
    }

    /**
     * 识别结束时回调
     * 
     * @param errorType 错误类型
     * @param errorCode 错误码
     */
    protected abstract void onFinish(int errorType, int errorCode);

    /**
     * 识别结果返回时回调
     * 
     * @param partialResult 实时返回的识别结果
     */
    protected abstract void onPartialResults(Bundle partialResult);

    /**
     * 开始录音时回调
     */
    protected abstract void onPrepared();

    /**
     * 识别开始时回调
     */
    protected abstract void onRecognitionStart();

    /**
     * 开始说话时回调
     */
    protected abstract void onBeginningOfSpeech();

    /**
     * 说话结束时回调
     */
    protected abstract void onEndOfSpeech();

    @Override
    protected void onStart() {
        super.onStart();
        // With autoStart true, each start of the dialog begins a new session.
        if (autoStart) {
            startRecognition();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a session still marked recognizing is stopped and gets the cancel tone; sessions
        // that already ended have cleared the flag.
        if (recognizing) {
            recognizing = false;
            client.stopVoiceRecognition();
            playTone(cancelSoundId);
        }
    }

    /**
     * 语音输入音量发生改变时回调
     */
    protected abstract void onVolumeChanged(float volume);

    /**
     * 设置是否为自动启动识别
     */
    protected void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * 设置回调
     */
    public void setDialogRecognitionListener(DialogRecognitionListener listeners) {
        listener = listeners;
    }

    protected void speakFinish() {
        client.speakFinish();
    }

    /**
     * 开始语音识别
     */
    protected void startRecognition() {
        // Cleared so text from an earlier session cannot fill this session's final result.
        recognizedText = null;
        // 先从params中读入配置
        mPrompt = params.getString(PARAM_PORMPT_TEXT);
        // The current field values serve as defaults, so a key missing from params keeps the last
        // setting.
        partialResultsEnabled = params.getBoolean(PARAM_PARTIAL_RESULTS, partialResultsEnabled);
        promptSoundEnabled = params.getBoolean(PARAM_PROMPT_SOUND_ENABLE, promptSoundEnabled);

        client.setTokenApis(params.getString(PARAM_API_KEY), params.getString(PARAM_SECRET_KEY));

        // Sounds must be resolved here, before startSoundId and endSoundId are checked further
        // down.
        loadSounds(getContext());
        onRecognitionStart();

        VoiceRecognitionConfig config;

        // The "pid" key picks the config constructor; when it is absent (-1) the default
        // constructor is used.
        int id = params.getInt("pid", -1);
        if (id == -1) {
            config = new VoiceRecognitionConfig();
        } else {
            config = new VoiceRecognitionConfig(id);
        }

        // The VAD and compression switches are read only for VAD library 1; any other version only
        // sets that version.
        int vadLib = params.getInt(PARAM_VAD_LIB, 1);
        if (vadLib != 1) {
            config.setVad_version(vadLib);
        }
        // vad 开关，默认开启
        if (vadLib == 1) {
            boolean isVadEnable = params.getBoolean(PARAM_IS_VAD, true);
            // Setters are called only to turn a feature off, so the config defaults stay in place
            // otherwise.
            if (!isVadEnable) {
                config.setmEnableVAD(isVadEnable);
            }
            // 压缩开关，默认开启
            boolean isCompress = params.getBoolean(PARAM_IS_COMPRESS, true);
            if (!isCompress) {
                config.setmEnableCompress(isCompress);
            }
        }
        int resourceType = params.getInt(PARAM_RESOURCE_TYPE, -1);
        if (resourceType != -1) {
            config.setResourceType(resourceType);
        }

        String language = params.getString(PARAM_LANGUAGE);

        if (language == null) {
            config.setLanguage("cmn-Hans-CN");
        } else {
            config.setLanguage(language);
        }
        config.enableVoicePower(true);
        if (params.getBoolean(PARAM_NLU_ENABLE, false)) {
            // 使用语义分析
            config.enableNLU();
            config.setParam("pam", params.getString(PARAM_NLU_PARAMS));
        }
        // Punctuation stays on unless the key is explicitly false.
        if (!params.getBoolean(PARAM_PUNCTUATION_ENABLE, true)) {
            config.disablePunctuation();
        }

        if (params.getBoolean(PARAM_CONTACTS_ENABLE, false)) {
            // 使用联系人功能
            config.enableContacts();
        }

        if (params.getBoolean(PARAM_BLUETOOTH_ENABLE, false)) {
            // 使用蓝牙耳机，与tips音不兼容
            config.setUseBlueTooth(true);
            // Written back into params, so playTone stays silent for this session and for later
            // ones from this dialog.
            params.putBoolean(PARAM_TIPS_TONE_ENABLE, false);
        }
        int cityId = params.getInt(PARAM_CITY_ID, -1);
        if (cityId != -1) {
            config.setmCityid(cityId);
        }
        // props
        if (params.containsKey(PARAM_PROP) || params.containsKey(PARAM_PROP_ARRAY)) {
            // 用户指定了业务名
            if (params.containsKey(PARAM_PROP)) { // 单个业务
                int prop = params.getInt(PARAM_PROP);
                config.setProp(prop);
                // Only prop 20000 selects resultMode 1 (segmented candidate lists); for example,
                // prop 10005 gives mode 0.
                resultMode = prop == 20000 ? 1 : 0;
            }
            // 支持多个业务
            if (params.containsKey(PARAM_PROP_ARRAY)) {
                int[] props = params.getIntArray(PARAM_PROP_ARRAY);
                // Any 20000 in the array selects mode 1: {10005, 20000} gives 1, while {10005}
                // gives 0.
                resultMode = 0;
                for (int prop : props) {
                    if (prop == 20000) {
                        resultMode = 1;
                        break;
                    }
                }
                config.setProp(props);
            }
        } else {
            // 如果用户没指定业务名，使用默认逻辑
            if (params.getInt(PARAM_SPEECH_MODE, Integer.MIN_VALUE) == SPEECH_MODE_SEARCH) {
                config.setProp(10005);
                resultMode = 0;
            } else {
                config.setProp(20000);
                resultMode = 1;
            }
        }

        /* 只有该标志设置，且音乐盒有值时，播放音乐起始音 */
        Log.e("DEBUG", "mParams.getBoolean(PARAM_START_TONE_ENABLE, false) = " + params.getBoolean(PARAM_START_TONE_ENABLE, false));
        // Each effect needs both a found resource and its flag, and both flags default to false.
        if (startSoundId > 0 && params.getBoolean(PARAM_START_TONE_ENABLE, false)) {
            config.enableBeginSoundEffect(startSoundId);
        }

        /* 只有该标志设置，且音乐盒有值时，播放音乐结束音 */
        if (endSoundId > 0 && params.getBoolean(PARAM_END_TONE_ENABLE, false)) {
            config.enableEndSoundEffect(endSoundId);
        }

        // statusListener is set when the dialog is constructed, so the same listener serves every
        // start.
        int result = client.startVoiceRecognition(statusListener, config);
        if (result != ERROR_NONE) {
            if (Log.isLoggable("BaiduASRDialog", Log.DEBUG)) {
                Log.d("BaiduASRDialog", "VoiceRecognitionClient start error :" + result);
            }
            // A start failure ends the session at once: result 1 maps to error type 262144 and any
            // other non-zero result to 131072, each with error code 1.
            onFinish(result == 1 ? 262144 : 131072, 1);
        } else {
            // recognizing is set only on success, so onStop stops only a session that actually
            // started.
            recognizing = true;
        }
    }

    private ClientStatusListener statusListener = new ClientStatusListener(this);
}
