package com.dradarix.share;

/**
 * Told once whether Weibo authorization produced a valid session. It is called with false on cancel or
 * on an exception.
 */
public interface AuthResultCallback
{
	void onAuthResult(boolean isSuccessful);
}
