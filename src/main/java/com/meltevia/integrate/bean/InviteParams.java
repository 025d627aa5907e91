/*
 * Carries the invite channel and the link and image URLs that the game passes to the invite call,
 * with a toString for logging.
 */
package com.meltevia.integrate.bean;

/**
 * 游戏端邀请接口接收的参数
 */
public class InviteParams
{

    /**
     * 邀请渠道
     */
    private int inviteChannel;

    /**
     * 分享图片的url
     */
    private String inviteImageUrl;

    /**
     * 分享链接URL
     */
    private String inviteUrl;

    public int getInviteChannel()
    {
        return inviteChannel;
    }

    public String getInviteImageUrl()
    {
        return inviteImageUrl;
    }

    public String getInviteUrl()
    {
        return inviteUrl;
    }

    public void setInviteChannel(int inviteChannel)
    {
        this.inviteChannel = inviteChannel;
    }

    public void setInviteImageUrl(String inviteImageUrl)
    {
        this.inviteImageUrl = inviteImageUrl;
    }

    public void setInviteUrl(String inviteUrl)
    {
        this.inviteUrl = inviteUrl;
    }

    @Override
    public String toString()
    {
        // Produces semicolon-separated key:value pairs, for example channel 2 with no URLs set
        // gives "inviteChannel:2;inviteUrl:null;inviteImageUrl:null".
        StringBuffer sb = new StringBuffer();
        sb.append("inviteChannel:" + inviteChannel)
                .append(";inviteUrl:" + inviteUrl)
                .append(";inviteImageUrl:" + inviteImageUrl);
        return sb.toString();
    }
}
