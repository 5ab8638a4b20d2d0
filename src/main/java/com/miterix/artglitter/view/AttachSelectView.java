/*
 * Presents an overlay panel with camera, image and cancel buttons inside a given ViewGroup, and
 * leaves the actions themselves to subclasses. The constructor inflates the panel once and wires
 * its three buttons to this listener. show adds the panel to the parent with a push-up animation.
 * dismiss animates it out, removes it, and only then calls didDismiss. A camera or image tap runs
 * the subclass action first and then dismisses.
 */
package com.miterix.artglitter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.miterix.artglitter.R;

public abstract class AttachSelectView implements View.OnClickListener {
	public Context context;
	public ViewGroup f_viewGroup;
	public LayoutInflater layoutInflater;
	public View contentView;
	
	
	public AttachSelectView(Context context,ViewGroup viewGroup) {
		super();
		
		this.context = context;
		this.f_viewGroup = viewGroup;
		
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with a null root, so the layout's own root params are dropped, and show
		// supplies match-parent params when attaching.
		contentView = layoutInflater.inflate(R.layout.activity_personal_account_setting_select_item, null);
		
		Button camera_action_btn = (Button) contentView.findViewById(R.id.camera_action_btn);
		camera_action_btn.setOnClickListener(this);	
		
		Button image_action_btn = (Button) contentView.findViewById(R.id.image_action_btn);
		image_action_btn.setOnClickListener(this);	

		Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(this);	
	}
	
	public void show() {
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Call show only while the panel is detached: Android refuses to add a view that already
		// has a parent, and only the end of dismiss's animation removes it.
		f_viewGroup.addView(contentView, rp);
		
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.push_up_in);
		contentView.startAnimation(animation);

	}
	
	public void dismiss() {
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.push_up_out);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Removal waits for the out-animation to finish so the slide-out stays visible,
				// which means didDismiss fires after the panel is gone.
				f_viewGroup.removeView(contentView);
				
				didDismiss();
			}
		});
		
		contentView.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_action_btn:
			cameraAction();
			dismiss();
			break;
			
		case R.id.image_action_btn:
			imageAction();
			dismiss();
			break;
			
		case R.id.cancel_btn:
			dismiss();
			break;
	

		default:
			break;
		}		
	}
	
	public abstract void cameraAction();
	public abstract void imageAction();
	public abstract void didDismiss();

}
