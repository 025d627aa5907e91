/*
 * Subclass of GetUserFriendIDList that keeps its inherited behaviour but registers its own plugin
 * id and request code, and returns the in-app friend ID list URL from getUri.
 */
package com.zalsabex.sdk.plugin.impl.friends;

import com.zalsabex.sdk.SDKConstants;

import java.net.MalformedURLException;
import java.net.URL;

public class GetInAppFriendIDList extends GetUserFriendIDList {

    @Override
    public String getId() {
        return "friend.inapp.id.list";
    }

    @Override
    public Integer getRequestCode() {
        return SDKConstants.PLUGIN_REQUEST_CODES.GET_INAPP_FRIEND_ID_LIST;
    }

    @Override
    protected URL getUri() throws MalformedURLException {
        return new URL(SDKConstants.getInAppFriendIDListUrl());
    }
}
