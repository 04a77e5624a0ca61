package io.alvenor.bencai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnionPayModuleTest {
    private static final String PARAM = "{\"appPayRequest\":{\"tn\":\"42\"}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> received = new ArrayList<>();
    private final UniJSCallback callback = received::add;
    private final UnionPayModule module = new UnionPayModule();

    @Before
    public void giveTheModuleItsInstance() {
        module.mWXSDKInstance = new UniSDKInstance(context);
    }

    private static JSONObject options() {
        return JSON.parseObject("{\"param\":" + PARAM + "}");
    }

    private void assertSdkGot(String channel) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnifyPayPlugin.TAG);
        assertEquals("payChannel=" + channel + " payData=" + PARAM, logs.get(logs.size() - 1).msg);
        assertSame(callback, UnionPayModule.jsCallback);
    }

    @Test
    public void testSyncFuncAnswersSuccess() {
        assertEquals("{\"code\":\"success\"}", module.testSyncFunc().toJSONString());
    }

    @Test
    public void wxPayHandsTheSdkChannel01AndKeepsTheCallback() {
        module.wxPay(options(), callback);
        assertSdkGot("01");
    }

    @Test
    public void alipayPayHandsTheSdkChannel04AndKeepsTheCallback() {
        module.alipayPay(options(), callback);
        assertSdkGot("04");
    }
}
