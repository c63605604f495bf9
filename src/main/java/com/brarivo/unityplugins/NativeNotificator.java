/*
 * Schedules and shows local notifications for a Unity game. ShowNotification puts the app name,
 * title, content and request code on a "UNITY_NOTIFICATOR" broadcast and gives it to AlarmManager.
 * onReceive turns such a broadcast's extras into a notification that opens GhActivity. Notify
 * posts one at once. Both post under the static counter m_nLastID and then raise it, and
 * ClearNotification cancels them and resets the counter to 0.
 */
package com.brarivo.unityplugins;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NativeNotificator extends BroadcastReceiver
{
	/**
	 * Id for the next posted notification, shared by onReceive and Notify. It counts 0, 1, 2…
	 * until ClearNotification resets it.
	 */
	private static int m_nLastID = 0;



	/*주기적으로 반복되는 알림*/
	public static void ShowNotification( String pAppName, String pTitle, String pContent, int pDelaySecond , boolean pIsDailyLoop , int requestCode) throws IllegalArgumentException
	{
		Log.e("KOR", "ShowNotificationp Title:" + pTitle + " Content:" + pContent + " DelaySecond:" + pDelaySecond);

		{
			// A delay of 0 is accepted and gives an alarm time of the current elapsed time, so the
			// alarm fires at once.
			if( pDelaySecond < 0 )
				throw new IllegalArgumentException("The param: pDelaySecond < 0");
		}


		final Activity curActivity = UnityPlayer.currentActivity;
		{
			Intent intent = new Intent( "UNITY_NOTIFICATOR" );
			// onReceive reads these extras back under the same keys.
			intent.putExtra( "appname", pAppName );
			intent.putExtra( "title", pTitle );
			intent.putExtra( "content" , pContent );
			intent.putExtra( "requestCode", requestCode);
			// Equal intents with the same requestCode share one PendingIntent, so
			// FLAG_UPDATE_CURRENT swaps in the new extras and the new alarm replaces the one
			// already set for that code.
			PendingIntent pi = PendingIntent.getBroadcast( curActivity, /* 알림등록에 사용할 알림아이디*/ requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT );

			AlarmManager am = ( AlarmManager )curActivity.getSystemService( Context.ALARM_SERVICE );
			// The elapsed-realtime clock keeps counting through sleep and ignores wall-clock
			// changes. For example, a delay of 60 fires 60000 ms from now, and with pDelaySecond
			// set to true it then repeats every INTERVAL_DAY.
			long alarmTime = SystemClock.elapsedRealtime() + pDelaySecond*1000;
			//펜데크 시간설정
			if( pIsDailyLoop == true )
				am.setRepeating( AlarmManager.ELAPSED_REALTIME_WAKEUP , alarmTime, AlarmManager.INTERVAL_DAY, pi);
			else
				am.set( AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pi );
		}
	}

	public static void ClearNotification()
	{
		Log.e("KOR" , "--- ClearNotification ---");
		
		NotificationManager nManager = (NotificationManager)UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);

		// After three posts m_nLastID is 3, so ids 3, 2, 1 and 0 are cancelled. cancelAll then
		// removes anything else this app posted.
		for( int i = m_nLastID ; i >= 0; -- i )
		{
			nManager.cancel(i);
		}
		nManager.cancelAll();
		m_nLastID = 0;
	}

	@Override
	public void onReceive( Context pContext , Intent pIntent )
	{
		Log.e("KOR", "----------------------onReceive------------------------");
		Class<?> unityActivity;

		try
		{

			// The target activity is loaded by name through the receiving context's class loader.
			// If loading fails, no notification is shown.
			unityActivity = pContext.getClassLoader().loadClass( "com.pelrivex.ghpluslib.GhActivity" );

		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return;
		}
		
		PackageManager pm = pContext.getPackageManager();
		
		ApplicationInfo applicationInfo;
		
		try
		{
			// The app info is needed only for its icon, which becomes the small icon.
			applicationInfo = pm.getApplicationInfo( pContext.getPackageName(), PackageManager.GET_META_DATA );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return;
		}
		
		Bundle bundle = pIntent.getExtras();
		
		Intent i = new Intent( pContext, unityActivity );
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 // Reusing the alarm's requestCode gives each scheduled notification its own content
		 // PendingIntent. FLAG_ACTIVITY_NEW_TASK is needed because a receiver context isn't an
		 // activity.
		 PendingIntent contentIntent = PendingIntent.getActivity(pContext, bundle.getInt("requestCode"), i , PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder mBuilder = new Notification.Builder(pContext);
		
		mBuilder.setTicker( ( String )bundle.get( "appname" ) );
		mBuilder.setSmallIcon( applicationInfo.icon );
		mBuilder.setContentTitle( ( String )bundle.get( "title" ) );
		mBuilder.setContentText( ( String )bundle.get( "content" ) );
		
		mBuilder.setAutoCancel( true );
	
		mBuilder.setWhen( System.currentTimeMillis() );
		mBuilder.setContentIntent( contentIntent );

		mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		mBuilder.setPriority(Notification.PRIORITY_HIGH);

		mBuilder.setNumber(m_nLastID);

		NotificationManager nm = (NotificationManager)pContext.getSystemService( Context.NOTIFICATION_SERVICE );

		// Because the counter rises after each post, a new notification is added next to earlier
		// ones and doesn't replace them.
		nm.notify( m_nLastID, mBuilder.build() );
		
		m_nLastID++;
	}

	public static void Notify(String appname, String title, String content)
	{
		/*0 => pending NTF 대상:
		1.Appname => ticker,
		2. small icon,
		3. content title,
		4. content text*/
		Log.e("KOR", "---------------------- Notify ------------------------");
		final Activity curActivity = UnityPlayer.currentActivity;

		Class<?> unityActivity;

		try
		{
			// Unlike onReceive, a tap here opens UnityPlayerProxyActivity.
			unityActivity = curActivity.getClassLoader().loadClass("com.unity3d.player.UnityPlayerProxyActivity");

		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return;
		}

		PackageManager pm = curActivity.getPackageManager();

		ApplicationInfo applicationInfo;

		try
		{
			applicationInfo = pm.getApplicationInfo( curActivity.getPackageName(), PackageManager.GET_META_DATA );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return;
		}

		// The content intent is keyed by the current counter value, with no flags, so an existing
		// match for that key is reused unchanged.
		PendingIntent contentIntent = PendingIntent.getActivity(
				curActivity, m_nLastID, new Intent(curActivity, unityActivity), 0);

		Notification.Builder mBuilder = new Notification.Builder(curActivity);

		mBuilder.setTicker(appname);
		mBuilder.setSmallIcon( applicationInfo.icon);
		mBuilder.setContentTitle(title);
		mBuilder.setContentText(content);

		mBuilder.setAutoCancel(true);

		mBuilder.setWhen(System.currentTimeMillis());

		mBuilder.setContentIntent(contentIntent);

		NotificationManager nm = (NotificationManager)curActivity.getSystemService( Context.NOTIFICATION_SERVICE );

		nm.notify( m_nLastID, mBuilder.build() );

		m_nLastID++;
	}
}
