/*
 * Stand-in for the social network SDK's error of its sign-in dialog (the real SDK is not available here).
 */
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
