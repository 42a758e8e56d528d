/*
 * Covers the activity's view and helper methods: the logo fade, the web view layer, the web page's
 * image chooser, settings read from manifest meta-data with their defaults, free memory, and the
 * serial and MD5 helpers. Each test starts the game through GameTestSupport, so native calls are
 * shadowed. Any meta-data a test needs is put before start.
 */
package org.cocos2dx.qdhssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 2, 4, 5, 12 and 13: the logo, the web page and its image chooser, the settings and the helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameTestSupport.ShadowGame.class, GameTestSupport.ShadowCocos2dxHelper.class})
public class GameTest {
	@Test
	public void closeLogoFadesThenRemovesTheLogoOnce() throws Exception {
		game activity = GameTestSupport.start();
		ViewGroup logoLayer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);

		activity.closeLogo();
		// A second call while the fade runs must not cut it short: the layer is still visible and
		// the animation keeps its 300 ms.
		activity.closeLogo();
		assertEquals(300, logoLayer.getAnimation().getDuration());
		assertEquals(View.VISIBLE, logoLayer.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// After the 300 ms fade the layer is hidden and emptied, not removed from the content
		// view.
		assertEquals(View.GONE, logoLayer.getVisibility());
		assertEquals(0, logoLayer.getChildCount());

		// A call once the logo is gone leaves the layer hidden.
		activity.closeLogo();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, logoLayer.getVisibility());
	}

	@Test
	public void webViewIsShownLoadedAndRemoved() throws Exception {
		game activity = GameTestSupport.start();
		// Removing when no web view is shown is expected to do nothing.
		activity.removeWebView();
		ViewGroup webLayer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0, webLayer.getChildCount());

		// The arguments are left, top, width and height, as the margin and size checks below show.
		activity.displayWebView(10, 20, 300, 200);
		WebView webView = (WebView) webLayer.getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		// 0 is a fully transparent color.
		assertEquals(0, shadowOf(webView).getBackgroundColor());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		activity.updateURL("http://localhost/notice.html");
		assertEquals("http://localhost/notice.html", shadowOf(webView).getLastLoadedUrl());

		activity.removeWebView();
		assertEquals(0, webLayer.getChildCount());
		// The web view is destroyed as well as detached.
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}

	@Test
	public void pickedImageGoesBackToThePageOnceAndCancelGivesNull() throws Exception {
		game activity = GameTestSupport.start();
		activity.displayWebView(0, 0, 100, 100);
		WebView webView = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();
		List<Uri> received = new ArrayList<>();
		ValueCallback<Uri> upload = received::add;
		ShadowActivity shadowActivity = shadowOf(activity);
		// openFileChooser is looked up by reflection, as WebChromeClient has no public method of
		// that signature to call.
		Method openFileChooser = chromeClient.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);

		openFileChooser.invoke(chromeClient, upload, "", "");
		ShadowActivity.IntentForResult chooser = shadowActivity.getNextStartedActivityForResult();
		assertEquals(10028, chooser.requestCode);
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri image = Uri.parse("content://media/external/images/media/1");
		shadowActivity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
		// The same result delivered twice must reach the page once, so the callback is dropped
		// after its first use.
		shadowActivity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(1, received.size());
		assertEquals(image, received.get(0));

		openFileChooser.invoke(chromeClient, upload, "", "");
		// A canceled pick with no data must still answer the page, with null.
		shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(2, received.size());
		assertNull(received.get(1));
	}

	@Test
	public void settingsUseDefaultsWhereMetaDataIsMissing() throws Exception {
		game activity = GameTestSupport.start();
		assertEquals(0, game.getSDKStatus());
		assertEquals(0, game.getSDKType());
		assertEquals("", game.getSDKChargeExtra());
		// With no SDK_LANGUAGE the language defaults to 1, while type and status default to 0.
		assertEquals(1, game.getAeraLanguage());
		assertEquals("100000", activity.getMetaData("APPID"));
		assertEquals("Game", game.getApplicationName());
		assertEquals("com.syrezo.sgmj.uc", game.staticGetPackageName());
		assertEquals("1.0", activity.getAppVersionName());
		assertSame(activity, game.getJavaActivity());

		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// One byte short of 1536 MiB, so the expected 1535 means free memory in MiB, rounded down.
		memory.availMem = 1610612735L;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		assertEquals(1535, game.getAvailMemory());
	}

	@Test
	public void settingsReadTheMetaDataThatIsSet() throws Exception {
		GameTestSupport.putMetaData("SDK_TYPE", "5");
		GameTestSupport.putMetaData("SDK_STATUS", "65");
		GameTestSupport.putMetaData("SDK_LANGUAGE", "2");
		GameTestSupport.start();
		// SDK_TYPE 5 is read back as 10005.
		assertEquals(10005, game.getSDKType());
		assertEquals(65, game.getSDKStatus());
		assertEquals(2, game.getAeraLanguage());
	}

	@Test
	public void serialAndMd5AreHex() {
		assertTrue(game.makeSerial().matches("[0-9a-f]{32}"));
		// The MD5 digest of "abc" in lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", game.getMd5Value("abc"));
	}
}
