/*
 * Exposes payment calls to the uni-app JavaScript side. Each payment method turns options.param
 * into a JSON string, wraps it in a UnifyPayRequest with a fixed channel code, and passes it to
 * UnifyPayPlugin using the instance's context. The JS callback is kept in a static field so
 * UnionAlipayActivity can report the result later, and each new payment call replaces it, so only
 * the latest caller hears back.
 */
package io.alvenor.bencai;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class UnionPayModule extends UniModule {

    /** 回调 */
    public static UniJSCallback jsCallback;

    /**
     * Runs off the UI thread and returns its result directly instead of through a callback.
     */
    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {
        JSONObject data = new JSONObject();
        data.put("code", "success");
        return data;
    }

    /**
     * 微信支付
     */
    @UniJSMethod(uiThread = true)
    public void wxPay(JSONObject options,UniJSCallback callBack) {
        Log.e("aaa","wxPay--"+options);
        jsCallback= callBack;
        String payData = JSON.toJSONString(options.get("param"));
        UnifyPayRequest unifyPayRequest= new UnifyPayRequest();
        unifyPayRequest.payChannel="01";
        unifyPayRequest.payData=payData;
        Context context=  mWXSDKInstance.getContext();
        try {
            // Plugin exceptions are only printed, and this method never calls the callback itself.
            UnifyPayPlugin.getInstance(context).sendPayRequest(unifyPayRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付宝
     */
    @UniJSMethod(uiThread = true)
    public void alipayPay(JSONObject options,UniJSCallback callBack) {
        Log.e("aaa","alipayPay--"+options);
        jsCallback= callBack;
        String payData = JSON.toJSONString(options.get("param"));
        Log.e("aaa","alipayPay--paramStr"+payData);
        UnifyPayRequest unifyPayRequest= new UnifyPayRequest();
        unifyPayRequest.payChannel="04";
        unifyPayRequest.payData=payData;
        Context context=  mWXSDKInstance.getContext();

        try {
            UnifyPayPlugin.getInstance(context).sendPayRequest(unifyPayRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
