// Stand-in for the platform SDK's plugin results: a status, 0 for success, and a message.
package com.zalsabex.sdk.plugin;

public class PluginResult {
    public int status;
    public String message;

    public PluginResult(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
