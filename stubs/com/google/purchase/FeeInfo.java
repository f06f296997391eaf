package com.google.purchase;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the billing SDK's fee table, read from an XML asset such as assets/feedata.xml:
 * &lt;feedata appid appkey&gt; holding &lt;fee code price&gt;, prices in hundredths.
 */
public class FeeInfo {
	private String mAppId;
	private String mAppKey;
	private final List<String> codes = new ArrayList<>();
	private final List<Integer> prices = new ArrayList<>();

	public void loadXmlFile(Context context, String name) {
		codes.clear();
		prices.clear();
		try (InputStream in = context.getAssets().open(name)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			mAppId = root.getAttribute("appid");
			mAppKey = root.getAttribute("appkey");
			NodeList fees = root.getElementsByTagName("fee");
			for (int i = 0; i < fees.getLength(); i++) {
				Element fee = (Element) fees.item(i);
				codes.add(fee.getAttribute("code"));
				prices.add(Integer.parseInt(fee.getAttribute("price")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getmAppId() {
		return mAppId;
	}

	public String getmAppKey() {
		return mAppKey;
	}

	public int getFeeNumber() {
		return prices.size();
	}

	public int getPriceByIndex(int index) {
		return prices.get(index);
	}

	/** The fee code of the first fee at that price, or null when none has it. */
	public String getFeeCodeByPrice(int price) {
		int index = prices.indexOf(price);
		return index < 0 ? null : codes.get(index);
	}
}
