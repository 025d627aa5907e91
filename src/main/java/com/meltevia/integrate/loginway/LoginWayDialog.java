/*
 * Builds a centered dialog with no title on the "Transparent" style and lists login ways through a
 * LoginWayAdapter. Callers get it from create and must call initItems before showing it, because
 * create sets no content and leaves the adapter without a listener.
 */
package com.meltevia.integrate.loginway;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.util2.ResourceIds;

public class LoginWayDialog extends Dialog {

  private Context context;
  private LoginWayAdapter adapter;

  public LoginWayDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
  }

  public static LoginWayDialog create(Context context) {
    int themeId =
        ResourceIds.getStyleId(context, "Transparent");
    LoginWayDialog dialog = new LoginWayDialog(context, themeId);
    // requestWindowFeature must run before setContentView, which initItems calls later.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

    LoginWayAdapter adapter = new LoginWayAdapter(context, dialog);
    dialog.setAdapter(adapter);
    return dialog;
  }

  private void setAdapter(LoginWayAdapter adapter) {
    this.adapter = adapter;
  }

  public void initItems(ChooseListener itemCallback) {
    // The callback is set before the list gets the adapter, so getCount has a listener when the
    // list first asks for items.
    adapter.setItemCallback(itemCallback);
    // The layout and the list id are looked up by name at runtime, so both must exist in the app's
    // resources.
    int layout = ResourceIds.getLayoutId(context, "dialog_choose_login_way");
    setContentView(layout);
    ListView loginWays = findViewById(ResourceIds.getResourceId(context, "login_way_list"));
    loginWays.setAdapter(adapter);
  }

  /**
   * 设置是否允许点击，默认可以点击
   */
  public void setTouchEnabled(boolean enabled) {
    adapter.setTouchEnabled(enabled);
  }

}
