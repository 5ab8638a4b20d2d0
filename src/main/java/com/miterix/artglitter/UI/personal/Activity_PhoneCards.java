/*
 * Shows two switchable panels over one ListView. Tapping wanyin shows wanyin_linear and puts
 * wyCommonAdapter on the list; tapping chongzhika shows chongzhika_linear and puts
 * czkCommonAdapter on it. Both adapters are built over the same selection list, which initData
 * must fill before initView constructs them. Only the wyCommonAdapter row has behaviour: five
 * fixed-amount tiles and a free-entry field each write an amount into phonecards_textview and show
 * their own image marker while hiding the other five. The back button finishes the activity
 * through the class's own onClick.
 */
package com.miterix.artglitter.UI.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.Util;
import com.miterix.artglitter.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_PhoneCards extends BaseActivity implements View.OnClickListener {
    private RelativeLayout wanyin;  //点击切换
    private RelativeLayout chongzhika; //点击切换
    private Button backBtn;

    private CommonAdapter<Object> wyCommonAdapter; //网银列表
    private CommonAdapter<Object> czkCommonAdapter; //充值卡列表
    private ListView listView;
    /**
     * Shared backing list for both adapters; it is created in initData, so it stays null until
     * that runs.
     */
    private List<Object> selection;
    /**
     * Points at the free-entry field of the most recently bound wyCommonAdapter row; it is
     * assigned inside convert, not in initView.
     */
    private EditText shuruText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_phone_cards);
        // initData must come first: initView passes selection to both adapter constructors, and
        // would pass null otherwise.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.style_listview);
        backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        wanyin = (RelativeLayout) findViewById(R.id.wangyin_reatlive);
        // The listener reads wyCommonAdapter only when tapped, and by then the assignment further
        // down in this method has already run.
        wanyin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findViewById(R.id.wanyin_linear).setVisibility(View.VISIBLE);
                findViewById(R.id.chongzhika_linear).setVisibility(View.GONE);
                listView.setAdapter(wyCommonAdapter);
            }
        });

        chongzhika = (RelativeLayout) findViewById(R.id.chongzhika_relative);
        // Mirror of the wanyin handler: it swaps the list to czkCommonAdapter and the visible
        // panel to chongzhika_linear.
        chongzhika.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listView.setAdapter(czkCommonAdapter);
                findViewById(R.id.wanyin_linear).setVisibility(View.GONE);
                findViewById(R.id.chongzhika_linear).setVisibility(View.VISIBLE);
            }
        });

        // Rows of this adapter get no bindings; convert leaves the inflated header_two layout as
        // it is.
        czkCommonAdapter =   new CommonAdapter<Object>(context, R.layout.activity_personal_phone_cards_header_two, selection){
            public void convert(ViewHolder holder, Object t) {
            }
        };


        // The item t is never read; the row's behaviour comes entirely from the listeners attached
        // here.
        wyCommonAdapter = new CommonAdapter<Object>(context, R.layout.activity_personal_phone_cards_header_one, selection){
            public void convert(ViewHolder holder, Object t) {
                // Final copy so that the anonymous listeners below can capture the row's holder.
                final ViewHolder viewHolder = holder;
                // Each tile follows the same pattern. It writes a fixed amount into
                // phonecards_textview, makes its own image marker VISIBLE and the other five GONE,
                // so exactly one of the six markers shows after a tap. It then hides the keyboard
                // in case the free-entry field had focus.
                holder.getView(R.id.shiyuan_textview).setOnClickListener(new View.OnClickListener() {  //10
                    public void onClick(View v) {
                        TextView btn = (TextView) viewHolder.getView(R.id.phonecards_textview);
                        btn.setText("10.00");
                        viewHolder.getView(R.id.image_shiyuan).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.image_ershi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_sanshi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_yibai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_erbai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shuru).setVisibility(View.GONE);

                        //关闭输入框
                        Util.hidekeyboard(context);
                    }
                });

                viewHolder.getView(R.id.ershi_textview).setOnClickListener(new View.OnClickListener() {  //20
                    public void onClick(View v) {
                        TextView btn = (TextView) viewHolder.getView(R.id.phonecards_textview);
                        btn.setText("20.00");
                        viewHolder.getView(R.id.image_ershi).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.image_shiyuan).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_sanshi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_yibai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_erbai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shuru).setVisibility(View.GONE);

                        //关闭输入框
                        Util.hidekeyboard(context);
                    }
                });
                viewHolder.getView(R.id.sanshi_textview).setOnClickListener(new View.OnClickListener() {  //30
                    public void onClick(View v) {
                        TextView btn = (TextView) viewHolder.getView(R.id.phonecards_textview);
                        btn.setText("30.00");
                        viewHolder.getView(R.id.image_sanshi).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.image_shiyuan).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_ershi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_yibai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_erbai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shuru).setVisibility(View.GONE);

                        //关闭输入框
                        Util.hidekeyboard(context);
                    }
                });
                viewHolder.getView(R.id.yibai_textview).setOnClickListener(new View.OnClickListener() {  //100
                    public void onClick(View v) {
                        TextView btn = (TextView) viewHolder.getView(R.id.phonecards_textview);
                        btn.setText("100.00");
                        viewHolder.getView(R.id.image_yibai).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.image_sanshi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shiyuan).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_ershi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_erbai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shuru).setVisibility(View.GONE);
                        //关闭输入框
                        Util.hidekeyboard(context);
                    }
                });
                // Last fixed tile. A new amount tile needs its marker added to the GONE list of
                // every other tile and of beforeTextChanged, or two markers can show at once.
                viewHolder.getView(R.id.erbai_textview).setOnClickListener(new View.OnClickListener() {  //200
                    public void onClick(View v) {
                        TextView btn = (TextView) viewHolder.getView(R.id.phonecards_textview);
                        btn.setText("200.00");
                        viewHolder.getView(R.id.image_erbai).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.image_yibai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_sanshi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shiyuan).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_ershi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shuru).setVisibility(View.GONE);

                        //关闭输入框
                        Util.hidekeyboard(context);
                    }
                });

                // Typing here overrides any tile choice: the watcher marks image_shuru and mirrors
                // the text into phonecards_textview.
                shuruText = (EditText) viewHolder.getView(R.id.shuru_textview); //输入金额
                shuruText.addTextChangedListener(new TextWatcher() {
                    // Rebuilds the display from the whole field text, not from s. For example,
                    // typing "5" then "0" shows "5.00" then "50.00", and clearing the field shows
                    // "0.00".
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        TextView text = (TextView) viewHolder.getView(R.id.phonecards_textview);
                        EditText btn = (EditText) viewHolder.getView(R.id.shuru_textview);
                        String msg = btn.getText().toString();
                        if(msg.length() > 0){
                            text.setText(btn.getText().toString()+".00");
                        }else{
                            text.setText("0.00");
                        }
                    }
                    // Runs before every edit, deletions included, so any keystroke switches the
                    // marker to image_shuru and clears the five tile markers.
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                        viewHolder.getView(R.id.image_shuru).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.image_erbai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_yibai).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_sanshi).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_shiyuan).setVisibility(View.GONE);
                        viewHolder.getView(R.id.image_ershi).setVisibility(View.GONE);
                    }
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

        };

        // wyCommonAdapter is the list's starting adapter; panel visibilities stay as the layout
        // defines them until a tab is tapped.
        listView.setAdapter(wyCommonAdapter);//默认设置为网银

    }

    @Override
    protected void initData() {
        // One placeholder element; neither convert reads it.
        selection = new ArrayList<Object>();
        selection.add("1");
    }

    @Override
    protected void bindListener() {
    }

    @Override
    public void onClick(View v) {
        // Only back_btn registers this class as its listener; the tab and tile views use their own
        // anonymous listeners.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

}
