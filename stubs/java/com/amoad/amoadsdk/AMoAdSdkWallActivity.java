package com.amoad.amoadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's wall screen: it loads no ads and only shows the appKey extra it was
 * handed.
 */
public class AMoAdSdkWallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("appKey: " + getIntent().getStringExtra("appKey"));
        setContentView(text);
    }
}
