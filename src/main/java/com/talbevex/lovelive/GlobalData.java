/*
 * Static fields hold one quiz run's progress so screens share it without extras; nothing here
 * guards order or threads.
 */
package com.talbevex.lovelive;

/**
 * Quiz state shared between the screens. SelectActivity resets it before each level starts.
 */
public class GlobalData {
    public static boolean sFinishFlag;
    public static int sCurrentNumber;
    public static int sLevel;
    public static int sNumCorrect;
    public static int sGetPoint;
    public static int[] sArrayQuiz = new int[SelectActivity.cnt_question];
}
