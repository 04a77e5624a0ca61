package io.alvenor.bencai;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: does the uni-app runtime's part for one JS call. Run by name (see README):
 * mvn -q test -Dtest=UnionPayExample -Dmethod=NAME [-Doptions=JSON]
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        UnionPayModule module = new UnionPayModule();
        module.mWXSDKInstance = new UniSDKInstance(context);
        UniJSCallback callback = data -> System.out.println("JS callback gets: " + JSON.toJSONString(data));

        String name = System.getProperty("method", "testSyncFunc");
        Method method = null;
        for (Method m : UnionPayModule.class.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(UniJSMethod.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("UnionPayModule has no @UniJSMethod " + name);
        }
        Object result = method.getParameterCount() == 0 ? method.invoke(module)
                : method.invoke(module, JSON.parseObject(System.getProperty("options", "{}")), callback);
        if (method.getReturnType() != void.class) {
            System.out.println("JS call returns: " + JSON.toJSONString(result));
        }

    }
}
