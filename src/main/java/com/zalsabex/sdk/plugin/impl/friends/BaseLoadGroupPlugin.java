/*
 * Common base for friend-list loading plugins: each subclass supplies its endpoint through getUri,
 * and all of them share one mapping from a parsed JSON response to an error code.
 */
package com.zalsabex.sdk.plugin.impl.friends;

import com.zalsabex.sdk.helper.Helper;
import com.zalsabex.sdk.plugin.GGPlugin;
import com.garena.pay.android.GGErrorCode;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public abstract class BaseLoadGroupPlugin<S, T> extends GGPlugin<S, T> {
    /**
     * A null response counts as a parse failure; otherwise Helper decides, and when it finds no
     * error code the response is treated as SUCCESS.
     */
    protected GGErrorCode getResponseCode(JSONObject response) {
        GGErrorCode errorCode;
        if (response == null) {
            errorCode = GGErrorCode.NETWORK_RESPONSE_PARSE_FAIL;
        } else {
            errorCode = Helper.getErrorCode(response);
            if (errorCode == null) {
                errorCode = GGErrorCode.SUCCESS;
            }
        }

        return errorCode;
    }
    protected abstract URL getUri() throws MalformedURLException;

    @Override
    public boolean embedInActivity() {
        return false;
    }
}
