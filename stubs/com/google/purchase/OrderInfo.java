package com.google.purchase;

/**
 * Stand-in for the billing SDK's order: a fee code and its price in hundredths.
 */
public class OrderInfo {
	private final String paycode;
	private final int price;

	OrderInfo(String paycode, int price) {
		this.paycode = paycode;
		this.price = price;
	}

	public String getPaycode() {
		return paycode;
	}

	public int getPrice() {
		return price;
	}
}
