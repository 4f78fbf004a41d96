/*
 * Shows a fixed how-to-play text as the whole screen, with no title bar; it reads no shared state.
 */
package com.talbevex.lovelive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * How-to-play screen.
 */
public class DescriptionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView text = new TextView(this);
        text.setText("レベル1から4までのクイズを選んで挑戦しましょう。\n"
                + "正解を重ねるとトロフィーが手に入ります。トロフィー画面で集めたトロフィーを確認できます。\n"
                + "ランキングでは、あなたのスコアと他のプレイヤーのスコアを比べられます。");
        setContentView(text);
    }
}
