/*
 * Drives a payment through the GalriTix SDK and reports the outcome to the caller's listener with
 * numeric codes. On init it reports 205. A pay call reads the order map, converts the price to
 * cents and starts a server-notified payment. The SDK callback then reports 200 for success, 201
 * with the error text for failure, or 202 for cancel, and shows a matching toast on the UI thread.
 */
package com.renvanex.platform.executor;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.renvanex.platform.PaymentInterface;
import com.renvanex.platform.PlatformSdkListener;
import com.de.aligame.api.GalriTix;
import com.de.aligame.api.IPayListener;

import java.util.Map;

public class PaymentExecutor extends PaymentInterface {

	private PlatformSdkListener payListener;
	@Override
	protected void init(Activity activity) {
		super.init(activity);
		// Reports 205 to the listener right after base setup, with no payload.
		getListener().onCallBack(205, null);
	}
	@Override
	public void thirdPay(Map<String, String> orders,
			PlatformSdkListener listener) {
		// Kept in a field so the anonymous SDK callback below can report back to this caller.
		payListener=listener;
		//开通计费点名称
		String title=orders.get("product_name");
		//应计费用
		int price=Integer.parseInt(orders.get("product_price"))*100;	//支付金额必须为分(真实金额的支付金额请务必乘以100)
		//订单号
		String order_id=orders.get("trade_code");
		//服务器通知地址
		String notify_url=orders.get("platform_notify_url");
		Log.i("sgs-cq", "order_id:"+order_id);
		Log.i("sgs-cq", "notify_url:"+notify_url);
		GalriTix.payFromServer(title, price, order_id, notify_url, new IPayListener() {
			
			@Override
			public void onSuccess(String title, int price) {
					// The result code goes to the listener first; the toast is only queued on the
					// UI thread, since SDK callbacks may arrive off it.
					payListener.onCallBack(200, "");
					//支付成功回调
					activity.runOnUiThread(new Runnable() {		
						@Override
						public void run() {
						    Toast.makeText(activity, "支付成功!", Toast.LENGTH_SHORT).show();
						}
					});
			}
			
			@Override
			public void onError(String title, int price, String error) {
				// Code 201 carries the SDK's error text as its payload.
				payListener.onCallBack(201, error);
				//支付失败回调，购买的商品尚未交易成功
				activity.runOnUiThread(new Runnable() {		
					@Override
					public void run() {
					    Toast.makeText(activity, "支付失败!", Toast.LENGTH_SHORT).show();
					}
				});	
			}
			
			@Override
			public void onCancel(String title, int price) {
					// Code 202, with an empty payload like success.
					payListener.onCallBack(202, "");
					//支付取消回调，购买的商品尚未交易成功
					activity.runOnUiThread(new Runnable() {		
						@Override
						public void run() {
						    Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
						}
					});	
			}
		});
	}

	@Override
	public Object getExt() {
		return null;
	}

}
