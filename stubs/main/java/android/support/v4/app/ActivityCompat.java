package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the Android Support Library's ActivityCompat. Its callers ask only on API 23 and
 * above, where the support library passes the request to the activity, and so does this.
 */
public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
