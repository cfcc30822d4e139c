// Stand-in for the game's native library, which is not part of this source: in the real app the
// clib_* calls reach it through JNI. It logs what it receives under the tag GL2JNILib.
package com.example.nativeactivity;

import android.util.Log;

class GL2JNILib {
	static void clib_onloginend(String json) { Log.i("GL2JNILib", "onloginend " + json); }

	static void clib_onrestart() { Log.i("GL2JNILib", "onrestart"); }
}
