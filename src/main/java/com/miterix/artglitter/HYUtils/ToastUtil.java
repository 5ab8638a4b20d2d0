/*
 * Shows short or long toasts from text or a string resource. One Toast is reused through the
 * static myToast, so a new message replaces the text of the one already showing instead of queuing
 * another. The first call's context creates that toast. Later calls ignore their context and only
 * set the duration and text before show().
 */
package com.miterix.artglitter.HYUtils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static Toast myToast;

	public static void showShortToast(Context context, String msg) {
		if (myToast == null) {
			myToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		}
		myToast.setDuration(Toast.LENGTH_SHORT);
		myToast.setText(msg);
		myToast.show();
	}

	public static void showLongToast(Context context, String msg) {
		if (myToast == null) {
			myToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		}
		myToast.setDuration(Toast.LENGTH_LONG);
		myToast.setText(msg);
		myToast.show();
	}

	public static void showShortToast(Context context, int msg_id) {
		if (myToast == null) {
			myToast = Toast.makeText(context, msg_id, Toast.LENGTH_SHORT);
		}
		myToast.setDuration(Toast.LENGTH_SHORT);
		myToast.setText(msg_id);
		myToast.show();
	}

	public static void showLongToast(Context context, int msg_id) {
		if (myToast == null) {
			myToast = Toast.makeText(context, msg_id, Toast.LENGTH_LONG);
		}
		myToast.setDuration(Toast.LENGTH_LONG);
		myToast.setText(msg_id);
		myToast.show();
	}

}
