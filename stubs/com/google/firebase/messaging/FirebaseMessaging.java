package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for firebase-messaging's topic client. The served client (20.1.5) subscribes through
 * Google Play services and Google's server, neither of which is here, so it is not used; this one
 * does the server's part itself: it keeps the topics of this app instance (in a preferences file
 * of the default Firebase app's context) and completes each subscribe and unsubscribe task at
 * once. Topic names are checked as the served client does.
 */
public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final String TOPICS = "topics";

    private final SharedPreferences store;

    private FirebaseMessaging(Context context) {
        store = context.getSharedPreferences("firebase_messaging_topics", Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        // Returns a new object on each call, unlike Firebase's single instance; all of them share
        // topics through the preferences file.
        return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<Void> subscribeToTopic(String topic) {
        return update(checked(topic), true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return update(checked(topic), false);
    }

    /** The topics this app instance is subscribed to, as the server holds them. */
    public Set<String> getTopics() {
        // Firebase's own client has no such query. This one returns a copy, so callers can change
        // it without touching the store.
        return new LinkedHashSet<>(store.getStringSet(TOPICS, new LinkedHashSet<>()));
    }

    private Task<Void> update(String topic, boolean subscribe) {
        synchronized (FirebaseMessaging.class) {
            Set<String> topics = getTopics();
            if (subscribe) topics.add(topic); else topics.remove(topic);
            store.edit().putStringSet(TOPICS, topics).commit();
        }
        return Tasks.forResult(null);
    }

    private static String checked(String topic) {
        if (topic != null && topic.startsWith("/topics/")) topic = topic.substring(8);
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.");
        }
        return topic;
    }
}
