/*
 * Turns an alarm broadcast into a status-bar notification built from the intent's extras: the text
 * ("msg"), whether to play the default sound ("sound") and an integer "id". Tapping the
 * notification opens the game activity and dismisses the notification.
 */
package org.cocos2dx.extensions;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrezo.sgmj.uc.R;

import org.cocos2dx.qdhssg.game;

public class AlarmBroadCastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Bundle bundle 			= intent.getExtras();
		String msg 				= bundle.getString("msg");
		boolean sound			= bundle.getBoolean("sound");
		int id 					= bundle.getInt("id");
		NotificationManager 	notiManager 	= (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification 			noti 			= new Notification(R.drawable.icon,msg,System.currentTimeMillis());

		noti.flags = Notification.FLAG_AUTO_CANCEL;	
		// must add, 点击闹铃后消除通知
		if(sound)
			noti.defaults |= Notification.DEFAULT_SOUND;
		Intent notificationIntent = new Intent(context, game.class);
		// The id is both this request code and the notification id, so each id has its own
		// notification and pending intent, and FLAG_UPDATE_CURRENT reuses the pending intent when
		// an id repeats.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		noti.setLatestEventInfo(context, context.getText(R.string.app_name), msg, contentIntent);

		notiManager.notify(id, noti);
	}
}
