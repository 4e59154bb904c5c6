/*
 * Receives push messages; for those sent to a topic channel it rebuilds a Comment from the
 * message's string fields and rebroadcasts it in-app under an action named after the topic id.
 * Messages from any other sender are ignored.
 */
package com.fenvitor.chatnow.android;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.fenvitor.chatnow.android.model.Comment;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = MyGcmListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d(TAG, "onMessageReceived from="+ from+" data="+data);
        // Only topic-channel senders carry comment data.
        if (from.startsWith("/topics/")) {
            String name = data.getString("name");
            String message = data.getString("message");
            String avatar = data.getString("avatar");

            // Numeric fields arrive as strings; a missing or non-numeric value makes parseLong
            // throw.
            long date = Long.parseLong(data.getString("date"));
            long topic = Long.parseLong(data.getString("topic"));
            long id = Long.parseLong(data.getString("id"));
            long userid = Long.parseLong(data.getString("userid"));

            Comment comment = new Comment( id, name, userid, message, avatar, date);
            // Topic 42 gives the action "topic-comment-42", so only receivers registered for that
            // topic get it.
            Intent broadcastIntent = new Intent("topic-comment-"+topic);
            broadcastIntent.putExtra("comment",comment);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        }
    }

}
