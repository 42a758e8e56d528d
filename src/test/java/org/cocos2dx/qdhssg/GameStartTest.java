/*
 * Starts the game from its launcher intent and checks the window flags, landscape orientation and
 * the two-layer content view with the logo on top. It also checks the SDK code and the exit toast,
 * that alarms left over from an earlier run are gone, and that the SDK was initialised.
 */
package org.cocos2dx.qdhssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrezo.sgmj.uc.R;

import org.cocos2dx.extensions.NotifyAlarm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the game starts from its launcher. The README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameTestSupport.ShadowGame.class, GameTestSupport.ShadowCocos2dxHelper.class})
public class GameStartTest {
	@Test
	public void startsFromTheLauncher() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Set before start, so that the check near the end shows startup clearing an alarm it did
		// not set in this run.
		NotifyAlarm.setNotifyAlarm(app, 60000L, "left from the last run", false);

		game activity = GameTestSupport.start();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		// Child 0 is the layer that later holds the web view; the logo layer at index 1 is drawn
		// above it.
		LinearLayout logoLayer = (LinearLayout) content.getChildAt(1);
		assertEquals(Color.WHITE, ((ColorDrawable) logoLayer.getBackground()).getColor());
		ImageView logo = (ImageView) logoLayer.getChildAt(0);
		assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());

		assertEquals("1001", game.getSDKCode());
		// A first exit call is expected to show this toast.
		activity.exit();
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());

		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		assertTrue(GameTestSupport.sdkLog().contains("setLogoutNotifyListener"));
		// The ids come from GameParamInfo.toString, followed by the log level and debug flag.
		assertTrue(GameTestSupport.sdkLog().contains("initSDK cpId=10000 gameId=500000 serverId=1000 logLevel=DEBUG debugMode=false"));
	}
}
