/*
 * Shows the trophy screen. On creation it reads the stored total score, awards any newly earned
 * trophies by writing boolean flags to the TALBEVEX_LOVELIVE preferences, and then attaches a
 * ViewPager adapter. Trophy state lives only in those flags, keyed TROPHY plus a one-digit group
 * and a three-digit index; groups 1 to 3 each mirror trophyList1, and group 4 holds point-total
 * and overall trophies. checkTrophy needs totalScore loaded first and only ever sets flags to
 * true, so repeated calls can only add flags.
 */
package com.talbevex.lovelive;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class TrophyActivity extends FragmentActivity {

    ViewPager viewPager ;

    /**
     * Copy of the SCORE preference taken in onCreate; checkTrophy compares it against the point
     * thresholds, so it must be loaded before that call.
     */
    int totalScore ;

    /**
     * 41 labels. The loops in checkTrophy use its length, so entries 1 to 40 map to keys
     * TROPHYg001 to TROPHYg040, and the 41st matches the group-complete key TROPHYg041. Adding or
     * removing a label changes how many flags the completion check requires.
     */
    final String[] trophyList1 = {
            "合計で5問正解",
            "合計で10問正解",
            "合計で20問正解",
            "合計で30問正解",
            "合計で40問正解",
            "合計で50問正解",
            "合計で60問正解",
            "合計で70問正解",
            "合計で80問正解",
            "合計で90問正解",
            "合計で100問正解",
            "合計で150問正解",
            "合計で200問正解",
            "連続で5問正解",
            "連続で10問正解",
            "連続で20問正解",
            "連続で30問正解",
            "連続で40問正解",
            "連続で50問正解",
            "連続で60問正解",
            "連続で70問正解",
            "連続で80問正解",
            "連続で90問正解",
            "連続で100問正解",
            "0～5秒以内に3回連続で正解",
            "5～10秒以内に3回連続で正解",
            "10～15秒以内に3回連続で正解",
            "15～20秒以内に3回連続で正解",
            "20～25秒以内に3回連続で正解",
            "0～5秒以内に5回連続で正解",
            "5～10秒以内に5回連続で正解",
            "10～15秒以内に5回連続で正解",
            "15～20秒以内に5回連続で正解",
            "20～25秒以内に5回連続で正解",
            "0～5秒以内に10回連続で正解",
            "5～10秒以内に10回連続で正解",
            "10～15秒以内に10回連続で正解",
            "15～20秒以内に10回連続で正解",
            "20～25秒以内に10回連続で正解",
            "*全クイズ制覇",
            "*全メダル獲得"
    };
    /**
     * 29 labels. The first 23 match, in order, the thresholds that set TROPHY4001 to TROPHY4023,
     * and the last two sit at positions 28 and 29, the same numbers as TROPHY4028 and TROPHY4029.
     */
    final String[] trophyList2 = {
            "合計10ポイント獲得",
            "合計50ポイント獲得",
            "合計100ポイント獲得",
            "合計200ポイント獲得",
            "合計300ポイント獲得",
            "合計400ポイント獲得",
            "合計500ポイント獲得",
            "合計600ポイント獲得",
            "合計700ポイント獲得",
            "合計800ポイント獲得",
            "合計900ポイント獲得",
            "合計1,000ポイント獲得",
            "合計2,000ポイント獲得",
            "合計3,000ポイント獲得",
            "合計4,000ポイント獲得",
            "合計5,000ポイント獲得",
            "合計6,000ポイント獲得",
            "合計7,000ポイント獲得",
            "合計8,000ポイント獲得",
            "合計9,000ポイント獲得",
            "合計10,000ポイント獲得",
            "合計20,000ポイント獲得",
            "合計30,000ポイント獲得",
            "プレイ日数合計5日",
            "プレイ日数合計10日",
            "プレイ日数合計20日",
            "プレイ日数合計30日",
            "全クイズ制覇",
            "全メダル獲得"
    };

    /**
     * アクティビティが生成された場合
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルなし
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // メイン画面のレイアウトを設定
        setContentView(R.layout.activitytrophy);

        // Same file name and SCORE key that SelectActivity posts to the ranking, so both screens
        // see one total.
        SharedPreferences pref =  getSharedPreferences("TALBEVEX_LOVELIVE", MODE_PRIVATE);
        totalScore = pref.getInt("SCORE", 0);

        // Runs before the adapter is created, so any flags earned now are already committed when
        // the pages are built.
        checkTrophy();

        // パーツ類を設定
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()));

    }

    public void checkTrophy(){

        // Boxed Boolean shared by the three group loops; each loop overwrites it on its first
        // pass, so one group's result never carries into the next.
        Boolean flag = false;

        SharedPreferences pref =  getSharedPreferences("TALBEVEX_LOVELIVE", MODE_PRIVATE);
        // ALL QUIZZES CLEARED ON EVERY LEVEL
        if(!pref.getBoolean("TROPHY4028", false) &&
                pref.getBoolean("TROPHY1040", false) &&
                pref.getBoolean("TROPHY2040", false) &&
                pref.getBoolean("TROPHY3040", false) ) {
            pref.edit().putBoolean("TROPHY4028", true).commit();
        }
        // ALL LEVEL1 TROPHIES
        if(!pref.getBoolean("TROPHY1041", false)){
            // Runs i from 1 to 40 (length 41 minus 1) and stops at the first missing flag, leaving
            // flag false; it ends true only if TROPHY1001 through TROPHY1040 are all set. Example:
            // if only TROPHY1017 is unset, the loop breaks at i = 17 and TROPHY1041 stays unset.
            for(int i=1;i<=trophyList1.length - 1;i++) {
                // %1$03d pads the index to three digits, so i = 7 builds TROPHY1007.
                flag = pref.getBoolean("TROPHY1" + String.format("%1$03d", i), false);
                if (!flag) { break;}
            }
            if(flag) {
                // commit writes synchronously, so TROPHY1041 is already stored when the TROPHY4029
                // check below reads it.
                pref.edit().putBoolean("TROPHY1041", true).commit();
            }
        }
        // ALL LEVEL2 TROPHIES
        if(!pref.getBoolean("TROPHY2041", false)){
            for(int i=1;i<=trophyList1.length - 1;i++) {
                flag = pref.getBoolean("TROPHY2" + String.format("%1$03d", i), false);
                if (!flag) { break;}
            }
            if(flag) {
                pref.edit().putBoolean("TROPHY2041", true).commit();
            }
        }
        // ALL LEVEL3 TROPHIES
        if(!pref.getBoolean("TROPHY3041", false)){
            for(int i=1;i<=trophyList1.length - 1;i++) {
                flag = pref.getBoolean("TROPHY3" + String.format("%1$03d", i), false);
                if (!flag) { break;}
            }
            if(flag) {
                pref.edit().putBoolean("TROPHY3041", true).commit();
            }
        }
        // ALL TROPHIES ON EVERY LEVEL
        if(!pref.getBoolean("TROPHY4029", false) &&
                pref.getBoolean("TROPHY1041", false) &&
                pref.getBoolean("TROPHY2041", false) &&
                pref.getBoolean("TROPHY3041", false) ) {
            pref.edit().putBoolean("TROPHY4029", true).commit();
        }

        // Thresholds are checked independently, not as an else-if chain, so a jump straight to a
        // high total also sets every lower flag. Example: totalScore 1500 sets TROPHY4001 through
        // TROPHY4012 (10 to 1000) and stops before TROPHY4013, which needs 2000.
        if(totalScore >= 10 && !pref.getBoolean("TROPHY4001", false)) {
            pref.edit().putBoolean("TROPHY4001", true).commit();
        }
        if(totalScore >= 50 && !pref.getBoolean("TROPHY4002", false)) {
            pref.edit().putBoolean("TROPHY4002", true).commit();
        }
        if(totalScore >= 100 && !pref.getBoolean("TROPHY4003", false)) {
            pref.edit().putBoolean("TROPHY4003", true).commit();
        }
        if(totalScore >= 200 && !pref.getBoolean("TROPHY4004", false)) {
            pref.edit().putBoolean("TROPHY4004", true).commit();
        }
        if(totalScore >= 300 && !pref.getBoolean("TROPHY4005", false)) {
            pref.edit().putBoolean("TROPHY4005", true).commit();
        }
        if(totalScore >= 400 && !pref.getBoolean("TROPHY4006", false)) {
            pref.edit().putBoolean("TROPHY4006", true).commit();
        }
        if(totalScore >= 500 && !pref.getBoolean("TROPHY4007", false)) {
            pref.edit().putBoolean("TROPHY4007", true).commit();
        }
        if(totalScore >= 600 && !pref.getBoolean("TROPHY4008", false)) {
            pref.edit().putBoolean("TROPHY4008", true).commit();
        }
        if(totalScore >= 700 && !pref.getBoolean("TROPHY4009", false)) {
            pref.edit().putBoolean("TROPHY4009", true).commit();
        }
        if(totalScore >= 800 && !pref.getBoolean("TROPHY4010", false)) {
            pref.edit().putBoolean("TROPHY4010", true).commit();
        }
        if(totalScore >= 900 && !pref.getBoolean("TROPHY4011", false)) {
            pref.edit().putBoolean("TROPHY4011", true).commit();
        }
        if(totalScore >= 1000 && !pref.getBoolean("TROPHY4012", false)) {
            pref.edit().putBoolean("TROPHY4012", true).commit();
        }
        if(totalScore >= 2000 && !pref.getBoolean("TROPHY4013", false)) {
            pref.edit().putBoolean("TROPHY4013", true).commit();
        }
        if(totalScore >= 3000 && !pref.getBoolean("TROPHY4014", false)) {
            pref.edit().putBoolean("TROPHY4014", true).commit();
        }
        if(totalScore >= 4000 && !pref.getBoolean("TROPHY4015", false)) {
            pref.edit().putBoolean("TROPHY4015", true).commit();
        }
        if(totalScore >= 5000 && !pref.getBoolean("TROPHY4016", false)) {
            pref.edit().putBoolean("TROPHY4016", true).commit();
        }
        if(totalScore >= 6000 && !pref.getBoolean("TROPHY4017", false)) {
            pref.edit().putBoolean("TROPHY4017", true).commit();
        }
        if(totalScore >= 7000 && !pref.getBoolean("TROPHY4018", false)) {
            pref.edit().putBoolean("TROPHY4018", true).commit();
        }
        if(totalScore >= 8000 && !pref.getBoolean("TROPHY4019", false)) {
            pref.edit().putBoolean("TROPHY4019", true).commit();
        }
        if(totalScore >= 9000 && !pref.getBoolean("TROPHY4020", false)) {
            pref.edit().putBoolean("TROPHY4020", true).commit();
        }
        if(totalScore >= 10000 && !pref.getBoolean("TROPHY4021", false)) {
            pref.edit().putBoolean("TROPHY4021", true).commit();
        }
        if(totalScore >= 20000 && !pref.getBoolean("TROPHY4022", false)) {
            pref.edit().putBoolean("TROPHY4022", true).commit();
        }
        if(totalScore >= 30000 && !pref.getBoolean("TROPHY4023", false)) {
            pref.edit().putBoolean("TROPHY4023", true).commit();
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
        // Back on key down closes the screen and is consumed, so onKeyDown never sees it; every
        // other event uses the default dispatch.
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
