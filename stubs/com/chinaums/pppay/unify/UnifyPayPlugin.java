/*
 * Stand-in for the UnionPay unified-pay SDK (a payment service not served here): it logs the
 * request it is handed and pays nothing; it calls nothing back.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
    public static final String TAG = "UnifyPayPlugin";

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin();
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i(TAG, "payChannel=" + request.payChannel + " payData=" + request.payData);
    }
}
