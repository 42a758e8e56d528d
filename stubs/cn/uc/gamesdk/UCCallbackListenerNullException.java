// Stand-in for the UC Game SDK (sign-in and billing), which is not in this repository.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}
