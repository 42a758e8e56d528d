// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not in this repository: it keeps
// the running activity and runs GL-thread tasks at once, as there is no renderer here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	public static Context singleAcitivy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		singleAcitivy = this;
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
