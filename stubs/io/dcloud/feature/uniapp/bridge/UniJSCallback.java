/*
 * Stand-in for the uni-app runtime (a host program not served here): the JS callback that a
 * module method is handed. Only the member that this project uses.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
