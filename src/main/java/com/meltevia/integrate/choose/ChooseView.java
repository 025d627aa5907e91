/*
 * A centered, untitled dialog showing a list whose rows come from a ChooseListener through a
 * ChooseAdapter. Get instances through create, which builds the adapter; the plain constructors
 * leave the adapter null, which setChooseListener and setItemClickEnable both dereference.
 */
package com.meltevia.integrate.choose;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.meltevia.integrate.util2.ResourceIds;

public class ChooseView extends Dialog {

	private Context context;
	private ChooseAdapter adapter;
	public ChooseView(Context context) {
		super(context);
		this.context = context;
	}
	
	public ChooseView(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public static ChooseView create(Context context){
		ChooseView chooseView = new ChooseView(context, ResourceIds.getStyleId(context, "Transparent"));
		chooseView.requestWindowFeature(Window.FEATURE_NO_TITLE);
		chooseView.getWindow().getAttributes().gravity = Gravity.CENTER;
		ChooseAdapter adapter = new ChooseAdapter(context, chooseView);
		chooseView.setListAdapter(adapter);
		return chooseView;
	}
	private void setListAdapter(ChooseAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * The content view and list are set up only here, after the listener is in place, so the
	 * adapter can answer getCount as soon as it is attached.
	 */
	public void setChooseListener(ChooseListener listener){
		adapter.setListener(listener);
		setContentView(ResourceIds.getLayoutId(context, "dialog_choose_login_way"));
		ListView list = findViewById(ResourceIds.getResourceId(context, "login_way_list"));
		list.setAdapter(adapter);
	}

	public void setItemClickEnable(boolean isClick){
		adapter.setItemClickEnable(isClick);
	}

}
