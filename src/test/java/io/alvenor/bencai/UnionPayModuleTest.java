/*
 * Checks UnionPayModule under Robolectric. Each pay method, given options wrapping PARAM, must
 * hand the SDK the right channel with PARAM as its payload, and must keep the callback in the
 * static UnionPayModule.jsCallback. The last test follows the return link into
 * UnionAlipayActivity, which must pass the link to that kept callback and then finish.
 */
package io.alvenor.bencai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnionPayModuleTest {
    /**
     * The log check compares text exactly, so the payload the module passes on must serialise to
     * this same string.
     */
    private static final String PARAM = "{\"appPayRequest\":{\"tn\":\"42\"}}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects each object the callback gets, in order.
     */
    private final List<Object> received = new ArrayList<>();
    private final UniJSCallback callback = received::add;
    private final UnionPayModule module = new UnionPayModule();

    @Before
    public void giveTheModuleItsInstance() {
        // JUnit makes a new test object for each test, so the module, the list and the instance
        // are fresh each time.
        module.mWXSDKInstance = new UniSDKInstance(context);
    }

    private static JSONObject options() {
        return JSON.parseObject("{\"param\":" + PARAM + "}");
    }

    private void assertSdkGot(String channel) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnifyPayPlugin.TAG);
        // Reads only the newest entry under the tag; with nothing logged, get(-1) throws instead
        // of failing the assert.
        assertEquals("payChannel=" + channel + " payData=" + PARAM, logs.get(logs.size() - 1).msg);
        // jsCallback is static, so it outlives any one module object.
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

    @Test
    public void returnLinkOpensUnionAlipayActivityWhichAnswersTheCallback() {
        module.alipayPay(options(), callback);
        String link = "bencaipay://pay?status=success";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        assertEquals(UnionAlipayActivity.class.getName(), info.activityInfo.name);
        // A VIEW link with another scheme resolves to nothing, so the manifest filter does not
        // match every link.
        assertNull(pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("otherpay://pay")), 0));

        UnionAlipayActivity activity =
                Robolectric.buildActivity(UnionAlipayActivity.class, intent).setup().get();
        assertEquals("[{\"data\":\"" + link + "\"}]", JSON.toJSONString(received));
        // True only if the activity called finish during setup.
        assertTrue(activity.isFinishing());
    }
}
