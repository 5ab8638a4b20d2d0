/*
 * Shows a paged, pull-to-refresh list of goods filtered by brand, category and order flag, and
 * lets the user add an item to a per-user cart or buy it at once. The brand comes from the
 * launching intent. Category and order come from two header dropdowns that share one ListView and
 * one entry list, selectClass. Every load goes through initSource, which calls getGoodsPageList
 * with the current pageId, rows, orderFlagId, brandID and sortId. Its callback then replaces or
 * extends mDataList and refreshes mainAdapter. Any filter choice or pull-down resets pageId to 1
 * before reloading; pull-up advances it.
 */
package com.miterix.artglitter.UI.artIndex;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ArtIndexMoreEntity;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Entity.index.ClassifyEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArtIndexMoreAdapter extends BaseActivity implements OnClickListener {

    private Button backBtn;// 返回按钮

    /**
     * Header cell that opens or closes the category dropdown; sortIdBtn inside it shows the chosen
     * category name.
     */
    private RelativeLayout sortRelative;
    private TextView sortIdBtn;// 现在所选

    private TextView orderFlagBtn;// 现在所选
    /**
     * Header cell that opens or closes the order dropdown; orderFlagBtn shows the chosen order
     * name.
     */
    private RelativeLayout orderRelative;

    /**
     * One ListView serves both dropdowns. initSort and initOrder each replace its adapter and item
     * listener, and listviewTwoRelative is the container whose visibility shows or hides it.
     */
    private ListView sortListview;
    private RelativeLayout listviewTwoRelative;
    private XListView mainListview;

    private CommonAdapter<ArtIndexMoreEntity> mainAdapter;
    /**
     * 1-based page index sent to the server. It is reset to 1 by refresh and by each filter
     * choice, incremented by load-more, and stepped back when a load-more fails.
     */
    private int pageId = 1;
    /**
     * Page size: each request asks for 8 rows.
     */
    private int rows = 8;
    /**
     * Order flag sent to the server. 0 is the first order entry; the others come from the order
     * dropdown (60, 20, 30, 31, 50, 40).
     */
    private int orderFlagId = 0;
    /**
     * Brand filter read from the launching intent; 0 when no extra is given.
     */
    private int brandID = 0;

    /**
     * Category id sent to the server: 0 is the all-categories entry, and 26 to 37 are the others.
     */
    private int sortId = 0;


    /**
     * Names of the current choices. sortName also decides which selected icon initSort draws.
     */
    private String sortName = "全部分类";
    private String orderName = "即将揭晓";

    /**
     * Entries of whichever dropdown is open. It is rebuilt on each open and cleared on close or
     * selection, and item clicks index into it by position.
     */
    private List<ClassifyEntity> selectClass = new ArrayList<>();

    /**
     * Backing list of mainAdapter: replaced on page 1 and appended to on later pages.
     */
    private List<ArtIndexMoreEntity> mDataList = new ArrayList<>();
    /**
     * Each state holds "0" for closed or "1" for open. Opening one dropdown sets the other back to
     * "0" because both share the same list view.
     */
    private String sortState = "0";// 分类点击状态
    private String orderState = "0";// 排序点击状态

    @Override
    protected void onCreate(Bundle savedInstancState) {
        // Order matters here: the adapter must exist before initView hands it to the list, and the
        // views must be bound before initSource's callback touches mainListview.
        super.onCreate(savedInstancState);
        setContentView(R.layout.fragment_more_show);
        // A missing extra yields brand 0; a non-numeric extra makes Integer.parseInt throw
        // NumberFormatException.
        brandID = getBrandID(getIntent().getStringExtra("brandID"));

        initListAdapter();
        initView();
        initSource(pageId, rows, orderFlagId, brandID, sortId);
    }

    @Override
    protected void initView() {
        // The activity itself handles clicks on the back button and both dropdown headers,
        // dispatched in onClick.
        backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        sortListview = (ListView) findViewById(R.id.listview_two);
        sortIdBtn = (TextView) findViewById(R.id.sort_classify_btn);
        sortRelative = (RelativeLayout)findViewById(R.id.sort_Relative);
        sortRelative.setOnClickListener(this);
        orderFlagBtn= (TextView)findViewById(R.id.money_classify_btn);
        orderRelative= (RelativeLayout)findViewById(R.id.order_relative);
        orderRelative.setOnClickListener(this);
        listviewTwoRelative =(RelativeLayout)findViewById(R.id.listview_two_relative);

        mainListview = (XListView) findViewById(R.id.listview);
        // Both pull gestures start enabled; initSource turns pull-up off when a page comes back
        // empty.
        mainListview.setPullLoadEnable(true);
        mainListview.setPullRefreshEnable(true);

        mainListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from page 1, which makes onSuccess clear the list before
                // adding.
                pageId = 1;
                initSource(pageId, rows, orderFlagId, brandID, sortId);
            }

            @Override
            public void onLoadMore() {
                // Pull-up asks for the next page; onFailed undoes this increment.
                pageId++;
                initSource(pageId, rows, orderFlagId, brandID, sortId);
            }
        });
        mainListview.setAdapter(mainAdapter);
        mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the row id to an int index into mDataList and opens the detail screen
                // with that entry's code id.
                ArtIndexMoreEntity entity = mDataList.get(Integer.valueOf(String.valueOf(id)));

                Intent intent = new Intent(context, Activity_GoodsDetail.class);
                intent.putExtra("codeId", entity.getCodeID());
                startActivity(intent);
            }
        });


    }

    public void initListAdapter() {

        // Row adapter over mDataList. convert binds one goods entry to a row and attaches new
        // click handlers each time, each capturing that row's entry.
        mainAdapter = new CommonAdapter<ArtIndexMoreEntity>(context, R.layout.object_item_buybtn_insertcatbtn_one, mDataList) {
            @Override
            public void convert(ViewHolder viewHolder, final ArtIndexMoreEntity entity) {
                Button addBtton = viewHolder.getView(R.id.addcart_btn);
                addBtton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cart database is keyed by the logged-in user's id, so with no user
                        // it shows a toast and opens the login screen instead.
                        if (ArtApplication.userEntity == null) {
                            ToastUtil.showLongToast(context, "请先登录");
                            Intent intent = new Intent(context, Activity_Login.class);
                            startActivity(intent);
                            return;
                        }
                        // Copies the listing into a cart entry with quantity 1 and goods type 0,
                        // and goodsTotal takes the remaining count. Integer.parseInt on the goods
                        // id throws if that id is not numeric.
                        ShoppingCartEntity entityShopping = new ShoppingCartEntity();
                        entityShopping.setGoodsType(0);
                        entityShopping.setGoodsPrice(entity.getGoodsPrice());
                        entityShopping.setGoodsPic(entity.getGoodsPic());
                        entityShopping.setGoodsPeriod(entity.getCodePeriod());
                        entityShopping.setGoodsID(Integer.parseInt(entity.getGoodsID()));
                        entityShopping.setGoodsName(entity.getGoodsName());
                        entityShopping.setGoodsnum(1);
                        entityShopping.setGoodsTotal(entity.getRemain());
                        entityShopping.setCodeID(entity.getCodeID());
                        DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());
                        // The toast and the BROADCAST_ADDCART_SUCCESS broadcast happen only when
                        // addCart returns true.
                        if (db.addCart(entityShopping)) {
                            ToastUtil.showLongToast(context, "添加成功");

                            Intent intent = new Intent();
                            intent.setAction("BROADCAST_ADDCART_SUCCESS");
                            sendBroadcast(intent);
                        }
                    }
                });
                Button buyBtn = viewHolder.getView(R.id.buy_fast);
                // Buy-now does the same cart insert, then also sends BROADCAST_BUY_NOW and closes
                // this screen. If the insert fails it stays open and sends nothing.
                buyBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ArtApplication.userEntity == null) {
                            ToastUtil.showLongToast(context, "请先登录");
                            startActivity(new Intent(context, Activity_Login.class));
                            return;
                        }
                        ShoppingCartEntity entityShopping = new ShoppingCartEntity();
                        entityShopping.setGoodsType(0);
                        entityShopping.setGoodsPrice(entity.getGoodsPrice());
                        entityShopping.setGoodsPic(entity.getGoodsPic());
                        entityShopping.setGoodsPeriod(entity.getCodePeriod());
                        entityShopping.setGoodsID(Integer.parseInt(entity.getGoodsID()));
                        entityShopping.setGoodsName(entity.getGoodsName());
                        entityShopping.setGoodsnum(1);
                        entityShopping.setGoodsTotal(entity.getRemain());
                        entityShopping.setCodeID(entity.getCodeID());
                        DBManager db = new DBManager(context, ArtApplication.userEntity.getUserID());
                        if (db.addCart(entityShopping)) {
                            ToastUtil.showLongToast(context, "添加成功");
                            Intent intent = new Intent();
                            intent.setAction("BROADCAST_ADDCART_SUCCESS");
                            sendBroadcast(intent);
                            Intent intentTwo = new Intent();
                            intentTwo.setAction("BROADCAST_BUY_NOW");
                            context.sendBroadcast(intentTwo);
                            finish();
                        }
                    }
                });
                ImageView imageView = viewHolder.getView(R.id.goods_image_imageview);
                // Tapping the picture opens the same detail screen as tapping the row.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_GoodsDetail.class);
                        intent.putExtra("codeId", entity.getCodeID());
                        startActivity(intent);
                    }
                });
                if (entity.getGoodsPic().startsWith("http://")) {
                    ImageUtil.displayWebImage(context, imageView, entity.getGoodsPic());
                } else {
                    ImageUtil.displayWebImage(context, imageView, ("http://media.example//" + entity.getGoodsPic()));
                }
                // The title joins name and author with two spaces; the description line shows
                // material and size.
                viewHolder.setText(R.id.object_title_textview, entity.getGoodsName() + "  " + entity.getGoodsAuthor());
                viewHolder.setText(R.id.object_desc_textview, "材质：" + entity.getGoodsMaterial() + "   尺寸：" + entity.getGoodsSize());
                viewHolder.setText(R.id.join_textview, entity.getCodeSales());
                viewHolder.setText(R.id.all_textview, entity.getCodeQuantity());
                viewHolder.setText(R.id.shengxia_textview, String.valueOf(entity.getRemain()));
                ProgressBar progress01 = viewHolder.getView(R.id.progressBar);
                // The bar runs from 0 to 100, so getSellPercent is shown as a percentage: for
                // example, 37 fills 37 of 100 steps.
                progress01.setMax(100);
                progress01.setProgress(entity.getSellPercent());
            }

        };

    }

    /**
     * Fetches one page of goods for the given filters and merges it into mDataList. The callback
     * reads the field pageId rather than the page argument, so callers set pageId first; every
     * call site passes pageId itself.
     */
    protected void initSource(int page, int rows, int orderFlag, int brandID, int sortID) {

        showLoading("加载数据...");
        ArtGlitterHttpLogic.getInstance().getGoodsPageList(page, rows, orderFlag, brandID, sortID, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String strMessage = object.toString();
                // Page 1 replaces the list, so a refresh or a new filter drops the old rows before
                // the new ones are added.
                if (pageId == 1) {
                    mDataList.clear();
                }
                List<ArtIndexMoreEntity> list = JSON.parseArray(strMessage, ArtIndexMoreEntity.class);
                // An empty page disables pull-up and any non-empty page re-enables it. For
                // example, with 8 rows per page and 20 items, page 3 returns 4 rows and stays
                // enabled, while page 4 returns none and disables it.
                if (list.size() == 0) {
                    mainListview.setPullLoadEnable(false);
                } else {
                    mainListview.setPullLoadEnable(true);
                }
                mDataList.addAll(list);
                mainAdapter.notifyDataSetChanged();
                // Scrolls to the top only for a fresh first page, not when appending.
                if (pageId == 1) {
                    mainListview.setSelection(0);
                }
                // Both stop calls are made, so whichever gesture started the load ends, and then
                // the loading indicator is hidden.
                mainListview.stopRefresh();
                mainListview.stopLoadMore();
                hideLoading();
            }

            @Override
            public void onFailed(String errorString) {
                // Rolls back the load-more increment so the next pull asks for the same page
                // again; page 1 is never decremented.
                if (pageId > 1) {
                    pageId--;
                }
                mainListview.stopRefresh();
                mainListview.stopLoadMore();
                hideLoading();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {

    }

    private void initSort(List<ClassifyEntity> list) {
        // Points the shared dropdown at the category list. A row gets orange text and the tick
        // icon when its id equals sortId, and the all-categories row uses its own icon pair.
        CommonAdapter<ClassifyEntity> commonAdapter = new CommonAdapter<ClassifyEntity>(context, R.layout.activity_index_yiyuan_allclassify_item, list) {
            @Override
            public void convert(ViewHolder viewHolder, ClassifyEntity o) {
                viewHolder.setText(R.id.classname_textview, o.getName());
                ImageView imageView = viewHolder.getView(R.id.select_image_two);
                TextView textView = viewHolder.getView(R.id.classname_textview);
                if (o.getName().equals("全部分类")) {
                    viewHolder.setImage(R.id.select_image_one, R.mipmap.category_all_normal);
                } else {
                    viewHolder.setImage(R.id.select_image_one, R.mipmap.category_other_normal);
                }
                // Only the row whose id is sortId gets here, so sortName is that row's name and
                // picks the all or other selected icon.
                if (o.getId() == sortId) {
                    if (sortName.equals("全部分类")) {
                        viewHolder.setImage(R.id.select_image_one, R.mipmap.category_all_select);
                        imageView.setVisibility(View.VISIBLE);
                        viewHolder.setImage(R.id.select_image_two, R.mipmap.category_select);
                        textView.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        viewHolder.setImage(R.id.select_image_one, R.mipmap.category_other_select);
                        imageView.setVisibility(View.VISIBLE);
                        viewHolder.setImage(R.id.select_image_two, R.mipmap.category_select);
                        textView.setTextColor(getResources().getColor(R.color.orange));
                    }
                } else {
                    // Rows that are not selected hide the tick and use the normal text colour.
                    imageView.setVisibility(View.INVISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.text_two));
                }
            }
        };
        sortListview.setAdapter(commonAdapter);
        sortListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category closes the dropdown, stores its name and id, and reloads
                // from page 1 with the order and brand unchanged.
                ClassifyEntity entity = selectClass.get(position);
                sortName = entity.getName();
                sortIdBtn.setText(sortName);
                selectClass.clear();
                listviewTwoRelative.setVisibility(View.GONE);
                sortId = entity.getId();
                pageId = 1;
                sortState = "0";
                initSource(pageId, rows, orderFlagId, brandID, sortId);
            }
        });
    }

    private void initOrder(List<ClassifyEntity> list) {
        // Points the shared dropdown at the order list. The two price entries share one name and
        // are told apart by a second caption: id 30 shows high to low, id 31 low to high.
        CommonAdapter<ClassifyEntity> commonAdapter = new CommonAdapter<ClassifyEntity>(context, R.layout.activity_index_yiyuan_allclassify_item, list) {
            @Override
            public void convert(ViewHolder viewHolder, ClassifyEntity o) {
                viewHolder.setText(R.id.classname_textview, o.getName());
                if (o.getId() == 30) {
                    // The keyword is the whole caption. Because it is compiled as a regex, the
                    // parentheses form a group, and the coloured match is the four characters
                    // between them.
                    viewHolder.setText(R.id.classname_textviewtwo, matcherSearchTitle(getResources().getColor(R.color.text), "(由高到低)", "(由高到低)"));
                }
                if (o.getId() == 31) {
                    viewHolder.setText(R.id.classname_textviewtwo, matcherSearchTitle(getResources().getColor(R.color.text), "(由低到高)", "(由低到高)"));
                }
                ImageView imageView = viewHolder.getView(R.id.select_image_one);
                // Order rows hide the left icon that category rows use.
                imageView.setVisibility(View.GONE);
                // Only the current order flag gets the tick and orange text.
                if (o.getId() == orderFlagId) {
                    viewHolder.setImage(R.id.select_image_two, R.mipmap.category_select);
                    TextView textView = viewHolder.getView(R.id.classname_textview);
                    textView.setTextColor(getResources().getColor(R.color.orange));
                }
            }
        };
        sortListview.setAdapter(commonAdapter);
        sortListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps as a category pick: close the dropdown, store the name and id, and
                // reload page 1.
                ClassifyEntity entity= selectClass.get(position);
                orderName=entity.getName();
                orderFlagBtn.setText(orderName);
                selectClass.clear();
                listviewTwoRelative.setVisibility(View.GONE);
                orderFlagId = entity.getId();
                pageId =1;
                orderState="0";
                initSource(pageId, rows, orderFlagId, brandID, sortId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its dropdown. When closed, it rebuilds selectClass with fixed
        // entries and shows it; when open, it hides and clears it.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sort_Relative:
                // Category entries: id 0 for all categories, then ids 26 to 37 in a fixed order.
                // These ids are sent as sortID.
                if (sortState == "0") {
                    selectClass.clear();
                    ClassifyEntity entityOne = new ClassifyEntity();
                    entityOne.setId(0);
                    entityOne.setName("全部分类");
                    selectClass.add(entityOne);
                    ClassifyEntity entityTwo = new ClassifyEntity();
                    entityTwo.setId(26);
                    entityTwo.setName("古代书画");
                    selectClass.add(entityTwo);
                    ClassifyEntity entityThree = new ClassifyEntity();
                    entityThree.setId(27);
                    entityThree.setName("近现代书画");
                    selectClass.add(entityThree);
                    ClassifyEntity entityFour = new ClassifyEntity();
                    entityFour.setId(28);
                    entityFour.setName("当代书画");
                    selectClass.add(entityFour);
                    ClassifyEntity entityFive = new ClassifyEntity();
                    entityFive.setId(29);
                    entityFive.setName("油画");
                    selectClass.add(entityFive);
                    ClassifyEntity entitySix = new ClassifyEntity();
                    entitySix.setId(30);
                    entitySix.setName("雕塑");
                    selectClass.add(entitySix);
                    ClassifyEntity entitySeven = new ClassifyEntity();
                    entitySeven.setId(31);
                    entitySeven.setName("版画");
                    selectClass.add(entitySeven);
                    ClassifyEntity entityEight = new ClassifyEntity();
                    entityEight.setId(32);
                    entityEight.setName("综合材料");
                    selectClass.add(entityEight);
                    ClassifyEntity entityNine = new ClassifyEntity();
                    entityNine.setId(33);
                    entityNine.setName("瓷器");
                    selectClass.add(entityNine);
                    ClassifyEntity entityTen = new ClassifyEntity();
                    entityTen.setId(34);
                    entityTen.setName("紫砂");
                    selectClass.add(entityTen);
                    ClassifyEntity entityEleven = new ClassifyEntity();
                    entityEleven.setId(35);
                    entityEleven.setName("古董珍玩");
                    selectClass.add(entityEleven);
                    ClassifyEntity entityTwelevn = new ClassifyEntity();
                    entityTwelevn.setId(36);
                    entityTwelevn.setName("珠宝钟表");
                    selectClass.add(entityTwelevn);
                    ClassifyEntity entityThirteen = new ClassifyEntity();
                    entityThirteen.setId(37);
                    entityThirteen.setName("艺术衍生品");
                    selectClass.add(entityThirteen);
                    listviewTwoRelative.setVisibility(View.VISIBLE);
                    initSort(selectClass);
                    // Marks categories open and orders closed, since the shared list now shows
                    // categories; the next order tap therefore opens rather than closes.
                    sortState = "1";
                    orderState="0";
                } else if (sortState == "1") {
                    listviewTwoRelative.setVisibility(View.GONE);
                    selectClass.clear();
                    sortState = "0";
                }
                break;
            case R.id.order_relative:
                // Order entries with their flags 0, 60, 20, 30, 31, 50, 40. Flags 30 and 31 are
                // the two price directions that initOrder captions.
                if (orderState == "0") {
                    selectClass.clear();
                    ClassifyEntity entityOne = new ClassifyEntity();
                    entityOne.setId(0);
                    entityOne.setName("即将揭晓");
                    selectClass.add(entityOne);
                    ClassifyEntity entityTwo = new ClassifyEntity();
                    entityTwo.setId(60);
                    entityTwo.setName("最新");
                    selectClass.add(entityTwo);
                    ClassifyEntity entityThree = new ClassifyEntity();
                    entityThree.setId(20);
                    entityThree.setName("人气");
                    selectClass.add(entityThree);
                    ClassifyEntity entityFour = new ClassifyEntity();
                    entityFour.setId(30);
                    entityFour.setName("价格");
                    selectClass.add(entityFour);
                    ClassifyEntity entityFive = new ClassifyEntity();
                    entityFive.setId(31);
                    entityFive.setName("价格");
                    selectClass.add(entityFive);
                    ClassifyEntity entitySix = new ClassifyEntity();
                    entitySix.setId(50);
                    entitySix.setName("默认");
                    selectClass.add(entitySix);
                    ClassifyEntity entitySeven = new ClassifyEntity();
                    entitySeven.setId(40);
                    entitySeven.setName("总需");
                    selectClass.add(entitySeven);
                    listviewTwoRelative.setVisibility(View.VISIBLE);
                    // Marks orders open and categories closed. The state is set before initOrder
                    // because the adapter does not read it.
                    orderState="1";
                    sortState="0";
                    initOrder(selectClass);
                }else if(orderState=="1"){
                    listviewTwoRelative.setVisibility(View.GONE);
                    selectClass.clear();
                    orderState="0";
                }
                break;
        }
    }

    /**
     * Turns the brandID extra into an int; null means no brand filter and gives 0.
     */
    protected int getBrandID(String brandID) {
        if (brandID != null) {
            return Integer.parseInt(brandID);
        } else {
            return 0;
        }
    }

    /**
     * Returns text with every match of keyword coloured. keyword is compiled as a regular
     * expression, so regex characters in it are not matched literally; when nothing matches, the
     * text comes back uncoloured.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match
            // uncoloured.
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
