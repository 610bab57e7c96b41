/*
 * Builds a quoted key="value" order string, signs it, and passes it to the Alipay SDK's PayTask on
 * a background AsyncTask, then delivers the raw result to a listener on the main thread. A caller
 * constructs the object with the activity, an order-number pattern, the goods text, a notify URL
 * and the amount, optionally chains SetOnAlipayListener, and calls pay(). Inside pay() the flow is
 * getOrderInfo, which calls getOutTradeNo, then sign, then URL-encoding of the signature, then the
 * appended sign type.
 */
package com.meizu.cardwallet.buscard.snbutils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AlipayTools {
	private  String mTag = "AlipayTools ";
	// 商户PID
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	// 支付宝公钥
	public static final String RSA_PUBLIC = "";
	private static final int SDK_PAY_FLAG = 20;

	Activity mActivity;
	String goodinfo;
	String notify_url;
	String paymoney;
	/**
	 * Serves both as the SimpleDateFormat pattern for the trade number and as that number's
	 * length.
	 */
	private String orderno;
	private static final String TAG = "AlipayTools";
	OnAlipayListener onAlipayListener;

	public interface OnAlipayListener {
		void onFailed(int errorCode);
		void onSucesss(String result);
	}

	/**
	 * Returns this so the call can be chained after the constructor. The listener is read only in
	 * onPostExecute, so it must be set before the task finishes. If it is null, the result is
	 * dropped.
	 */
	public AlipayTools SetOnAlipayListener(OnAlipayListener onAlipayListener)
	{
		this.onAlipayListener =  onAlipayListener;
		return this;
	}
	public AlipayTools(Activity mActivity,String orderno,String goodinfo,String notify_url,String paymoney)
	{
		this.mActivity = mActivity;
		this.orderno = orderno;
		this.goodinfo = goodinfo;
		this.notify_url = notify_url;
		this.paymoney = paymoney;
	}
	public void pay()
	{
		//app化，使用异步
		new AsyncTask<Void, Void, String>() {
			
			// Runs off the main thread because PayTask.pay blocks until the payment flow ends. The
			// subject and body are both goodinfo followed by "费用".
			@Override
			protected String doInBackground(Void... params) {
				// 订单
				String orderInfo = getOrderInfo(goodinfo+"费用", goodinfo+"费用", paymoney,notify_url);
				// 对订单做RSA 签名
				String sign = sign(orderInfo);
				// Only the signature is URL-encoded; the order fields go into payInfo unencoded.
				try {
					// 仅需对sign 做URL编码
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// 完整的符合支付宝参数规范的订单信息
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
						+ getSignType();
				// 构造PayTask 对象
				String ali_info;

				// 调用支付接口，获取支付结果
				ali_info = new PayTask(mActivity).pay(payInfo, true);

				return ali_info;
			}
			// Runs on the main thread. Any non-null result goes to onSucesss, so the listener must
			// parse the result string to tell a paid order from a cancelled one. A null result
			// becomes onFailed(0).
			protected void onPostExecute(String result) {
				if(result != null)
				{
					Log.e(TAG,"Check alipay result11 =="+ result);
					if(onAlipayListener != null)
					{
						onAlipayListener.onSucesss(result);
						
					}
				}else
				{
					
					if(onAlipayListener != null)
					{
						onAlipayListener.onFailed(0);
						
					}
				}
			};
		}.execute();
	}
	
	/**
	 * 获取SDK版本
	 */
	public void getSDKVersion() {
		// The returned version string is discarded.
		PayTask payTask = new PayTask(mActivity);
		payTask.getVersion();
	}
	
	
	
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price,String notify_url) {

		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// Values are inserted inside double quotes without escaping, so they must not contain a
		// double quote.
		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号：按orderno格式化当前时间，追加随机数后截取为orderno长度
	 * 
	 */
	public String getOutTradeNo() {
		// Example: with the pattern "yyMMddHHmmss" (12 characters), the formatted time is also 12
		// characters long. The random int, which may be negative, is then cut off entirely by the
		// substring. The substring throws if the formatted text plus the random digits is shorter
		// than the pattern.
		SimpleDateFormat format = new SimpleDateFormat(orderno,
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, orderno.length());
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with RSA_PRIVATE; pay() then URL-encodes the returned signature.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// This must name the same algorithm that sign() uses, or the signature will not verify.
		return "sign_type=\"RSA\"";
	}
}
