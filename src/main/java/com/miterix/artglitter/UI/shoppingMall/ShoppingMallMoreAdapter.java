/*
 * Shows mall goods as a paged two-column grid for the category given by the "sortId" intent extra,
 * with a category dropdown and an ordering dropdown that reload the list from page 1. onCreate
 * reads the category, builds the grid adapter, lets initView attach it to the XListView, then
 * fetches page 1. Every fetch goes through the four-argument initData, whose callback pairs the
 * goods into rows with refactorData and then replaces or extends mDataList. onClick fills the
 * shared selectClass list with one dropdown's options and passes it to initSort or initOrderFlag,
 * whose item clicks update the chosen sort or order and fetch again. A BROADCAST_CLOSE_SEARCH
 * broadcast finishes the screen; the receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.miterix.artglitter.UI.shoppingMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.artIndex.ArtIndexMoreAdapter;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Entity.ShoppingMallMoreEntity;
import com.miterix.artglitter.model.Entity.index.ClassifyEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;
import com.miterix.artglitter.widget.XListView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShoppingMallMoreAdapter extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the dropdown list. It is shown while either dropdown is open and hidden when a
     * dropdown closes or an option is picked.
     */
    private RelativeLayout listviewRelative;

    private Button backBtn;
    private TextView orderFlagBtn, sortIdBtn;
    private RelativeLayout sortRelative, orderRelative;

    /**
     * One list serves both dropdowns: initSort and initOrderFlag each replace its adapter and
     * item-click listener, so it behaves as whichever dropdown was opened last.
     */
    private ListView listviewTwo;

    /**
     * orderFlagId 10 and orderName "最新" match the first order option built in onClick, and
     * sortName matches sort id 0. Keep these pairs in step, because the dropdowns highlight the
     * current choice by comparing them. sortId and sortName are overwritten in onCreate.
     */
    private int sortId = 0, orderFlagId = 10, pageId = 1, rowId = 16;
    private String sortName = "全部分类", orderName = "最新";

    /**
     * Each state is 1 while its dropdown is open and 0 while it is closed. Opening one dropdown
     * sets the other's state to 0, because both share listviewTwo and the next tap on the other
     * header must open it rather than close it.
     */
    private int sortState = 0, orderState = 0;

    private XListView listView;
    private CommonAdapter<Map<String, Object>> mainAdapter;

    /**
     * Options of the dropdown that is open. onClick passes this list to the dropdown adapter, and
     * the item-click handlers read it by position, so it must not change while a dropdown is
     * shown.
     */
    private List<ClassifyEntity> selectClass = new ArrayList<>();
    /**
     * Grid rows built by refactorData. Each map holds the left goods under key "1" and the right
     * goods under "2"; "2" is absent in the last row when the count is odd. mainAdapter is built
     * on this list, so changes appear after notifyDataSetChanged.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<Map<String, Object>>();

    private IntentFilter closeMore = new IntentFilter();

    @Override
    protected void onCreate(Bundle savedInstancState) {
        super.onCreate(savedInstancState);
        // A missing or non-numeric extra makes parseInt throw NumberFormatException. A number
        // other than 52 to 55 is still sent to the server, while the header keeps the
        // all-categories name.
        sortId = Integer.parseInt(getIntent().getStringExtra("sortId"));
        // The name of the category opened with, as the category options built in onClick name it.
        switch (sortId) {
            case 52: sortName = "书画"; break;
            case 53: sortName = "珠宝"; break;
            case 54: sortName = "紫砂"; break;
            case 55: sortName = "其他"; break;
        }

        setContentView(R.layout.fragment_more_show);

        // Must run before initView, because initView passes mainAdapter to listView.setAdapter;
        // the other order would attach a null adapter.
        initListAdapter();
        initView();
        initData(sortId, orderFlagId, pageId, rowId);
        // Any sender of this action closes the screen through closeShoppingMore.
        closeMore.addAction("BROADCAST_CLOSE_SEARCH");
        registerReceiver(closeShoppingMore, closeMore);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate. The receiver must be removed before
        // the activity goes away.
        unregisterReceiver(closeShoppingMore);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        listviewRelative = (RelativeLayout) findViewById(R.id.listview_two_relative);
        listView = (XListView) findViewById(R.id.listview);
        backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        sortIdBtn = (TextView) findViewById(R.id.sort_classify_btn);
        sortIdBtn.setText(sortName);
        sortRelative = (RelativeLayout) findViewById(R.id.sort_Relative);
        sortRelative.setOnClickListener(this);
        orderFlagBtn = (TextView) findViewById(R.id.money_classify_btn);
        orderFlagBtn.setText(orderName);
        orderRelative = (RelativeLayout) findViewById(R.id.order_relative);
        orderRelative.setOnClickListener(this);
        listviewTwo = (ListView) findViewById(R.id.listview_two);

        // Both gestures start enabled; onSuccess turns load-more off when a page comes back empty
        // and on again when one has goods.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Asking for page 1 makes onSuccess clear the current rows before adding the
                // fresh ones.
                initData(sortId, orderFlagId, 1, rowId);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the last one fetched; pageId advances when
                // that page arrives.
                initData(sortId, orderFlagId, pageId + 1, rowId);
            }
        });
        listView.setAdapter(mainAdapter);
    }

    /**
     * convert binds one row map. The left goods is treated as always present, and the right half
     * is hidden when key "2" is missing. Listeners are set again on every bind so they capture the
     * entities of the row being shown, not those of an earlier row.
     */
    public void initListAdapter() {
        mainAdapter = new CommonAdapter<Map<String, Object>>(context,
                R.layout.activity_shopping_searchgods_item, mDataList) {
            @Override
            public void convert(ViewHolder viewHolder, Map<String, Object> objectMap) {

                //第一个商品
                final ShoppingMallMoreEntity entityOne = (ShoppingMallMoreEntity) objectMap.get("1");
                ImageView addShopCatOne = viewHolder.getView(R.id.image_01);
                addShopCatOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no logged-in user the login screen opens and nothing is added to
                        // the cart.
                        if (ArtApplication.userEntity == null) {
                            startActivity(new Intent(context,Activity_Login.class));
                            ToastUtil.showLongToast(context, "请先登录");
                        }else {
                            // Cart entry for one piece of type 1 with an empty period and code.
                            // Goods id and stock arrive as strings and go through parseInt, so a
                            // non-numeric value throws NumberFormatException.
                            ShoppingCartEntity entityShopping = new ShoppingCartEntity();
                            entityShopping.setGoodsID(Integer.parseInt(entityOne.getGoodsID()));
                            entityShopping.setGoodsName(entityOne.getGoodsName());
                            entityShopping.setGoodsnum(1);
                            entityShopping.setGoodsPeriod("");
                            entityShopping.setGoodsPic(entityOne.getGoodsPic());
                            entityShopping.setGoodsType(1);
                            entityShopping.setGoodsTotal(Integer.parseInt(entityOne.getGoodsStock()));
                            entityShopping.setGoodsPrice(entityOne.getGoodsPrice());
                            entityShopping.setCodeID("");
                            // The cart database is opened per user id, so each user has a separate
                            // cart. The broadcast and the success toast follow only when addCart
                            // returns true; on false nothing is shown.
                            DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());
                            if (db.addCart(entityShopping)) {
                                Intent intent = new Intent();
                                intent.setAction("BROADCAST_ADDCART_SUCCESS");
                                sendBroadcast(intent);
                                ToastUtil.showLongToast(context, "添加成功");
                            }
                        }
                    }
                });
                ImageView imageViewOne = viewHolder.getView(R.id.imageView_01);
                imageViewOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_GoodsDetail.class);
                        intent.putExtra("goodsId", entityOne.getGoodsID());
                        startActivity(intent);
                    }
                });
                if(entityOne.getGoodsPic().startsWith("http://")){
                    ImageUtil.displayWebImage(context, imageViewOne, entityOne.getGoodsPic());
                }else {
                    ImageUtil.displayWebImage(context, imageViewOne, "http://images.example//"+entityOne.getGoodsPic());
                }
                viewHolder.setText(R.id.name_text_01, entityOne.getGoodsName());
                // getPrice turns the price string into local currency text.
                viewHolder.setText(R.id.price_text_01, getPrice(entityOne.getGoodsPrice()));

                //第二个商品
                final ShoppingMallMoreEntity entityTwo = (ShoppingMallMoreEntity) objectMap.get("2");
                ImageView addShopCatTwo = viewHolder.getView(R.id.image_02);
                addShopCatTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ArtApplication.userEntity == null) {
                            startActivity(new Intent(context,Activity_Login.class));
                            ToastUtil.showLongToast(context, "请先登录");
                        }else {
                            ShoppingCartEntity entityShopping = new ShoppingCartEntity();
                            entityShopping.setGoodsID(Integer.parseInt(entityTwo.getGoodsID()));
                            entityShopping.setGoodsName(entityTwo.getGoodsName());
                            entityShopping.setGoodsnum(1);
                            entityShopping.setGoodsPeriod("");
                            entityShopping.setGoodsPic(entityTwo.getGoodsPic());
                            entityShopping.setGoodsType(1);
                            entityShopping.setGoodsTotal(Integer.parseInt(entityTwo.getGoodsStock()));
                            entityShopping.setGoodsPrice(entityTwo.getGoodsPrice());
                            entityShopping.setCodeID("");
                            DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());
                            if (db.addCart(entityShopping)) {
                                Intent intent = new Intent();
                                intent.setAction("BROADCAST_ADDCART_SUCCESS");
                                sendBroadcast(intent);
                                ToastUtil.showLongToast(context, "添加成功");
                            }
                        }
                    }
                });
                // Visibility is set in both branches, so a row view that showed one goods earlier
                // is restored when bound to a full row, and the reverse.
                if (entityTwo == null) {
                    RelativeLayout second_relative = viewHolder.getView(R.id.second_relative);
                    RelativeLayout name_relative_02 = viewHolder.getView(R.id.name_relative_02);
                    RelativeLayout price_linear_02 = viewHolder.getView(R.id.price_linear_02);
                    second_relative.setVisibility(View.GONE);
                    name_relative_02.setVisibility(View.GONE);
                    price_linear_02.setVisibility(View.GONE);
                } else {
                    RelativeLayout second_relative = viewHolder.getView(R.id.second_relative);
                    RelativeLayout name_relative_02 = viewHolder.getView(R.id.name_relative_02);
                    RelativeLayout price_linear_02 = viewHolder.getView(R.id.price_linear_02);
                    second_relative.setVisibility(View.VISIBLE);
                    name_relative_02.setVisibility(View.VISIBLE);
                    price_linear_02.setVisibility(View.VISIBLE);

                    ImageView imageViewTwo = viewHolder.getView(R.id.imageView_02);
                    imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Activity_GoodsDetail.class);
                            intent.putExtra("goodsId", entityTwo.getGoodsID());
                            startActivity(intent);
                        }
                    });
                    if(entityTwo.getGoodsPic().startsWith("http://")){
                        ImageUtil.displayWebImage(context, imageViewTwo, entityTwo.getGoodsPic());
                    }else {
                        ImageUtil.displayWebImage(context, imageViewTwo, "http://images.example//"+entityTwo.getGoodsPic());
                    }
                    viewHolder.setText(R.id.name_text_02, entityTwo.getGoodsName());
                    viewHolder.setText(R.id.price_text_02, getPrice(entityTwo.getGoodsPrice()));
                }
            }
        };
    }

    /**
     * Left empty; every load goes through the four-argument overload below.
     */
    @Override
    protected void initData() {
    }

    /**
     * Sends sort id, order flag, page and page size to the server. pageIds is final because the
     * callback stores it into pageId once the page arrives.
     */
    protected void initData(int sortIds, int orderFlagIds, final int pageIds, int rowIds) {

        showLoading("加载数据...");
        ArtGlitterHttpLogic.getInstance().getMallGoodsPageList(sortIds, orderFlagIds, pageIds, rowIds,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {

                        // pageId becomes the page that arrived. Page 1 clears the existing rows,
                        // so a refresh or a new filter replaces the list while later pages append
                        // to it.
                        pageId = pageIds;
                        if (pageId == 1) {
                            mDataList.clear();
                        }
                        String strMessage = object.toString();
                        // The response text is parsed as a JSON array of goods entities.
                        List<ShoppingMallMoreEntity> list = JSON.parseArray(strMessage, ShoppingMallMoreEntity.class);
                        // An empty page means no more data, so load-more is disabled. A non-empty
                        // one re-enables it, for example after a refresh following an empty page.
                        if (list.size() == 0) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                        List<Map<String, Object>> mList = refactorData(list);
                        // Appends the new rows. For page 1 the clear above makes this a
                        // replacement.
                        mDataList.addAll(mList);
                        mainAdapter.notifyDataSetChanged();
                        // After a refresh or a new filter the grid jumps back to the top.
                        if (pageId == 1) {
                            listView.setSelection(0);
                        }
                        // Both indicators are stopped whichever gesture triggered the request,
                        // since only one can be running.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        hideLoading();
                    }

                    @Override
                    public void onFailed(String errorString) {
                        // On failure pageId and the rows stay unchanged, so the next load-more
                        // asks for the same page again.
                        ToastUtil.showLongToast(context, "数据请求失败...");
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        hideLoading();
                    }
                });
    }

    /**
     * Pairs consecutive goods into grid rows. Example: 5 goods give rows = 2 + 1 = 3, namely
     * {1:g0, 2:g1}, {1:g2, 2:g3}, {1:g4}. An empty list gives no rows.
     */
    public List<Map<String, Object>> refactorData(List<ShoppingMallMoreEntity> entityList) {
        List<Map<String, Object>> dataList = new ArrayList<>();
        int size = entityList.size();
        int rows = 0;
        // rows is size divided by two, rounded up; 4 goods give 2 rows and 5 give 3.
        if (size % 2 == 0) {
            rows = size / 2;
        } else {
            rows = size / 2 + 1;
        }
        for (int i = 0; i < rows; i++) {
            Map<String, Object> map = new HashMap<>();
            ShoppingMallMoreEntity entityOne = entityList.get(i * 2);
            map.put("1", entityOne);
            // True only when index i*2+1 exists. For 5 goods and i = 2 it is 5 <= 4, false, so the
            // last row keeps only "1".
            if (i * 2 + 1 <= size - 1) {
                ShoppingMallMoreEntity entityTwo = entityList.get(i * 2 + 1);
                map.put("2", entityTwo);
            }
            dataList.add(map);
        }
        return dataList;
    }

    /**
     * Shows the ordering options in listviewTwo. A row is highlighted when both its id and its
     * name match orderFlagId and orderName, because id 20 is given to two options and the name 价格
     * to two others.
     */
    private void initOrderFlag(List<ClassifyEntity> list) {
        CommonAdapter<ClassifyEntity> commonAdapter = new CommonAdapter<ClassifyEntity>(context, R.layout.activity_index_yiyuan_allclassify_item, list) {
            @Override
            public void convert(ViewHolder viewHolder, ClassifyEntity o) {
                viewHolder.setText(R.id.classname_textview, o.getName());
                // The leading category icon is used only by the category dropdown, so it is hidden
                // here.
                viewHolder.getView(R.id.select_image_one).setVisibility(View.GONE);
                if (o.getId() == orderFlagId && o.getName() == orderName) {
                    viewHolder.setImage(R.id.select_image_two, R.mipmap.category_select);
                    TextView textView = viewHolder.getView(R.id.classname_textview);
                    textView.setTextColor(getResources().getColor(R.color.orange));
                }
                // The two 价格 options differ only by this second text: id 30 is labeled high to
                // low, id 31 low to high.
                if (o.getId() == 30) {
                    viewHolder.setText(R.id.classname_textviewtwo, ArtIndexMoreAdapter.matcherSearchTitle(getResources().getColor(R.color.text), "(由高到低)", "(由高到低)"));
                }
                if (o.getId() == 31) {
                    viewHolder.setText(R.id.classname_textviewtwo, ArtIndexMoreAdapter.matcherSearchTitle(getResources().getColor(R.color.text), "(由低到高)", "(由低到高)"));
                }
            }
        };
        listviewTwo.setAdapter(commonAdapter);
        // Picking an ordering stores it, closes the dropdown, marks it closed and fetches page 1,
        // which makes onSuccess replace the rows.
        listviewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                ClassifyEntity entity = selectClass.get(position);
                orderName = entity.getName();
                orderFlagId = entity.getId();
                orderFlagBtn.setText(orderName);
                selectClass.clear();
                listviewRelative.setVisibility(View.GONE);
                pageId = 1;
                orderState = 0;

                initData(sortId, orderFlagId, pageId, rowId);
            }
        });
    }

    /**
     * Shows the category options in listviewTwo. Rows are matched to the current choice by name,
     * and the 全部分类 row gets its own icon pair, normal and selected.
     */
    private void initSort(List<ClassifyEntity> list) {
        CommonAdapter<ClassifyEntity> commonAdapter = new CommonAdapter<ClassifyEntity>(context, R.layout.activity_index_yiyuan_allclassify_item, list) {
            @Override
            public void convert(ViewHolder viewHolder, ClassifyEntity o) {
                viewHolder.setText(R.id.classname_textview, o.getName());
                if (o.getName().equals("全部分类")) {
                    viewHolder.setImage(R.id.select_image_one, R.mipmap.category_all_normal);
                } else {
                    viewHolder.setImage(R.id.select_image_one, R.mipmap.category_other_normal);
                }
                if (o.getName().equals(sortName)) {
                    if (sortName.equals("全部分类")) {
                        viewHolder.setImage(R.id.select_image_one, R.mipmap.category_all_select);
                    } else {
                        viewHolder.setImage(R.id.select_image_one, R.mipmap.category_other_select);
                    }
                    viewHolder.setImage(R.id.select_image_two, R.mipmap.category_select);
                    TextView textView = viewHolder.getView(R.id.classname_textview);
                    textView.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    viewHolder.getView(R.id.select_image_two).setVisibility(View.GONE);
                    TextView textView = viewHolder.getView(R.id.classname_textview);
                    textView.setTextColor(getResources().getColor(R.color.text_two));
                }
            }
        };
        listviewTwo.setAdapter(commonAdapter);
        listviewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ClassifyEntity entity = selectClass.get(position);
                sortName = entity.getName();
                sortId = entity.getId();
                sortIdBtn.setText(sortName);
                // Marks the tapped row as selected and hides the check mark on the other child
                // views before the dropdown is hidden.
                for (int i = 0; i < adapterView.getCount(); i++) {
                    View v = adapterView.getChildAt(i);
                    if (i == position) {
                        view.findViewById(R.id.select_image_one).setBackgroundResource(R.mipmap.category_other_select);
                        view.findViewById(R.id.select_image_two).setBackgroundResource(R.mipmap.category_select);
                        TextView textView = (TextView) view.findViewById(R.id.classname_textview);
                        textView.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        v.findViewById(R.id.select_image_two).setVisibility(View.GONE);
                    }
                }
                selectClass.clear();
                listviewRelative.setVisibility(View.GONE);
                // A new category restarts paging, so onSuccess replaces the rows instead of
                // appending them.
                pageId = 1;
                sortState = 0;
                initData(sortId, orderFlagId, pageId, rowId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sort_Relative:
                // The category options are rebuilt on every tap. Ids 0 and 52 to 55 pair with the
                // names that onCreate derives from the intent extra.
                selectClass.clear();
                ClassifyEntity entityOne = new ClassifyEntity();
                entityOne.setId(0);
                entityOne.setName("全部分类");
                selectClass.add(entityOne);
                ClassifyEntity entityTwo = new ClassifyEntity();
                entityTwo.setId(52);
                entityTwo.setName("书画");
                selectClass.add(entityTwo);
                ClassifyEntity entityThree = new ClassifyEntity();
                entityThree.setId(53);
                entityThree.setName("珠宝");
                selectClass.add(entityThree);
                ClassifyEntity entityFour = new ClassifyEntity();
                entityFour.setId(54);
                entityFour.setName("紫砂");
                selectClass.add(entityFour);
                ClassifyEntity entityFive = new ClassifyEntity();
                entityFive.setId(55);
                entityFive.setName("其他");
                selectClass.add(entityFive);
                // The header works as a toggle: a tap opens the dropdown when closed and closes it
                // when open. Opening it also marks the order dropdown closed.
                if (sortState == 0) {
                    listviewRelative.setVisibility(View.VISIBLE);
                    initSort(selectClass);
                    sortState = 1;
                    orderState = 0;
                } else if (sortState == 1) {
                    listviewRelative.setVisibility(View.GONE);
                    selectClass.clear();
                    sortState = 0;
                }
                break;
            case R.id.order_relative:
                // The order options are rebuilt on every tap with ids 10, 20, 20, 30 and 31. Id 10
                // named 最新 matches the field defaults.
                selectClass.clear();
                ClassifyEntity catOne = new ClassifyEntity();
                catOne.setId(10);
                catOne.setName("最新");
                selectClass.add(catOne);
                ClassifyEntity catTwo = new ClassifyEntity();
                catTwo.setId(20);
                catTwo.setName("热门");
                selectClass.add(catTwo);
                ClassifyEntity catThree = new ClassifyEntity();
                catThree.setId(20);
                catThree.setName("人气");
                selectClass.add(catThree);
                ClassifyEntity catFour = new ClassifyEntity();
                catFour.setId(30);
                catFour.setName("价格");
                selectClass.add(catFour);
                ClassifyEntity catFive = new ClassifyEntity();
                catFive.setId(31);
                catFive.setName("价格");
                selectClass.add(catFive);
                // Same toggle as the category header, with the roles of the two states swapped.
                if (orderState == 0) {
                    listviewRelative.setVisibility(View.VISIBLE);
                    initOrderFlag(selectClass);
                    orderState = 1;
                    sortState = 0;
                } else if (orderState == 1) {
                    listviewRelative.setVisibility(View.GONE);
                    selectClass.clear();
                    orderState = 0;
                }
                break;
        }
    }

    @Override
    protected void bindListener() {

    }

    /**
     * Colors every match of keyword in text. keyword is compiled as a regular expression, so
     * keyword "(ab)" on text "(ab)" matches only "ab" at positions 1 to 3 and leaves the
     * parentheses uncolored. With no match the text is returned without spans.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * Parses the price as BigDecimal and formats it as currency for the device's default locale;
     * "1200.5" under a US locale gives "$1,200.50". A non-numeric string throws
     * NumberFormatException.
     */
    private String getPrice(String prive) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(new BigDecimal(prive));
    }

    /**
     * Closes this screen when a BROADCAST_CLOSE_SEARCH broadcast arrives, using the filter built
     * in onCreate.
     */
    private BroadcastReceiver closeShoppingMore = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
