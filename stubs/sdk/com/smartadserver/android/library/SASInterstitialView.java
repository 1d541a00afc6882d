/*
 * Stand-in for the ad SDK's full-screen ad view (the real SDK is not available here): the
 * same empty view as the banner stand-in, never attached, so it shows nothing.
 */
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {

	public SASInterstitialView(Context context) {
		super(context);
	}
}
