/*
 * Stand-in for the ad SDK's banner view (the real SDK is not available here). It is a plain,
 * empty View: loading an ad shows nothing, and closing it hides the view.
 */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SASAdView extends View {

	public SASAdView(Context context) {
		super(context);
	}

	public SASAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(int siteId, String pageId, int formatId, boolean master) {
	}

	public void addCloseButton(View.OnClickListener listener) {
	}

	public void close() {
		setVisibility(View.GONE);
	}

	public void onDestroy() {
	}
}
