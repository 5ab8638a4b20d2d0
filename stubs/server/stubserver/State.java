/*
 * Stand-in for the app's backend server: the data it keeps in memory (users, draw goods and their periods,
 * buys, mall goods, payments and orders, addresses, areas, red packets, account logs, articles, banners,
 * verification codes) and the few rules that change it (buying shares, drawing a winner, paying an order).
 * Seeded in the constructor with a few of each. Used by the tests and the start command; tests may read and
 * seed the public lists directly (synchronized on this object).
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class State {
    public static final String IMG = "http://img.artglitter.example/";
    public static final String WEB = "http://www.artglitter.example/";
    static final long MIN = 60000L, DAY = 24 * 60 * MIN;

    public static class User {
        public int id;
        public String account, password, nickname, face, province = "", city = "";
        public BigDecimal balance = BigDecimal.ZERO;
        /** The last face picture uploaded by editUserInfo. */
        public byte[] faceData;
    }

    /** A work drawn in periods; each share of a period costs brandID yuan (1, 10 or 100). */
    public static class Goods {
        public int id, brandID, sortID, quantity;
        public boolean special;
        public String name, author, material, size, intro, authorIntro;
        public List<String> pics;
        public List<Auction> auctions = new ArrayList<Auction>();
    }

    /** A past auction result of a work (His_* fields). */
    public static class Auction {
        public String agency, name, photo, lot, price, session, size;
    }

    /** One draw period of a goods. state "1" selling, "3" drawn (winner, luckyNo, revealTime set). */
    public static class Code {
        public int codeID, goodsID, period, quantity, sales, price, winner;
        public String state = "1", luckyNo = "";
        public long start, revealTime;
    }

    public static class Buy {
        public int id, userId, codeID, num;
        public long time;
        public List<String> lucky = new ArrayList<String>();
    }

    public static class MallGoods {
        public int id, sortId, stock, sales;
        public BigDecimal price;
        public String name, author, material, size, intro, authorIntro;
        public List<String> pics;
        public long added;
    }

    /** One cart line: a draw share (codeID > 0) or a mall goods (goodsID). */
    public static class Item {
        public int codeID, goodsID, num;
        public BigDecimal price;
    }

    /** A payment made by createOrder (out_trade_no); paid when red packets + balance cover it or WeChat paid. */
    public static class Trade {
        public String tradeNo;
        public int userId;
        public long time;
        public List<Item> items = new ArrayList<Item>();
        public BigDecimal total, red, balance, wx;
        /** totalmoney as the app sent it (kept, not trusted: total is computed from the items). */
        public String sentTotal;
        public boolean paid;
        public List<Buy> buys = new ArrayList<Buy>();
        public List<Order> orders = new ArrayList<Order>();
    }

    /**
     * A goods to deliver: kind 1 bought in the mall, kind 2 won in a draw. state "0" 备货中, "1" shipped
     * (awaiting 确认收货), "10" received.
     */
    public static class Order {
        public String orderNo, state = "0", logisticsCompany = "", logisticsNumber = "", logisticsTime = "";
        public int userId, kind, goodsID, codeID, count, addrId;
        public BigDecimal price;
        public long time;
    }

    public static class Addr {
        public int id, userId, provId, cityId, zoneId, streetId;
        public String name, phone, prov, city, zone, street, address, zip = "";
        public boolean isDefault;
    }

    /** Area tree: 1 = 中国 (level 0), provinces level 1, cities 2, districts 3, streets 4. */
    public static class Area {
        public int id, parentId, level;
        public String name;
    }

    public static class RedPack {
        public int id, userId;
        public String title, pic, start, end;
        public BigDecimal amount, balance;
    }

    /** A recharge (type = how) or a consumption (type null) of a user. */
    public static class Log {
        public int userId;
        public long time;
        public BigDecimal money;
        public String type;
    }

    public static class Article {
        public int id;
        public String title, pic, link;
        public long time;
    }

    public static class Ad {
        public String title, pic, url;
    }

    public final List<User> users = new ArrayList<User>();
    public final List<Goods> goods = new ArrayList<Goods>();
    public final List<Code> codes = new ArrayList<Code>();
    public final List<Buy> buys = new ArrayList<Buy>();
    public final List<MallGoods> mall = new ArrayList<MallGoods>();
    public final List<Trade> trades = new ArrayList<Trade>();
    public final List<Order> orders = new ArrayList<Order>();
    public final List<Addr> addrs = new ArrayList<Addr>();
    public final List<Area> areas = new ArrayList<Area>();
    public final List<RedPack> redPacks = new ArrayList<RedPack>();
    public final List<Log> recharges = new ArrayList<Log>();
    public final List<Log> consumptions = new ArrayList<Log>();
    public final List<Article> articles = new ArrayList<Article>();
    public final List<Ad> indexBanners = new ArrayList<Ad>(), indexNotices = new ArrayList<Ad>(), indexAds = new ArrayList<Ad>();
    public final List<Ad> mallBanners = new ArrayList<Ad>(), mallNotices = new ArrayList<Ad>(), mallAds = new ArrayList<Ad>();
    /** Verification codes sent, by phone (the last one counts). */
    public final Map<String, String> codesSent = new LinkedHashMap<String, String>();
    /** The paths of the seeded pictures (see picture). */
    final Set<String> pictures = new HashSet<String>();
    public int nextId = 1000;
    public int seq = 1;

    public State() {
        long now = System.currentTimeMillis();
        user("13800000000", "123456", "艺术爱好者", "广东省", "深圳市", "50.00");
        user("13900000000", "654321", "收藏家老王", "北京市", "北京市", "200.00");
        user("13700000000", "111111", "小林", "广东省", "广州市", "0.00");

        goods(1, "山水清音图", "李青山", "纸本水墨", "68x136cm", 1, 27, 200, false);
        goods(2, "荷塘月色", "王墨", "布面油画", "60x80cm", 1, 29, 150, false);
        goods(3, "青花缠枝纹瓶", "陈景", "青花瓷", "高32cm", 10, 33, 120, false);
        goods(4, "石瓢紫砂壶", "顾清", "原矿紫泥", "容量280ml", 10, 34, 20, false);
        goods(5, "翡翠平安扣", "玉缘坊", "翡翠", "直径3.5cm", 100, 36, 30, true);
        goods(6, "铜鎏金佛像", "佚名", "铜鎏金", "高25cm", 100, 35, 50, true);
        for (int g = 1; g <= 6; g++) {
            newCode(goods(g), now - (10 - g) * DAY);
            auction(goods(g), "东方拍卖", "2015秋季拍卖会", "10" + g, String.valueOf(g * 30000));
        }
        auction(goods(1), "华艺拍卖", "2014春季拍卖会", "56", "42000");
        seedBuy(1, 4, 20, now - 5 * DAY);      // user 1 takes every share: wins period 1 of goods 4
        seedBuy(2, 6, 30, now - 4 * DAY);
        seedBuy(3, 6, 20, now - 4 * DAY + 7 * MIN);
        seedBuy(1, 1, 5, now - 2 * DAY);
        seedBuy(2, 1, 40, now - DAY);
        seedBuy(1, 3, 3, now - 3 * 60 * MIN);
        seedBuy(3, 2, 60, now - 90 * MIN);
        seedBuy(2, 5, 12, now - 30 * MIN);
        seedBuy(1, 4, 2, now - 20 * MIN);
        ship(orders.get(0).orderNo, "顺丰速运", "SF1000200030", now - 3 * DAY);

        mall(201, "竹林七贤装饰画", "赵一墨", "宣纸", "50x100cm", 52, "299.00", 12, 30);
        mall(202, "花鸟扇面小品", "林小楼", "绢本设色", "直径35cm", 52, "168.00", 20, 45);
        mall(203, "和田玉手串", "玉缘坊", "和田青白玉", "8mm", 53, "880.00", 6, 12);
        mall(204, "南红吊坠", "玉缘坊", "保山南红", "3x2cm", 53, "520.00", 9, 8);
        mall(205, "朱泥西施壶", "顾清", "朱泥", "容量200ml", 54, "460.00", 5, 20);
        mall(206, "文房四宝礼盒", "墨香斋", "笔墨纸砚", "40x30cm", 55, "198.00", 30, 60);
        order(1, 1, 202, 0, 1, mall(202).price, now - 6 * DAY).state = "10";
        log(consumptions, 1, "168.00", null, now - 6 * DAY);
        Order o = order(1, 1, 206, 0, 2, mall(206).price, now - DAY);
        log(consumptions, 1, "396.00", null, now - DAY);
        ship(o.orderNo, "中通快递", "ZT7788990011", now - 12 * 60 * MIN);

        area(1, 0, 0, "中国");
        area(2, 1, 1, "广东省");
        area(3, 2, 2, "深圳市");
        area(4, 3, 3, "南山区");
        area(5, 4, 4, "粤海街道");
        area(6, 4, 4, "蛇口街道");
        area(7, 3, 3, "福田区");
        area(8, 7, 4, "华富街道");
        area(9, 2, 2, "广州市");
        area(10, 9, 3, "天河区");
        area(11, 10, 4, "石牌街道");
        area(12, 1, 1, "北京市");
        area(13, 12, 2, "北京市");
        area(14, 13, 3, "朝阳区");
        area(15, 14, 4, "望京街道");
        area(16, 13, 3, "海淀区");
        area(17, 16, 4, "中关村街道");
        addr(1, "张三", "13800000000", 2, 3, 4, 5, "科技园路1号", "518000", true);
        addr(1, "张三", "13800000000", 2, 9, 10, 11, "天河路100号", "510000", false);
        addr(2, "王五", "13900000000", 12, 13, 14, 15, "望京西路8号", "100000", true);
        for (Order x : orders) if (x.userId == 1) x.addrId = 1;  // user 1's orders go to the default address

        String today = day(now);
        redPack(1, "新人红包", "10.00", "10.00", day(now - 10 * DAY), day(now + 20 * DAY));
        redPack(1, "节日红包", "5.00", "5.00", day(now - 2 * DAY), day(now + 5 * DAY));
        redPack(1, "过期红包", "8.00", "8.00", day(now - 40 * DAY), day(now - 10 * DAY));
        redPack(2, "新人红包", "10.00", "0.00", day(now - 30 * DAY), today);
        log(recharges, 1, "100.00", "微信支付", now - 7 * DAY);
        log(recharges, 1, "50.00", "充值卡", now - 3 * DAY);
        log(recharges, 2, "300.00", "微信支付", now - 8 * DAY);

        article("春拍预展：水墨新境", now - DAY);
        article("紫砂壶的选购与养护", now - 3 * DAY);
        article("晒单：我的第一件油画", now - 5 * DAY);
        indexBanners.add(ad("一元艺彩 名家真迹", "banner/index1.jpg", "activity/1.html"));
        indexBanners.add(ad("百元专区 珍品上新", "banner/index2.jpg", "activity/2.html"));
        indexNotices.add(ad("恭喜 艺术爱好者 获得 石瓢紫砂壶", "", "notice/1.html"));
        indexNotices.add(ad("新用户注册即送10元红包", "", "notice/2.html"));
        indexAds.add(ad("超级专场", "ad/index1.jpg", "activity/3.html"));
        mallBanners.add(ad("商城开业 全场包邮", "banner/mall1.jpg", "activity/4.html"));
        mallBanners.add(ad("文房雅集", "banner/mall2.jpg", "activity/5.html"));
        mallNotices.add(ad("满300元送紫砂茶宠一只", "", "notice/3.html"));
        mallAds.add(ad("紫砂专场", "ad/mall1.jpg", "activity/6.html"));
    }

    // ---------------------------------------------------------------- look-ups

    /** The first element that matches, or null. */
    private static <T> T find(List<T> list, Predicate<T> match) {
        for (T t : list) if (match.test(t)) return t;
        return null;
    }

    public User user(int id) {
        return find(users, u -> u.id == id);
    }

    public User userByAccount(String account) {
        return find(users, u -> u.account.equals(account));
    }

    public Goods goods(int id) {
        return find(goods, g -> g.id == id);
    }

    public Code code(int codeID) {
        return find(codes, c -> c.codeID == codeID);
    }

    /** The goods' period now selling (the latest one). */
    public Code current(int goodsID) {
        Code last = null;
        for (Code c : codes) if (c.goodsID == goodsID && (last == null || c.period > last.period)) last = c;
        return last;
    }

    public MallGoods mall(int id) {
        return find(mall, m -> m.id == id);
    }

    public Trade trade(String no) {
        return find(trades, t -> t.tradeNo.equals(no));
    }

    public Order order(String no) {
        return find(orders, o -> o.orderNo.equals(no));
    }

    public Addr addr(int id) {
        return find(addrs, a -> a.id == id);
    }

    public Area area(int id) {
        return find(areas, a -> a.id == id);
    }

    /**
     * The picture at a URL path, whatever the host and however many slashes: a face as its user uploaded it,
     * a seeded picture as a small plain image made here (its colour from the path); null for anything else.
     */
    public byte[] picture(String urlPath) {
        String path = urlPath.replaceAll("/+", "/");
        for (User u : users) if (u.faceData != null && u.face.equals(IMG + path.substring(1))) return u.faceData;
        if (!pictures.contains(path)) return null;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, path.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Red packets usable today: balance left and today within start..end. */
    public List<RedPack> usablePacks(int userId) {
        List<RedPack> list = new ArrayList<RedPack>();
        String today = day(System.currentTimeMillis());
        for (RedPack r : redPacks) {
            if (r.userId == userId && r.balance.signum() > 0 && r.start.compareTo(today) <= 0 && r.end.compareTo(today) >= 0) {
                list.add(r);
            }
        }
        return list;
    }

    public BigDecimal packTotal(int userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (RedPack r : usablePacks(userId)) sum = sum.add(r.balance);
        return sum;
    }

    // ---------------------------------------------------------------- rules

    /** Buys num shares of a selling period: gives lucky numbers, and draws the winner when sold out. */
    public Buy buy(int userId, int codeID, int num, long time) {
        Code c = code(codeID);
        Buy b = new Buy();
        b.id = ++nextId;
        b.userId = userId;
        b.codeID = codeID;
        b.num = num;
        b.time = time;
        for (int i = 0; i < num; i++) b.lucky.add(String.valueOf(10000001 + c.sales + i));
        c.sales += num;
        buys.add(b);
        if (c.sales >= c.quantity) draw(c, time);
        return b;
    }

    /**
     * Draws a sold-out period: lucky number = 10000001 + (sum of HHmmssSSS of the last 50 buys on the site)
     * mod shares; its owner wins, gets an order to deliver, and the goods' next period opens.
     */
    void draw(Code c, long time) {
        long sum = 0;
        for (int i = Math.max(0, buys.size() - 50); i < buys.size(); i++) {
            sum += Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(buys.get(i).time)));
        }
        c.luckyNo = String.valueOf(10000001 + sum % c.quantity);
        for (Buy b : buys) if (b.codeID == c.codeID && b.lucky.contains(c.luckyNo)) c.winner = b.userId;
        c.state = "3";
        c.revealTime = time;
        Goods g = goods(c.goodsID);
        order(c.winner, 2, g.id, c.codeID, 1, BigDecimal.valueOf((long) c.price * c.quantity), time);
        newCode(g, time);
    }

    /** Pays a trade: uses its red packets and balance, buys its shares, opens its mall orders, logs it. */
    public void pay(String tradeNo) {
        Trade t = trade(tradeNo);
        if (t == null || t.paid) return;
        User u = user(t.userId);
        long now = System.currentTimeMillis();
        BigDecimal red = t.red;
        for (RedPack r : usablePacks(t.userId)) {
            BigDecimal use = r.balance.min(red);
            r.balance = r.balance.subtract(use);
            red = red.subtract(use);
        }
        u.balance = u.balance.subtract(t.balance);
        Addr def = null;
        for (Addr a : addrs) if (a.userId == t.userId && a.isDefault) def = a;
        for (Item it : t.items) {
            if (it.codeID > 0) {
                Code c = code(it.codeID);
                int n = Math.min(it.num, c.quantity - c.sales);
                if (n > 0 && "1".equals(c.state)) t.buys.add(buy(t.userId, c.codeID, n, now));
            } else {
                MallGoods m = mall(it.goodsID);
                m.stock -= it.num;
                m.sales += it.num;
                Order o = order(t.userId, 1, m.id, 0, it.num, it.price, now);
                o.addrId = def == null ? 0 : def.id;
                t.orders.add(o);
            }
        }
        log(consumptions, t.userId, t.total.toPlainString(), null, now);
        t.paid = true;
    }

    /** The seller ships an order (state "1", awaiting the buyer's 确认收货). */
    public void ship(String orderNo, String company, String number, long time) {
        Order o = order(orderNo);
        o.state = "1";
        o.logisticsCompany = company;
        o.logisticsNumber = number;
        o.logisticsTime = time(time);
    }

    // ---------------------------------------------------------------- seeding helpers

    public User user(String account, String password, String nick, String prov, String city, String balance) {
        User u = new User();
        u.id = users.isEmpty() ? 1 : users.get(users.size() - 1).id + 1;
        u.account = account;
        u.password = password;
        u.nickname = nick;
        u.face = pic("face/u" + u.id + ".jpg");
        u.province = prov;
        u.city = city;
        u.balance = new BigDecimal(balance);
        users.add(u);
        return u;
    }

    /** A seeded purchase of shares of the goods' selling period, logged as a consumption. */
    public Buy seedBuy(int userId, int goodsID, int num, long time) {
        Code c = current(goodsID);
        log(consumptions, userId, String.valueOf(num * c.price), null, time);
        return buy(userId, c.codeID, num, time);
    }

    public Goods goods(int id, String name, String author, String material, String size, int brandID, int sortID,
                       int quantity, boolean special) {
        Goods g = new Goods();
        g.id = id;
        g.name = name;
        g.author = author;
        g.material = material;
        g.size = size;
        g.brandID = brandID;
        g.sortID = sortID;
        g.quantity = quantity;
        g.special = special;
        g.pics = Arrays.asList(pic("goods/g" + id + "_1.jpg"), pic("goods/g" + id + "_2.jpg"));
        g.intro = "<p>" + name + "，" + material + "，" + size + "。</p>";
        g.authorIntro = "<p>" + author + "，当代艺术家，作品多次参展。</p>";
        goods.add(g);
        return g;
    }

    public Code newCode(Goods g, long start) {
        Code last = current(g.id);
        Code c = new Code();
        c.codeID = codes.isEmpty() ? 101 : codes.get(codes.size() - 1).codeID + 1;
        c.goodsID = g.id;
        c.period = last == null ? 1 : last.period + 1;
        c.quantity = g.quantity;
        c.price = g.brandID;
        c.start = start;
        codes.add(c);
        return c;
    }

    void auction(Goods g, String agency, String session, String lot, String price) {
        Auction a = new Auction();
        a.agency = agency;
        a.name = g.name;
        a.photo = g.pics.get(0);
        a.lot = lot;
        a.price = price;
        a.session = session;
        a.size = g.size;
        g.auctions.add(a);
    }

    public MallGoods mall(int id, String name, String author, String material, String size, int sortId, String price,
                          int stock, int sales) {
        MallGoods m = new MallGoods();
        m.id = id;
        m.name = name;
        m.author = author;
        m.material = material;
        m.size = size;
        m.sortId = sortId;
        m.price = new BigDecimal(price);
        m.stock = stock;
        m.sales = sales;
        m.pics = Arrays.asList(pic("mall/m" + id + "_1.jpg"), pic("mall/m" + id + "_2.jpg"));
        m.intro = "<p>" + name + "：" + material + "，" + size + "。</p>";
        m.authorIntro = "<p>" + author + "，从业二十余年。</p>";
        m.added = System.currentTimeMillis() - (300 - id) * DAY / 10;
        mall.add(m);
        return m;
    }

    public Order order(int userId, int kind, int goodsID, int codeID, int count, BigDecimal price, long time) {
        Order o = new Order();
        o.orderNo = (kind == 1 ? "M" : "W") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + (seq++);
        o.userId = userId;
        o.kind = kind;
        o.goodsID = goodsID;
        o.codeID = codeID;
        o.count = count;
        o.price = price;
        o.time = time;
        orders.add(o);
        return o;
    }

    public Addr addr(int userId, String name, String phone, int prov, int city, int zone, int street, String address,
                     String zip, boolean isDefault) {
        Addr a = new Addr();
        a.id = addrs.isEmpty() ? 1 : addrs.get(addrs.size() - 1).id + 1;
        a.userId = userId;
        a.name = name;
        a.phone = phone;
        a.provId = prov;
        a.prov = area(prov).name;
        a.cityId = city;
        a.city = area(city).name;
        a.zoneId = zone;
        a.zone = area(zone).name;
        a.streetId = street;
        a.street = area(street).name;
        a.address = address;
        a.zip = zip;
        a.isDefault = isDefault;
        addrs.add(a);
        return a;
    }

    void area(int id, int parent, int level, String name) {
        Area a = new Area();
        a.id = id;
        a.parentId = parent;
        a.level = level;
        a.name = name;
        areas.add(a);
    }

    public RedPack redPack(int userId, String title, String amount, String balance, String start, String end) {
        RedPack r = new RedPack();
        r.id = redPacks.size() + 1;
        r.userId = userId;
        r.title = title;
        r.pic = pic("redpack/r" + r.id + ".png");
        r.amount = new BigDecimal(amount);
        r.balance = new BigDecimal(balance);
        r.start = start;
        r.end = end;
        redPacks.add(r);
        return r;
    }

    void log(List<Log> list, int userId, String money, String type, long time) {
        Log l = new Log();
        l.userId = userId;
        l.money = new BigDecimal(money);
        l.type = type;
        l.time = time;
        list.add(l);
    }

    void article(String title, long time) {
        Article a = new Article();
        a.id = articles.size() + 1;
        a.title = title;
        a.time = time;
        a.pic = pic("article/a" + a.id + ".jpg");
        a.link = WEB + "article/" + a.id + ".html";
        articles.add(a);
    }

    Ad ad(String title, String pic, String url) {
        Ad a = new Ad();
        a.title = title;
        a.pic = pic.isEmpty() ? "" : pic(pic);
        a.url = WEB + url;
        return a;
    }

    /** A seeded picture's whole URL; its path is remembered as a picture this server has. */
    String pic(String path) {
        pictures.add("/" + path);
        return IMG + path;
    }

    public static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    public static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }
}
