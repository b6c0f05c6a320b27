/*
 * Hosts a Cocos2d-x game and gives the native side static bridge methods, and each of them reaches
 * the running activity through the statics that onCreate fills in. onCreate sets up an overlay
 * layout for an optional WebView, the analytics and share helpers, and the platform SDK, with this
 * activity as the listener that receives payment results in onCallBack. Account, captcha, binding
 * and payment results come back later through Jsb callbacks, tagged by function name. A successful
 * login stores the account in digitalaccount, which BFbindMobile sends later. BFonLaunch reads
 * manifest meta-data and initialises the base, account and passport SDKs that those calls use.
 */
package com.bf.sgscq;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.ShareSDKUtils;

import com.bf.xs.Jsb;
import com.renvanex.base.BaseSdk;
import com.renvanex.base.GameEvent;
import com.renvanex.base.Information;
import com.renvanex.passport.OnBindListener;
import com.renvanex.passport.OnGetSmsCaptchaListener;
import com.renvanex.passport.Passport;
import com.renvanex.platform.PaymentInterface;
import com.renvanex.platform.PlatformSdk;
import com.renvanex.platform.PlatformSdkListener;
import com.renvanex.woa.OnLoginListener;
import com.renvanex.woa.OnRegisterListener;
import com.renvanex.woa.WoaSdk;
import com.umeng.mobclickcpp.MobClickCppHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class SanguoshaDemo extends Cocos2dxActivity implements PlatformSdkListener{

    static{
        // Runs once, when the class is first initialised, so the native WebViewDid* methods can be
        // resolved before any instance exists.
        System.loadLibrary("cocos2djs");
    }
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// All four statics point at this instance, and the static bridge methods and mExitHandler
		// read them. They are null until onCreate has run.
		actInstance = this;		
	  	sgsActivity = this;
		mActivity = this;
		mContext = this;
		// The Handler is created here on the main thread, so it is bound to the main looper.
		Jsb.init(new Handler());
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		m_webLayout = new LinearLayout(this);
		// The layout fills the window on top of the game view, and WebView_addWebView places its
		// WebView inside it.
		actInstance.addContentView(m_webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		MobClickCppHelper.init(this);
		ShareSDKUtils.prepare();
		// 初始化sdk
		PlatformSdk.setListener(this);
		// IS_DEBUG is a constant false, so the SDK always starts with debug mode off.
		PlatformSdk.getInstance().setDebugMode(IS_DEBUG); // set debug mode
		PlatformSdk.getInstance().init(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PlatformSdk.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformSdk.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformSdk.getInstance().onStop();
	}


	protected void onDestroy() 
	{
		// Reports a logout event with an empty LoginInfo before the activity is torn down.
		GameEvent.LoginInfo gameEvent = new GameEvent.LoginInfo();
		GameEvent.onLoginOut(sgsActivity, gameEvent);
		super.onDestroy();
		
		PlatformSdk.getInstance().release();

		// Ends the whole process after the SDK is released, so static state such as sgsActivity
		// and digitalaccount never carries over into a later launch.
		System.exit(0);  
	    android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for RGB 5/6/5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	public static Object getJavaActivity()
	{
		// Returns the activity as a plain Object. It is null if onCreate has not run yet.
		return actInstance;
	}
	

	
	/**
	 * Exits only on a second back press within 2000 ms. For example, a first press at t=10000 with
	 * m_exitTime at 0 gives a gap of 10000, so it shows the toast and stores 10000. A second press
	 * at t=11500 gives a gap of 1500, so finish() runs. A press at t=12500 instead would show the
	 * toast again.
	 */
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - m_exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
				m_exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// The back key is consumed on both branches, so the superclass never sees it. Other
			// keys fall through.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public String getOpenUDID(){
		String retID = "";
		
		// sync is called before the initialised check, and an empty string is returned if the
		// manager is still not initialised afterwards.
		OpenUDID_manager.sync(this);
		
		if(OpenUDID_manager.isInitialized()){
			retID = OpenUDID_manager.getOpenUDID();
		}
		return retID;
	}
	
	
	private static long mExitTimeKeyBack = 0;
	private static Context mContext = null;
	private static Activity mActivity = null;
	/**
	 * Message 0 shows the toast and starts the 2000 ms window, and message 1 finishes the
	 * activity. Both use the statics set in onCreate.
	 */
	private static Handler mExitHandler = new Handler(){
		public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0: {
        		Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        		mExitTimeKeyBack = System.currentTimeMillis();
        		break;
            }
            case 1: {
            	mActivity.finish();
            	break;
            }
            default:
                break;
            }
            super.handleMessage(msg);
        }
	};
	/**
	 * The static counterpart of onKeyDown for callers that have no key event. It only picks a
	 * message, and mExitHandler does the UI work. A call 1500 ms after the last toast sends 1; a
	 * call after 3000 ms sends 0.
	 */
	public static void onKeyBackExit(){
		if ((System.currentTimeMillis() - mExitTimeKeyBack) > 2000) {
			mExitHandler.sendEmptyMessage(0);
		} else {
			mExitHandler.sendEmptyMessage(1);
		}
	}
	
	//-----------------------------------------
	// WebView
	private LinearLayout m_webLayout;
	/**
	 * Null until WebView_addWebView runs and again after WebView_removeWebView. Every other
	 * WebView_* method does nothing while it is null.
	 */
	private WebView      m_webView;
	/**
	 * Holds the time of the last back-press toast shown by onKeyDown, and is separate from
	 * mExitTimeKeyBack.
	 */
	private long         m_exitTime = 0;
	
	public void WebView_addWebView()
	{		
		// runOnUiThread runs the task at once on the UI thread and otherwise posts it in order.
		// Because of that, a loadUrl issued after this call still finds m_webView set.
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "addWebView");
				m_webView = new WebView(SanguoshaDemo.actInstance);
				m_webLayout.addView(m_webView);

				// A transparent page background lets the game view drawn underneath show through.
				m_webView.setBackgroundColor(Color.TRANSPARENT);  // 透明

				m_webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);   
				// Leaves caching at the default mode with the application cache off.
				m_webView.getSettings().setAppCacheEnabled(false);

				m_webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.e("WebView", "shouldOverrideUrlLoading");
						// Returning false lets this WebView load the link itself instead of
						// passing it to another app.
						return false;
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						
						Log.i("WebView", "onPageFinished");
						// The page-lifecycle callbacks are passed straight to the native methods
						// declared below. A failed load passes only the description text, not the
						// error code.
						WebViewDidFinishLoad();
					}
					
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						
						Log.i("WebView", "onPageStarted");
						WebViewDidStartLoad();
					}
					
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {					
						Log.i("WebView", "onReceivedError");
						WebViewDidFailLoad(description);
					}
				});
			}
		});

	}

	public void WebView_loadUrl(final String webUrl)
	{
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "loadUrl : " + webUrl);
				if (m_webView != null){
					m_webView.loadUrl(webUrl);
				}
			}
		});
	}

	public void WebView_removeWebView()
	{
		
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "removeWebView");
				if (m_webView != null && m_webLayout != null){
					// The view is detached before destroy(). Clearing the field afterwards turns
					// later WebView_* calls into no-ops until a new view is added.
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
				}
			}
		});


	}

	public void WebView_setTouchEnable(final boolean isTouchEnable)
	{	
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "setTouchEnable : " + isTouchEnable);
				if (m_webView != null){
					m_webView.setEnabled (isTouchEnable);
					// Enables or disables both the WebView and its parent layout together.
					m_webLayout.setEnabled(isTouchEnable);
				}
			}
		});
	}

	public void WebView_setPosition(final int left, final int top)
	{
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "setPosition(" + left + ", " + top + ")");
				if (m_webView != null){
					// The cast holds because the view was added to a LinearLayout, which gives its
					// children LinearLayout.LayoutParams. The margins are in pixels.
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
					linearParams.leftMargin = left;
					linearParams.topMargin = top;	

					m_webView.setLayoutParams(linearParams);
				}
			}
		});
	}

	public void WebView_setContentSize(final int width, final int height)
	{
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "setContentSize(" + width + ", " + height + ")");
				if (m_webView != null){
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
					// The values are in pixels. -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) keep their
					// layout meaning.
					linearParams.width = width;
					linearParams.height = height;

					m_webView.setLayoutParams(linearParams);
				}
			}
		});

	}

	public void WebView_setVisible(final boolean isVisible)
	{
		this.runOnUiThread (new Runnable() {
			public void run() {
				Log.i("WebView", "setVisible : " + isVisible);
				if (m_webView != null){
					if (isVisible){
						m_webView.setVisibility(View.VISIBLE);
					}
					else{
						// GONE also removes the view from layout, so it takes up no space, which
						// INVISIBLE would not do.
						m_webView.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	/**
	 * Implemented in the native library loaded in the static block. They are called on the UI
	 * thread from the WebViewClient above.
	 */
	public native void WebViewDidStartLoad();
	public native void WebViewDidFinishLoad();
	public native void WebViewDidFailLoad(String error);
	//-----------------------------------------
	
	public static int setWallPaper(String path) {
        Log.d("","####  开始设置壁纸");
        // Static entry point that passes the call to the instance and returns its 1 or 0.
        return sgsActivity.SetWallPaper(path);
    }
	public int SetWallPaper(String path){
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        try {
            // decodeFile gives null for an unreadable or non-image file, which yields 0 as an
            // IOException from setBitmap does; 1 means setBitmap returned normally.
            Bitmap bitmap =BitmapFactory.decodeFile(path);
            if (bitmap == null)
                return 0;
            wallpaperManager.setBitmap(bitmap);
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
	
	
	
	public static void startMessageService()
	{
		Log.d("startMessageService", "startMessageService");
		sgsActivity.StartMessageService();
	}
	
	static final String TAG = "Sgscq";
	
	public void StartMessageService()
	{
		Intent intent = new Intent("com.bf.serviceMessage.action.MY_SERVICE");
		// Limiting the action intent to this app's package makes it start only a service declared
		// in this application.
		intent.setPackage(getPackageName());
		startService(intent);
	}
	
	//---------------------------------------------------------SDK相关

	public static int bfsdk_test(String strOnSuccess, String strOnFail) {
		try{
			WoaSdk.register(sgsActivity, strOnSuccess, strOnFail, new OnRegisterListener() {

				@Override
				public void onSuccess(String account, String password,
						String email) {
					Toast.makeText(sgsActivity, "注册成功" + account + "|" + password + "|" + email, Toast.LENGTH_SHORT).show();
					Jsb.onTestSuccess("OnRegisterListener", "" + account, password, "", "", "");
				}

				@Override
				public void onFailure(int code, String msg) {
					Toast.makeText(sgsActivity, "注册失败" + code + "|" + msg, Toast.LENGTH_SHORT).show();
					Jsb.onTestFail("OnRegisterListener", "" + code, msg, "", "", "");
				}
			});
		}catch (Exception e){
			Toast.makeText(sgsActivity, "注册失败", Toast.LENGTH_LONG).show();
			// A synchronous exception during the register call reports failure with every field
			// empty.
			Jsb.onTestFail("OnRegisterListener", "", "", "", "", "");
		}
		return 0;
	}

	public static int bfsdk_register(String strOnSuccess, String strOnFail) {
		try{
			WoaSdk.register(sgsActivity, strOnSuccess, strOnFail, new OnRegisterListener() {
				
				@Override
				public void onSuccess(String account, String password, String email) {
					// Prefixing with "" turns a null argument into the text "null", so the
					// callback never receives null.
					Jsb.onCmnSuccess4("and_bfsdk_register", ""+account, ""+password, ""+email);
				}
				
				@Override
				public void onFailure(int code, String msg) {
					Jsb.onCmnFail3("and_bfsdk_register", ""+msg, ""+code);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			Jsb.onCmnFail2("and_bfsdk_register", "exception");
		}
		return 0;
	}

	/**
	 * Stays "error" until a login succeeds. BFbindMobile sends whatever it holds at that moment.
	 */
	public String digitalaccount= "error";
	public static int bfsdk_login(String strOnSuccess, String strOnFail) {
		try{
			WoaSdk.login(sgsActivity, strOnSuccess, strOnFail, new OnLoginListener() {
				
				@Override
				public void onSuccess(String username, String account, String token) {
					sgsActivity.digitalaccount=account;
					Jsb.onCmnSuccess4("and_bfsdk_login", ""+username, ""+account, ""+token);
				}
				
				@Override
				public void onFailure(int code, String msg) {
					Jsb.onCmnFail3("and_bfsdk_login", ""+msg, ""+code);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			Jsb.onCmnFail2("and_bfsdk_login", "发生了奇怪的事情");
		}
		
		return 0;
	}
	
	// 自动登录
	public static int bfsdk_loginByHistory(){
		// Unlike bfsdk_login, there is no try/catch here, so an exception thrown by loginByHistory
		// reaches the caller.
		WoaSdk.loginByHistory(sgsActivity, new OnLoginListener() {
			
			@Override
			public void onSuccess(String username, String account, String token) {
				sgsActivity.digitalaccount=account;
				Jsb.onCmnSuccess4("bfsdk_loginByHistory", username, account, token);
			}
			
			@Override
			public void onFailure(int code, String msg) {
				Jsb.onCmnFail3("bfsdk_loginByHistory", ""+msg, ""+code);
			}
		});
		return 0;
	}
	
	//----读取 apk 中的 meta-data 配置字段
	public static String getChannelID(){
		ApplicationInfo appInfo = null;
		String channelId = "error";
		try {
			appInfo = sgsActivity.getPackageManager().getApplicationInfo(sgsActivity.getPackageName(),PackageManager.GET_META_DATA);
			channelId = sgsActivity.getMetaDataValue(appInfo.metaData, "channel_id");
			Log.d("cocos2dx", "getChannelID " + channelId);
		}catch (Exception e) {
			Log.d("cocos2dx", "getChannelID error");
			e.printStackTrace();
		}
		return channelId;
	}
	public static String getChannelName(){
		ApplicationInfo appInfo = null;
		String channelName = "error";
		try {
			appInfo = sgsActivity.getPackageManager().getApplicationInfo(sgsActivity.getPackageName(),PackageManager.GET_META_DATA);
			// Reads the same key twice, once for the log and once for the return value.
			Log.d("cocos2dx", "getChannelName " + sgsActivity.getMetaDataValue(appInfo.metaData, "channel_name"));
			channelName = sgsActivity.getMetaDataValue(appInfo.metaData, "channel_name");
		}catch (Exception e) {
			Log.d("cocos2dx", "getChannelName error");
			e.printStackTrace();
		}
		return channelName;
	}
	public static String getProductID(){
		ApplicationInfo appInfo = null;
		String prodID = "error";
		try {
			appInfo = sgsActivity.getPackageManager().getApplicationInfo(sgsActivity.getPackageName(),PackageManager.GET_META_DATA);
			Log.d("cocos2dx", "getProductID " + sgsActivity.getMetaDataValue(appInfo.metaData, "product_id"));
			prodID = sgsActivity.getMetaDataValue(appInfo.metaData, "product_id");
		}catch (Exception e) {
			Log.d("cocos2dx", "getProductID error");
			e.printStackTrace();
		}
		return prodID;
	}
	//----
	
	public static void SendToBF(String jsonStr){
		Log.d("cocos2dx", "#### SendToBF " + jsonStr);
		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			String funcName = jsonObject.getString("funcName");
			Log.d("cocos2dx","SendToBF " + funcName);
			Log.d("cocos2dx","SendToBF " + jsonObject.getString("paramsNum"));
			if (funcName.equals("eventAndSS")) {
				BaseSdk.onEvent(sgsActivity, jsonObject.getString("0"), jsonObject.getString("1"));
			}else if (funcName.equals("eventAndS")) {
				BaseSdk.onEvent(sgsActivity, jsonObject.getString("0"));
			}
		} catch (JSONException e) {
			Log.d("cocos2dx " ,"@@@@ SendToBF JSONObject create error! " + jsonStr);
		}
	}
	
	// "删除文件夹"
	public static void deleteDir(String path){
		Log.d("cocos2dx", "deleteDir begin " + path);
		File file = new File(path);
		sgsActivity.deleteDirEx(file);
		Log.d("cocos2dx", "deleteDir end " + path);
	}
	
	/**
	 * Deletes depth-first, so each directory is emptied before its own delete() call. A path that
	 * is neither a file nor a directory, such as one that does not exist, is left alone.
	 */
	public void deleteDirEx(File file){
		if(file.isFile()){
			file.delete();
		}else if(file.isDirectory()){
			File[] files = file.listFiles();
			//说明是空文件夹
			if(files == null||files.length==0){
				file.delete();
				return;
			}
			for(int i=0;i<files.length;i++){
				deleteDirEx(files[i]);
			}
			file.delete();
		}
	}
	
	/*
	* 功能：设置文件权限
	*
	*/
	public static void setFileDirPermission(Activity activity)
	{
		// Octal 771 gives the owner and group read, write and execute, and others execute only.
		chmod("771", activity.getFilesDir().getAbsolutePath());	
	}
	
	/*
	* 功能：设置文件权限
	* 参数：要设置的权限、文件绝对路径
	*/
	private static void chmod(String permission, String path) {
		try {
			// The command runs as a separate process, and waitFor blocks the caller until it
			// exits. Any failure is only printed.
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			Process proc = runtime.exec(command);
			proc.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// "创建文件夹"
	public static void mkDir(String path)
	{
		Log.d("cocos2dx", "mkDir begin " + path);
		File file = new File(path);
		
		// When the target lies under the app's files directory, that directory is made first and
		// then given mode 771, before the target itself is created.
		if (path.startsWith(sgsActivity.getFilesDir().toString())) {
			File dirfile=sgsActivity.getFilesDir();
			dirfile.mkdir();
			
			// 将 files 目录权限设为 771
			setFileDirPermission(sgsActivity);
		}
		
		if(!file.exists())
		{
			try
			{
				// mkdirs also creates any missing parents.
				file.mkdirs();
			} catch (Exception e) 
			{
				Log.d("cocos2dx", "创建文件失败");
				e.printStackTrace();
			}
		}
		Log.d("cocos2dx", "mkDir end");
		return;
	}
	
	// "网络地址、应用商店地址"
	public static void visitStore(String store) 
	{	
		
		// A non-null address opens with a VIEW intent outside the try block, so a missing handler
		// throws to the caller. A null address looks for any app-market activity instead.
		if (store != null) {
			Log.d("cocos2dx", "访问网络地址：" + store);
            Intent intent = new Intent();
	        intent.setAction("android.intent.action.VIEW");
	        Uri content_url = Uri.parse(store);
	        intent.setData(content_url);
	        sgsActivity.startActivity(intent);
		}
		else{	
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.MAIN");
		    	intent.addCategory("android.intent.category.APP_MARKET");
		    	
		    	List<ResolveInfo>  infos = sgsActivity.getPackageManager().queryIntentActivities(intent, 0);
		    	int size = infos.size();
		    	// The query checks that an app-market activity exists before starting the intent.
		    	// With none installed, a toast is shown on the UI thread.
		    	if (size > 0)
		    	{
		    		sgsActivity.startActivity(intent);
		    	}
		    	else
		    	{
		    		// 应用商店无可用项
		    		sgsActivity.runOnUiThread(new Runnable(){
		 			    public void run() 
		 			    {
		 			    	Toast.makeText(sgsActivity, "(⊙o⊙) 应用商店都没，怎么更新？", Toast.LENGTH_SHORT).show(); 
		 			    }
		 			});
		    	}
			} catch (Exception e) 
			{
				Log.d("cocos2dx", "没有安装应用商店");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns "error" when BaseSdk has no Information or when building the JSON throws. Otherwise
	 * it returns a flat JSON object of device and app fields.
	 */
	public static String createStatisticParamString()
	{
		Information info = BaseSdk.getInformation(sgsActivity);
		String returnString = "error";
		if (info != null){
			try {
				JSONObject jsonObject = new JSONObject();

				jsonObject.put("deviceId", info.getDeviceId());
				jsonObject.put("deviceType", info.getDeviceType());
				jsonObject.put("deviceVersionCode", info.getDeviceVersionCode());
				jsonObject.put("deviceOS", info.getDeviceOS());
				jsonObject.put("deviceMobile", info.getDeviceMobile());
				jsonObject.put("deviceOsVer", info.getDeviceOsVer());
				jsonObject.put("devicePixel", info.getDevicePixel());
				jsonObject.put("deviceNetwork", info.getDeviceNetwork());
				jsonObject.put("deviceCarrier", info.getDeviceCarrier());
				jsonObject.put("deviceVersionName", info.getAppVersionName());
				jsonObject.put("deviceVersionCode", info.getAppVersionCode());

				returnString = jsonObject.toString();
				Log.d("cocos2dx", "createStatisticParamString:" + returnString);

			}
			catch (Exception e) {
				Log.d("cocos2dx", "createStatisticParamString error");
			}
		}
		return returnString;
	}
	
	/**
	 * String.valueOf turns non-string meta-data into text. An integer value 1001 becomes "1001",
	 * and a null bundle or an absent key gives "error".
	 */
	public String getMetaDataValue(Bundle bundle, String key) {
        String value = "error";
        if (bundle != null && bundle.containsKey(key)) {
            Object object = bundle.get(key);
            value = String.valueOf(object);
        }

        return value;
    }
	
	// 获取短信验证码相关
	public static void BFgetSmsCaptcha(String phone){
		Log.d("cocos2dx", "BFgetSmsCaptcha begin");
		Passport.getSmsCaptcha(sgsActivity, new OnGetSmsCaptchaListener() {
			
			@Override
			public void onSuccess(String sessionKey) {
				// The session key from a successful request is not passed on; only the success tag
				// is sent.
				Jsb.onCmnSuccess1("getSmsCaptchaSuccess");
			}
			
			@Override
			public void onFailure(int code, String msg) {
				Jsb.onCmnFail2("getSmsCaptchaFail", msg);
			}
		}, phone, true);
		
		Log.d("cocos2dx", "BFgetSmsCaptcha end");
	}
	
	//---------------------- 绑定手机号相关
	public static void BFbindMobile(String phone, String captcha) {
		Log.d("cocos2dx", "BFbindMobile begin");
		Passport.bindMobile(sgsActivity, new OnBindListener() {

			@Override
			public void onSuccess() {
				Jsb.onCmnSuccess1("BFbindMobileSucess");
			}
			
			@Override
			public void onFailure(int code, String msg) {
				Jsb.onCmnFail2("BFbindMobileFail", msg);
			}
		}, sgsActivity.digitalaccount, phone, captcha);
		Log.d("cocos2dx", "BFbindMobile end");
	}
	
	
	public static void BFonLaunch(){
		try{
			ApplicationInfo appInfo = null;
			appInfo = sgsActivity.getPackageManager().getApplicationInfo(sgsActivity.getPackageName(), PackageManager.GET_META_DATA);
			// Any missing key is passed on as "error" rather than failing. Only a failed package
			// lookup or an SDK exception reaches the catch below.
			String bf_appid = sgsActivity.getMetaDataValue(appInfo.metaData, "TD_APP_ID");
			String channelId = sgsActivity.getMetaDataValue(appInfo.metaData, "channel_id");
			String bf_group = sgsActivity.getMetaDataValue(appInfo.metaData, "TD_GROUP_ID");
			
			Log.d("cocos2dx", "BFonLaunch app_id:"+bf_appid);
			Log.d("cocos2dx", "BFonLaunch channel_id:"+channelId);
			Log.d("cocos2dx", "BFonLaunch group_id:"+bf_group);
			
			BaseSdk.init(sgsActivity, bf_appid, channelId, bf_group);
			WoaSdk.init(sgsActivity);
			Passport.init(sgsActivity);
			
			GameEvent.LaunchInfo gameEvent = new GameEvent.LaunchInfo();
			// The launch event is reported only after all three SDKs have been initialised.
			GameEvent.onLaunch(sgsActivity, gameEvent);
		}catch(Exception e)
		{
			Log.d("cocos2dx", "getMetaValueByKey error ");
			e.printStackTrace();
		}
	}
	
	/**
	 * A generic meta-data lookup that follows the same "error" fallback as getChannelID.
	 */
	public static String sgsActivity_getMetaDataByKey(String key){
		ApplicationInfo appInfo = null;
		String keyValue = "error";
		try {
			appInfo = sgsActivity.getPackageManager().getApplicationInfo(sgsActivity.getPackageName(),PackageManager.GET_META_DATA);
			keyValue = sgsActivity.getMetaDataValue(appInfo.metaData, key);
		}catch (Exception e) {
			Log.d("cocos2dx", "sgsActivity_getMetaDataByKey error ");
			e.printStackTrace();
		}
		return keyValue;
	}
	
	/// 支付相关
	public static Activity actInstance=null;
	/**
	 * Set in onCreate. Every static bridge method that uses it fails with a NullPointerException
	 * if it is called before then.
	 */
	static SanguoshaDemo sgsActivity=null;
	private static final boolean IS_DEBUG = false;
	public static void LogD(String msg)
	{
		// With IS_DEBUG false, LogD writes nothing.
		if (IS_DEBUG)
			Log.d("Sgscq-Sdk", msg);
	}

	public static void third_pay(String Product_Id, String Product_Name, String Product_Price,String Product_Count,
			String Role_Id, String Role_Name, String Role_Grade, String Role_Balance,
			String Server_Id, String EXT, String urlHead) {
		LogD("third_pay");
		// Packs the order into the string map that PaymentInterface.payForProduct receives.
		Map<String, String> map = new HashMap<String, String>();
		map.put("product_id", Product_Id);
		map.put("product_name", Product_Name);
		map.put("product_price", Product_Price);
		map.put("product_count", Product_Count);
		map.put("role_id", Role_Id);
		map.put("role_name", Role_Name);
		map.put("role_grade", Role_Grade);
		map.put("role_balance", Role_Balance);
		map.put("server_id", Server_Id);
		map.put("ext", EXT);
		String temp =  EXT;
		String order_id = null;
		try {
			// EXT must be JSON with bf_orderId. For EXT {"bf_orderId":"A1"}, order_id becomes
			// "A1". If parsing fails, null is still put under "order_id".
			JSONObject json = new JSONObject(temp);
			order_id = json.getString("bf_orderId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("order_id", order_id);
		LogD("third_pay price:" + map.get("product_price"));
		LogD("third_pay order id:" + map.get("order_id"));
		LogD("third_pay ext:"+ map.get("ext"));
		String notifyUrl = getNotifyUrl();
		map.put("notify_url", notifyUrl);	
		PaymentInterface.getInstance().payForProduct(map);
	}
	
	private static String getNotifyUrl(){
		LogD("getNotifyUrl");
		// Returns one fixed notify address that every payment sends.
		return "http://notify.example/public/sanguosha_account/platform/thirdparty/platform/notify_url.php";
	}

	public void onCallBack(int code, String msg){
		switch(code) {
		// 200 reports success with the order id held by PaymentInterface, 201 reports failure with
		// the SDK message, and 202 reports a cancel. Any other code is only passed to LogD.
		case 200:
			//调用native接口，支付成功
			Jsb.onCmnSuccess2("and_ali_pay", "" + PaymentInterface.getInstance().getOrderId());
			break;
		case 201:
			// 支付失败
			//调用native接口，支付失败
			Jsb.onCmnFail3("and_ali_pay", "" + msg, "" + code);
			break;
		case 202:
			// 支付取消
			//调用native接口，取消支付
			Jsb.onCmnFail3("and_ali_pay", "取消支付", "" + code);
			break;
		default:
			LogD("onCallBack code = " + code + ", msg = " + msg);
			break;
		}
	}
	
	public static String getThirdChannelName(){
		LogD("getThirdChannelName");
		// Returns whatever name the platform SDK reports.
		return PlatformSdk.getInstance().getPlatformName();
	}
	
	
}
