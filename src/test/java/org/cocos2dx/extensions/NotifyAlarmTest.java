/*
 * Drives a local notification end to end. game.setLocalNotification schedules the alarms, and
 * firing the first one must show a notification built from its message and sound flag.
 * NotifyAlarm.clearAll must then remove both the alarms and the notification.
 */
package org.cocos2dx.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.syrezo.sgmj.uc.R;

import java.util.List;

import org.cocos2dx.qdhssg.game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 11: local notifications, from game.setLocalNotification to the shown notification. */
@RunWith(RobolectricTestRunner.class)
public class NotifyAlarmTest {
	@Test
	public void alarmsShowTheirNotificationsAndClearAllRemovesThem() throws Exception {
		game activity = Robolectric.buildActivity(game.class).setup().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		// Robolectric's clock stands still until the looper is idled, so each trigger time is
		// exactly this value plus the delay.
		long now = SystemClock.elapsedRealtime();

		// The delay is given in seconds: 60 here becomes a trigger at now + 60000 ms.
		game.setLocalNotification(60, "first", true);
		game.setLocalNotification(120, "second", false);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(2, scheduled.size());
		assertEquals(now + 60000L, scheduled.get(0).getTriggerAtMs());
		assertEquals(now + 120000L, scheduled.get(1).getTriggerAtMs());

		// send delivers the broadcast, but the receiver runs only once the main looper is idled.
		scheduled.get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, notifications.getAllNotifications().size());
		Notification shown = notifications.getAllNotifications().get(0);
		assertEquals(R.drawable.icon, shown.icon);
		assertEquals("Game", shadowOf(shown).getContentTitle());
		assertEquals("first", shadowOf(shown).getContentText());
		assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Sound is on because the first alarm was set with true.
		assertTrue((shown.defaults & Notification.DEFAULT_SOUND) != 0);
		assertEquals(game.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// Request codes 0 and 1 both still have pending intents, so clearAll cancels both alarms,
		// along with the notification that was shown.
		NotifyAlarm.clearAll(activity);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(notifications.getAllNotifications().isEmpty());
	}
}
