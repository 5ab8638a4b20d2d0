/*
 * Exercises the home tab and the draw screens it leads to against the test ApiServer, whose seeded
 * State st each test reads and changes. A test either starts the app through home() or opens a
 * screen directly with open. A tap queues an intent that next pops and checks; that intent is then
 * opened by hand, as the system would. Lists are read through row, which scrolls a position onto
 * the screen, and codes, which lists goods rows by codeID. Changes to st are made while holding
 * its lock, and the record-list refresh test holds that lock to delay the server's answer.
 */
package com.miterix.artglitter.artIndex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.Approot.Fragment_ShopCart;
import com.miterix.artglitter.R;
import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.UI.artIndex.Activity_AllRecord;
import com.miterix.artglitter.UI.artIndex.Activity_CalculateDetail;
import com.miterix.artglitter.UI.artIndex.Activity_GoodsDetail;
import com.miterix.artglitter.UI.artIndex.Activity_GoodsImage;
import com.miterix.artglitter.UI.artIndex.Activity_HistoryRecord;
import com.miterix.artglitter.UI.artIndex.Activity_OpenWinderList;
import com.miterix.artglitter.UI.artIndex.Activity_OpenWinderListDetail;
import com.miterix.artglitter.UI.artIndex.Activity_Other;
import com.miterix.artglitter.UI.artIndex.Activity_WebView;
import com.miterix.artglitter.UI.artIndex.ArtIndexMoreAdapter;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.UI.personal.Activity_MyMessage;
import com.miterix.artglitter.activity.Activity_CommonWebView;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.model.Entity.ArtIndexMoreEntity;
import com.miterix.artglitter.model.Entity.LotteryListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab and the draw screens, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexJobsTest {
    /**
     * The server's data for this test; expected values are read from it or written into it.
     */
    private State st;

    @Before
    public void setUp() {
        // TestSupport.server stops the previous server and seeds a new one, so no test sees
        // another's buys or users.
        st = TestSupport.server().state;
    }

    // ------------------------------------------------------------------ helpers

    /** The next activity the app started, checked to be of the given class. */
    private static Intent next(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent in = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return in;
    }

    /** Starts the activity the intent names, as the system would. */
    private static <T extends Activity> T open(Class<T> cls, Intent in) {
        // setup runs create, start, post-create, resume and visible, so views and first loads
        // exist on return.
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** The list's on-screen view of a position (scrolled to it, or to a row above it: headers can't be selected). */
    private static View row(ListView lv, int pos) throws Exception {
        // Walks p down from pos, selecting each until pos lies in the visible range, with 60 ms of
        // looper time per try for layout. E.g. pos 7 with rows 0 to 4 shown: setSelection(7)
        // scrolls it in and the loop stops.
        for (int p = pos; p >= 0 && !(pos >= lv.getFirstVisiblePosition() && pos <= lv.getLastVisiblePosition()); p--) {
            lv.setSelection(p);
            for (int i = 0; i < 3; i++) TestSupport.pass(20);
        }
        // The child index is the position's offset from the first visible position.
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    private static void tap(ListView lv, int pos) throws Exception {
        // Goes through the list's item click listener with the on-screen row, so positions count
        // header rows.
        lv.performItemClick(row(lv, pos), pos, lv.getItemIdAtPosition(pos));
    }

    /**
     * On the home list the strings "0" and "1" mark section rows: the hot grid rows lie between
     * them, and row "1" carries the order tabs.
     */
    private static int pos(ListView lv, Object item) {
        for (int i = 0; i < lv.getCount(); i++) {
            if (item.equals(lv.getItemAtPosition(i))) return i;
        }
        throw new AssertionError("no row " + item);
    }

    /** The codeIDs of the goods rows, in list order. */
    private static String codes(ListView lv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            // Header, footer and section items are not goods entities and are skipped; the default
            // home list reads "102,101,105,103,107,108".
            if (o instanceof ArtIndexMoreEntity) s.append(s.length() > 0 ? "," : "").append(((ArtIndexMoreEntity) o).getCodeID());
        }
        return s.toString();
    }

    private static int goodsRow(ListView lv, String codeID) {
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            if (o instanceof ArtIndexMoreEntity && ((ArtIndexMoreEntity) o).getCodeID().equals(codeID)) return i;
        }
        throw new AssertionError("no goods " + codeID);
    }

    private static int rows(ListView lv) {
        // Data rows only: a count of 10 with one header and one footer gives 8.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A finger pulling the list down from its top and letting go. */
    private static void pull(ListView lv) throws Exception {
        // Scrolls to the top first, so the drag starts where the list can pull down.
        row(lv, 0);
        long t = SystemClock.uptimeMillis();
        // Every event shares down time t, so the list treats them as one gesture.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 8; i++) {
            // Moves 40 px lower every 20 ms with 16 ms of looper time per frame; after eight
            // moves, y is 420.
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 100 + 40 * i, 0));
            TestSupport.pass(16);
        }
        // Lifts at the last move's y, 320 px below the touch point and 200 ms after it.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 420, 0));
    }

    /** Taps the XListView's 查看更多 footer. */
    private static void more(ListView lv) {
        ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0).performClick();
    }

    /**
     * Launches through the splash and waits for the home list to fill.
     */
    private static AppRootActivity home() throws Exception {
        AppRootActivity root = TestSupport.launch();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        // Waits both for goods rows and for an item at position 3, so tests start from a filled
        // list.
        TestSupport.waitFor(() -> codes(lv).length() > 0 && lv.getItemAtPosition(3) != null);
        return root;
    }

    // ------------------------------------------------------------------ job 1: the home tab

    @Test
    public void homeTabShowsIndexDataReloadsByTabAndByPullAndOpensWhatIsTapped() throws Exception {
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);

        // carousel: one page per banner; a banner opens the web page with its title
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.index_banner_viewpager)).getChildAt(0);
        // One pager page per seeded banner.
        assertEquals(st.indexBanners.size(), pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent web = next(Activity_CommonWebView.class);
        assertEquals(st.indexBanners.get(0).url, web.getStringExtra("url"));
        assertEquals(st.indexBanners.get(0).title, web.getStringExtra("title"));

        // scrolling notices: the notice shown opens its page
        ViewFlipper notices = (ViewFlipper) root.findViewById(R.id.homepage_notice_vf);
        TestSupport.waitFor(() -> notices.getChildCount() > 0);
        // The flipper's last child is the notice most recently added.
        TextView notice = (TextView) notices.getChildAt(notices.getChildCount() - 1).findViewById(R.id.notice_tv);
        notice.performClick();
        String url = next(Activity_CommonWebView.class).getStringExtra("url");
        boolean match = false;
        // Which notice is shown depends on flip timing, so any seeded notice whose url and title
        // both match passes.
        for (State.Ad a : st.indexNotices) match |= a.url.equals(url) && a.title.equals(notice.getText().toString());
        assertTrue(url, match);

        // two-column hot grid: the four hottest in rows of two; a picture opens its draw
        View grid = row(lv, pos(lv, "0") + 1);
        // Left and right cells of the first grid row, which hold the two hottest draws; the left
        // one is 40% complete.
        assertEquals("王墨   荷塘月色", text(grid, R.id.object_title_textview_left));
        assertEquals("山水清音图   李青山", text(grid, R.id.object_title_textview_right));
        assertEquals("完成率40%", text(grid, R.id.complete_textview_01));
        // Four hottest draws in rows of two leave two grid rows between the "0" and "1" rows.
        assertEquals(2, pos(lv, "1") - pos(lv, "0") - 1);
        grid.findViewById(R.id.imageView_02).performClick();
        // imageView_02 is the right cell, the 101 draw.
        assertEquals("101", next(Activity_GoodsDetail.class).getStringExtra("codeId"));

        // goods list, 人气 first; each order tab reloads getGoodsPageList in its order
        assertEquals("102,101,105,103,107,108", codes(lv));
        // Order tabs paired by index with the goods order each reload should give; the
        // index_zhuanchang list holds only 108 and 105.
        int[] tabs = {R.id.index_zuixin, R.id.index_jindu, R.id.index_zongxu, R.id.index_zhuanchang, R.id.index_renqi};
        String[] orders = {"108,105,107,103,102,101", "105,107,108,102,103,101", "101,102,103,108,105,107", "108,105",
                "102,101,105,103,107,108"};
        for (int i = 0; i < tabs.length; i++) {
            // The tabs sit on the "1" row, which is looked up again each round since a reload may
            // rebuild the list's views.
            row(lv, pos(lv, "1")).findViewById(tabs[i]).performClick();
            // Copied to a local so the lambda captures an effectively final value.
            String want = orders[i];
            TestSupport.waitFor(() -> codes(lv).equals(want));
        }
        View goods = row(lv, goodsRow(lv, "105"));
        // Goods row texts for 105: 30 joined and 40% done.
        assertEquals("30人参与", text(goods, R.id.join_text));
        assertEquals("完成率40%", text(goods, R.id.all_textview));
        // Tapping the goods row opens the detail with its own codeId.
        tap(lv, goodsRow(lv, "105"));
        assertEquals("105", next(Activity_GoodsDetail.class).getStringExtra("codeId"));

        // pull to refresh: index data and goods come again from the server, in 人气 order
        row(lv, pos(lv, "1")).findViewById(R.id.index_zhuanchang).performClick();
        // The pull starts from a non-default tab, so getting 人气 order back shows that the pull
        // reloads in that order.
        TestSupport.waitFor(() -> codes(lv).equals("108,105"));
        synchronized (st) {
            // User 2 buys 100 of draw 103 under the lock; after the refresh, 103 leads both the 人气
            // order and the grid's left cell.
            st.buy(2, 103, 100, System.currentTimeMillis());
        }
        pull(lv);
        TestSupport.waitFor(() -> codes(lv).equals("103,102,101,105,107,108"));
        assertEquals("陈景   青花缠枝纹瓶", text(row(lv, pos(lv, "0") + 1), R.id.object_title_textview_left));
    }

    @Test
    public void aGoodsRowOpensItsOwnDrawWhenTheHotGridHasOneRow() throws Exception {
        synchronized (st) {
            // Keeps only draws 101 and 102, so the hot grid has a single row.
            st.codes.removeIf(c -> c.codeID > 102);
        }
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        // Two draws fill one grid row.
        assertEquals(1, pos(lv, "1") - pos(lv, "0") - 1);
        for (String code : new String[]{"102", "101"}) {
            // Each goods row opens its own draw, not the grid's.
            tap(lv, goodsRow(lv, code));
            assertEquals(code, next(Activity_GoodsDetail.class).getStringExtra("codeId"));
        }
    }

    @Test
    public void homeTabWithNoAdAndNoNoticesShowsItsGoods() throws Exception {
        synchronized (st) {
            // No ads and no notices on the server for this test.
            st.indexAds.clear();
            st.indexNotices.clear();
        }
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        Thread.sleep(300); // a notice timer's first tick comes at once
        // The two_linear view on the "1" row stays visible without ads or notices.
        assertEquals(View.VISIBLE, row(lv, pos(lv, "1")).findViewById(R.id.two_linear).getVisibility());
        assertEquals("102,101,105,103,107,108", codes(lv));
    }

    @Test
    public void aNoticeTappedAfterAPullBroughtFewerNoticesOpensItsPage() throws Exception {
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        ViewFlipper notices = (ViewFlipper) root.findViewById(R.id.homepage_notice_vf);
        TestSupport.waitFor(() -> notices.getChildCount() > 0); // the second notice is shown
        // Children already in the flipper before the pull.
        int shown = notices.getChildCount();
        synchronized (st) {
            // Drops the second notice, so the server now has fewer notices than the flipper shows.
            st.indexNotices.remove(1);
        }
        pull(lv);
        // The refresh adds new notice views after the old ones.
        TestSupport.waitFor(() -> notices.getChildCount() > shown);
        // The first child added by the refresh is the first remaining notice, so its url must be
        // that of indexNotices.get(0).
        notices.getChildAt(shown).findViewById(R.id.notice_tv).performClick();
        assertEquals(st.indexNotices.get(0).url, next(Activity_CommonWebView.class).getStringExtra("url"));
    }

    @Test
    public void aFailedLoadLeavesTheHomeListThereToPullAgain() throws Exception {
        TestSupport.offline(true); // the home requests fail
        AppRootActivity root = TestSupport.launch();
        // The toast shows that the failed home requests were handled.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        TestSupport.offline(false);
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        // The list stays visible after the failure, so it can still be pulled.
        assertEquals(View.VISIBLE, lv.getVisibility());
        pull(lv);
        // Back online, the pull loads the default goods order.
        TestSupport.waitFor(() -> codes(lv).equals("102,101,105,103,107,108"));
    }

    // ------------------------------------------------------------------ job 2: zones and the more list

    @Test
    public void zonesFilterByBrandAndTheMoreListFiltersOrdersAndPages() throws Exception {
        synchronized (st) {
            for (int g = 7; g <= 10; g++) {
                // Four more draws, seen as 109 to 112 in the all-zones list below.
                st.newCode(st.goods(g, "册页" + g, "画家" + g, "纸本", "30x40cm", 10, 28, 10 * g, false), 0);
            }
        }
        AppRootActivity root = home();
        // Zone buttons and the brandID each one sends, paired by index.
        String[] brands = {"1", "10", "100"};
        int[] buttons = {R.id.yiyuan_action_btn, R.id.shiyuan_action_btn, R.id.baiyuan_action_btn};
        for (int i = 0; i < 3; i++) {
            root.findViewById(buttons[i]).performClick();
            // Each zone click only queues an intent; none is opened in this loop.
            assertEquals(brands[i], next(ArtIndexMoreAdapter.class).getStringExtra("brandID"));
        }
        root.findViewById(R.id.yiyuan_action_btn).performClick();
        // The yiyuan_action_btn zone, opened for real; brandID "1" gives 102 and 101.
        ArtIndexMoreAdapter zone = open(ArtIndexMoreAdapter.class, next(ArtIndexMoreAdapter.class));
        ListView list = (ListView) zone.findViewById(R.id.listview);
        TestSupport.waitFor(() -> codes(list).equals("102,101"));
        View r = row(list, 1);
        // Position 1, the first data row, is 102: 90 left and 40% done.
        assertEquals("90", text(r, R.id.shengxia_textview));
        assertEquals(40, ((ProgressBar) r.findViewById(R.id.progressBar)).getProgress());

        // category drop-down (sortID)
        ListView drop = (ListView) zone.findViewById(R.id.listview_two);
        zone.findViewById(R.id.sort_Relative).performClick();
        // Thirteen sortID choices; position 4 is 油画.
        assertEquals(13, drop.getCount());
        tap(drop, 4);
        assertEquals("油画", text(zone, R.id.sort_classify_btn));
        // Choosing closes the drop-down and reloads the zone filtered to that category, leaving
        // only 102.
        assertEquals(View.GONE, zone.findViewById(R.id.listview_two_relative).getVisibility());
        TestSupport.waitFor(() -> codes(list).equals("102"));

        // the grid's more button: every zone, 8 a page, ordered by the order drop-down (orderFlag)
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        // more_btn sits on the "0" row.
        row(lv, pos(lv, "0")).findViewById(R.id.more_btn).performClick();
        Intent all = next(ArtIndexMoreAdapter.class);
        // No brandID means every zone.
        assertEquals(null, all.getStringExtra("brandID"));
        ArtIndexMoreAdapter more = open(ArtIndexMoreAdapter.class, all);
        ListView ml = (ListView) more.findViewById(R.id.listview);
        // The first page holds 8 of the 10 draws.
        TestSupport.waitFor(() -> rows(ml) == 8);
        more.findViewById(R.id.order_relative).performClick();
        // Position 6 of the order drop-down is 总需.
        tap((ListView) more.findViewById(R.id.listview_two), 6);
        assertEquals("总需", text(more, R.id.money_classify_btn));
        TestSupport.waitFor(() -> codes(ml).equals("107,105,108,109,110,111,112,103"));
        more(ml);
        // The second page brings the last 2 of the 10: the 6 seeded draws plus the 4 added.
        TestSupport.waitFor(() -> codes(ml).equals("107,105,108,109,110,111,112,103,102,101"));
        more(ml);
        // A further more with nothing left hides the footer's button, and the count stays at 10.
        TestSupport.waitFor(() -> ((ViewGroup) ml.getAdapter().getView(ml.getCount() - 1, null, ml)).getChildAt(0)
                .getVisibility() == View.GONE);
        assertEquals(10, rows(ml));
    }

    // ------------------------------------------------------------------ jobs 3, 4, 5: detail and records

    @Test
    public void drawDetailShowsTheDrawAndOpensPicturesIntrosBuyRecordsAndAuctions() throws Exception {
        synchronized (st) {
            // Eighteen single buys by user 3, one second apart; i 0 is the newest.
            for (int i = 0; i < 18; i++) st.buy(3, 101, 1, System.currentTimeMillis() - i * 1000);
        }
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        tap(lv, goodsRow(lv, "101"));
        Activity_GoodsDetail detail = open(Activity_GoodsDetail.class, next(Activity_GoodsDetail.class));
        // Waits for the detail load to fill the joined count.
        TestSupport.waitFor(() -> text(detail, R.id.join_textview).length() > 0);
        // 63 joined of 200 leaves 137; the bar shows 63/200 = 31.5% as 32.
        assertEquals("63", text(detail, R.id.join_textview));
        assertEquals("200", text(detail, R.id.all_textview));
        assertEquals("137", text(detail, R.id.remain_textview));
        assertEquals(32, ((ProgressBar) detail.findViewById(R.id.progressBar_left)).getProgress());
        assertEquals("李青山  山水清音图", text(detail, R.id.author_textview));

        // carousel: one page per picture; a picture opens full screen, a tap closes it
        ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.ad_view)).getChildAt(0);
        // Two pages for the two pictures of work 1, the work behind 101.
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Activity_GoodsImage image = open(Activity_GoodsImage.class, next(Activity_GoodsImage.class));
        // The full-screen screen gets the first picture's address.
        assertEquals(st.goods(1).pics.get(0), image.getIntent().getStringExtra("url"));
        image.findViewById(R.id.show_imageView).performClick();
        // A tap on the picture closes the full-screen screen.
        assertTrue(image.isFinishing());

        // 艺术品简介 / 艺术家简介: the goods' html in a web page
        ListView dl = (ListView) detail.findViewById(R.id.listview);
        // Position 2 of the detail list carries the intro, history and record links.
        View links = row(dl, 2);
        // Link ids paired with the web screen's title and the html it should load.
        int[] ids = {R.id.art_relative, R.id.art_person};
        String[][] pages = {{"艺术品简介", st.goods(1).intro}, {"艺术家简介", st.goods(1).authorIntro}};
        for (int i = 0; i < 2; i++) {
            links.findViewById(ids[i]).performClick();
            Activity_WebView web = open(Activity_WebView.class, next(Activity_WebView.class));
            assertEquals(pages[i][0], text(web, R.id.center_txt));
            // The html goes in through loadDataWithBaseURL, whose data the shadow records.
            assertEquals(pages[i][1], Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview))
                    .getLastLoadDataWithBaseURL().data);
        }

        // job 5: past auctions of the work
        links.findViewById(R.id.history_record_relative).performClick();
        Activity_HistoryRecord history = open(Activity_HistoryRecord.class, next(Activity_HistoryRecord.class));
        ListView hl = (ListView) history.findViewById(R.id.history_detail_listview);
        // The history list has no header: its count equals the auctions, and position 1 is
        // auctions.get(1).
        TestSupport.waitFor(() -> hl.getCount() == st.goods(1).auctions.size());
        View h = row(hl, 1);
        State.Auction a = st.goods(1).auctions.get(1);
        assertEquals(a.agency, text(h, R.id.place_text));
        assertEquals(a.session, text(h, R.id.special_text));
        assertEquals(a.lot, text(h, R.id.lotnumber_text));

        // job 4: all buy records, 16 a page, newest first; a row opens the buyer's page
        links.findViewById(R.id.all_record_relative).performClick();
        Activity_AllRecord records = open(Activity_AllRecord.class, next(Activity_AllRecord.class));
        ListView rl = (ListView) records.findViewById(R.id.allrecord_detail_listview);
        // The 18 new buys plus 2 seeded records make 20; the first page holds 16.
        TestSupport.waitFor(() -> rows(rl) == 16);
        more(rl);
        // The second page adds the last 4.
        TestSupport.waitFor(() -> rows(rl) == 20);
        // Position 20 is the oldest record, a seeded one.
        View last = row(rl, 20);
        assertEquals("艺术爱好者", text(last, R.id.aothor_name_textview));
        assertEquals("(广东省深圳市)", text(last, R.id.aothor_address_textview));
        assertEquals("5", text(last, R.id.joinnumber_textview));
        tap(rl, 20);
        // That row's buyer is user 1; position 1, the newest, is user 3 from the buys above.
        assertEquals("1", next(Activity_MyMessage.class).getStringExtra("userId"));
        tap(rl, 1);
        assertEquals("3", next(Activity_MyMessage.class).getStringExtra("userId"));
    }

    // ------------------------------------------------------------------ job 6: drawn results

    @Test
    public void drawnResultsListAndOneResultWithItsPeriodCalculationAndRecords() throws Exception {
        AppRootActivity root = home();
        // kaijiang_action_btn opens the drawn results list.
        root.findViewById(R.id.kaijiang_action_btn).performClick();
        Activity_OpenWinderList list = open(Activity_OpenWinderList.class, next(Activity_OpenWinderList.class));
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Two drawn results are seeded.
        TestSupport.waitFor(() -> rows(lv) == 2);
        // Position 2 is the second result, after the header at 0.
        LotteryListEntity second = (LotteryListEntity) lv.getItemAtPosition(2);
        assertEquals("104", second.getCodeID());
        assertEquals("获得者:  艺术爱好者", text(row(lv, 2), R.id.winpeopleal_textview));
        assertEquals("(第1期) 石瓢紫砂壶", text(row(lv, 2), R.id.number_textview));
        tap(lv, 2);
        Activity_OpenWinderListDetail detail = open(Activity_OpenWinderListDetail.class,
                next(Activity_OpenWinderListDetail.class));
        TestSupport.waitFor(() -> text(detail, R.id.luck_textview).length() > 0
                && text(detail, R.id.cs_id_textview).length() > 0);
        // The winning number the server holds for 104.
        assertEquals(st.code(104).luckyNo, text(detail, R.id.luck_textview));
        assertEquals("艺术爱好者", text(detail, R.id.author_name_textview));
        // 20 joined, matching the single record row below.
        assertEquals("20", text(detail, R.id.joinnumber_textview));
        assertEquals("广东省  深圳市", text(detail, R.id.address_textview));
        // the last period of getStageList, as the screen reads it (its CS_ID)
        assertEquals("第104期", text(detail, R.id.cs_id_textview));

        detail.findViewById(R.id.all_record_relative).performClick();
        Intent cal = next(Activity_CommonWebView.class);
        assertEquals("计算详情", cal.getStringExtra("title"));
        // The calculation link opens the common web screen on the server's calresult page for 104.
        assertEquals(State.WEB + "calresult.html?codeID=104", cal.getStringExtra("url"));
        detail.findViewById(R.id.allbuy_record_relative).performClick();
        Activity_AllRecord records = open(Activity_AllRecord.class, next(Activity_AllRecord.class));
        ListView rl = (ListView) records.findViewById(R.id.allrecord_detail_listview);
        // One record for 104: the winner's 20.
        TestSupport.waitFor(() -> rows(rl) == 1);
        assertEquals("20", text(row(rl, 1), R.id.joinnumber_textview));
    }

    // ------------------------------------------------------------------ job 7: add to cart, buy now

    @Test
    public void cartButtonsAskForLoginThenFillTheUsersCartAndBuyNowShowsTheCart() throws Exception {
        synchronized (st) {
            // A user with id 9404 for the cart checks.
            st.user("13600009404", "940404", "测试员", "", "", "0.00").id = 9404;
        }
        // Removes any cart database file left for 9404, so badge counts start from zero.
        new File("/data/data/com.miterix.artglitter/9404/shopcart.db3").delete();
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        TextView badge = (TextView) root.findViewById(R.id.tv_cartnum);
        root.findViewById(R.id.shiyuan_action_btn).performClick();
        ArtIndexMoreAdapter zone = open(ArtIndexMoreAdapter.class, next(ArtIndexMoreAdapter.class));
        ListView zl = (ListView) zone.findViewById(R.id.listview);
        // The shiyuan_action_btn zone lists 107 and 103; its rows hold add and buy-now buttons.
        TestSupport.waitFor(() -> codes(zl).equals("107,103"));
        tap(lv, goodsRow(lv, "105"));
        Activity_GoodsDetail detail = open(Activity_GoodsDetail.class, next(Activity_GoodsDetail.class));
        TestSupport.waitFor(() -> text(detail, R.id.join_textview).length() > 0);

        // Six cart buttons: the grid's left cell (102), goods row 101, add and buy now on zone row
        // 1 (107), and the detail's add and buy.
        View[] buttons = {row(lv, pos(lv, "0") + 1).findViewById(R.id.addcart_btn_01),
                row(lv, goodsRow(lv, "101")).findViewById(R.id.add_cart_btn), row(zl, 1).findViewById(R.id.addcart_btn),
                row(zl, 1).findViewById(R.id.buy_fast), detail.findViewById(R.id.join_shopcart_btn),
                detail.findViewById(R.id.buy_button)};
        for (View b : buttons) {
            // Clears the latest toast, so each click must raise its own.
            ShadowToast.reset();
            b.performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // Each click also opens the login screen.
            next(Activity_Login.class);
        }

        TestSupport.login("13600009404", "940404");
        // The cart database the app keeps for user 9404.
        DBManager cart = new DBManager(root, "9404");
        row(lv, pos(lv, "0") + 1).findViewById(R.id.addcart_btn_01).performClick();
        // A second add of the same draw.
        row(lv, pos(lv, "0") + 1).findViewById(R.id.addcart_btn_01).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The badge counts entries, not pieces: two adds of 102 give badge 1 and goodsnum 2.
        TestSupport.waitFor(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals(2, cart.queryCart(2).getGoodsnum());
        assertEquals("102", cart.queryCart(2).getCodeID());
        row(lv, goodsRow(lv, "101")).findViewById(R.id.add_cart_btn).performClick();
        // Each new draw adds one to the badge: 101 makes 2, 107 makes 3, and the detail's 105
        // makes 4.
        TestSupport.waitFor(() -> "2".equals(badge.getText().toString()));
        row(zl, 1).findViewById(R.id.addcart_btn).performClick();
        TestSupport.waitFor(() -> "3".equals(badge.getText().toString()));
        assertEquals("107", cart.queryCart(4).getCodeID());
        detail.findViewById(R.id.join_shopcart_btn).performClick();
        TestSupport.waitFor(() -> "4".equals(badge.getText().toString()));

        // Buy now on zone row 2 (103) adds it, finishes the zone and shows the cart tab: badge 5,
        // goodsnum 1.
        row(zl, 2).findViewById(R.id.buy_fast).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(root) instanceof Fragment_ShopCart);
        assertTrue(zone.isFinishing());
        assertEquals("5", badge.getText().toString());
        assertEquals(1, cart.queryCart(3).getGoodsnum());

        // Click gate time before the tab click.
        TestSupport.pass(600);
        root.findViewById(R.id.id_tab_index).performClick();
        TestSupport.waitFor(() -> !(TestSupport.shown(root) instanceof Fragment_ShopCart));
        // The detail's buy adds 105 again, so with its earlier add goodsnum is 2.
        detail.findViewById(R.id.buy_button).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(root) instanceof Fragment_ShopCart);
        assertTrue(detail.isFinishing());
        assertEquals(2, cart.queryCart(5).getGoodsnum());
    }

    @Test
    public void aDrawWhoseDetailFailedToLoadAddsNothing() throws Exception {
        // Logged in first, so only the failed detail load can stop the buttons.
        TestSupport.login("13900000000", "654321");
        AppRootActivity root = home();
        ListView lv = (ListView) root.findViewById(R.id.index_list_view);
        tap(lv, goodsRow(lv, "105"));
        // Offline before the queued detail opens, so its load fails.
        TestSupport.offline(true);
        Activity_GoodsDetail detail = open(Activity_GoodsDetail.class, next(Activity_GoodsDetail.class));
        // The loading dialog closes once the request has failed.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.offline(false);
        detail.findViewById(R.id.join_shopcart_btn).performClick();
        detail.findViewById(R.id.buy_button).performClick();
        // Buy leaves the screen open, and nothing reaches that user's cart database.
        assertFalse(detail.isFinishing());
        assertEquals(0, new DBManager(root, String.valueOf(st.userByAccount("13900000000").id)).getRecordNum());
    }

    // ------------------------------------------------------------------ job 8 and the refresh mends

    @Test
    public void otherAndCalculateDetailOpenFromTheirManifestEntries() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent in = new Intent().setComponent(new ComponentName(pkg, Activity_Other.class.getName()));
        // getActivityInfo throws NameNotFoundException for an activity the manifest lacks, so this
        // checks the entry.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(in.getComponent(), 0);
        Activity_Other other = open(Activity_Other.class, in);
        ListView lv = (ListView) other.findViewById(R.id.listview);
        // The two seeded drawn results.
        TestSupport.waitFor(() -> rows(lv) == 2);
        assertEquals("本期参与:20人次", text(row(lv, 2), R.id.joinnumber_textview));
        assertEquals("获得者:艺术爱好者", text(row(lv, 2), R.id.winpeopleal_textview));
        // Each row opens the result detail with its codeID as goodsId.
        for (int p = 1; p <= 2; p++) {
            tap(lv, p);
            assertEquals(((LotteryListEntity) lv.getItemAtPosition(p)).getCodeID(),
                    next(Activity_OpenWinderListDetail.class).getStringExtra("goodsId"));
        }
        // Opens the second result, 104, to check its winning number.
        tap(lv, 2);
        Activity_OpenWinderListDetail detail = open(Activity_OpenWinderListDetail.class,
                next(Activity_OpenWinderListDetail.class));
        TestSupport.waitFor(() -> text(detail, R.id.luck_textview).length() > 0);
        assertEquals(st.code(104).luckyNo, text(detail, R.id.luck_textview));

        Intent calc = new Intent().setComponent(new ComponentName(pkg, Activity_CalculateDetail.class.getName()));
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(calc.getComponent(), 0);
        Activity_CalculateDetail cd = open(Activity_CalculateDetail.class, calc.putExtra("codeId", "104"));
        ListView cl = (ListView) cd.findViewById(R.id.listview);
        // Five rows right after setup, with no wait for the network.
        assertEquals(5, cl.getCount());
        assertEquals("1015.05.05", text(row(cl, 4), R.id.xftime_textview));
        assertEquals("154864987400054", text(row(cl, 4), R.id.xfmoney_textview));
        cd.findViewById(R.id.back_btn).performClick();
        // back_btn finishes the screen.
        assertTrue(cd.isFinishing());
    }

    /** While the server is slow to answer a pull to refresh, the emptied lists show no row of the old data. */
    @Test
    public void pullToRefreshOnTheRecordListsEmptiesThemInStepThenRefills() throws Exception {
        // Three record screens opened directly; the first shows the buy records of 101.
        Activity[] screens = {
                open(Activity_AllRecord.class, new Intent().putExtra("codeId", "101")),
                open(Activity_OpenWinderList.class, new Intent()),
                open(Activity_Other.class, new Intent())};
        // The list id and a row text id for each screen, paired by index.
        int[] lists = {R.id.allrecord_detail_listview, R.id.listview, R.id.listview};
        int[] names = {R.id.aothor_name_textview, R.id.winpeopleal_textview, R.id.winpeopleal_textview};
        for (int i = 0; i < 3; i++) {
            ListView lv = (ListView) screens[i].findViewById(lists[i]);
            // Each list starts with two data rows.
            TestSupport.waitFor(() -> rows(lv) == 2);
            // Holding st's lock through the pull holds back the server's answer, so the emptied
            // list can be checked.
            synchronized (st) {
                pull(lv);
                TestSupport.pass(100);
                // No data rows and no old row view remain while the answer is pending.
                assertEquals(0, rows(lv));
                assertEquals("screen " + i, null, lv.findViewById(names[i]));
            }
            // Once the lock is released, the reload brings the two rows back.
            TestSupport.waitFor(() -> rows(lv) == 2);
            assertTrue(lv.findViewById(names[i]).isShown());
        }
    }

    @Test
    public void aFailedLoadMoreOfDrawnResultsIsAskedForAgain() throws Exception {
        synchronized (st) {
            for (int i = 0; i < 7; i++) {
                // Takes the current draw of 101's goods and buys all that is left of it, so each
                // round adds one drawn result.
                State.Code c = st.current(st.code(101).goodsID);
                st.buy(3, c.codeID, c.quantity - c.sales, System.currentTimeMillis() - i * 1000);
            }
        }
        Activity_OpenWinderList list = open(Activity_OpenWinderList.class, new Intent());
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Two seeded results plus seven make nine; the first page shows eight.
        TestSupport.waitFor(() -> rows(lv) == 8);
        TestSupport.offline(true);
        more(lv);
        // A failed more shows this toast.
        TestSupport.waitFor(() -> "获取失败...".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.offline(false);
        more(lv);
        // The retried more loads the ninth result.
        TestSupport.waitFor(() -> rows(lv) == 9);
    }
}
