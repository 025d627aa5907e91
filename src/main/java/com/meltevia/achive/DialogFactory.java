/*
 * Builds and shows Android alert dialogs on the UI thread of the activity held by SDKManager. One
 * kind holds a two-field form; createLogin stacks two single-line edits with fixed ids 1 and 2,
 * the dialog finds them again by those ids, and on confirm it passes their trimmed text to
 * EditCallback. The other kind shows a message under a fixed title and calls MsgCallback when its
 * single button is pressed.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.meltevia.integrate.core.SDKManager;

public class DialogFactory {

	/**
	 * IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a full-screen extract editor in
	 * landscape, so the dialog stays in view while typing.
	 */
	private static EditText createEdit(Context context, int id, String hint) {
		EditText editText = new EditText(context);
		editText.setId(id);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		editText.setSingleLine(true);
		editText.setHint(hint);
		editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return editText;
	}

	private static LinearLayout createLogin(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// Ids 1 and 2 must match the findViewById lookups in showDialog; if they diverge, the
		// lookup returns null and confirm fails with a NullPointerException.
		linearLayout.addView(createEdit(context, 1, "请输入账号"));
		linearLayout.addView(createEdit(context, 2, "请输入密码"));

		return linearLayout;
	}

	public static void showDialog(final String title, final EditCallback callback) {
		final Activity context = SDKManager.getInstance().getActivity();
		// Building the dialog inside runOnUiThread lets this method be called from any thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(title);

				LinearLayout loginForm = DialogFactory.createLogin(context);

				final EditText txtName = loginForm.findViewById(1);
				final EditText txtPass = loginForm.findViewById(2);

				builder.setView(loginForm);

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both values are trimmed before reaching the callback, so an untouched
						// field arrives as an empty string.
						callback.confirm(txtName.getText().toString().trim(), txtPass.getText().toString().trim());
						dialog.dismiss();
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.create().show();
			}
		});
	}

	public static void showDialog(final String msg, final MsgCallback callback) {
		final Activity context = SDKManager.getInstance().getActivity();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("提示");
				builder.setMessage(msg);
				// AlertDialog buttons dismiss the dialog after the click by default. Closing it
				// with back or an outside tap skips confirm.
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.confirm();
					}
				});
				builder.create().show();
			}
		});
	}

	public interface EditCallback {
		void confirm(String username, String password);
	}

	public interface MsgCallback {
		void confirm();
	}
}
