package com.sdk.manager.utilities;

import android.graphics.Bitmap;

public class BitmapScaler {

	/**
	 * Scales the bitmap, keeping its shape, to the largest size that fits in width x height, so it
	 * fills one side of the box. A null bitmap (no image file) comes back as null.
	 */
	public static Bitmap scaleToFill(Bitmap b, int width, int height) {
		if (b == null) {
			return null;
		}
		float factor = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
		return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), (int) (b.getHeight() * factor), true);
	}
}
