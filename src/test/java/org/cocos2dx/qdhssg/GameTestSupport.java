/*
 * Starts the game the way the launcher would and stands in for the native methods the game calls.
 * start looks up the launch intent, builds that activity through its full lifecycle and first
 * clears nativeCalls, so each test sees only its own calls. The shadows append one line per native
 * call to that shared list, and sdkLog reads UCGameSDK's log lines in order.
 */
package org.cocos2dx.qdhssg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, and records what reaches the engine's native methods. */
final class GameTestSupport {
	static final List<String> nativeCalls = new ArrayList<>();

	static game start() throws ClassNotFoundException {
		nativeCalls.clear();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class comes from the manifest, so the cast below checks that game is the
		// launcher activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return (game) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	static void putMetaData(String key, String value) {
		Context app = RuntimeEnvironment.getApplication();
		// Changes the installed package's meta-data in place; tests call this before start.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	static List<String> sdkLog() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSDK"))
			lines.add(item.msg);
		return lines;
	}

	@Implements(game.class)
	public static class ShadowGame extends ShadowActivity {
		@Implementation
		protected static void nativeLoginRet(String uid, String code, String sign, String timestamp) {
			nativeCalls.add("nativeLoginRet " + uid + "," + code + "," + sign + "," + timestamp);
		}

		@Implementation
		protected static void nativeLogoutRet() {
			nativeCalls.add("nativeLogoutRet");
		}
	}

	@Implements(Cocos2dxHelper.class)
	public static class ShadowCocos2dxHelper {
		@Implementation
		protected static void nativeClickExit() {
			nativeCalls.add("nativeClickExit");
		}
	}
}
