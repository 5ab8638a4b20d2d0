/*
 * Drives the app's shopping mall tab, category list, search, goods detail, QR scanner and
 * discovery tab through Robolectric against a stub API server. Each test first edits the server's
 * state inside a synchronized block, then opens the screen that reads that state. Helpers read
 * each list row as the joined text of its visible labels, with header and footer rows left out.
 * Other helpers start whatever activity a tap launched, tap load-more footers, fake
 * pull-to-refresh drags and run an action offline until a toast appears. Tests that touch the cart
 * first log in a dedicated user and empty that user's cart database.
 */
package com.miterix.artglitter.shoppingMall;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.R;
import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.Approot.Fragment_ShopCart;
import com.miterix.artglitter.UI.faxian.Activity_MessageDetail;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.UI.shoppingMall.Activity_GoodsDetail;
import com.miterix.artglitter.UI.shoppingMall.Activity_SearchGoods;
import com.miterix.artglitter.UI.shoppingMall.ShoppingMallMoreAdapter;
import com.miterix.artglitter.activity.Activity_CommonWebView;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.scanning.activity.MipcaActivityCapture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * Shared stub server; every edit of its state below holds the state object's monitor so it
     * never mixes with a request being answered.
     */
    private ApiServer srv;

    @Before
    public void setUp() {
        // Each test starts from the server TestSupport.server() returns and changes its state
        // before opening the screen that reads it.
        srv = TestSupport.server();
    }

    // ------------------------------------------------------------------ helpers

    private static AppRootActivity openTab(int tabId) throws Exception {
        // The root activity is launched and time is let pass before the tab is clicked, then a
        // short pass lets the tab's click take effect.
        AppRootActivity root = TestSupport.launch();
        TestSupport.pass(600);
        root.findViewById(tabId).performClick();
        TestSupport.pass(10);
        return root;
    }

    /** The texts of the visible TextViews in a view, joined by "|". */
    private static String text(View v) {
        // A hidden view adds nothing, nor do its children, so a hidden half of a row simply drops
        // out of the compared string.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView adds its text plus the separator, so labels "A" and "B" give "A|B|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // Groups recurse in child order; a view that is neither a TextView nor a group adds "".
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The list's data row at the position (its header rows not counted). */
    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh row with no recycled view, shifted past header rows: data
        // row 0 with one header is adapter position 1.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** The number of data rows (header and footer rows not counted). */
    private static int size(ListView list) {
        // A missing adapter counts as zero rows so waits can poll before the list is filled; a
        // count of 10 with one header and one footer gives 8.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of the list's data rows, one entry a row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < size(list); i++) {
            out.add(text(row(list, i)));
        }
        return out;
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so successive calls yield successive
        // launches, and null once none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected class before building the activity through
        // create, start, resume and visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the list's load-more footer. */
    private static void loadMore(ListView list) {
        footer(list).performClick();
    }

    private static View footer(ListView list) {
        // The adapter's last position is the footer row; its first child is the view that is
        // tapped and whose visibility tells whether more pages remain.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    private static void pullDown(View list) {
        // One DOWN at y 10, seven MOVEs from y 100 to 400 in steps of 50 at times t+25 to t+100,
        // then UP at t+150: a 390 pixel downward drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 100; y <= 400; y += 50) { // the list takes the moves over from a row once they are a scroll
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 4, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Runs the action while the server cannot be reached, until the screen shows the failure. */
    private static void failing(Runnable action) throws Exception {
        // Offline is switched back off in finally, so a failed wait does not leave later steps
        // without a server.
        TestSupport.offline(true);
        try {
            // Toasts are cleared first so the wait only sees a toast raised by this action.
            ShadowToast.reset();
            action.run();
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            TestSupport.offline(false);
        }
    }

    /**
     * Logs a user of these tests in through the login screen, with an empty cart: the cart file is kept on the
     * host by user id, so an id of its own keeps other tests' carts out.
     */
    private void login() throws Exception {
        // The user is defined on the server with the fixed id 505 before logging in.
        synchronized (srv.state) {
            srv.state.user("13500000505", "505505", "商城用户", "广东省", "深圳市", "0.00").id = 505;
        }
        TestSupport.login("13500000505", "505505");
        // The cart is cleared only after login, because the database is keyed by the id of
        // ArtApplication.userEntity, which is set on login.
        new DBManager(RuntimeEnvironment.getApplication(), ArtApplication.userEntity.getUserID()).deletedata();
    }

    private static List<ShoppingCartEntity> cart() {
        // Needs a logged-in user; it reads the cart of whoever ArtApplication.userEntity currently
        // is.
        return new DBManager(RuntimeEnvironment.getApplication(), ArtApplication.userEntity.getUserID()).queryCartList();
    }

    private void seedMall(int count, String name, int sortId) {
        synchronized (srv.state) {
            for (int i = 0; i < count; i++) {
                // Goods i gets id 300+i, name suffix i and price 10+i, so i = 1 is id 301 named
                // with "1" and priced 11.
                srv.state.mall(300 + i, name + i, "青瓷社", "青瓷", "10cm", sortId, String.valueOf(10 + i), 5, i);
            }
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void mallTabShowsItsSectionsAndOpensListsPagesAndGoods() throws Exception {
        synchronized (srv.state) {
            srv.state.mall.remove(srv.state.mall(205)); // no zisha goods left: the server answers zisha ""
        }
        // The expected rows are section header rows, each followed by rows of two goods; the last
        // section header at row 7 has no goods rows.
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        View mall = TestSupport.shown(root).getView();
        ListView list = (ListView) mall.findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(list) > 0);
        assertEquals(Arrays.asList("热门商品|更多|",
                "文房四宝礼盒|$198.00|花鸟扇面小品|$168.00|", "竹林七贤装饰画|$299.00|和田玉手串|$880.00|",
                "书画|更多|", "竹林七贤装饰画|$299.00|花鸟扇面小品|$168.00|", "珠宝|更多|",
                "和田玉手串|$880.00|南红吊坠|$520.00|", "紫砂|更多|"), rows(list));
        assertEquals("满300元送紫砂茶宠一只", ((TextView) mall.findViewById(R.id.notice_tv)).getText().toString());

        // the four category buttons and each section's more button open the category list
        int[] buttons = {R.id.painting_action_btn, R.id.jewelry_action_btn, R.id.purple_action_btn, R.id.other_action_btn};
        // The four category buttons send sort ids 52 to 55 in order, from the painting button (52)
        // to the other button (55).
        for (int i = 0; i < 4; i++) {
            mall.findViewById(buttons[i]).performClick();
            Intent more = next(root);
            assertEquals(ShoppingMallMoreAdapter.class.getName(), more.getComponent().getClassName());
            assertEquals(String.valueOf(52 + i), more.getStringExtra("sortId"));
        }
        // These are the header rows of the four sections; the first section's more button sends
        // "0".
        int[] sections = {0, 3, 5, 7};
        String[] sortIds = {"0", "52", "53", "54"};
        for (int i = 0; i < 4; i++) {
            row(list, sections[i]).findViewById(R.id.more_btn).performClick();
            assertEquals(sortIds[i], next(root).getStringExtra("sortId"));
        }

        // a banner and a notice open the web page; a goods picture opens the mall goods detail
        ViewPager banners = (ViewPager) ((ViewGroup) mall.findViewById(R.id.scroll_pageview)).getChildAt(0);
        banners.getChildAt(0).performClick();
        Intent web = next(root);
        assertEquals(Activity_CommonWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("商城开业 全场包邮", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("activity/4.html"));
        ViewFlipper notices = (ViewFlipper) mall.findViewById(R.id.shopping_notice);
        notices.getCurrentView().findViewById(R.id.notice_tv).performClick();
        web = next(root);
        assertEquals(Activity_CommonWebView.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("notice/3.html"));
        // The right-hand picture of row 2 is goods 203, the second goods shown in that row.
        row(list, 2).findViewById(R.id.imageView_02).performClick();
        Intent detail = next(root);
        assertEquals(Activity_GoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getStringExtra("goodsId"));
    }

    @Test
    public void mallTabShowsItsGoodsWithNoNoticesAndARightHandGoodsWithoutPicture() throws Exception {
        synchronized (srv.state) {
            srv.state.mallNotices.clear();
            // The goods left without pictures no longer shows as the right half of rows 1 and 4,
            // since text() skips hidden views.
            srv.state.mall(202).pics = new ArrayList<String>();
        }
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        ListView list = (ListView) TestSupport.shown(root).getView().findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(list) > 0);
        Thread.sleep(300); // a notice timer's first tick comes at once
        TestSupport.pass(10);
        assertEquals("文房四宝礼盒|$198.00|", text(row(list, 1)));
        assertEquals("竹林七贤装饰画|$299.00|", text(row(list, 4)));
    }

    @Test
    public void aMallNoticeTappedAfterAPullBroughtFewerNoticesOpensItsPage() throws Exception {
        synchronized (srv.state) {
            // The mall now has two notices, the second one copied from the index notices.
            srv.state.mallNotices.add(srv.state.indexNotices.get(1));
        }
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        View mall = TestSupport.shown(root).getView();
        ViewFlipper notices = (ViewFlipper) mall.findViewById(R.id.shopping_notice);
        TestSupport.waitFor(() -> notices.getChildCount() > 0); // the second notice is shown
        synchronized (srv.state) {
            // The server keeps one notice; after the pull the flipper must show it, and tapping it
            // must open its own page.
            srv.state.mallNotices.remove(1);
        }
        pullDown(mall.findViewById(R.id.listview));
        TestSupport.waitFor(() -> text(notices.getCurrentView()).equals("满300元送紫砂茶宠一只|"));
        notices.getCurrentView().findViewById(R.id.notice_tv).performClick();
        assertTrue(next(root).getStringExtra("url").endsWith("notice/3.html"));
    }

    @Test
    public void anEmptyMallsAnswerLeavesTheTabEmptyUntilAPullBringsGoods() throws Exception {
        List<State.MallGoods> goods;
        synchronized (srv.state) {
            // A copy is kept before clearing so the same goods can be put back for the pull.
            goods = new ArrayList<State.MallGoods>(srv.state.mall);
            srv.state.mall.clear(); // the server answers ""
        }
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        ListView list = (ListView) TestSupport.shown(root).getView().findViewById(R.id.listview);
        // The progress dialog closing marks the empty answer as handled; the list must then hold
        // no rows.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, size(list));
        synchronized (srv.state) {
            srv.state.mall.addAll(goods);
        }
        pullDown(list);
        // With every goods back, including 205 that the first test removes, the tab has 9 rows
        // instead of that test's 8.
        TestSupport.waitFor(() -> size(list) == 9);
    }

    @Test
    public void categoryListFiltersSortsPagesAndAddsToTheCart() throws Exception {
        // Twelve cups plus the six goods already on the server make the 18 goods the paging below
        // counts on.
        seedMall(12, "青瓷杯", 55);
        login();
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        TestSupport.shown(root).getView().findViewById(R.id.painting_action_btn).performClick();
        ShoppingMallMoreAdapter more = start(ShoppingMallMoreAdapter.class, next(root));
        assertEquals("书画", ((TextView) more.findViewById(R.id.sort_classify_btn)).getText());
        ListView list = (ListView) more.findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(list) > 0);
        // The painting category holds two goods, which share one row.
        assertEquals(Arrays.asList("花鸟扇面小品|$168.00|竹林七贤装饰画|$299.00|"), rows(list));

        // 全部分类 is picked from the category drop-down, then 价格 (由低到高) from the order drop-down
        ListView choices = (ListView) more.findViewById(R.id.listview_two);
        more.findViewById(R.id.sort_Relative).performClick();
        TestSupport.pass(10);
        // Choice 0 of the category drop-down selects all categories.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // Eight rows are the first page of 16 goods from all categories.
        TestSupport.waitFor(() -> size(list) == 8);
        assertEquals("全部分类", ((TextView) more.findViewById(R.id.sort_classify_btn)).getText());
        more.findViewById(R.id.order_relative).performClick();
        TestSupport.pass(10);
        assertEquals("价格|(由低到高)|", text(choices.getChildAt(4)));
        // Choice 4 is price ascending, so the two cheapest seeded cups, priced 10 and 11, fill row
        // 0.
        choices.performItemClick(choices.getChildAt(4), 4, 4);
        TestSupport.waitFor(() -> text(row(list, 0)).startsWith("青瓷杯0|$10.00|青瓷杯1|$11.00|"));
        // Picking an order closes the drop-down panel.
        assertEquals(View.GONE, more.findViewById(R.id.listview_two_relative).getVisibility());

        // 18 goods, 16 a page: load more appends the second page, an empty third page ends it
        loadMore(list);
        TestSupport.waitFor(() -> size(list) == 9);
        // The second page adds one row with the two dearest goods, 520 and 880, so the list ends
        // at 9 rows.
        assertEquals("南红吊坠|$520.00|和田玉手串|$880.00|", text(row(list, 8)));
        loadMore(list);
        // The empty third page hides the footer and leaves the count at 9.
        TestSupport.waitFor(() -> footer(list).getVisibility() == View.GONE);
        assertEquals(9, size(list));

        // image_02 is the right half of row 0, cup 1 with id 301; the cart stores it with goods
        // type 1.
        row(list, 0).findViewById(R.id.image_02).performClick();
        TestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        ShoppingCartEntity item = cart().get(0);
        assertEquals(301, item.getGoodsID());
        assertEquals(1, item.getGoodsType());
    }

    @Test
    public void goodsDetailShowsTheGoodsAndAddsOrBuysOnlyWhenLoggedIn() throws Exception {
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        ListView list = (ListView) TestSupport.shown(root).getView().findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(list) > 0);
        // The left picture of row 4 is goods 201.
        row(list, 4).findViewById(R.id.imageView_01).performClick();
        Intent toDetail = next(root);
        Activity_GoodsDetail detail = start(Activity_GoodsDetail.class, toDetail);
        TextView name = (TextView) detail.findViewById(R.id.author_textview);
        TestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals("竹林七贤装饰画", name.getText().toString());
        assertEquals("$299.00", ((TextView) detail.findViewById(R.id.price_textview)).getText().toString());
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.ad_view)).getChildAt(0);
        // The detail's picture pager holds two pages for this goods.
        assertEquals(2, pictures.getAdapter().getCount());

        // While logged out, adding to the cart opens the login screen instead.
        detail.findViewById(R.id.join_shopcart_btn).performClick();
        assertEquals(Activity_Login.class.getName(), next(detail).getComponent().getClassName());

        login();
        // A second detail opened from the same intent now sees the logged-in user.
        Activity_GoodsDetail again = start(Activity_GoodsDetail.class, toDetail);
        TestSupport.waitFor(() -> ((TextView) again.findViewById(R.id.author_textview)).getText().length() > 0);
        again.findViewById(R.id.join_shopcart_btn).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        ShoppingCartEntity item = cart().get(0);
        assertEquals(201, item.getGoodsID());
        assertEquals(1, item.getGoodsType());
        assertEquals(1, item.getGoodsnum());
        // Buying adds one more of the same goods (count 1 to 2), finishes the detail and switches
        // the root to the cart fragment.
        again.findViewById(R.id.buy_button).performClick();
        TestSupport.pass(10);
        assertEquals(2, cart().get(0).getGoodsnum());
        assertTrue(again.isFinishing());
        assertTrue(TestSupport.shown(root) instanceof Fragment_ShopCart);

        // Clearing the user logs out within the process; buying then opens login and leaves the
        // detail open.
        ArtApplication.userEntity = null;
        Activity_GoodsDetail loggedOut = start(Activity_GoodsDetail.class, toDetail);
        TestSupport.waitFor(() -> ((TextView) loggedOut.findViewById(R.id.author_textview)).getText().length() > 0);
        loggedOut.findViewById(R.id.buy_button).performClick();
        assertEquals(Activity_Login.class.getName(), next(loggedOut).getComponent().getClassName());
        assertFalse(loggedOut.isFinishing());
    }

    @Test
    public void searchListsMatchesTwoARowWithPagingAndAddsToTheCart() throws Exception {
        // Eighteen seeded cups match the keyword below: 16 on the first page (8 rows), then cups
        // 16 and 17 on the second.
        seedMall(18, "青瓷杯", 55);
        login();
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        TestSupport.shown(root).getView().findViewById(R.id.seach_btn).performClick();
        Activity_SearchGoods search = start(Activity_SearchGoods.class, next(root));
        ListView list = (ListView) search.findViewById(R.id.listview);
        // With an empty keyword, load more raises a toast asking for a keyword rather than loading
        // anything.
        loadMore(list);
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

        EditText key = (EditText) search.findViewById(R.id.search_text);
        key.setText("玉缘坊");
        // IME_ACTION_SEND starts the search, as the keyboard's send key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The shop-name keyword matches two goods, shown in one row.
        TestSupport.waitFor(() -> size(list) == 1);
        assertEquals("和田玉手串|$880.00|南红吊坠|$520.00|", text(row(list, 0)));
        key.setText("青瓷");
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestSupport.waitFor(() -> size(list) == 8);
        loadMore(list);
        TestSupport.waitFor(() -> size(list) == 9);
        assertEquals("青瓷杯16|$26.00|青瓷杯17|$27.00|", text(row(list, 8)));

        // The right half of row 8 is cup 17, with id 317 and price 27.
        row(list, 8).findViewById(R.id.image_02).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(317, cart().get(0).getGoodsID());
        assertEquals(1, cart().get(0).getGoodsType());
    }

    @Test
    public void loadingMoreAfterAFailedLoadShowsTheFailedPage() throws Exception {
        seedMall(18, "青瓷杯", 55);
        Activity_SearchGoods search = Robolectric.buildActivity(Activity_SearchGoods.class).setup().get();
        EditText key = (EditText) search.findViewById(R.id.search_text);
        key.setText("青瓷");
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView found = (ListView) search.findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(found) == 8);
        // A load-more that fails while offline must not block the next one: the retry still
        // appends the page past the first 8 rows.
        failing(() -> loadMore(found));
        loadMore(found);
        TestSupport.waitFor(() -> size(found) > 8);

        // The category list opened directly with sort id 55 shows the seeded cups, whose first
        // page is again 8 rows.
        ShoppingMallMoreAdapter more = Robolectric.buildActivity(ShoppingMallMoreAdapter.class, new Intent().putExtra("sortId", "55")).setup().get();
        ListView list = (ListView) more.findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(list) == 8);
        failing(() -> loadMore(list));
        loadMore(list);
        TestSupport.waitFor(() -> size(list) > 8);
    }

    @Test
    public void scanReadsTheQrCodeInTheCameraFrame() throws Exception {
        AppRootActivity root = openTab(R.id.id_tab_shopping_mall);
        TestSupport.shown(root).getView().findViewById(R.id.scanning_btn).performClick();
        // The capture screen's camera is opened by the surfaceCreated callbacks below, then read
        // back through reflection.
        MipcaActivityCapture scan = start(MipcaActivityCapture.class, next(root));
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code = "https://www.artglitter.example/goods/201";
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        // A YUV 4:2:0 frame is width*height*3/2 bytes, and its first width*height bytes are
        // brightness; a 320x240 preview gives 115200 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All bytes are set to 255 so the background reads as white, and only the code's dark
        // modules are set to 0.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (qr.get(x, y)) {
                    // The code is drawn 60 pixels from the left and 40 from the top, so the
                    // preview must be at least 260 wide and 240 high to hold it.
                    frame[(y + 40) * size.width + x + 60] = 0;
                }
            }
        }
        // The frame goes to the preview callback the screen registered; the decoded text must land
        // in tv_result.
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(code, ((TextView) scan.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void discoveryListsArticlesOpensOneAndRefreshes() throws Exception {
        AppRootActivity root = openTab(R.id.id_tab_faxian);
        ListView list = (ListView) TestSupport.shown(root).getView().findViewById(R.id.listview);
        // The discovery tab starts with the server's three articles.
        TestSupport.waitFor(() -> size(list) == 3);
        State.Article first, second;
        synchronized (srv.state) {
            first = srv.state.articles.get(0);
            second = srv.state.articles.get(1);
        }
        // A row shows the article title, then its time formatted by State.time.
        assertEquals(first.title + "|" + State.time(first.time) + "|", text(row(list, 0)));

        // performItemClick takes the adapter position, which counts header rows, so data row 1 is
        // shifted by the header count.
        int tapped = 1 + list.getHeaderViewsCount();
        list.performItemClick(row(list, 1), tapped, list.getAdapter().getItemId(tapped));
        Intent open = next(root);
        Activity_MessageDetail page = start(Activity_MessageDetail.class, open);
        assertEquals(second.link, open.getStringExtra("h5url"));
        // The detail's web view loads the link passed as h5url.
        assertEquals(second.link, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The new article carries the current time, and after the pull it must head the list.
        synchronized (srv.state) {
            State.Article a = new State.Article();
            a.title = "新展速递";
            a.pic = first.pic;
            a.link = first.link;
            a.time = System.currentTimeMillis();
            srv.state.articles.add(a);
        }
        pullDown(list);
        TestSupport.waitFor(() -> text(row(list, 0)).startsWith("新展速递|"));
    }

    @Test
    public void discoveryLoadsItsNextPageOnLoadMore() throws Exception {
        synchronized (srv.state) {
            State.Article first = srv.state.articles.get(0);
            // Twenty-two older articles plus the three on the server make 25: a first page of 20,
            // then 5 on load more.
            for (int i = 0; i < 22; i++) {
                State.Article a = new State.Article();
                a.title = "旧文" + i;
                a.pic = first.pic;
                a.link = first.link;
                // 86400000 ms is one day, so article i is 10+i days older than the first: i = 0 is
                // 10 days, i = 21 is 31 days.
                a.time = first.time - (10 + i) * 86400000L;
                srv.state.articles.add(a);
            }
        }
        AppRootActivity root = openTab(R.id.id_tab_faxian);
        ListView list = (ListView) TestSupport.shown(root).getView().findViewById(R.id.listview);
        TestSupport.waitFor(() -> size(list) == 20);
        loadMore(list);
        TestSupport.waitFor(() -> size(list) == 25);
        // The oldest added article, number 21, comes last.
        assertTrue(text(row(list, 24)).startsWith("旧文21|"));
    }

    @Test
    public void searchAndDetailSayWhenThereIsNothingToShow() throws Exception {
        Activity_SearchGoods search = Robolectric.buildActivity(Activity_SearchGoods.class).setup().get();
        EditText key = (EditText) search.findViewById(R.id.search_text);
        // Sending an empty keyword raises a toast asking for input, and no search is made.
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请先输入搜索内容~", ShadowToast.getTextOfLatestToast());
        key.setText("油画");
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A keyword with no matches raises the nothing-found toast.
        TestSupport.waitFor(() -> "没有搜索到相关内容~".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (srv.state) {
            srv.state.mall.remove(srv.state.mall(201)); // taken off the server after the list was shown
        }
        // Opening the detail of removed goods 201 raises the request-error toast.
        Activity_GoodsDetail gone = Robolectric.buildActivity(Activity_GoodsDetail.class, new Intent().putExtra("goodsId", "201")).setup().get();
        TestSupport.waitFor(() -> "请求出错，请重试...".equals(ShadowToast.getTextOfLatestToast()));
        // Even after login, adding and buying do nothing for goods that failed to load: the cart
        // stays empty and the screen stays open.
        login();
        gone.findViewById(R.id.join_shopcart_btn).performClick();
        gone.findViewById(R.id.buy_button).performClick();
        assertEquals(0, cart().size());
        assertFalse(gone.isFinishing());
    }
}
