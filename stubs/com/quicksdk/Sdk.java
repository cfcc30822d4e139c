// Stand-in for the QuickSDK channel SDK's start, lifecycle and exit: it logs each call under the
// tag QuickSDK and answers init and exit through the game's notifiers.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() { return instance; }

	public void init(Activity activity, String productCode, String productKey) {
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("no product code or key", "");
			return;
		}
		Log.i(QuickSDK.TAG, "init " + productCode);
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.i(QuickSDK.TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.i(QuickSDK.TAG, "onStart"); }
	public void onResume(Activity activity) { Log.i(QuickSDK.TAG, "onResume"); }
	public void onPause(Activity activity) { Log.i(QuickSDK.TAG, "onPause"); }
	public void onStop(Activity activity) { Log.i(QuickSDK.TAG, "onStop"); }
	public void onRestart(Activity activity) { Log.i(QuickSDK.TAG, "onRestart"); }
	public void onDestroy(Activity activity) { Log.i(QuickSDK.TAG, "onDestroy"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) { Log.i(QuickSDK.TAG, "onNewIntent " + intent); }

	public void exit(Activity activity) {
		Log.i(QuickSDK.TAG, "exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
