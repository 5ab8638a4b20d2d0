/*
 * Custom title bar that inflates a layout holding left and right images plus center and right
 * texts, and fills them from XML attributes of the MyCustomWidget styleable. All three
 * constructors go through init, but init inflates and looks up children only when attributes are
 * present. A bar created from code alone therefore has no children, and setTitle then does
 * nothing. setTitleBg replaces the background of the whole bar.
 */
package com.miterix.artglitter.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.artglitter.R;

public class WebTitle extends RelativeLayout {

	private View view;
	private LayoutInflater inflater;
	private TextView centertxt;
	private TextView righttxt;
	public WebTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context,attrs);
	}
	
	public WebTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	
	public WebTitle(Context context) {
		super(context);
		init(context,null);
	}
	
	public void setTitle(String title){
		if(centertxt != null) {
			centertxt.setText(title);
		}
	}
	public void setTitleBg(Drawable drawable){
			setBackgroundDrawable(drawable);
	}

	private void init(Context context,AttributeSet attrs) {
		inflater = LayoutInflater.from(context);
		if(null != attrs){
			// Using this view as the attach root makes the layout's views children of the bar
			// itself, which is why center_txt and right_txt can be found on the bar directly.
			view = inflater.inflate(R.layout.web_title, this, true);
			ImageView rightimg = (ImageView)view.findViewById(R.id.right_res);
			ImageView leftimg = (ImageView)view.findViewById(R.id.left_res);
			centertxt = (TextView)findViewById(R.id.center_txt);
			righttxt = (TextView)findViewById(R.id.right_txt);
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
			// Only attributes actually set in the XML are visited, so any attribute left out keeps
			// the layout's default.
			int indexCount = typedArray.getIndexCount();
			for (int k = 0; k < indexCount; k++) {
				int attr = typedArray.getIndex(k);
				
				// The cases are indices into the MyCustomWidget styleable array.
				switch (attr) {
				case R.styleable.MyCustomWidget_c_right_image: { // right image

					Drawable drawRight = typedArray.getDrawable(attr);
					if(drawRight != null){
						// The drawable is cast to BitmapDrawable, so these image attributes must
						// reference bitmap resources.
						BitmapDrawable d = (BitmapDrawable) drawRight;
						Bitmap bp = d.getBitmap();
						rightimg.setImageBitmap(bp);
					}
					
					break;
				}
				case R.styleable.MyCustomWidget_a_left_image: { // left image
					
					Drawable drawLeft = typedArray.getDrawable(attr);
					if(drawLeft != null){
						BitmapDrawable d = (BitmapDrawable) drawLeft;
						Bitmap bp = d.getBitmap();
						leftimg.setImageBitmap(bp);
					}
					
					break;
				}
				case R.styleable.MyCustomWidget_b_center_text: { // center title text
					
					String titleCenter = typedArray.getString(attr);
					// Empty strings are skipped, so the layout's text stays as it is.
					if(!TextUtils.isEmpty(titleCenter)){
						centertxt.setText(titleCenter);
					}
					
					break;
				}
				case R.styleable.MyCustomWidget_d_center_text_color: { // center title color
					
					ColorStateList colorStateList = typedArray.getColorStateList(attr);
					if(colorStateList != null){
						centertxt.setTextColor(colorStateList);
					}
					
					break;
				}
				case R.styleable.MyCustomWidget_e_right_text: { // right text
					String right_txt = typedArray.getString(attr);
					if(!TextUtils.isEmpty(right_txt)){
						righttxt.setText(right_txt);
					}
					break;
				}
				case R.styleable.MyCustomWidget_f_right_text_color: { // right text color
					ColorStateList colorright = typedArray.getColorStateList(attr);
					if(colorright != null){
						righttxt.setTextColor(colorright);
					}
					break;
				}
				}
			}
			// Recycled after the loop because TypedArrays are pooled and must not be read once
			// released.
			typedArray.recycle();
		}

	}

}
