/*
 * Stand-in for the social network SDK's sign-in and posting client (the real service is not
 * available here). authorize completes at once, and request logs what it would post.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class Facebook {

	private static final String TAG = "Facebook";

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		listener.onComplete(new Bundle());
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		StringBuilder text = new StringBuilder(httpMethod + " " + graphPath + " (app " + appId + ")");
		for (String key : parameters.keySet()) {
			text.append("\n  ").append(key).append('=').append(parameters.get(key));
		}
		Log.i(TAG, text.toString());
		return "{}";
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
