/*
 * Shows a back button and a list whose rows use the account-detail header layout. initData fills
 * selection with five identical entries, and initView binds them through CommonAdapter. Every row
 * gets the same fixed time and amount text whatever its item, so the list shows five equal rows.
 */
package com.miterix.artglitter.UI.artIndex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_CalculateDetail extends BaseActivity implements View.OnClickListener {
	private ImageButton backBtn;
	private ListView listView;
	private String codeId;

	private List<Object> selection;
	private CommonAdapter<Object> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_openwinder_calculate_detail);
		codeId=getIntent().getStringExtra("codeId");
		// initData must run first: the adapter built in initView receives selection by reference,
		// and that reference would still be null if the order were swapped.
		initData();
		initView();
	}
	@Override
	protected void initView() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview);
		adapter = new CommonAdapter<Object>(context, R.layout.activity_personal_account_detail_header_one, selection) {
			@Override
			public void convert(ViewHolder viewHolder, Object o) {
				// The item o is not read; the text is the same for each row.
				viewHolder.setText(R.id.xftime_textview,"1015.05.05");
				viewHolder.setText(R.id.xfmoney_textview,"154864987400054");
			}
		};

		listView.setAdapter(adapter);

	}

	@Override
	protected void initData() {
		selection=new ArrayList<>();
		selection.add("1");
		selection.add("1");
		selection.add("1");
		selection.add("1");
		selection.add("1");
	}
	@Override
	protected void bindListener() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}
	}



}
