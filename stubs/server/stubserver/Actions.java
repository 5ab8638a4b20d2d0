/*
 * Stand-in for the app's backend server: one public method per action the app posts (the method name is the
 * action), each computing its answer from the in-memory State. A method returns the reply's "data" (a JSON
 * object, array or string) or throws ApiServer.Fail for {"state":1,"msg":...}. Used by the tests and the start.
 * Field names are the ones the app's entities (model/Entity) and screens read.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Req;
import stubserver.State.*;

public class Actions {
    private final State st;
    private final Random random = new Random();

    Actions(State state) {
        this.st = state;
    }

    // ================================================================ home, draw goods, results

    public Object IndexData(Req r) {
        List<Code> hot = selling(0, 0, 20);
        return o("banner", ads(st.indexBanners), "notice", ads(st.indexNotices), "ad", ads(st.indexAds),
                "hot", rows(hot.subList(0, Math.min(4, hot.size())), this::codeRow));
    }

    public Object getGoodsPageList(Req r) {
        return rows(page(selling(r.i("brandID", 0), r.i("sortID", 0), r.i("orderFlag", 0)), r), this::codeRow);
    }

    public Object getGoodsDetail(Req r) {
        Code c = code(r.i("CS_ID"));
        Goods g = st.goods(c.goodsID);
        JSONObject j = codeRow(c);
        j.putAll(o("goodsPic", String.join(",", g.pics), "goodsIntro", g.intro, "goodsAuthorIntro", g.authorIntro));
        return j;
    }

    public Object getBuyRecordList(Req r) {
        Code c = code(r.i("CS_ID"));
        List<Buy> list = new ArrayList<Buy>();
        for (Buy b : st.buys) if (b.codeID == c.codeID) list.add(0, b);
        return rows(page(list, r), b -> {
            User u = st.user(b.userId);
            return o("userName", u.nickname, "userPhoto", u.face, "province", u.province, "city", u.city,
                    "buyTime", State.time(b.time), "buyNum", b.num, "userWeb", u.id);
        });
    }

    public Object getGoodsHistoryAuctionList(Req r) {
        Goods g = st.goods(r.i("A_ID"));
        if (g == null) throw new Fail("商品不存在");
        return rows(g.auctions, a -> o("His_Agency", a.agency, "His_ArtworkName", a.name, "His_ArtworkPhoto", a.photo,
                "His_LOT", a.lot, "His_Price", a.price, "His_SessionName", a.session, "His_Size", a.size));
    }

    /** Periods of the goods of a period (the app sends the period's codeID in goodsID). */
    public Object getStageList(Req r) {
        Goods g = st.goods(code(r.i("goodsID")).goodsID);
        List<Code> list = new ArrayList<Code>();
        for (Code c : st.codes) if (c.goodsID == g.id) list.add(0, c);
        return rows(list, c -> o("CS_ID", c.codeID));
    }

    public Object getLotteryList(Req r) {
        List<Code> list = drawn();
        list.sort(Comparator.comparingLong((Code c) -> c.revealTime).reversed());
        return rows(page(list, r), c -> {
            Goods g = st.goods(c.goodsID);
            User u = st.user(c.winner);
            return o("goodsAuthor", g.author, "goodsMaterial", g.material, "goodsSize", g.size, "GoodsSName", g.name,
                    "codeID", c.codeID, "codePeriod", c.period, "codeRTime", State.time(c.revealTime),
                    "codeRNO", c.luckyNo, "codeGoodsPic", g.pics.get(0),
                    "codeRUserBuyCount", shares(c, u.id), "userWeb", u.id, "userName", u.nickname, "userPhoto", u.face);
        });
    }

    public Object getLotteryDetail(Req r) {
        Code c = code(r.i("CS_ID"));
        if (!"3".equals(c.state)) throw new Fail("本期尚未揭晓");
        Goods g = st.goods(c.goodsID);
        User u = st.user(c.winner);
        return o("goodsID", g.id, "goodsName", g.name, "goodsSize", g.size, "goodsMaterial", g.material,
                "goodsAuthor", g.author, "codeID", c.codeID, "codeState", c.state, "codePeriod", c.period,
                "userWeb", u.id, "codeRTime", State.time(c.revealTime), "codeRNO", c.luckyNo,
                "userID", u.id, "userProv", u.province, "userCity", u.city, "userPhoto", u.face,
                "userName", u.nickname, "calResultUrl", calUrl(c), "buyTime", State.time(lastBuy(c, u.id).time),
                "buyNum", shares(c, u.id));
    }

    // ================================================================ mall

    public Object mallIndexData(Req r) {
        if (st.mall.isEmpty()) return ""; // an empty mall comes as "", as an empty zisha does
        List<MallGoods> hot = new ArrayList<MallGoods>(st.mall);
        hot.sort(Comparator.comparingInt((MallGoods m) -> -m.sales));
        return o("banner", ads(st.mallBanners), "notice", ads(st.mallNotices), "ad", ads(st.mallAds),
                "hot", rows(hot.subList(0, Math.min(4, hot.size())), this::mallRow), "shuhua", mallSort(52),
                "zhubao", mallSort(53), "zisha", mallSort(54).isEmpty() ? "" : mallSort(54)); // an empty zisha comes as ""
    }

    public Object getMallGoodsPageList(Req r) {
        int sort = r.i("sortID", 0), flag = r.i("orderFlag", 0);
        List<MallGoods> list = new ArrayList<MallGoods>();
        for (MallGoods m : st.mall) if (sort == 0 || m.sortId == sort) list.add(m);
        if (flag == 10) list.sort(Comparator.comparingLong((MallGoods m) -> -m.added));
        if (flag == 20) list.sort(Comparator.comparingInt((MallGoods m) -> -m.sales));
        if (flag == 30) list.sort((a, b) -> b.price.compareTo(a.price));
        if (flag == 31) list.sort((a, b) -> a.price.compareTo(b.price));
        return rows(page(list, r), this::mallRow);
    }

    public Object getMallGoodsDetail(Req r) {
        MallGoods m = mall(r.i("goodsID"));
        JSONObject j = mallRow(m);
        j.putAll(o("goodsPic", String.join(",", m.pics), "goodsAuthorIntro", m.authorIntro));
        return j;
    }

    public Object searchGoodsList(Req r) {
        String key = r.s("key");
        List<MallGoods> list = new ArrayList<MallGoods>();
        for (MallGoods m : st.mall) {
            if (m.name.contains(key) || m.author.contains(key) || m.material.contains(key)) list.add(m);
        }
        return rows(page(list, r), this::mallRow);
    }

    // ================================================================ discovery

    public Object getFindPageList(Req r) {
        List<Article> list = new ArrayList<Article>(st.articles);
        list.sort(Comparator.comparingLong((Article a) -> -a.time));
        return rows(page(list, r), a -> o("A_Title", a.title, "A_Addtime", State.time(a.time),
                "A_SmallPhoto", a.pic, "LinkUrl", a.link));
    }

    // ================================================================ account

    /** Also for registered numbers: Activity_VerifyCode's 忘记密码 flow (typeId "0") asks for its code here. */
    public Object userRegisterGetCode(Req r) {
        String phone = phone(r);
        return sendCode(phone);
    }

    public Object findPwdGetCode(Req r) {
        String phone = phone(r);
        if (st.userByAccount(phone) == null) throw new Fail("用户不存在");
        return sendCode(phone);
    }

    public Object userRegister(Req r) {
        String phone = phone(r);
        if (st.userByAccount(phone) != null) throw new Fail("该手机号已注册");
        String password = password(r);
        checkCode(phone, r);
        User u = st.user(phone, password, "用户" + phone.substring(7), "", "", "0.00");
        u.face = "/images/defaultFace.jpg";
        long now = System.currentTimeMillis();
        st.redPack(u.id, "新人红包", "10.00", "10.00", State.day(now), State.day(now + 30 * State.DAY));
        return userJson(u);
    }

    public Object userLogin(Req r) {
        User u = st.userByAccount(r.s("userName"));
        if (u == null) throw new Fail("用户不存在");
        if (!u.password.equals(r.s("password"))) throw new Fail("密码错误");
        return userJson(u);
    }

    public Object findPwd(Req r) {
        User u = account(r);
        String password = password(r);
        checkCode(u.account, r);
        u.password = password;
        return userJson(u);
    }

    public Object getUserInfo(Req r) {
        return userJson(user(r));
    }

    /** Empty nickName / prov / city / image leave that value unchanged. image: base64 text or a file part. */
    public Object editUserInfo(Req r) {
        User u = user(r);
        if (!r.s("nickName").isEmpty()) u.nickname = r.s("nickName");
        if (!r.s("prov").isEmpty()) u.province = r.s("prov");
        if (!r.s("city").isEmpty()) u.city = r.s("city");
        byte[] image = r.files.get("image");
        if (image == null && !r.s("image").isEmpty()) {
            try {
                image = Base64.getMimeDecoder().decode(r.s("image"));
            } catch (IllegalArgumentException e) {
                throw new Fail("图片格式错误");
            }
        }
        if (image != null && image.length > 0) {
            u.faceData = image;
            u.face = State.IMG + "face/u" + u.id + "_" + (st.seq++) + ".jpg";
        }
        return userJson(u);
    }

    public Object getServerTime(Req r) {
        return State.time(System.currentTimeMillis());
    }

    /** A user's home page: 0 = codes bought, 1 = codes won, 2 = 晒单 (none: nothing here shares a won code). */
    public Object getUserPageList(Req r) {
        User u = user(r);
        int type = r.i("type", 0);
        List<Code> list = type == 0 ? boughtCodes(u.id) : new ArrayList<Code>();
        if (type == 1) for (Order o : orders(u, 2)) list.add(st.code(o.codeID));
        return rows(page(list, r), c -> {
            User w = st.user(c.winner);
            JSONObject j = codeRow(c);
            j.put("userName", w == null ? "" : w.nickname);
            return j;
        });
    }

    public Object getUserPage(Req r) {
        User u = user(r);
        return o("userPhoto", u.face, "userNC", u.nickname, "userAddr", (u.province + " " + u.city).trim(),
                "city", u.city, "province", u.province, "buyRecordCount", boughtCodes(u.id).size(),
                "getGoodsCount", orders(u, 2).size(), "sunCount", 0);
    }

    /** state -1 all, 0/1 selling, 3 drawn (any other: that codeState). */
    public Object getUserBuyList(Req r) {
        User u = user(r);
        int s = r.i("state", -1);
        String want = s == 0 ? "1" : String.valueOf(s);
        JSONArray a = new JSONArray();
        for (Code c : boughtCodes(u.id)) {
            if (s != -1 && !want.equals(c.state)) continue;
            User w = st.user(c.winner);
            JSONObject j = codeRow(c);
            j.putAll(o("buyNum", shares(c, u.id), "userName", w == null ? "" : w.nickname,
                    "userWeb", w == null ? "" : w.id));
            a.add(j);
        }
        return a;
    }

    public Object getGoodsBuyDetail(Req r) {
        User u = user(r);
        Code c = code(r.i("CS_ID"));
        JSONArray a = new JSONArray();
        for (Buy b : st.buys) {
            if (b.codeID == c.codeID && b.userId == u.id) {
                a.add(0, o("OD_LuckyNumber", String.join(",", b.lucky), "OD_Count", b.num, "OD_Addtime", State.time(b.time)));
            }
        }
        return a;
    }

    public Object getRedPackList(Req r) {
        User u = user(r);
        List<RedPack> usable = st.usablePacks(u.id);
        JSONArray a = new JSONArray();
        for (RedPack p : st.redPacks) {
            if (p.userId != u.id) continue;
            String stat = usable.contains(p) ? "1" : p.balance.signum() == 0 ? "2" : "3";
            a.add(o("redPackTitle", p.title, "redPackPic", p.pic, "redPackStar", p.start,
                    "redPackEnd", p.end, "redPackAmount", money(p.amount), "redPackBalance", money(p.balance),
                    "redPackStat", stat));
        }
        return a;
    }

    public Object getUserRecharge(Req r) {
        return rows(logs(st.recharges, user(r)), l -> o("logTime", State.time(l.time), "logMoney", money(l.money),
                "typeName", l.type));
    }

    public Object getUserConsumption(Req r) {
        return rows(logs(st.consumptions, user(r)), l -> o("logTime", State.time(l.time), "logMoney", money(l.money)));
    }

    // ================================================================ addresses and areas

    public Object getChildArea(Req r) {
        int id = r.i("areaID");
        if (st.area(id) == null) throw new Fail("地区不存在");
        JSONArray a = new JSONArray();
        for (Area x : st.areas) {
            if (x.parentId == id) a.add(o("areaID", x.id, "areaName", x.name, "areaLevel", x.level));
        }
        return a;
    }

    public Object getAddressList(Req r) {
        return addrRows(user(r));
    }

    public Object addAddress(Req r) {
        User u = user(r);
        Addr a = new Addr();
        a.id = st.addrs.isEmpty() ? 1 : st.addrs.get(st.addrs.size() - 1).id + 1;
        a.userId = u.id;
        fillAddr(a, r);
        st.addrs.add(a);
        setDefault(u, a, r.i("isDefault", 0) == 1 || addrRows(u).size() == 1);
        return addrRow(a);
    }

    public Object updAddress(Req r) {
        User u = user(r);
        Addr a = addr(u, r);
        fillAddr(a, r);
        setDefault(u, a, r.i("isDefault", 0) == 1 || a.isDefault);
        return addrRow(a);
    }

    public Object delAddress(Req r) {
        User u = user(r);
        Addr a = addr(u, r);
        st.addrs.remove(a);
        for (Addr x : st.addrs) {
            if (a.isDefault && x.userId == u.id) {
                x.isDefault = true;
                break;
            }
        }
        return addrRows(u);
    }

    public Object setAddressDefault(Req r) {
        User u = user(r);
        setDefault(u, addr(u, r), true);
        return addrRows(u);
    }

    // ================================================================ settlement, payment, orders

    /** The settlement summary of myCart: its total (whole yuan) and what the user's red packets and balance can pay. */
    public Object confirmOrder(Req r) {
        User u = user(r);
        BigDecimal total = total(cart(r));
        JSONObject j = new JSONObject(true);
        j.put("redPackCount", st.usablePacks(u.id).size());
        j.put("redPackTotalBalance", st.packTotal(u.id).setScale(0, RoundingMode.DOWN).intValue());
        j.put("redPackCanUseBalance", canUse(u, total).intValue());
        j.put("userPrice", money(u.balance));
        j.put("totalmoney", total.intValue());
        return j;
    }

    /**
     * Records a payment of myCart (totalmoney is not trusted): red packet = redPackBalance capped by what the
     * packets can pay; balance (useBalance "1") covers what is left up to the user's balance; WeChat the rest.
     * Paid at once when WeChat has nothing to pay; otherwise unpaid until WeChat pays (State.pay).
     */
    public Object createOrder(Req r) {
        User u = user(r);
        Trade t = new Trade();
        t.items = cart(r);
        t.sentTotal = r.s("totalmoney");
        t.total = total(t.items);
        BigDecimal red;
        try {
            red = new BigDecimal(r.s("redPackBalance").isEmpty() ? "0" : r.s("redPackBalance")).max(BigDecimal.ZERO);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误:redPackBalance");
        }
        t.red = red.min(canUse(u, t.total));
        t.balance = "1".equals(r.s("useBalance")) ? u.balance.max(BigDecimal.ZERO).min(t.total.subtract(t.red)) : BigDecimal.ZERO;
        t.wx = t.total.subtract(t.red).subtract(t.balance);
        t.userId = u.id;
        t.time = System.currentTimeMillis();
        t.tradeNo = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(t.time)) + (st.seq++);
        st.trades.add(t);
        if (t.wx.signum() == 0) st.pay(t.tradeNo);
        String nonce = Long.toHexString(random.nextLong()), stamp = String.valueOf(t.time / 1000);
        String prepay = "wx" + t.tradeNo;
        // prepayid, partnerid and sign are made here: prepayid is "wx" plus the trade number,
        // partnerid is fixed, and sign is the uppercase hex of a Java hashCode. WeChat Pay instead
        // takes prepay_id from its unified-order API and signs the sorted parameters with the
        // merchant key.
        return o("out_trade_no", t.tradeNo, "wx_fee", money(t.wx), "partnerid", "1000000001", "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                "sign", Integer.toHexString((prepay + nonce + stamp).hashCode()).toUpperCase());
    }

    /** What a paid payment bought: shares (codeSales = shares bought, as the result screen shows it) and mall goods. */
    public Object getShopResult(Req r) {
        User u = user(r);
        Trade t = st.trade(r.s("tradeNo"));
        if (t == null || t.userId != u.id) throw new Fail("订单不存在");
        if (!t.paid) throw new Fail("订单未支付");
        JSONArray a = new JSONArray();
        for (Buy b : t.buys) {
            a.add(o("goodsName", st.goods(st.code(b.codeID).goodsID).name, "codeSales", b.num, "buyTime", State.time(b.time)));
        }
        for (Order o : t.orders) {
            a.add(o("goodsName", st.mall(o.goodsID).name, "codeSales", o.count, "buyTime", State.time(o.time)));
        }
        return a;
    }

    /** Mall purchases of a user (BuyGoodsEntity); goodsPic is a path (the screen puts its host in front). */
    public Object getGoodsOrderList(Req r) {
        return rows(page(orders(user(r), 1), r), o -> {
            MallGoods m = st.mall(o.goodsID);
            return o("orderState", o.state, "orderNo", o.orderNo, "goodsPic", m.pics.get(0).substring(State.IMG.length()),
                    "orderTime", State.time(o.time), "orderCount", o.count, "goodsName", m.name);
        });
    }

    /** Goods a user won in draws (AcquireGoodsEntity). */
    public Object getUserOrderList(Req r) {
        return rows(orders(user(r), 2), o -> {
            Code c = st.code(o.codeID);
            Goods g = st.goods(o.goodsID);
            return o("goodsName", g.name, "goodsPic", g.pics.get(0), "codePeriod", c.period,
                    "codeRTime", State.time(c.revealTime), "codeRNO", c.luckyNo, "orderNo", o.orderNo);
        });
    }

    /** An order in the OrderDetailsEntity shape (goods* fields). */
    public Object getGoodsOrderDetail(Req r) {
        User u = user(r);
        Order o = order(u, r);
        JSONObject g = orderGoods(o);
        JSONObject j = new JSONObject(true);
        j.put("orderDetailInfo", o("OD_OrderDetailStat", o.state, "OD_Addtime", State.time(o.time)));
        j.put("commdityInfo", a(o("goodsName", g.get("name"), "goodsSize", g.get("size"), "goodsMaterial", g.get("material"),
                "goodsAuthor", g.get("author"), "goodsPrice", money(o.price))));
        j.put("orderAddressInfo", orderAddr(o));
        return j;
    }

    /** An order in the YCOrderDetailEntity shape (C_* and CS_* fields). */
    public Object getOrderDetail(Req r) {
        User u = user(r);
        Order o = order(u, r);
        JSONObject g = orderGoods(o);
        Code c = st.code(o.codeID);
        JSONObject j = new JSONObject(true);
        j.put("orderDetailInfo", o("OD_OrderDetailStat", o.state));
        j.put("commdityInfo", a(o("C_Title", g.get("name"), "C_Size", g.get("size"), "C_Price", money(o.price),
                "C_Material", g.get("material"), "C_Author", g.get("author"), "CS_LotteryNumber", c == null ? "" : c.luckyNo,
                "CS_LotteryTime", c == null || c.revealTime == 0 ? "" : State.time(c.revealTime))));
        j.put("orderAddressInfo", orderAddr(o));
        return j;
    }

    /** Sets the delivery address of an order not yet shipped. */
    public Object confirmAddr(Req r) {
        User u = user(r);
        Order o = order(u, r);
        Addr a = addr(u, r);
        if (!"0".equals(o.state)) throw new Fail("订单已发货，不能修改收货地址");
        o.addrId = a.id;
        return o("orderNo", o.orderNo, "orderState", o.state, "addrID", a.id);
    }

    /** 确认收货 of a shipped order: state "1" becomes "10". */
    public Object confirmShiped(Req r) {
        User u = user(r);
        Order o = order(u, r);
        if ("10".equals(o.state)) throw new Fail("订单已确认收货");
        if (!"1".equals(o.state)) throw new Fail("订单尚未发货");
        o.state = "10";
        return o("orderNo", o.orderNo, "orderState", o.state);
    }

    // ================================================================ rows

    JSONObject userJson(User u) {
        return o("UserID", u.id, "userPhoto", u.face, "userName", u.account, "nickName", u.nickname,
                "userProv", u.province, "userCity", u.city, "userPrice", money(u.balance),
                "redpackAmount", money(st.packTotal(u.id)), "redpackCount", st.usablePacks(u.id).size());
    }

    /** A draw period with its goods; goodsPrice / codePrice = the price of one share. */
    JSONObject codeRow(Code c) {
        Goods g = st.goods(c.goodsID);
        return o("codeID", c.codeID, "codePeriod", c.period, "codePrice", money(c.price), "codeQuantity", c.quantity,
                "codeSales", c.sales, "codeState", c.state, "codeRNO", c.luckyNo,
                "codeRTime", c.revealTime > 0 ? State.time(c.revealTime) : "", "goodsID", g.id, "goodsName", g.name,
                "goodsAuthor", g.author, "goodsMaterial", g.material, "goodsSize", g.size, "goodsPic", g.pics.get(0),
                "goodsPrice", money(c.price));
    }

    JSONObject mallRow(MallGoods m) {
        JSONObject j = o("goodsID", m.id, "goodsName", m.name, "goodsSize", m.size, "goodsMaterial", m.material,
                "goodsPrice", money(m.price), "goodsAuthor", m.author, "goodsStock", m.stock, "goodsIntro", m.intro);
        if (!m.pics.isEmpty()) j.put("goodsPic", m.pics.get(0)); // goods without pictures come without goodsPic
        return j;
    }

    JSONObject addrRow(Addr a) {
        return o("OM_ID", a.id, "OM_Name", a.name, "OM_MobileTel", a.phone, "OM_Prov", a.prov, "OM_ProvID", a.provId,
                "OM_City", a.city, "OM_CityID", a.cityId, "OM_Zone", a.zone, "OM_ZoneID", a.zoneId,
                "OM_Community", a.street, "OM_CommunityID", a.streetId, "OM_Address", a.address, "OM_Zip", a.zip,
                "OM_IsDefault", a.isDefault ? "1" : "0", "UserID", a.userId);
    }

    JSONArray ads(List<Ad> list) {
        return rows(list, a -> o("A_Title", a.title, "A_SmallPhoto", a.pic, "A_ExteriorUrl", a.url));
    }

    JSONArray mallSort(int sortId) {
        List<MallGoods> list = new ArrayList<MallGoods>();
        for (MallGoods m : st.mall) if (m.sortId == sortId && list.size() < 4) list.add(m);
        return rows(list, this::mallRow);
    }

    JSONArray addrRows(User u) {
        JSONArray a = new JSONArray();
        for (Addr x : st.addrs) if (x.userId == u.id) a.add(addrRow(x));
        return a;
    }

    JSONArray orderAddr(Order o) {
        Addr a = st.addr(o.addrId);
        if (a == null) return new JSONArray();
        JSONObject j = addrRow(a);
        j.putAll(o("OM_LogisticsCompany", o.logisticsCompany, "OM_LogisticsNumber", o.logisticsNumber,
                "OM_LogisticsTime", o.logisticsTime));
        return a(j);
    }

    /** The goods of an order, either kind: name, size, material, author. */
    JSONObject orderGoods(Order o) {
        if (o.kind == 1) {
            MallGoods m = st.mall(o.goodsID);
            return o("name", m.name, "size", m.size, "material", m.material, "author", m.author);
        }
        Goods g = st.goods(o.goodsID);
        return o("name", g.name, "size", g.size, "material", g.material, "author", g.author);
    }

    // ================================================================ helpers

    /** Selling periods filtered by brandID (share price) and sortID, in orderFlag order. */
    List<Code> selling(int brand, int sort, int flag) {
        List<Code> list = new ArrayList<Code>();
        for (Code c : st.codes) {
            Goods g = st.goods(c.goodsID);
            if ("1".equals(c.state) && (brand == 0 || c.price == brand) && (sort == 0 || g.sortID == sort)
                    && (flag != 70 || g.special)) list.add(c);
        }
        Comparator<Code> by;
        switch (flag) {
            case 20: by = Comparator.comparingInt((Code c) -> -c.sales); break;            // 人气
            case 60: by = Comparator.comparingLong((Code c) -> -c.start); break;           // 最新
            case 0: case 10: by = Comparator.comparingInt((Code c) -> c.quantity - c.sales); break; // 即将揭晓
            case 40: by = Comparator.comparingInt((Code c) -> c.quantity); break;          // 总需 少→多
            case 41: by = Comparator.comparingInt((Code c) -> -c.quantity); break;         // 总需 多→少
            case 30: by = Comparator.comparingLong((Code c) -> -(long) c.price * c.quantity); break;
            case 31: case 70: by = Comparator.comparingLong((Code c) -> (long) c.price * c.quantity); break;
            default: by = Comparator.comparingInt((Code c) -> c.codeID);
        }
        if (flag == 70) by = by.reversed();
        list.sort(by.thenComparingInt(c -> c.codeID));
        return list;
    }

    List<Code> drawn() {
        List<Code> list = new ArrayList<Code>();
        for (Code c : st.codes) if ("3".equals(c.state)) list.add(c);
        return list;
    }

    /** Periods a user bought shares of, the latest bought first. */
    List<Code> boughtCodes(int userId) {
        List<Code> list = new ArrayList<Code>();
        for (int i = st.buys.size() - 1; i >= 0; i--) {
            Code c = st.code(st.buys.get(i).codeID);
            if (st.buys.get(i).userId == userId && !list.contains(c)) list.add(c);
        }
        return list;
    }

    int shares(Code c, int userId) {
        int n = 0;
        for (Buy b : st.buys) if (b.codeID == c.codeID && b.userId == userId) n += b.num;
        return n;
    }

    Buy lastBuy(Code c, int userId) {
        Buy last = null;
        for (Buy b : st.buys) if (b.codeID == c.codeID && b.userId == userId) last = b;
        return last;
    }

    List<Order> orders(User u, int kind) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : st.orders) if (o.userId == u.id && o.kind == kind) list.add(0, o);
        return list;
    }

    List<Log> logs(List<Log> all, User u) {
        List<Log> list = new ArrayList<Log>();
        for (Log l : all) if (l.userId == u.id) list.add(0, l);
        list.sort(Comparator.comparingLong((Log l) -> -l.time));
        return list;
    }

    /** myCart: [{"codeID":..,"shopNum":..}] for draw shares, [{"goodsID":..,"shopNum":..}] for mall goods. */
    List<Item> cart(Req r) {
        JSONArray a;
        try {
            a = JSON.parseArray(r.s("myCart"));
        } catch (RuntimeException e) {
            throw new Fail("购物车数据错误");
        }
        if (a == null || a.isEmpty()) throw new Fail("购物车为空");
        List<Item> items = new ArrayList<Item>();
        for (int i = 0; i < a.size(); i++) {
            JSONObject e = a.getJSONObject(i);
            Item it = new Item();
            it.num = e.getIntValue("shopNum");
            if (it.num < 1) throw new Fail("购买数量错误");
            if (e.containsKey("codeID")) {
                Code c = code(e.getIntValue("codeID"));
                String name = st.goods(c.goodsID).name;
                if (!"1".equals(c.state)) throw new Fail(name + "第" + c.period + "期已揭晓");
                if (it.num > c.quantity - c.sales) throw new Fail(name + "剩余人次不足");
                it.codeID = c.codeID;
                it.price = BigDecimal.valueOf(c.price);
            } else {
                MallGoods m = mall(e.getIntValue("goodsID"));
                if (it.num > m.stock) throw new Fail(m.name + "库存不足");
                it.goodsID = m.id;
                it.price = m.price;
            }
            items.add(it);
        }
        return items;
    }

    /** Sum of price x number, in whole yuan (rounded up). */
    static BigDecimal total(List<Item> items) {
        BigDecimal t = BigDecimal.ZERO;
        for (Item it : items) t = t.add(it.price.multiply(BigDecimal.valueOf(it.num)));
        return t.setScale(0, RoundingMode.UP);
    }

    /** What the user's red packets can pay of a total (whole yuan, at most the total). */
    BigDecimal canUse(User u, BigDecimal total) {
        return st.packTotal(u.id).setScale(0, RoundingMode.DOWN).min(total);
    }

    void fillAddr(Addr a, Req r) {
        if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty()) throw new Fail("请填写完整的收货信息");
        a.name = r.s("name");
        a.phone = r.s("phone");
        a.prov = r.s("AName");
        a.city = r.s("BName");
        a.zone = r.s("CName");
        a.street = r.s("DName");
        a.address = r.s("address");
        a.zip = r.s("zip");
        a.provId = r.i("AID", 0);
        a.cityId = r.i("BID", 0);
        a.zoneId = r.i("CID", 0);
        a.streetId = r.i("DID", 0);
    }

    void setDefault(User u, Addr a, boolean isDefault) {
        if (isDefault) for (Addr x : st.addrs) if (x.userId == u.id) x.isDefault = false;
        a.isDefault = isDefault;
    }

    JSONObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        st.codesSent.put(phone, code);
        return o();
    }

    void checkCode(String phone, Req r) {
        if (r.s("code").isEmpty() || !r.s("code").equals(st.codesSent.get(phone))) throw new Fail("验证码错误");
        st.codesSent.remove(phone);
    }

    String phone(Req r) {
        String phone = r.s("userName");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        return phone;
    }

    String password(Req r) {
        if (r.s("password").length() < 6) throw new Fail("密码不能少于6位");
        return r.s("password");
    }

    User account(Req r) {
        User u = st.userByAccount(r.s("userName"));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    User user(Req r) {
        User u = st.user(r.i("userID"));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Code code(int id) {
        Code c = st.code(id);
        if (c == null) throw new Fail("商品不存在");
        return c;
    }

    Code selling(int id) {
        Code c = code(id);
        if (!"1".equals(c.state)) throw new Fail("本期已揭晓");
        return c;
    }

    MallGoods mall(int id) {
        MallGoods m = st.mall(id);
        if (m == null) throw new Fail("商品不存在");
        return m;
    }

    Addr addr(User u, Req r) {
        Addr a = st.addr(r.i("addrID"));
        if (a == null || a.userId != u.id) throw new Fail("收货地址不存在");
        return a;
    }

    Order order(User u, Req r) {
        Order o = st.order(r.s("orderID"));
        if (o == null || o.userId != u.id) throw new Fail("订单不存在");
        return o;
    }

    static String calUrl(Code c) {
        return State.WEB + "calresult.html?codeID=" + c.codeID;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String money(long v) {
        return money(BigDecimal.valueOf(v));
    }

    /** page (from 1) and rows of a list; no rows given = the whole list. */
    static <T> List<T> page(List<T> list, Req r) {
        int page = Math.max(1, r.i("page", 1)), rows = r.i("rows", 0);
        if (rows <= 0) return list;
        return list.subList(Math.min(list.size(), (page - 1) * rows), Math.min(list.size(), page * rows));
    }

    interface Row<T> {
        JSONObject of(T t);
    }

    static <T> JSONArray rows(List<T> list, Row<T> row) {
        JSONArray a = new JSONArray();
        for (T t : list) a.add(row.of(t));
        return a;
    }

    static JSONArray a(JSONObject... items) {
        JSONArray a = new JSONArray();
        for (JSONObject j : items) a.add(j);
        return a;
    }

    /** An ordered JSON object of key, value pairs; values other than JSON become strings ("" for null). */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.put((String) kv[i], v instanceof JSON ? v : v == null ? "" : String.valueOf(v));
        }
        return j;
    }
}
