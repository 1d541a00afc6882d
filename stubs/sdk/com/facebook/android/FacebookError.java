/*
 * Stand-in for the social network SDK's error from the service (the real SDK is not available here).
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
