// Stand-in for the UC Game SDK (sign-in and billing), which is not in this repository.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException() {
		super("float button not created");
	}
}
