package com.example.nativeactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game's activity: it starts the login bridge and forwards its lifecycle to it. The native
 * side calls login(), logout(), pay(), submitGameInfo() and exit() on bridge, and gets the
 * answers through the clib_* calls.
 */
public class GL2JNIActivity extends Activity {

	public login bridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bridge = new login();
		bridge.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		bridge.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bridge.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		bridge.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		bridge.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		bridge.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bridge.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		bridge.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		bridge.onNewIntent(intent);
	}

	// The back key goes to the bridge alone, so it does not close the game.
	@Override
	public void onBackPressed() {
		bridge.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		bridge.onConfigurationChanged(newConfig);
	}

	public void clib_onloginend(String json) {
		GL2JNILib.clib_onloginend(json);
	}

	public void clib_onrestart() {
		GL2JNILib.clib_onrestart();
	}
}
