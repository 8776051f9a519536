/*
 * Process-wide setup run once when the app starts. It creates the WeChat API object, registers it
 * and keeps it in the static mWxApi. It initialises ToastUtils with the application context and
 * installs one HttpConfig on the HTTPCaller singleton.
 */
package com.quadebex.app;

import android.app.Application;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.quadebex.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {

    /**
     * 微信IWXAPI 是第三方app和微信通信的openApi接口
     */
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        registToWX();
        ToastUtils.init(this);


        // The config is filled in completely before setHttpConfig hands it over, so the singleton
        // receives the debug, agent, tag and common-field settings all at once.
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true); //是否使用小程序代理
        httpConfig.setDebug(true); //是否为调试模式(将会打印sdk中的日志 以及 http请求时候全部数据)
        httpConfig.setTagName("ansen");//添加tag标签(调试模式(isDebug)下 打印日志时候  TAG使用)
        httpConfig.addCommonField("pf","android");//添加公用参数
        httpConfig.addCommonField("version_code","1");
        HTTPCaller.getInstance().setHttpConfig(httpConfig);

    }

    private void registToWX() {
        //实例化WXAPI
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将应用的appId注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }




}
