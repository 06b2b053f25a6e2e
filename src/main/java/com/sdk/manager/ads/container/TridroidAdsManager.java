/*
 * Shows a full-screen dialog with a cross-promotion image read from external storage. The image
 * animates in with a zoom, and a bounce plays before the dialog is cancelled. setCustomLayout
 * builds the views in code. onCreate loads and scales the bitmap, wires both views to onClick and
 * starts the entry animation. Tapping the image opens a store listing built from PrefUtils values.
 * Tapping the image or the close button logs a Google Analytics and Flurry event, then plays the
 * exit animation.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.nineoldandroids.animation.Animator;
import com.sdk.manager.anim.BounceInRightAnimator;
import com.sdk.manager.anim.ZoomInAnimator;
import com.sdk.manager.controller.SdkInitializer;
import com.sdk.manager.utilities.BitmapScaler;
import com.sdk.manager.utilities.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TridroidAdsManager extends Dialog implements android.view.View.OnClickListener {
	public ImageView adimage;
	public Activity activity;
	private ImageView btnCloseDialog;
	private Bitmap bmp;
	private int newwidth;
	private int mScreenHeight;
	private int mScreenWidth;
	public boolean checkBitmap = true;
	/**
	 * Fixed view ids let onClick tell the two views apart and let the close button's layout rules
	 * refer to the image.
	 */
	private static final int ADIMAGEID = 2753;
	private static final int CLOSEDIALOGID = 5736;

	static String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	private static String Folderpath = baseDir + File.separator + "/zombie_promo";

	/**
	 * The promo image is adImage.jpg inside a zombie_promo folder at the root of external storage.
	 */
	private static String FilePath = Folderpath + File.separator + "adImage.jpg";

	public TridroidAdsManager(Activity act) {
		super(act);
		this.activity = act;
	}

	/**
	 * If opening the asset fails, the trace is printed and the stream stays null; the stream is
	 * closed only when it was opened.
	 */
	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = activity.getAssets();

		InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		if (istr != null) {
			try {
				istr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Reads the screen size, derives newwidth and loads the promo file scaled to fill the screen,
	 * returning whether a bitmap resulted.
	 */
	public boolean initBitmapMyAdDialog() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		mScreenWidth = displaymetrics.widthPixels;
		mScreenHeight = displaymetrics.heightPixels;
		Log.i("parse", "width :" + mScreenWidth);
		Log.i("Parse", "height : " + mScreenHeight);

		// Screen width minus a third and 10 more pixels, e.g. 1080 - 360 - 10 = 710; this value
		// later rides on the image view's tag for the animators.
		newwidth = mScreenWidth - (mScreenWidth / 3) - 10;
		float ratio = (float) mScreenHeight / mScreenWidth;

		float newheight = newwidth * ratio;

		bmp = BitmapFactory.decodeFile(FilePath);
		bmp = BitmapScaler.scaleToFill(bmp, mScreenWidth, mScreenHeight);
		// A null result leaves checkBitmap false, so onCreate keeps the image view empty.
		if (bmp == null) {
			checkBitmap = false;
		} else {
			checkBitmap = true;
		}

		return checkBitmap;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// setCustomLayout must run here first, because it also assigns btnCloseDialog, which
		// receives a click listener below.
		setContentView(setCustomLayout());
		adimage = (ImageView) findViewById(ADIMAGEID);

		initBitmapMyAdDialog();
		// Even without a bitmap, the empty image view still gets its click listener and entry
		// animation.
		if (checkBitmap) {

			adimage.setImageBitmap(bmp);
		}
		adimage.setOnClickListener(this);
		btnCloseDialog.setOnClickListener(this);

		startanimation(adimage, 1);
		// A transparent background plus MATCH_PARENT width and height make the dialog cover the
		// whole window with no frame.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(lp);

	}

	private int getper(int i, int percent) {

		return (i * percent / 100);
	}

	public RelativeLayout setCustomLayout() {
		RelativeLayout rl = new RelativeLayout(activity);
		RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rl.setLayoutParams(parentParam);

		ImageView adsimage = new ImageView(activity);
		adsimage.setId(ADIMAGEID);

		RelativeLayout.LayoutParams adsImageParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		adsImageParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl.addView(adsimage, adsImageParam);

		btnCloseDialog = new ImageView(activity);
		btnCloseDialog.setId(CLOSEDIALOGID);
		RelativeLayout.LayoutParams closeImageParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// The close button shares the image's top and right edges, so it sits on the image's
		// top-right corner whatever size the bitmap has.
		closeImageParam.addRule(RelativeLayout.ALIGN_TOP, ADIMAGEID);
		closeImageParam.addRule(RelativeLayout.ALIGN_RIGHT, ADIMAGEID);
		rl.addView(btnCloseDialog, closeImageParam);

		return rl;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case ADIMAGEID:
			// The referrer value is this app's package name followed by the referral name from
			// PrefUtils.
			String myad = "https://play.google.com/store/apps/details?id=" + PrefUtils.getAdsPackageName()
					+ "&referrer=utm_source%3D" + activity.getApplication().getPackageName() + PrefUtils.getAdsReferralName();
			openUrl(myad);

			Log.i("DATA", "url" + myad);
			SdkInitializer.googleAnalyticsTracking(activity, "crossPromoTracking", "crossAdBehavior",
					"CrosspromoAdClicked");

			FlurryAgent.logEvent("CrosspromoAdClicked");

			// Both click cases end in the exit animation, whose end cancels the dialog.
			startanimation(adimage, 2);
			break;
		case CLOSEDIALOGID:
			SdkInitializer.googleAnalyticsTracking(activity, "crossPromoTracking", "crossAdBehavior",
					"adClosedByCross");
			FlurryAgent.logEvent("adClosedByCross");
			startanimation(adimage, 2);
			break;
		default:
			break;
		}

	}

	private void openUrl(String string) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
		activity.startActivity(browserIntent);

	}

	/**
	 * A num of 1 plays the zoom-in and gives the close button its red-cross image only after that
	 * animation ends. A num of 2 plays the bounce, hiding the close button when it starts and
	 * cancelling the dialog when it ends. Any other value does nothing.
	 */
	private void startanimation(final View mTarget, int num) {

		switch (num) {

		case 1:
			final ZoomInAnimator bounceInLeftAnimator = new ZoomInAnimator();

			// The view's tag carries newwidth into the animator's prepare step.
			mTarget.setTag(newwidth);
			bounceInLeftAnimator.prepare(mTarget);
			bounceInLeftAnimator.start();

			bounceInLeftAnimator.addAnimatorListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					btnCloseDialog.setImageBitmap(getBitmapFromAsset("redcross.png"));

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
			break;
		case 2:
			final BounceInRightAnimator bounceInRightAnimator = new BounceInRightAnimator();
			mTarget.setTag(newwidth);
			bounceInRightAnimator.prepare(mTarget);
			bounceInRightAnimator.start();
			bounceInRightAnimator.addAnimatorListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					btnCloseDialog.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {

					cancel();
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
			break;

		}

	}

}
