/*
 * Stand-in for Google Play services' GcmPubSub (topic subscriptions of Google Cloud Messaging), which
 * no registry serves: it keeps the topics each registration token is subscribed to.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub {

    private static final GcmPubSub instance = new GcmPubSub();
    private final Map<String, Set<String>> topics = new HashMap<>();

    public static GcmPubSub getInstance(Context context) {
        return instance;
    }

    /**
     * Only records the topic in memory, ignores extras and never throws IOException, whereas
     * Google Play services sends the subscription to the GCM servers and throws IOException when
     * that fails.
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        check(registrationToken, topic);
        Set<String> set = topics.get(registrationToken);
        if (set == null) {
            set = new HashSet<>();
            topics.put(registrationToken, set);
        }
        set.add(topic);
    }

    public synchronized void unsubscribe(String registrationToken, String topic) throws IOException {
        check(registrationToken, topic);
        Set<String> set = topics.get(registrationToken);
        if (set != null) {
            set.remove(topic);
        }
    }

    private static void check(String registrationToken, String topic) {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("Invalid registration token");
        }
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9_.~%-]+")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
    }
}
