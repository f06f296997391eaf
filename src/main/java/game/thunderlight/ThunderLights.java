/*
 * Main Cocos2d-x activity that owns payment for the game. onCreate publishes the static instance
 * used by MyUtil and the handlers, reads the IMSI and project id, and starts the Purchase SDK,
 * plus the SMS SDK from feedata.xml for SMS pay types. A payment request from native code reaches
 * pay through MainHandler, is throttled and is routed by the cached pay type to the SMS or
 * order-queue path. Failures go back to native code through callNativePay. lastPayCode and
 * lastPrice carry the current order between these steps.
 */
package game.thunderlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.google.daemonservice.f;
import com.google.daemonservice.h;
import com.google.daemonservice.l;
import com.google.purchase.FeeInfo;
import com.google.purchase.OrderInfo;
import com.google.purchase.Purchase;
import com.google.purchase.mmsms.SmsPay;
import com.wb.util.MyUtil;

import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ThunderLights extends Cocos2dxActivity {
	private PurchaseListener purchaseListener;
	private Purchase purchase;
	public String imsi;
	private int projectId;

	/**
	 * Built along with the activity, so it binds to the main thread's looper; MyUtil posts all its
	 * UI requests here.
	 */
	public Handler handler = new MainHandler(this);
	static ThunderLights instance;

	public static ThunderLights getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any other setup so MyUtil and the SDK callbacks can reach this activity
		// through getInstance.
		instance = this;
		l.a = this;
		h.a = this;
		imsi = l.b();
		if (imsi == null) {
			imsi = "";
		}
		// Keeps at most 15 characters; a null IMSI was already turned into an empty string, so
		// this length check and the SDK calls always get a string.
		if (imsi.length() > 15) {
			imsi = imsi.substring(0, 15);
		}
		projectId = h.a(16);
		f.a(this, projectId + "");
		try {
			if (purchaseListener == null) {
				purchaseListener = new PurchaseListener(this);
			}
			// purchase.init reports back through PurchaseListener.onInitFinish, which is what sets
			// initSuccess.
			if (purchase == null) {
				purchase = Purchase.getInstance();
				purchase.setAppInfo(shortCode, appKey);
				purchase.init(this, purchaseListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		com.google.offers.remind.b.a().a(this);

		// This first getPayType call fills the cache. The SMS SDK and fee table are set up only
		// for types 1 and 5; type 4 uses the Purchase order queue instead.
		if (getPayType() == 1 || getPayType() == 5) {
			feeInfo.loadXmlFile(this, "feedata.xml");
			String mAppId = feeInfo.getmAppId();
			String mAppKey = feeInfo.getmAppKey();
			if (smsListener == null) {
				smsListener = new SmsPurchaseListener(this);
			}
			if (smsPurchase == null) {
				smsPurchase = SMSPurchase.getInstance();
				smsPurchase.setAppInfo(mAppId, mAppKey, 1);
				smsPurchase.smsInit(this, smsListener);
			}
		}
	}

	/**
	 * Passed to purchase.setAppInfo in onCreate.
	 */
	public static String shortCode = "YOUR_APP_ID";
	public static String appKey = "YOUR_APP_KEY";
	public static String logTag = "ThunderLight";
	/**
	 * -1 means not yet detected; getPayType fills it on first use.
	 */
	private int payTypeCache = -1;
	private boolean initSuccess = false;
	private FeeInfo feeInfo = new FeeInfo();
	private int orderIndex = -1;

	private SMSPurchase smsPurchase;
	private SmsPurchaseListener smsListener;

	static {
		// Native MyUtil methods need this library, so it is loaded as soon as the class is.
		System.loadLibrary("game");
	}

	void showToast(String msg) {
		runOnUiThread(new ToastRunnable(this, msg));
	}

	/**
	 * Maps the SIM operator to a pay type: "SZX" gives 1, and every other value gives 4.
	 */
	private int detectSimType() {
		String operator = SmsPay.getSimOperator(this);
		System.out.println("operator   " + operator);
		int type;
		if (operator.equals("SZX")) {
			type = 1;
		} else if (operator.equals("UNICOM")) {
			type = 4;
		} else if (operator.equals("TELECOM")) {
			type = 4;
		} else {
			type = 4;
		}
		return type;
	}

	private static boolean isAirplaneMode(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * With f.b_3 of 0 or 1 the SIM decides, 2 forces 4, and any other value gives -1; a result of
	 * 1 then becomes 5 when f.a is 2. For example, f.b_3 = 0 with an "SZX" SIM and f.a = 2 yields
	 * 5.
	 */
	private int detectPayType() {
		int payType = -1;
		if (f.b_3 == 0) {
			payType = detectSimType();
		} else if (2 == f.b_3) {
			payType = 4;
		} else if (1 == f.b_3) {
			payType = detectSimType();

		}
		if (1 == payType) {
			if (2 == f.a) {
				payType = 5;
			}
		}
		return payType;
	}

	/**
	 * payPrice arrives in hundredths from MyUtil.callPay, and nothing is bought before initSuccess
	 * is set. enableState ends at 0 when an order was sent, -2 in airplane mode and -1 when no fee
	 * applies; both failure values report resultCode 0 and channel -1 to native code.
	 */
	public final void pay(int payPrice) {
		if (!initSuccess) {
			showToast("支付组件未初始化成功！暂时无法购买！");
		} else {
			int enableState = -1;
			long millis = System.currentTimeMillis();
			// Rejects a request within 500 ms of the last accepted one. Only accepted requests
			// update lastOrderTime, so calls at 1000, 1300 and 1600 ms are accepted, rejected and
			// accepted.
			if (lastOrderTime != -1 && millis - lastOrderTime < 500) {
				showToast("订购太频繁！请稍后再试！");
			} else {

				lastOrderTime = millis;
				int type = getPayType();
				lastPrice = payPrice;
				switch (type) {
				case 1:
					boolean airplaneOn = isAirplaneMode(this);
					if (airplaneOn) {
						enableState = -2;
					} else {
						// A price of zero or less leaves enableState at -1, which is then reported
						// as a sold-out package.
						if (payPrice > 0) {
							smsPurchase.smsOrder(this, feeInfo.getFeeCodeByPrice(payPrice), smsListener, imsi);
							lastPayCode = feeInfo.getFeeCodeByPrice(payPrice);
							enableState = 0;
						}
						lastPrice = payPrice;
					}
					break;
				case 5:
					if (!isAirplaneMode(this)) {
						enableState = payBySms(payPrice);
					} else {
						enableState = -2;
					}
					break;
				case 4:
					enableState = payWithOrder(payPrice);
					break;
				default:
					enableState = -1;
				}
				System.out.println("type = " + type);
				if(enableState == -2){
					Toast.makeText(ThunderLights.this, "处于飞行模式状态，支付失败！",Toast.LENGTH_SHORT).show();
					 callNativePay(0, -1, "");
				}else if (enableState < 0) {
					Toast.makeText(ThunderLights.this, "此价格的礼包已经卖完！请选择其他礼包",Toast.LENGTH_SHORT).show();
					callNativePay(0, -1, "");
				}
			}
		}
	}

	/**
	 * Takes the first order in the SDK queue whose price equals payPrice, records its pay code and
	 * sends it with the IMSI and project id. With no match, or on any exception, it returns -1.
	 * The queue is fetched once and kept until callNativePay clears it.
	 */
	private int payWithOrder(int payPrice) {
		int enableState = -1;
		try {
			 OrderInfo info = null;
			if (orderInfos == null) {
				orderInfos = purchase.getOrderQueue(this);
			}
			
			for (int i = 0; i < orderInfos.size(); i++) {
				if (((OrderInfo) orderInfos.get(i)).getPrice() == payPrice) {
					lastPayCode = ((OrderInfo) orderInfos.get(i)).getPaycode();
					info = (OrderInfo) orderInfos.get(i);
					break;
				}
			}
			if (info != null) {
				enableState = 0;
				purchase.payOrder(this, imsi, projectId + "", info, purchaseListener);
			}
		} catch (Exception e) {
			enableState = -1;
			e.printStackTrace();
		}
		lastPrice = payPrice;
		return enableState;
	}

	/**
	 * Sends an SMS order through SmsPay with the fee code that the loaded fee table gives for the
	 * price. It returns 0 once sent, or -1 for a price of zero or less; results come back through
	 * purchaseListener.
	 */
	final int payBySms(int payPrice) {
		int enableState = -1;
		if (payPrice > 0) {
			SmsPay.smsOrder(this, feeInfo.getmAppId(), feeInfo.getmAppKey(), feeInfo.getFeeCodeByPrice(payPrice), imsi, payPrice, purchaseListener, imsi);
			lastPayCode = feeInfo.getFeeCodeByPrice(payPrice);
			enableState = 0;
		}
		lastPrice = payPrice;
		return enableState;
	}

	/**
	 * For pay type 4, the Purchase SDK is deinitialized and the cached order queue dropped, so the
	 * next payWithOrder or getFeePoints fetches it again. The calling thread then waits 30 ms
	 * before passing the result, lastPayCode and lastPrice to native code.
	 */
	public final void callNativePay(final int resultCode, final int channel,final String msg) {
		final int payType = getPayType();
		if (payType == 4) {
			try {
				purchase.deinit(this, purchaseListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			orderInfos = null;
		}
		try {
			Thread.sleep(30);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		MyUtil.pay(resultCode, lastPayCode, lastPrice, channel, msg);
	}

	public final void setInitSuccess(Boolean success) {
		System.out.println("setInit -----  fla = " + success);
		initSuccess = success;
	}

	public final void resetOrder() {
		orderIndex = -1;
	}

	private String lastPayCode = "";
	private int lastPrice = 0;
	private long lastOrderTime = -1;

	/**
	 * A detection result of -1 is stored as "not detected", so detection repeats on each call
	 * until it yields a type.
	 */
	public final int getPayType() {
		if (payTypeCache == -1) {
			payTypeCache = detectPayType();
		}
		return payTypeCache;
	}

	private List orderInfos = null;

	/**
	 * Returns the available prices as a comma list with a trailing comma, such as "200,400,". Type
	 * 1 reads the fee table loaded in onCreate. Other types return an empty string until init
	 * succeeds; after that they prefer the SDK order queue and fall back to feedata.xml when the
	 * queue is empty or unavailable.
	 */
	public final String getFeePoints() {
		String str = "";
		int payType = getPayType();
		System.out.println("payType = " + payType + "   mInitSuccess  = " + initSuccess);
		if (payType == 1) {
			System.out.println(feeInfo.getFeeNumber() + "  num ");
			for (int i = 0; i < feeInfo.getFeeNumber(); i++) {
				str += feeInfo.getPriceByIndex(i) + ",";
			}
		} else {
			if (initSuccess) {
				try {
					if (orderInfos == null) {
						orderInfos = purchase.getOrderQueue(this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("  infos  -----  " + (orderInfos != null ? orderInfos.size() : 0));
				if (orderInfos != null && orderInfos.size() > 0) {
					str = "";
					for (int i = 0; i < orderInfos.size(); i++) {

						str += ((OrderInfo) orderInfos.get(i)).getPrice() + ",";
					}
				} else {
					feeInfo.loadXmlFile(ThunderLights.getContext(), "feedata.xml");
					for (int i = 0; i < feeInfo.getFeeNumber(); i++) {
						str += feeInfo.getPriceByIndex(i) + ",";
					}
				}
			}
		}
		System.out.println("---------  str  = " + str);
		return str;
	}

	/**
	 * Reads the com.google.purchase.prjid meta-data integer, returning "0" when it is absent or
	 * the package is not found.
	 */
	public final String getProjectId() {
		int prjid = 0;
		try {
			PackageManager pkManager = getPackageManager();
			ApplicationInfo info = pkManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			prjid = info.metaData.getInt("com.google.purchase.prjid", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(prjid);
	}

	public static int getGiftFlag() {
		return f.d;
	}

	/**
	 * Calls detectPayType directly instead of using the cache. For types 1 and 5 it starts
	 * purchase.autoRepeat on autotest.txt under this package's external debug folder, and a
	 * nonzero return shows a toast.
	 */
	public final void startAutoRepeat() {
		int payType = detectPayType();
		if (payType == 1 || payType == 5) {
			PriceRepeatListener autoListener = new PriceRepeatListener(this);
			String path = Environment.getExternalStorageDirectory() + "/debug/" + getPackageName()
					+ "/autotest.txt";
			int result = purchase.autoRepeat(path, autoListener);
			if (result != 0) {
				showToast("自运行 程序已开始！");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.b.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.b.a(this);
	}

	/**
	 * Built lazily by MainHandler on code 11 and dismissed by both exit-dialog listeners.
	 */
	AlertDialog exitDialog;

	/**
	 * Replaced by MainHandler each time code 15 arrives.
	 */
	AlertDialog netErrorDialog = null;

}
