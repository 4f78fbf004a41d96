/*
 * Builds the trophy pager's pages. The adapter makes a fresh fragment for each position and passes
 * it only the level number. Each page then reads its names from the host TrophyActivity and its
 * obtained marks from the app's preferences file. Because this reading happens in onCreateView, a
 * page shows the flags as they were when its view was last built.
 */
package com.talbevex.lovelive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * One page a level for TrophyActivity's pager: levels 1 to 3 list trophyList1, level 4 lists
 * trophyList2.
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public MyFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Positions are 0-based and levels 1-based, so position 3 becomes level 4, the only page
        // that uses trophyList2.
        args.putInt("level", position + 1);
        Fragment page = new TrophyPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * The trophies of one level, each row marked obtained or not by its flag in the preferences.
     */
    public static class TrophyPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int level = getArguments().getInt("level");
            // The cast ties this page to TrophyActivity; hosted anywhere else it throws
            // ClassCastException.
            TrophyActivity activity = (TrophyActivity) getActivity();
            String[] names = level < 4 ? activity.trophyList1 : activity.trophyList2;
            SharedPreferences pref = activity.getSharedPreferences("TALBEVEX_LOVELIVE", Context.MODE_PRIVATE);

            // Keys are built as checkTrophy builds them: "TROPHY" + level + the 1-based entry as 3 digits.
            String[] rows = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                // A missing key reads as false, so an unset trophy shows as not obtained; for
                // level 2 and i = 0 the key is TROPHY2001.
                boolean obtained = pref.getBoolean("TROPHY" + level + String.format("%1$03d", i + 1), false);
                rows[i] = (obtained ? "【獲得済み】" : "【未獲得】") + names[i];
            }

            ListView list = new ListView(activity);
            list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
            return list;
        }
    }
}
