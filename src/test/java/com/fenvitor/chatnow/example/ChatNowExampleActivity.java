package com.fenvitor.chatnow.example;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitor.chatnow.android.ChatNowFragment;
import com.fenvitor.chatnow.android.DataManager;

/**
 * ChatNow's example host: its layout holds ChatNowFragment for the first topic, and Back goes to
 * the fragment first. The extra "server" points ChatNow at a chat server (a whole root URL).
 */
public class ChatNowExampleActivity extends AppCompatActivity {

    public static final String EXTRA_SERVER = "server";
    public static final long FIRST_TOPIC_ID = 1;

    private ChatNowFragment chatNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String server = getIntent().getStringExtra(EXTRA_SERVER);
        if (server != null) {
            DataManager.getInstance(this).setServer(server);
        }
        FrameLayout layout = new FrameLayout(this);
        layout.setId(View.generateViewId());
        setContentView(layout);
        chatNow = ChatNowFragment.newInstance(FIRST_TOPIC_ID);
        getSupportFragmentManager().beginTransaction().add(layout.getId(), chatNow).commit();
    }

    @Override
    public void onBackPressed() {
        if (!chatNow.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public ChatNowFragment getChatNowFragment() {
        return chatNow;
    }
}
