/*
 * Fills the ChooseView dialog's list from a ChooseListener, which supplies the item count, the
 * item layout name and each row's content. The adapter adds press feedback and, on release,
 * reports the clicked position and closes the dialog. The listener must be set before the ListView
 * calls getCount or getView, and ChooseView.setChooseListener ensures this by setting it before
 * attaching the adapter.
 */
package com.meltevia.integrate.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevia.integrate.util2.ResourceIds;

public class ChooseAdapter extends BaseAdapter{

	private Context context;
	private ChooseView chooseView;
	private ChooseListener listener;
	/**
	 * When false, rows get no dimming and no click, and onTouch returns false so the touch is not
	 * consumed.
	 */
	private boolean isItemTouch = true;
	
	public ChooseAdapter(Context context, ChooseView chooseView) {
		this.context = context;
		this.chooseView = chooseView;
	}
	
	@Override
	public int getCount() {
		return listener.onItemCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The layout is inflated only for a new row; recycled rows skip onCreateItem and are only
		// refilled by onModifyItem.
		if (convertView == null){
			String LayoutName = listener.onCreateItem(context);
			int resource = ResourceIds.getLayoutId(context, LayoutName);
			convertView =  LayoutInflater.from(context).inflate(resource, null);
		}
		
		listener.onModifyItem(context, convertView, position);
		
		
		// A fresh touch listener is set on every bind so the captured position matches what the
		// row shows now.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isItemTouch){
					if (event.getAction() == MotionEvent.ACTION_DOWN){
						v.setAlpha(0.5f);
					}else if (event.getAction() == MotionEvent.ACTION_UP){
						// clicked,callback and dismiss.
						v.setAlpha(1f);
						listener.onItemClick(context, position);
						chooseView.dismiss();
					}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
						// canceled
						v.setAlpha(1f);
					}

				}
				return isItemTouch;
			}
		});
		
		return convertView;
	}


	public void setItemClickEnable(boolean isTouch){
		this.isItemTouch = isTouch;
	}

	public void setListener(ChooseListener listener) {
		this.listener = listener;
	}
	
}
