// Stand-in for the QuickSDK channel SDK's InitNotifier, as login implements it.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String msg, String trace);
}
