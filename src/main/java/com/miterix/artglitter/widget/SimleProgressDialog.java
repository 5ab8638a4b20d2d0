/*
 * Modal progress dialog built from one layout, with an optional message, whose back-key behaviour
 * depends on needCancle.
 */
package com.miterix.artglitter.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.miterix.artglitter.R;

public class SimleProgressDialog extends Dialog {

	private boolean needCancle = false;
	public SimleProgressDialog(Context context, boolean needCancle) {
		super(context, R.style.simple_dialog);
		setContentView(R.layout.frame_layout_simpleprogressdialog);
		this.needCancle = needCancle;
	}
	
	public SimleProgressDialog(String msg,Context context, boolean  needCancle) {
		// This message variant uses the simple_dialog2 style and fills progress_msg, while the
		// other constructor leaves the layout's text as it is.
		super(context, R.style.simple_dialog2);
		setContentView(R.layout.frame_layout_simpleprogressdialog);
		this.needCancle = needCancle;
		
		TextView textView = (TextView)findViewById(R.id.progress_msg);
		textView.setText(msg);
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		
		// Menu and search keys are swallowed
		if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_SEARCH) 
		{
			// When needCancle is false, Back is consumed and the dialog stays open. When it is
			// true, the dialog dismisses itself and the key still goes on to Dialog's default
			// handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{
				if (!needCancle) {
					return flag;
				}
				dismiss();
			}
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
	
	
}
