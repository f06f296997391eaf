package com.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK: counts the resumed and paused sessions reported to it.
 */
public class b {
	public static int resumes;
	public static int pauses;

	public static void a(Context context) {
		resumes++;
	}

	public static void b(Context context) {
		pauses++;
	}
}
