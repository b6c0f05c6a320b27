/*
 * Static entry point a game uses to reach the SDK. init checks once whether the device supports
 * login authorization, then sets up the SDK context and runs startup; destroy releases the context
 * so init can run again. The nested Lottery, Report and Account classes forward calls to the
 * lottery, leaderboard, game-report and account managers. The authorizeSupported flag is set only
 * by init and gates both Lottery methods: before init, or on a device without support, they send
 * error -1009 to the listener instead of making a request. The payment methods create and run a
 * new task on each call and do not read sdkInitialized.
 */
package com.de.aligame.api;

import galritix.AccountManager;
import galritix.DeviceUtils;
import galritix.GameReporter;
import galritix.LeaderboardManager;
import galritix.LeaderboardScoreCallback;
import galritix.LotteryManager;
import galritix.SdkContext;
import galritix.SdkStartup;
import galritix.ServerPayTask;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.de.aligame.http.utils.LogUtils;
import com.yunos.mc.define.McConstants;
import com.yunos.mc.pay.PayTask;

public class GalriTix {
    public static class Lottery {
        /**
         * Forwards to LotteryManager only when init found authorization support; otherwise a
         * non-null listener gets error code -1009 and nothing is requested.
         */
        public static void getActivitesInfo(String deviceId, IReceiveActivitesListener listener) {
            if(authorizeSupported){
                LotteryManager.requestActivitiesInfo(deviceId, listener);
                return;
            }
            if(listener != null){
                listener.onError(-1009, "设备不支持登陆授权");
            }
        }
        
        /**
         * Uses the same gate as getActivitesInfo: deviceId, cert and activityId pass through
         * unchanged when authorization is supported, and otherwise a non-null listener gets -1009.
         */
        public static void getLotteryResultWithPermission(String deviceId, String cert, String activityId, IReceiveAwardResultListener listener) {
            if(authorizeSupported){
                LotteryManager.requestLotteryResult(deviceId, cert, activityId, listener);
                return;
            }
            if(listener != null){
                listener.onError(-1009, "设备不支持登陆授权");
            }
        }
    }

    public static class Report {

        /**
         * 上报排行榜信息
         * 
         * @param scoreType 分数类型
         * @param leaderboardId 在光线上的排行榜ID
         * @param score 上报的分数
         */
        public static void submitLeaderboardScore(McConstants.LeaderboardScoreType scoreType, String leaderboardId, double score) {
            // The score is stamped with the current wall-clock time in milliseconds and sent with
            // a new LeaderboardScoreCallback on each call; scoreType must not be null because its
            // name is read here.
            LeaderboardManager.getInstance().submitScore(scoreType.getName(), leaderboardId, score, System.currentTimeMillis(), new LeaderboardScoreCallback());
        }
        
        /**
         * 进入游戏
         */
        public static void enter(){
            GameReporter.reportEnter();
        }
        
        /**
         * 离开游戏
         */
        public static void leave(){
            GameReporter.reportLeave();
        }
    }

    public static class Account {
        
        public static boolean checkAuthAndLogin(){
            // Delegates with the fixed argument 200, and the boolean comes straight back from
            // AccountManager.
            return AccountManager.getInstance().checkAuthAndLogin(200);
        }
        
        /**
         * 查询用户授权状态
         * 
         * @return
         */
        public static boolean isAuth() {
            return AccountManager.getInstance().isAuth();
        }
        
        /**
         * 授权过的用户可取
         */
        public static void getUserInfo(IGetUserinfoListener listener){
            AccountManager.getInstance().getUserInfo(listener);
        }
        
        /**
         * 切换用户账号
         */
        public static void changeAccount(){
            AccountManager.getInstance().changeAccount();
        }
    }

    /**
     * 获取当前的sdk版本 (eg:ostv_1.0)
     * 
     * @return
     */
    public static String getSdkVersion() {
        // Constant string that init also writes to the log.
        return "ostv_1.2.0.2";
    }

    /**
     * Makes init and destroy each take effect once per cycle; both methods are synchronized on the
     * class, so they read and write this flag under one lock.
     */
    private static boolean sdkInitialized = false;
    /**
     * Written only by init and read without synchronization by the Lottery gate and
     * isSupportAuthorize; it stays false until the first init runs.
     */
    private static boolean authorizeSupported = false;

    /**
     * 初始化
     * 
     * @param context
     * @param appKey
     * @param secret
     */
    public synchronized static void init(Context context, String appKey, String secret, IInitListener callback, IAuthListener authListener) {
        // A second init before destroy is ignored completely, including its callback and
        // authListener.
        if (!sdkInitialized) {
            // This runs before the null-context check, so the flag is updated even when init then
            // ends early on a null context.
            authorizeSupported = DeviceUtils.isSupportAuthorize(context);
            LogUtils.d("GameSDK Release version(" + getSdkVersion() + ")");
            LogUtils.d("isYunosSystem = " + DeviceUtils.isYunosSystem());
            LogUtils.d("isSupportAuthorize = " + authorizeSupported);
            if (context == null) {
                if (callback != null) {
                    LogUtils.d("context is null.");
                    callback.onInitError("context is null.");
                }

                // sdkInitialized stays false here, so a later call with a valid context can still
                // initialize.
                return;
            }

            // Context setup runs before startup, and the flag is set only after both return; if
            // either throws, the flag stays false and init can be called again.
            SdkContext.init(context, appKey, secret, callback, authListener);
            SdkStartup.getInstance().start();
            sdkInitialized = true;
        }
    }
    
    /**
     * The context argument is ignored: the method returns the value cached by the last init, or
     * false if init has never run.
     */
    public static boolean isSupportAuthorize(Context context){
        return authorizeSupported;
    }
    
    /**
     * 释放资源
     */
    public synchronized static void destroy() {
        // authorizeSupported is not reset here, so it keeps the value from the last init.
        if (sdkInitialized) {
            SdkContext.release();
            sdkInitialized = false;
        }
    }

    /**
     * 支付
     * 
     * @param base64Str 支付需要的参数
     * @param appId appId
     * @param listener 回调函数
     */
    public static void pay(String base64Str , int appId, IPayListener listener) {
        // A new PayTask is created and executed on each call; no initialization check happens
        // first.
        new PayTask(base64Str, appId, listener).execute();
    }

    /**
     * 支付
     * 
     * @param orderId 订单id
     * @param userId 用户id
     * @param orderDesc 订单描述
     * @param notifyUrl 通知地址，不能为空
     * @param listener 回调函数
     */
    public static void payFromServer(String orderId, int userId, String orderDesc, String notifyUrl, IPayListener listener) {
        // A null or empty notifyUrl ends the call before any task is created; the error is
        // reported and logged only when a listener was given.
        if (TextUtils.isEmpty(notifyUrl)) {
            if (listener != null) {
                listener.onError(orderId, userId, "notifyUrl不能为空");
                LogUtils.e("consume", "notifyUrl不能为空");
            }
            return;
        }

        // Each server payment runs as its own ServerPayTask, started at once.
        ServerPayTask r = new ServerPayTask(orderId, userId, orderDesc, notifyUrl, listener);
        r.execute();
    }

    /**
     * 设置调试开关
     * 
     * @param enable
     */
    public static void logSwitch(boolean enable) {
        LogUtils.setDebug(enable);
    }
}
