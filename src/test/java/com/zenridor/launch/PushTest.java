/*
 * Sends JPush broadcasts the way the push service addresses them and checks what the app's
 * receiver does with each action: start StoreActivity, post a notification, or only log. The push
 * helper resolves receivers through the package manager from the manifest, builds each by
 * reflection and calls onReceive. It then drains the main looper so that work posted during
 * onReceive runs before any assertion. Results are read from the application shadow's queue of
 * started activities and from the NotificationManager shadow.
 */
package com.zenridor.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zenridor.AppTestBase;
import com.zenridor.activity.StoreActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 59: JPush broadcasts to MyReceiver, sent as the push service sends them. */
public class PushTest extends AppTestBase {

    /**
     * The one Application used as the receiver's context and to read results, so the started
     * activities and notifications end up where the assertions look.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers a broadcast addressed as the push service addresses it (the app's package and category) to
     * the receivers the manifest declares for it, as the system does: a new instance each, onReceive.
     */
    private void push(Intent intent) throws Exception {
        // The category and the package are both the app's package name. Android matches a filter
        // only when it lists every category on the intent, so only a filter with that category can
        // match.
        intent.addCategory("com.zenridor.activity").setPackage("com.zenridor.activity");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one declared receiver must match. None, or more than one, fails the test.
        assertEquals(1, receivers.size());
        for (ResolveInfo r : receivers) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(app, intent);
        }
        // Runs tasks queued on the main thread during onReceive, such as the activity start and
        // the notification post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void customMessagePostsNotificationThatOpensTheApp() throws Exception {
        // The extra JSON carries msg_type, msg_title, msg_content and msg_id. The checks below
        // expect msg_title to become the notification title and the message text to become its
        // body.
        push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "限时特卖开始了")
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m1")
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"msg_type\":\"active\",\"msg_title\":\"限时特卖\",\"msg_content\":\"限时特卖开始了\",\"msg_id\":\"m1\"}"));

        // A custom message starts the app at once, as well as posting a notification.
        assertTrue(start(shadowOf(app).getNextStartedActivity()) instanceof StoreActivity);
        // Looked up under id 1, so the receiver must post with that id, otherwise n is null.
        Notification n = shadowOf(notifications()).getNotification(1);
        assertEquals("限时特卖", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("限时特卖开始了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives back the intent wrapped by the notification's PendingIntent, and
        // starting it must also reach StoreActivity.
        assertTrue(start(shadowOf(n.contentIntent).getSavedIntent()) instanceof StoreActivity);
    }

    @Test
    public void openedNotificationOpensTheApp() throws Exception {
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "m2"));
        assertTrue(start(shadowOf(app).getNextStartedActivity()) instanceof StoreActivity);
    }

    @Test
    public void registrationAndReceivedNotificationAreOnlyLogged() throws Exception {
        // Two separate broadcasts, each required to match one receiver. Afterwards, neither may
        // start an activity or post a notification.
        push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(notifications()).size());
    }
}
