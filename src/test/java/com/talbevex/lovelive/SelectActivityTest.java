/*
 * Drives SelectActivity under Robolectric by clicking its buttons by label. It checks the
 * GlobalData reset before a level, score posting to ScoreCenter, and the intents each button
 * starts. It also checks how the back button, back key and restart end the screen. Preferences and
 * GlobalData are seeded directly, since the activity reads them on click or restart.
 */
package com.talbevex.lovelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.talbevex.lovelive";

    /** Clicks the button of the activity's screen whose label holds the given text. */
    static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings and ignores case, and only the first hit is
        // clicked, so a label that also occurs in another button's text may press the wrong one;
        // no match throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TALBEVEX_LOVELIVE", Context.MODE_PRIVATE);
    }

    private static Activity launch() {
        // setup runs create, start, resume and visible, so the buttons are laid out and clickable.
        return Robolectric.buildActivity(SelectActivity.class).setup().get();
    }

    /** What pressing the labelled button of the select screen started. */
    static Intent started(String label) {
        Activity select = launch();
        press(select, label);
        // Pops the intent the click started; this is null if the click started nothing.
        return shadowOf(select).getNextStartedActivity();
    }

    @Test
    public void launcherOpensSelectScreenAndClearsFinishFlag() {
        // The flag is set first so the false read below can only come from launching.
        GlobalData.sFinishFlag = true;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talbevex.lovelive");
        assertEquals(SelectActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(SelectActivity.class, launch).setup();
        assertFalse(GlobalData.sFinishFlag);
    }

    @Test
    public void levelButtonsResetGlobalDataAndOpenQuiz() {
        for (int level = 1; level <= 4; level++) {
            GlobalData.sCurrentNumber = 7;
            GlobalData.sLevel = 9;
            GlobalData.sNumCorrect = 5;
            GlobalData.sGetPoint = 30;
            // The last slot gets a nonzero mark so the check below shows the reset reaches the
            // array's end.
            GlobalData.sArrayQuiz[SelectActivity.cnt_question - 1] = 1;

            Intent quiz = started("レベル" + level);
            assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(1, GlobalData.sCurrentNumber);
            // Buttons are 1-based but sLevel is stored 0-based: レベル1 gives 0 and レベル4 gives 3.
            assertEquals(level - 1, GlobalData.sLevel);
            assertEquals(0, GlobalData.sNumCorrect);
            assertEquals(0, GlobalData.sGetPoint);
            assertEquals(0, GlobalData.sArrayQuiz[SelectActivity.cnt_question - 1]);
        }
        ArrayList<View> shown = new ArrayList<View>();
        Robolectric.buildActivity(QuizActivity.class).setup().get().getWindow().getDecorView()
                .findViewsWithText(shown, "レベル4　第1問", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void rankingPostsOnlyAChangedScoreAndAlwaysShowsTheBoard() {
        // SCORE 70 differs from SAVED_SCORE 20, which is what makes the first press post.
        prefs().edit().putInt("SCORE", 70).putInt("SAVED_SCORE", 20).commit();
        Activity select = launch();

        press(select, "ランキング");
        assertEquals(70, prefs().getInt("SAVED_SCORE", 0));
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("ScoreCenter");
        // The ScoreCenter class used here logs one line per show call, so the count counts shows.
        assertEquals(1, shown.size());
        String board = shown.get(0).msg;
        // The board name is the package name, and the posted 70 is the list's last element.
        assertTrue(board, board.startsWith("com.talbevex.lovelive [") && board.endsWith("70]"));

        // SAVED_SCORE now equals SCORE, so this press must post nothing: the logged list stays
        // identical, yet the board is still shown.
        press(select, "ランキング");
        shown = ShadowLog.getLogsForTag("ScoreCenter");
        assertEquals(2, shown.size());
        assertEquals(board, shown.get(1).msg);
    }

    @Test
    public void reviewOpensTheStorePage() {
        Intent review = started("レビュー");
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(STORE_LINK, review.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkWithTheAppName() {
        Intent chooser = started("シェア");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("アプリケーションを選択", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE_LINK + " #クイズ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adWallGetsTheAppKey() {
        Intent wall = started("おすすめアプリ");
        assertEquals(AMoAdSdkWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("YOUR_AMOAD_APP_KEY", wall.getStringExtra("appKey"));
    }

    @Test
    public void descriptionOpensTheHowToPlayScreen() {
        assertEquals(DescriptionActivity.class.getName(), started("遊び方").getComponent().getClassName());
    }

    @Test
    public void backButtonAndBackKeyCloseSelectAndTrophyScreens() {
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(SelectActivity.class, TrophyActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            press(activity, "戻る");
            assertTrue(activity.isFinishing());

            activity = Robolectric.buildActivity(screen).setup().get();
            // A single ACTION_DOWN back key must be enough for the screen to finish; no ACTION_UP
            // is sent.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void selectScreenFinishesOnRestartOnlyWithTheFinishFlag() {
        ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class).setup();
        // A restart with the flag clear must leave the screen open.
        controller.pause().stop().restart();
        assertFalse(controller.get().isFinishing());

        // Restart follows stop in the Android lifecycle, so the controller is walked back to
        // stopped before the flag is set.
        controller.start().resume().pause().stop();
        GlobalData.sFinishFlag = true;
        controller.restart();
        assertTrue(controller.get().isFinishing());
    }
}
