/*
 * Builds the JSON body for an order request and copies the server's reply back into the caller's
 * order map. putReqData must run before onSuccess, since it stores the map in the order field that
 * onSuccess later fills with trade_code and the callback fields; the body goes into pContent and
 * the trade code into data.
 */
package com.renvanex.platform.action;

import android.content.Context;
import android.util.Log;

import com.renvanex.platform.PaymentInterface;
import com.renvanex.platform.PlatformSdk;
import com.renvanex.platform.UserInterface;
import com.renvanex.platform.executor.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求订单号
 */
public class RequestOrderAction extends ActionSupport {

	private Map<String, String> order;

	public RequestOrderAction(Context context) {
		super(context);
	}

	@Override
	public void putReqData(Object...datas) {
		try {
			// The first argument must be a Map<String, String>; any other type throws
			// ClassCastException, caught below, so pContent is not assigned by this call.
			order = (Map<String, String>) datas[0];
			JSONObject json = new JSONObject();
			json.put("pid", UserInterface.getInstance().getPid());
			json.put("appid", AppConfig.getSdkAppId());
			json.put("channel", AppConfig.getChannelId());
			json.put("platform_id", PlatformSdk.getInstance().getPlatformId());
			json.put("platform_name", PlatformSdk.getInstance().getPlatformName());
			if(AppConfig.isDebug()) {
				json.put("isDebug", String.valueOf(1));
			}
			json.put("ext", PaymentInterface.getInstance().getExt());
			JSONObject data = new JSONObject();
			// A key missing from the map gives null, and JSONObject.put with a null value removes
			// the entry, so that field is left out of data.
			data.put("order_id", order.get("order_id"));
			data.put("product_id", order.get("product_id"));
			data.put("product_name", order.get("product_name"));
			data.put("product_price", order.get("product_price"));
			data.put("product_count", order.get("product_count"));
			data.put("role_id", order.get("role_id"));
			data.put("role_name", order.get("role_name"));
			data.put("role_grade", order.get("role_grade"));
			data.put("role_balance", order.get("role_balance"));
			data.put("server_id", order.get("server_id"));
			data.put("notify_url", order.get("notify_url"));
			data.put("ext", order.get("ext"));
			json.put("data", data);
			pContent = json.toString();
			Log.i("ActionSupport", "request content is " + pContent);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getURL() {
		return formatUrl("pay");
	}

	@Override
	protected void onSuccess(JSONObject obj) throws Exception {
		Log.i("ActionSupport", "submit info success");
		JSONObject content = obj.getJSONObject("data");
		// getJSONObject and getString throw JSONException if data or a field is absent, and any
		// fields already put stay in the map.
		order.put("trade_code", content.getString("trade_code"));
		order.put("client_callback", content.getString("client_callback"));
		order.put("platform_callback", content.getString("platform_callback"));
		order.put("platform_notify_url", content.getString("platform_notify_url"));
		data = order.get("trade_code");
	}
}
