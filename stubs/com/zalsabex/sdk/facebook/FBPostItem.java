// Stand-in for the platform SDK's Facebook share: a wall post, with image data or a link.
package com.zalsabex.sdk.facebook;

public class FBPostItem {
    public String title;
    public String caption;
    public String desc;
    public String url;
    public String mediaUrl;
    public byte[] data;

    public FBPostItem(String title, String caption, String desc, String mediaUrl) {
        this(title, caption, desc, null, mediaUrl);
    }

    public FBPostItem(String title, String caption, String desc, String url, String mediaUrl) {
        this.title = title;
        this.caption = caption;
        this.desc = desc;
        this.url = url;
        this.mediaUrl = mediaUrl;
    }
}
