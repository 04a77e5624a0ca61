/*
 * Stand-in for the uni-app runtime (a host program not served here): the running app instance
 * that the runtime hands each module. It holds the app's Context.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
