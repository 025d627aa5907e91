/*
 * Stands in for a channel SDK during testing. Login and account switching open an edit dialog from
 * DialogFactory and, on confirm, send the user name and the SHA-1 digest of the password through
 * NetRequestTest. Payment, and extra data with code 1 or 2, first show the parameters in a message
 * dialog and submit them only on confirm. Float-button and personal-center requests only show a
 * toast. SimulateUser and SimulateShare reach this class through the instance returned by
 * getInstance.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.widget.Toast;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util2.Digest;

public class SimulateSDK {

    private static SimulateSDK instance;

    private SimulateSDK() {

    }

    /**
     * Created on the first call and returned again on later calls.
     */
    public static SimulateSDK getInstance() {
        if (null == instance) {
            instance = new SimulateSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity) {
        NetRequestTest.init();
    }

    /**
     * configData is not read here. The call runs createActivityListener, whose body is empty, then
     * the one-argument initSDK, which starts NetRequestTest.
     */
    public void initSDK(Activity activity, SDKConfigData configData) {
        createActivityListener(activity);
        initSDK(activity);
    }

    public void createActivityListener(Activity activity) {

    }

    public void login(final Activity mainActivity) {//密码需要做sha1加密
        DialogFactory.showDialog("登录", new DialogFactory.EditCallback() {

            @Override
            public void confirm(String userName, String password) {
                NetRequestTest.login(userName, Digest.sha1OfDigest(password));
            }
        });
    }

    public void switchAccount(final Activity activity) {
        DialogFactory.showDialog("切换账号", new DialogFactory.EditCallback() {

            @Override
            public void confirm(String userName, String password) {
                // Uses the same credential flow as login, so a switch is sent as a fresh login
                // request.
                NetRequestTest.login(userName, Digest.sha1OfDigest(password));
            }
        });
    }

    public void setFloatVisible(Activity mainActivity, boolean isVisible) {
        Toast.makeText(mainActivity, "setFloatVisible == > " + isVisible,
                Toast.LENGTH_SHORT).show();
    }

    public void openPersonalCenter(Activity activity) {
        Toast.makeText(activity, "渠道端检测到了openPersonalCenter执行！", Toast.LENGTH_SHORT).show();
    }

    public void submitExtraData(final Activity activity, final SubmitExtraDataParams params) {
        // Only codes 1 and 2 open the dialog; any other code returns without a dialog or a
        // request.
        if (params.getCode() == 1 || params.getCode() == 2) {
            DialogFactory.showDialog(params.toString(),
                    new DialogFactory.MsgCallback() {


                        @Override
                        public void confirm() {
                            // Submission happens only inside confirm, after the user has seen
                            // params printed as the dialog text.
                            NetRequestTest.submitExtraData(params);
                        }
                    });
        }
    }

    public void pay(final Activity activity, final PayParams param) {
        DialogFactory.showDialog(param.toString(),
                new DialogFactory.MsgCallback() {


                    @Override
                    public void confirm() {
                        // The four leading string arguments are passed empty; only param carries
                        // values from the caller.
                        NetRequestTest.pay("", "", "", "", param);
                    }
                });
    }

    public void invite(Activity activity, InviteParams param) {

    }

    public void share(Activity activity, ShareParams param) {

    }

    public void exit(Activity activity) {

    }

    public void parise(Activity activity, PariseParams params) {

    }
}
