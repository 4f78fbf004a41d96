package jp.maru.scorecenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the online ranking service's client: it keeps the posted scores in memory, one list
 * a board, and show writes a board's scores to the log (tag ScoreCenter) instead of opening the
 * service's ranking screen.
 */
public class ScoreCenter {
    private static final ScoreCenter INSTANCE = new ScoreCenter();

    private final Map<String, List<String>> scores = new HashMap<String, List<String>>();

    public static ScoreCenter getInstance() {
        return INSTANCE;
    }

    public void postScore(String board, String score) {
        if (!scores.containsKey(board)) {
            scores.put(board, new ArrayList<String>());
        }
        scores.get(board).add(score);
    }

    public void show(String board) {
        Log.i("ScoreCenter", board + " " + scores.get(board));
    }
}
