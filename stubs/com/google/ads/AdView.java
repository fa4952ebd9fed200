package com.google.ads;

import android.app.Activity;
import android.view.View;

/** Stand-in for the old AdMob SDK's AdView: the banner's place, of the ad size; it loads and shows no ad. */
public class AdView extends View {
	private final int mWidth;
	private final int mHeight;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		final float density = pActivity.getResources().getDisplayMetrics().density;
		this.mWidth = (int) (pAdSize.getWidth() * density);
		this.mHeight = (int) (pAdSize.getHeight() * density);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		this.setMeasuredDimension(resolveSize(this.mWidth, pWidthMeasureSpec), resolveSize(this.mHeight, pHeightMeasureSpec));
	}
}
