package com.fenvitor.chatnow.example;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitor.chatnow.android.ChatNowFragment;
import com.fenvitor.chatnow.android.DataManager;

/**
 * ChatNow's example host: its content is ChatNowFragment for the first topic, kept when the
 * host is recreated, and Back goes to the fragment first. The extra "server" points ChatNow at a chat server (a whole root URL).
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
        if (savedInstanceState == null) {
            chatNow = ChatNowFragment.newInstance(FIRST_TOPIC_ID);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatNow).commit();
        } else {
            chatNow = (ChatNowFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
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
