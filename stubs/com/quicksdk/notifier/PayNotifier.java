// Stand-in for the QuickSDK channel SDK's PayNotifier, as login implements it.
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
	void onFailed(String sdkOrderID, String cpOrderID, String msg);
	void onCancel(String cpOrderID);
}
