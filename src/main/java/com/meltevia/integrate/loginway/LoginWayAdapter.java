/*
 * Feeds the list in the login-way dialog. The ChooseListener supplies the item count, the layout
 * name to inflate and the binding for each row; the adapter adds press feedback, forwards a tap to
 * the listener and then dismisses the owning dialog.
 */
package com.meltevia.integrate.loginway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.util2.ResourceIds;

/**
 * List adapter for the login-way dialog; item count, layout and content all come from a
 * ChooseListener, so setItemCallback must be called before the list asks for items.
 */
public class LoginWayAdapter extends BaseAdapter {

  private Context context;
  private LoginWayDialog dialog;
  private ChooseListener itemCallback;
  private boolean touchEnabled = true;

  public LoginWayAdapter(Context context, LoginWayDialog dialog) {
    this.context = context;
    this.dialog = dialog;
  }

  public void setItemCallback(ChooseListener itemCallback) {
    this.itemCallback = itemCallback;
  }

  /**
   * 是否可点击，默认可以
   */
  public void setTouchEnabled(boolean enabled) {
    this.touchEnabled = enabled;
  }

  @Override
  public int getCount() {
    // Throws NullPointerException if no ChooseListener has been set yet.
    return itemCallback.onItemCount();
  }

  @Override
  public Object getItem(int position) {
    // Items are identified only by position; the listener maps each position to a login way.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View itemView = convertView;
    // Recycled views skip inflation, but onModifyItem runs on every call so a reused row is bound
    // to its new position.
    if (itemView == null) {
      String createLayout = itemCallback.onCreateItem(context);
      int layout = ResourceIds.getLayoutId(context, createLayout);
      itemView = LayoutInflater.from(context).inflate(layout, null);
    }
    itemCallback.onModifyItem(context, itemView, position);
    // A new touch listener is attached on every bind so that the captured position matches the
    // row's current item.
    itemView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        if (touchEnabled) {
          // Pressing dims the row to alpha 0.5, and UP or CANCEL restores full opacity.
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
          } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1);
            // The click callback runs before dismiss, and it fires on ACTION_UP even if the finger
            // has moved off the row.
            itemCallback.onItemClick(context, position);
            dialog.dismiss();
          } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1);
          }
        }

        // With touch disabled the listener returns false, so the event is not consumed and no
        // click or dismiss happens.
        return touchEnabled;
      }
    });
    return itemView;
  }


}
