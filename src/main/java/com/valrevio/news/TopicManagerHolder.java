/*
 * Holds a shared NotificationTopicManager, created when this class is initialized.
 */
package com.valrevio.news;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TopicManagerHolder {

   public static final NotificationTopicManager instance = new NotificationTopicManager((DefaultConstructorMarker)null);
}
