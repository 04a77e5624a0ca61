/*
 * Plays the uni-app runtime for one JS call: finds the @UniJSMethod of UnionPayModule named by the
 * property method, invokes it, and prints its return value and anything passed to the callback.
 * Given the property link, it then starts the activity that link resolves to, in the same
 * Robolectric application, so any state the call left behind remains.
 */
package io.alvenor.bencai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: does the uni-app runtime's part for one JS call, then, given a return link,
 * opens it as the payment app would. Run by name (see README):
 * mvn -q test -Dtest=UnionPayExample -Dmethod=NAME [-Doptions=JSON] [-Dlink=URI]
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, where the logged pay request shows.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        UnionPayModule module = new UnionPayModule();
        // Set before the call, as the runtime does for a module.
        module.mWXSDKInstance = new UniSDKInstance(context);
        UniJSCallback callback = data -> System.out.println("JS callback gets: " + JSON.toJSONString(data));

        String name = System.getProperty("method", "testSyncFunc");
        Method method = null;
        // getMethods sees only public methods; if several annotated ones share the name, the last
        // one found wins.
        for (Method m : UnionPayModule.class.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(UniJSMethod.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("UnionPayModule has no @UniJSMethod " + name);
        }
        // Methods with parameters are assumed to take options and callback; without -Doptions,
        // "{}" gives an empty JSONObject.
        Object result = method.getParameterCount() == 0 ? method.invoke(module)
                : method.invoke(module, JSON.parseObject(System.getProperty("options", "{}")), callback);
        if (method.getReturnType() != void.class) {
            System.out.println("JS call returns: " + JSON.toJSONString(result));
        }

        String link = System.getProperty("link");
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("return link resolves to nothing: " + link);
                return;
            }
            System.out.println("return link opens " + info.activityInfo.name);
            // setup() runs create, start and resume, so the activity handles the intent at once.
            Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup();
        }
    }
}
