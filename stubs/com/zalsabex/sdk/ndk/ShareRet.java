// Stand-in for the platform SDK's share service: the answer to a link share, flag 0 for success.
package com.zalsabex.sdk.ndk;

public class ShareRet {
    public int flag;
    public String desc;

    public ShareRet(int flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }
}
