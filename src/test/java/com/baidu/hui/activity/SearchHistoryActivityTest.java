package com.baidu.hui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import com.baidu.hui.R;
import com.baidu.hui.green.SearchHistory;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SearchHistoryActivity as MainActivity's search icon opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    SearchHistoryActivity open() {
        return Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
    }

    String searched(SearchHistoryActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("searchTitle");
    }

    @Test
    public void historyKeptNewestFirst() {
        SearchHistoryActivity activity = open();
        activity.searchHistoryDao.deleteAll(); // the DAO session is static: earlier tests' rows stay
        for (String q : new String[] {"手机", "耳机", "手机"}) {
            activity.searchEdit.setText(q);
            activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertEquals(q, searched(activity));
        }
        activity = open();
        assertEquals(3, activity.historyAdapter.getCount());
        assertEquals("手机", ((SearchHistory) activity.historyAdapter.getItem(0)).getHistory());
        assertEquals("耳机", ((SearchHistory) activity.historyAdapter.getItem(1)).getHistory());
    }

    @Test
    public void voicePhraseSearched() {
        SearchHistoryActivity activity = open();
        activity.findViewById(R.id.search_speech).performClick();
        assertTrue(VoiceRecognitionClient.getInstance(activity).speak("小米手机"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小米手机", searched(activity));
    }
}
