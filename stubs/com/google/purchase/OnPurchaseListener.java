package com.google.purchase;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK's listener: the answers of Purchase and SmsPay.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int statusCode, HashMap result);

	void onInitFinish(int statusCode);

	void onQueryFinish(int statusCode, HashMap result);
}
