// Stand-in for the UC Game SDK (sign-in and billing), which is not in this repository.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
