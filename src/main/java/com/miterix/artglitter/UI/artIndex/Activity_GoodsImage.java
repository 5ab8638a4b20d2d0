/*
 * Shows one image from the "url" extra and closes when the image is tapped. initData runs before
 * initView because initView reads url.
 */
package com.miterix.artglitter.UI.artIndex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.tools.img.ImageUtil;

public class Activity_GoodsImage extends BaseActivity implements
		View.OnClickListener {
	private ImageView imageView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_goods_detail_header_image);
		initData();
		initView();
	}

	@Override
	protected void initView() {
		imageView = (ImageView) findViewById(R.id.show_imageView);
		imageView.setOnClickListener(this);
		if (url.contains("http://")) {
			ImageUtil.displayWebImage(context, imageView, url);
		} else {
			ImageUtil.displayWebImage(context, imageView, "http://static.example//"+url);
		}

	}

	@Override
	protected void initData() {
		url = getIntent().getStringExtra("url");
	}

	@Override
	protected void bindListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_imageView:
			finish();
			break;
		default:
			break;
		}

	}
}
