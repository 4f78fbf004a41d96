/*
 * Acts as the level-select menu: each start handler resets the quiz progress kept in static
 * GlobalData fields, stores a level from 0 to 3 and opens QuizActivity. The other handlers open
 * the trophy, description and ad wall screens, the store page, a share chooser or the ScoreCenter
 * ranking. The quiz receives this state only through GlobalData, so each reset must finish before
 * startActivity. GlobalData.sFinishFlag is cleared on creation and checked on restart, which lets
 * a later screen close this menu once the user returns to it.
 */
package com.talbevex.lovelive;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import jp.maru.scorecenter.ScoreCenter;

public class SelectActivity extends Activity {
	public static final int MENU_SELECT_A = 0;
	public static final int MENU_SELECT_B = 1;
	public static final int MENU_SELECT_C = 2;

	/**
	 * Number of leading sArrayQuiz entries that each start handler clears; the array must hold at
	 * least this many, or the reset loop throws ArrayIndexOutOfBoundsException.
	 */
	public static final int cnt_question = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityselectlevel);
		// Cleared here so a flag left over from an earlier run does not make onRestart close this
		// newly created menu.
		GlobalData.sFinishFlag = false;
	}

    /**
     * Starts level 0. The four start handlers differ only in the sLevel they store (0, 1, 2, 3).
     * The question number restarts at 1, not 0, and the correct count and points restart at 0.
     */
    public void switchActivityStart1(View v) {
        GlobalData.sCurrentNumber = 1;
        GlobalData.sLevel = 0;
        GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;

        for (int i = 0; i < cnt_question; i++) {
            GlobalData.sArrayQuiz[i] = 0;
        }

        Intent intent = new Intent(SelectActivity.this, QuizActivity.class);
        startActivity(intent);
    }

    public void switchActivityStart2(View v) {
        GlobalData.sCurrentNumber = 1;
        GlobalData.sLevel = 1;
        GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;

        for (int i = 0; i < cnt_question; i++) {
            GlobalData.sArrayQuiz[i] = 0;
        }

        Intent intent = new Intent(SelectActivity.this, QuizActivity.class);
        startActivity(intent);
    }

    public void switchActivityStart3(View v) {
        GlobalData.sCurrentNumber = 1;
        GlobalData.sLevel = 2;
        GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;

        for (int i = 0; i < cnt_question; i++) {
            GlobalData.sArrayQuiz[i] = 0;
        }

        Intent intent = new Intent(SelectActivity.this, QuizActivity.class);
        startActivity(intent);
    }

    public void switchActivityStart4(View v) {
        GlobalData.sCurrentNumber = 1;
        GlobalData.sLevel = 3;
        GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;

        for (int i = 0; i < cnt_question; i++) {
            GlobalData.sArrayQuiz[i] = 0;
        }

        Intent intent = new Intent(SelectActivity.this, QuizActivity.class);
        startActivity(intent);
    }

	public void switchActivityRank(View v) {

        // Example: SCORE 120 and SAVED_SCORE 100 store 120, post "120" and show the board; a
        // second tap finds both at 120 and only shows it.
        ScoreCenter scoreCenter = ScoreCenter.getInstance();
        SharedPreferences pref =  getSharedPreferences("TALBEVEX_LOVELIVE", MODE_PRIVATE);
        Log.d("Score", "value1=" + pref.getInt("SCORE", 0));
        Log.d("Score", "value2=" + pref.getInt("SAVED_SCORE", 0));
        // post the score only when it changed since the last post
        if(pref.getInt("SCORE", 0) != pref.getInt("SAVED_SCORE", 0)){
            // SAVED_SCORE is committed before postScore runs, so an unchanged score is not posted
            // again on later taps, whatever the post does.
            Editor e = pref.edit();
            e.putInt("SAVED_SCORE", pref.getInt("SCORE", 0));
            e.commit();
            scoreCenter.postScore("com.talbevex.lovelive", String.valueOf(pref.getInt("SCORE", 0)));
        }

        scoreCenter.show("com.talbevex.lovelive");
	}

    public void switchReviewStart(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void switchShareStart(View v) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the store address built from the package name, followed by a hashtag
        // made from the app_name string resource.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName() + " #" + getText(R.string.app_name));

        startActivity(Intent.createChooser(shareIntent, "アプリケーションを選択"));
    }

    public void switchActivityTrophy(View v) {
        Intent intent = new Intent(SelectActivity.this, TrophyActivity.class);
        startActivity(intent);
    }

    public void switchActivityWall(View v) {
        Intent intent = new Intent(this, AMoAdSdkWallActivity.class);
        intent.putExtra("appKey", "YOUR_AMOAD_APP_KEY");
        startActivity(intent);
    }

    public void switchActivityDescription(View v) {
        Intent intent = new Intent(SelectActivity.this, DescriptionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Checked on restart, which means after returning from a screen this activity started;
        // when the flag is set, the menu closes instead of showing again.
        if (GlobalData.sFinishFlag) {
            finish();
        }
    }

	public void backActivity(final View view) {

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// Back is handled on key down and consumed, so it never reaches onKeyDown and closes only
		// this activity; other keys and key-up events use the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
			default:
				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
