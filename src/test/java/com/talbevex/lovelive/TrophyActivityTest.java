/*
 * Checks TrophyActivity's granting and listing against the shared preferences file. It seeds
 * TROPHY and SCORE keys, opens the screen, and reads back which flags were set and which rows the
 * pager lists. Opening the screen, or calling checkTrophy again, runs the granting.
 */
package com.talbevex.lovelive;

import static com.talbevex.lovelive.SelectActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrophyActivityTest {

    private static TrophyActivity open() {
        return Robolectric.buildActivity(TrophyActivity.class).setup().get();
    }

    /** Sets TROPHY + level + 001 to 040, leaving out the entry skipped (0 for none). */
    private static void setLevel(SharedPreferences.Editor e, int level, int skipped) {
        for (int i = 1; i <= 40; i++) {
            if (i != skipped) {
                e.putBoolean("TROPHY" + level + String.format("%1$03d", i), true);
            }
        }
    }

    private static void assertFlags(boolean expected, String... keys) {
        for (String key : keys) {
            assertEquals(key, expected, prefs().getBoolean(key, false));
        }
    }

    @Test
    public void trophyScreenGrantsFromScoreAndListsEveryLevel() {
        // A score of 10 and the first level-1 flag are the only state going in.
        prefs().edit().putInt("SCORE", 10).putBoolean("TROPHY1001", true).commit();
        Intent trophy = SelectActivityTest.started("トロフィー");
        assertEquals(TrophyActivity.class.getName(), trophy.getComponent().getClassName());

        ViewPager pager = Robolectric.buildActivity(TrophyActivity.class, trophy).setup().get()
                .findViewById(R.id.pager);
        // Building the screen granted TROPHY4001 from the score alone.
        assertFlags(true, "TROPHY4001");
        assertEquals(4, pager.getAdapter().getCount());
        // A limit of 3 keeps the current page and three neighbours built, so all four pages are
        // children of the pager.
        pager.setOffscreenPageLimit(3);
        // Idling runs the pending fragment work that creates those pages.
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> rows = new ArrayList<Object>();
        for (int page = 0; page < pager.getChildCount(); page++) {
            // The support library wraps each page's view in a frame.
            ListView list = (ListView) ((ViewGroup) pager.getChildAt(page)).getChildAt(0);
            for (int row = 0; row < list.getCount(); row++) {
                rows.add(list.getItemAtPosition(row));
            }
        }
        // Levels 1 to 3 list 41 rows each and level 4 lists 29, so 123 + 29 = 152.
        assertEquals(3 * 41 + 29, rows.size());
        assertTrue(rows.contains("【獲得済み】合計で5問正解"));
        assertTrue(rows.contains("【未獲得】合計で10問正解"));
        assertTrue(rows.contains("【獲得済み】合計10ポイント獲得"));
        assertTrue(rows.contains("【未獲得】全メダル獲得"));
    }

    @Test
    public void levelAndOverallTrophiesNeedEveryFlagBelowThem() {
        SharedPreferences.Editor e = prefs().edit();
        setLevel(e, 1, 0);
        setLevel(e, 2, 40);
        setLevel(e, 3, 17);
        e.commit();
        TrophyActivity trophy = open();
        assertFlags(true, "TROPHY1041");
        assertFlags(false, "TROPHY2041", "TROPHY3041", "TROPHY4028", "TROPHY4029");

        prefs().edit().putBoolean("TROPHY2040", true).commit();
        // checkTrophy rereads the preferences, so the same activity picks up the new flag without
        // reopening.
        trophy.checkTrophy();
        // With levels 1 and 2 complete, 2041 and 4028 appear; level 3 still lacks 017, so 3041 and
        // 4029 stay unset.
        assertFlags(true, "TROPHY2041", "TROPHY4028");
        assertFlags(false, "TROPHY3041", "TROPHY4029");

        prefs().edit().putBoolean("TROPHY3017", true).commit();
        trophy.checkTrophy();
        assertFlags(true, "TROPHY3041", "TROPHY4029");
    }

    @Test
    public void scoreTrophiesAreGrantedFromTheirThresholdUp() {
        // A score of 9 sits one under the first threshold and 10 meets it; 250 reaches 4004 but
        // not 4005.
        prefs().edit().putInt("SCORE", 9).commit();
        open();
        assertFlags(false, "TROPHY4001");

        prefs().edit().putInt("SCORE", 10).commit();
        open();
        assertFlags(true, "TROPHY4001");
        assertFlags(false, "TROPHY4002");

        prefs().edit().putInt("SCORE", 250).commit();
        open();
        assertFlags(true, "TROPHY4002", "TROPHY4003", "TROPHY4004");
        assertFlags(false, "TROPHY4005");
    }
}
