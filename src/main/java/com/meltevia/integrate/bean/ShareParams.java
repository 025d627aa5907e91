/*
 * Holds the channel and bitmap for a share request, with a toString for logging.
 */
package com.meltevia.integrate.bean;

import android.graphics.Bitmap;

/**
 * 分享参数
 */
public class ShareParams
{
    /**
     * 分享渠道
     */
    private int shareChannel;

    /**
     * 分享的图片
     */
    private Bitmap shareBitmap;

    public Bitmap getShareBitmap()
    {
        return shareBitmap;
    }

    public int getShareChannel()
    {
        return shareChannel;
    }

    public void setShareBitmap(Bitmap shareBitmap)
    {
        this.shareBitmap = shareBitmap;
    }

    public void setShareChannel(int shareChannel)
    {
        this.shareChannel = shareChannel;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // shareBitmap.toString() throws NullPointerException when no bitmap was set, so
        // setShareBitmap must be called before toString.
        sb.append("shareChannel:" + shareChannel)
                .append(";shareBitmap:" + shareBitmap.toString());
        return sb.toString();
    }
}
