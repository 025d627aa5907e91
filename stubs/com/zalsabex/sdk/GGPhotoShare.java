// Stand-in for the platform SDK's share service: an image shared to chat (scene 0) or buzz (1).
package com.zalsabex.sdk;

/**
 * Holds the scene, image bytes, app id and message fields the builder sets; nothing here checks or
 * sends them.
 */
public class GGPhotoShare {
    int scene;
    byte[] data;
    int appId;
    String mediaTag;
    String messageAction;
    String messageExt;

    public static class Builder {
        private final GGPhotoShare share = new GGPhotoShare();

        public Builder(int scene, byte[] data, int appId) {
            share.scene = scene;
            share.data = data;
            share.appId = appId;
        }

        public Builder setMediaTag(String mediaTag) {
            share.mediaTag = mediaTag;
            return this;
        }

        public Builder setMessageAction(String messageAction) {
            share.messageAction = messageAction;
            return this;
        }

        public Builder setMessageExt(String messageExt) {
            share.messageExt = messageExt;
            return this;
        }

        public GGPhotoShare build() {
            return share;
        }
    }
}
