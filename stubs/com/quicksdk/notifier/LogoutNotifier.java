// Stand-in for the QuickSDK channel SDK's LogoutNotifier, as login implements it.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String msg, String trace);
}
