/*
 * Schedules one-shot wake-up alarms that hand a message, a sound flag and an id to
 * AlarmBroadCastReceiver after a delay, and cancels them all at once. setNotifyAlarm takes the
 * next id from a counter in private preferences and uses it as the PendingIntent request code.
 * clearAll walks every id below that counter, cancels those still pending, resets the counter to 0
 * and removes the app's shown notifications.
 */
package org.cocos2dx.extensions;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class NotifyAlarm
{
	// Ids in use are 0 .. next id - 1; kept in preferences so that clearAll also finds the alarms
	// set before the app was last started.
	private static final String PREFS 	= "NotifyAlarm";
	private static final String NEXT_ID = "nextId";

	/**
	 * Extras take no part in PendingIntent matching, so this bare intent with the same request
	 * code finds an alarm that was set with extras.
	 */
	private static Intent alarmIntent(Context context)
	{
		return new Intent(context, AlarmBroadCastReceiver.class);
	}

	public static void setNotifyAlarm(Context context, long millis, String msg, boolean sound)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int id = prefs.getInt(NEXT_ID, 0);
		// commit writes at once, so two calls in a row get ids 0 and 1.
		prefs.edit().putInt(NEXT_ID, id + 1).commit();

		Intent intent = alarmIntent(context);
		intent.putExtra("msg", msg);
		intent.putExtra("sound", sound);
		intent.putExtra("id", id);
		// The id as request code keeps each alarm's PendingIntent apart.
		PendingIntent operation = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + millis, operation);
	}

	public static void clearAll(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		for (int id = prefs.getInt(NEXT_ID, 0) - 1; id >= 0; id--)
		{
			// FLAG_NO_CREATE gives null for an id with nothing pending, so this loop never creates
			// an intent.
			PendingIntent operation = PendingIntent.getBroadcast(context, id, alarmIntent(context), PendingIntent.FLAG_NO_CREATE);
			if (operation != null)
			{
				alarmManager.cancel(operation);
				operation.cancel();
			}
		}
		prefs.edit().putInt(NEXT_ID, 0).commit();
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
