// Stand-in for Meiqia's conversation screen (com.meiqia.meiqiasdk.activity), not served here.
// Plain: a screen that says customer-service chat is not available here (views built in code).
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Customer service chat is not available here");
        setContentView(text);
    }
}
