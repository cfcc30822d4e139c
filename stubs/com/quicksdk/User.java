// Stand-in for the QuickSDK channel SDK's sign-in, which is not rebuilt: each login signs in a new
// guest account, and switchAccount is the channel's account menu.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();
	private int guests = 0;

	public static User getInstance() { return instance; }

	private UserInfo newGuest() {
		guests++;
		return new UserInfo("guest" + guests, "Guest " + guests, UUID.randomUUID().toString());
	}

	public void login(Activity activity) {
		Log.i(QuickSDK.TAG, "login");
		QuickSDK.getInstance().loginNotifier.onSuccess(newGuest());
	}

	public void logout(Activity activity) {
		Log.i(QuickSDK.TAG, "logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void switchAccount(Activity activity) {
		Log.i(QuickSDK.TAG, "switchAccount");
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(newGuest());
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
		Log.i(QuickSDK.TAG, "setGameRoleInfo create=" + create + " " + info);
	}
}
