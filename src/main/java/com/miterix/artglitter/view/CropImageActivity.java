/*
 * Lets the user crop and rotate an image whose path arrives in the "img" intent extra, then saves
 * the crop and returns its path. A downscaled bitmap from PictureUtil is loaded into the
 * CropImageView. On finish, the crop is taken on the main thread and written to a file on a worker
 * thread. The worker then posts message 1 to optHandler, which hides the loading indicator and
 * closes the activity.
 */
package com.miterix.artglitter.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.FileUtils;
import com.miterix.artglitter.R;
import com.miterix.artglitter.Utils.PictureUtil;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {

	private Button rotateBtn;
	private  Button btnBack;
	private Button finishBtn;
	private static final int ROTATE_NINETY_DEGREES = 90;
	private CropImageView cropImageView;
	private Bitmap croppedImage;
	private  String imagePath;
	private Button cropBtn;
	int rotateStep =1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.util_activity_cropimage_layout);
		imagePath = getIntent().getStringExtra("img");
		initView();
	}

	@Override
	protected void initView() {
		cropImageView = (CropImageView) this.findViewById(R.id.CropImageView);
		rotateBtn = (Button) findViewById(R.id.rotateBtn);
		rotateBtn.setOnClickListener(this);
		finishBtn = (Button) findViewById(R.id.finishBtn);
		finishBtn.setOnClickListener(this);
		btnBack = (Button)findViewById(R.id.back_btn);
		btnBack.setOnClickListener(this);

		// The result is used directly, so imagePath must point at an image that decodes to a
		// bitmap.
		croppedImage = PictureUtil.getSmallBitmap(imagePath);
		float sizeInMb = croppedImage.getByteCount() / 1024f / 1024f;  //转兆字节
		cropImageView.setImageBitmap(croppedImage);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindListener() {

	}

	 /**
	  * Built on the main thread while the activity is constructed, so its messages are handled
	  * there. That is the thread where the loading dialog can be hidden and finish called once the
	  * worker is done.
	  */
	 Handler optHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				case 1: {
					hideLoading();
					finish();
				}
				break;
				default:break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back_btn:{
				finish();
			}
			break;
			case R.id.finishBtn:{
				showLoading(getString(R.string.data_loading));
				// The crop is read from the view on the main thread before the worker starts, and
				// the worker only writes croppedImage to disk.
				croppedImage = cropImageView.getCroppedImage();
				cropImageView.setImageBitmap(croppedImage);
				new Thread(){
					@Override
					public void run() {
						if(cropImageView != null){
							String  path = FileUtils.saveImageFile(croppedImage);
							// If saving gives no path, no result is set and the caller gets the
							// default RESULT_CANCELED, but the screen still closes through message
							// 1.
							if(path != null){
								Intent resData = new Intent();
								resData.putExtra("cropImagePath",path);
								setResult(RESULT_OK,resData);
							}
							Message message = new Message();
							message.what = 1;
							optHandler.sendMessage(message);
						}
					}
				}.start();
			}
			break;
			case R.id.rotateBtn:{
				// Rotates by 90 × rotateStep degrees, so with rotateStep at 1 each tap asks the
				// cropper for 90.
				cropImageView.rotateImage(ROTATE_NINETY_DEGREES * rotateStep);
			}
			break;
			default:break;
		}
	}
}
