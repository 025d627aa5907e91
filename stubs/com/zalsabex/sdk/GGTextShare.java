// Stand-in for the platform SDK's share service: a text, image or link share for the platform app.
package com.zalsabex.sdk;

/**
 * Holds the thumbnail bytes, game id and text fields the builder sets; no builder method sets
 * scene or url, so getScene gives 0 and getUrl gives null.
 */
public class GGTextShare {
    private byte[] thumbData;
    private int gameId;
    private int scene;
    private String title;
    private String desc;
    private String mediaTag;
    private String url;

    public static class Builder {
        private final GGTextShare share = new GGTextShare();

        public Builder(byte[] thumbData, int gameId) {
            share.thumbData = thumbData;
            share.gameId = gameId;
        }

        public Builder setTitle(String title) {
            share.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            share.desc = desc;
            return this;
        }

        public Builder setMediaTag(String mediaTag) {
            share.mediaTag = mediaTag;
            return this;
        }

        public GGTextShare build() {
            return share;
        }
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public int getThumDataLength() {
        return thumbData == null ? 0 : thumbData.length;
    }

    public int getGameId() {
        return gameId;
    }

    public int getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getMediaTag() {
        return mediaTag;
    }

    public String getUrl() {
        return url;
    }
}
