package com.google.offers.remind;

import android.content.Context;

/**
 * Stand-in for the offers (ads) SDK's reminder: keeps the context it is started with and shows no
 * ads.
 */
public class b {
	private static final b instance = new b();
	Context context;

	public static b a() {
		return instance;
	}

	public void a(Context context) {
		this.context = context;
	}
}
