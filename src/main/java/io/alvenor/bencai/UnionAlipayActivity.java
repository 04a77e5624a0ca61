/*
 * Forwards the URI from its launching intent, as {"data": uri}, to the callback UnionPayModule
 * last stored, then closes itself.
 */
package io.alvenor.bencai;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

public class UnionAlipayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String data=getIntent().getData().toString();
        JSONObject eventData=new JSONObject();
        eventData.put("data",data);

        // A payment call in UnionPayModule must run first so that jsCallback is set.
        UnionPayModule.jsCallback.invoke(eventData);
        finish();
    }
}
