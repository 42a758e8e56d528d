/*
 * Checks the back-key exit and the calls that reach UCGameSDK and the shadowed native methods.
 * Back presses go through dispatchKeyEvent as a down and up pair. An exit counts only when the
 * process was killed and UCGameSDK's log shows both the float button destroyed and the SDK exited.
 * Native calls are read back from GameTestSupport.nativeCalls.
 */
package org.cocos2dx.qdhssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 3 and 6 to 10: the exit, and what reaches the UC Game SDK and the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameTestSupport.ShadowGame.class, GameTestSupport.ShadowCocos2dxHelper.class})
public class GameSdkTest {
	private static void pressBack(game activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static boolean exited() {
		return ShadowProcess.wasKilled(Process.myPid())
				&& GameTestSupport.sdkLog().containsAll(Arrays.asList("destoryFloatButton", "exitSDK"));
	}

	@Test
	public void oneBackPressExitsWithStatusBit0x40() throws Exception {
		// 64 is 0x40; with this bit set the first press exits and the engine is never told of the
		// click.
		GameTestSupport.putMetaData("SDK_STATUS", "64");
		game activity = GameTestSupport.start();
		pressBack(activity);
		assertTrue(exited());
		assertTrue(GameTestSupport.nativeCalls.isEmpty());
	}

	@Test
	public void secondBackPressWithinTwoSecondsExits() throws Exception {
		game activity = GameTestSupport.start();
		pressBack(activity);
		// Without the bit, the first press only reports the click to the engine.
		assertEquals(Collections.singletonList("nativeClickExit"), GameTestSupport.nativeCalls);
		assertFalse(exited());
		pressBack(activity);
		assertTrue(exited());
	}

	@Test
	public void backPressAfterTheResetStartsOver() throws Exception {
		game activity = GameTestSupport.start();
		pressBack(activity);
		game.setLocalNotification(60, "tomorrow", false);
		// After the 2000 ms window the test expects the press count to be reset and the alarm just
		// set to be gone too, so the next press counts as a first one again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		pressBack(activity);
		assertEquals(Arrays.asList("nativeClickExit", "nativeClickExit"), GameTestSupport.nativeCalls);
		assertFalse(exited());
	}

	@Test
	public void loginSendsTheSessionToTheEngineAndShowsTheFloatButton() throws Exception {
		GameTestSupport.start();
		game.showLoginView();
		String sid = UCGameSDK.defaultSDK().getSid();
		// The shadow joins uid, code, sign and timestamp with commas, so this expects the session
		// id as both uid and sign, with empty code and timestamp.
		assertEquals(Collections.singletonList("nativeLoginRet " + sid + ",," + sid + ","), GameTestSupport.nativeCalls);
		// UCGameSDK.showFloatButton throws unless createFloatButton ran first, so this line also
		// shows that the button was created.
		assertTrue(GameTestSupport.sdkLog().contains("showFloatButton x=0.0 y=50.0 visible=true"));
	}

	@Test
	public void logoutInTheSdkReachesTheEngine() throws Exception {
		GameTestSupport.start();
		UCGameSDK.defaultSDK().simulateLogout();
		assertEquals(Collections.singletonList("nativeLogoutRet"), GameTestSupport.nativeCalls);
	}

	@Test
	public void userCentrePayAndRoleDataReachTheSdk() throws Exception {
		GameTestSupport.putMetaData("SDK_TYPE", "5");
		GameTestSupport.start();
		game.showUserCenter();
		game.showPayView("3", "area", "role7", "abc", "60 gold", 6f);
		game.setRoleInfo("role7", "Hero", "3", "Server 3", "10", "100", "CNY");
		// With SDK_TYPE 5, the pay custom info expects the first and fourth arguments plus 10005,
		// and the role data keeps only the first four fields.
		assertTrue(GameTestSupport.sdkLog().containsAll(Arrays.asList(
				"enterUserCenter",
				"pay customInfo=3 abc 10005 serverId=0 roleId=role7 amount=6.0 unpaid",
				"submitExtendData createGameRole {\"roleId\":\"role7\",\"roleName\":\"Hero\",\"serverId\":\"3\",\"serverName\":\"Server 3\"}")));
	}
}
