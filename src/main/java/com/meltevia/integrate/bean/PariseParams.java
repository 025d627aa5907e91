/*
 * Holds the main image URL of the user being liked, with a toString for logging.
 */
package com.meltevia.integrate.bean;

/**
 * 点赞参数
 */
public class PariseParams
{
    /**
     * 被点赞者的主图URL
     */
    private String mainFaceUrl;

    public PariseParams()
    {

    }

    public String getMainFaceUrl()
    {
        return mainFaceUrl;
    }

    public void setMainFaceUrl(String mainFaceUrl)
    {
        this.mainFaceUrl = mainFaceUrl;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Prints "mainFaceUrl:null" when the URL was never set.
        sb.append("mainFaceUrl:" + mainFaceUrl);
        return sb.toString();
    }
}
