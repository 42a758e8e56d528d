// Stand-in for the cocos2d-x engine's Cocos2dxHelper, which is not in this repository: only the
// native call that game makes, implemented by the engine's native library.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static native void nativeClickExit();
}
