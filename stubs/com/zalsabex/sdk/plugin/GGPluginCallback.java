// Stand-in for the platform SDK's plugin results: what a share or invite answers to.
package com.zalsabex.sdk.plugin;

public interface GGPluginCallback<T> {
    void onPluginResult(T result);
}
