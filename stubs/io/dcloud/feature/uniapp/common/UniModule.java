/*
 * Stand-in for the uni-app runtime (a host program not served here): the base of a native
 * module. The runtime sets mWXSDKInstance before it calls the module's methods.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {
    public UniSDKInstance mWXSDKInstance;
}
