/*
 * Checks that a phrase recognised by voice on the search-history screen starts a search for it and
 * is stored once in the history table. The test taps the speech button, delivers the phrase
 * through VoiceRecognitionClient.speak, and runs the main looper so the callbacks fire. It then
 * reads the started intent and queries the DAO.
 */
package com.baidu.hui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.baidu.hui.R;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SearchHistoryActivity as MainActivity's search icon opens it (no extras). The history kept is
 * tested in data/CacheManagerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @Test
    public void voicePhraseSearched() {
        SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        activity.findViewById(R.id.search_speech).performClick();
        // The tap comes first so the phrase arrives while the screen is listening; speak must
        // return true.
        assertTrue(VoiceRecognitionClient.getInstance(activity).speak("小米手机"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小米手机", next.getStringExtra("searchTitle"));
        // Counts the rows whose History equals the phrase, so a second insert of the same phrase
        // would make it 2.
        assertEquals(1, activity.searchHistoryDao.queryBuilder().where(
                com.baidu.hui.green.SearchHistoryDao.Properties.History.eq("小米手机")).count());
        activity.searchHistoryDao.deleteAll(); // the DAO session is static: leave no rows to later tests
    }
}
