/*
 * Mirrors the host Activity's lifecycle, result and permission callbacks so a plugin can react to
 * them; onCreate is the only call handed the Activity itself.
 */
package com.meltevia.integrate.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface IActivityListener {
	void onCreate(Activity ctx, Bundle savedInstanceState);

	void onResume();

	void onRestart();

	void onStop();

	void onPause();

	void onDestroy();

	void onNewIntent(Intent intent);

	@Deprecated
	void onBackPressed();
	
	/**
	 * Non-deprecated back-press hook; ActivityListenerManager forwards to it from
	 * dispatchBackPressedCompat.
	 */
	void backPressed();
	
	void onStart();
	
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
