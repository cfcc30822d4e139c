// Stand-in for the QuickSDK channel SDK's channel information.
package com.quicksdk;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() { return instance; }

	// The stand-in's own channel type.
	public int getChannelType() { return 0; }
}
