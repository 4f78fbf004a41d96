/*
 * Builds its only view from static GlobalData when created, so those fields must be set before
 * this activity starts.
 */
package com.talbevex.lovelive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * The screen a level opens. It shows the level and question number that GlobalData hands it.
 */
public class QuizActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView text = new TextView(this);
        text.setText("レベル" + (GlobalData.sLevel + 1) + "　第" + GlobalData.sCurrentNumber + "問");
        setContentView(text);
    }
}
