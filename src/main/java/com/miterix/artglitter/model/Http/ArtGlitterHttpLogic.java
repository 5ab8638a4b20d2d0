package com.miterix.artglitter.model.Http;

import com.miterix.artglitter.http.HYHttpUtil;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.http.HttpUtil;
import com.miterix.artglitter.model.Entity.Post.EntityAddressPost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArtGlitterHttpLogic {

    private static ArtGlitterHttpLogic logic = null;
    private ArtGlitterHttpLogic() {}

    /**
     * composePostData: 共同的参数
     *
     * @return
     *  String action 接口名称
     *  String mrpID
     */
    public static Map<String, String> composePostData(String requestType, Map<String, String> paramsMap) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("action", requestType);
        postMap.put("mrpID","fhyc");

        if(paramsMap != null) {
            Set<String> paramsSet = paramsMap.keySet();
            Iterator<String> paramsIt = paramsSet.iterator();
            while (paramsIt.hasNext()) {
                String key = paramsIt.next();
                postMap.put(key, paramsMap.get(key));
            }
        }
        return postMap;
    }

    /**
     * getInstance : return ArtGlitterHttpLogic Instance
     * @return
     */
    public static synchronized ArtGlitterHttpLogic getInstance() {
        if (logic == null) {
            logic = new ArtGlitterHttpLogic();
        }
        return logic;
    }

    /**
     * 获取首页数据
     * @param callback 回调
     */
    public void getIndexData(HttpCallback callback) {
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("IndexData", null);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * get 艺术品分页列表
     * @param page 页码
     * @param rows 行数
     * @param orderFlag 排序
     * @param brandID
     * @param sortID
     * @param callback 回调
     */
    public void getGoodsPageList(int page, int rows, int orderFlag, int brandID, int sortID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("orderFlag", String.valueOf(orderFlag));
        map.put("brandID", String.valueOf(brandID));
        map.put("sortID", String.valueOf(sortID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getGoodsPageList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * get 艺术品详情
     * @param CS_ID 艺术品详情id
     * @param callback 回调
     */
    public void getGoodsDetail(int CS_ID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("CS_ID", String.valueOf(CS_ID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getGoodsDetail", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * get 艺术品购买记录列表
     * @param page 页码
     * @param rows 行数
     * @param CS_ID 艺术品详情id
     * @param callback 回调
     */
    public void getBuyRecordList(int page, int rows, int CS_ID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("CS_ID", String.valueOf(CS_ID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getBuyRecordList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 获取用户主页分页列表
     * @param userID id
     * @param type 类型
     * @param page 页码
     * @param rows 行数
     * @param callback 回调
     */
    public void getUserPageList(int userID, int type, int page, int rows, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserPageList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 获取用户主页信息
     * @param userID id
     * @param callback 回调
     */
    public void getUserPageInfo(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserPage", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 查询往期中奖者
     * @param A_ID 拍品id
     * @param callback 回调
     */
    public void getGoodsHistoryAuctionList(int A_ID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("A_ID", String.valueOf(A_ID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getGoodsHistoryAuctionList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 获取抽奖列表
     * @param page 页码
     * @param rows 行数
     * @param callback 回调
     */
    public void getLotteryList(int page, int rows, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getLotteryList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }


    /**
     * 排队信息-查询商品期数
     * @param goodsID 商品id
     * @param callback 回调
     */
    public void getStageList(String goodsID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsID", goodsID);

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getStageList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 查看是否中奖状态
     * @param codeID id
     * @param callback 回调
     */
    public void getCalResult(int codeID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("codeID", String.valueOf(codeID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getCalResult", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }


    /**
     * 商城首页
     * @param callback 回调
     */
    public void getShoppingMall(HttpCallback callback) {
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("mallIndexData", null);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 方便购物界面商品分页排序
     * @param sortID 分类id
     * @param orderFlag 排序方式
     * @param page 页码
     * @param rows 行数
     * @param callback 回调
     */
    public void getMallGoodsPageList(int sortID, int orderFlag, int page, int rows, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("sortID", String.valueOf(sortID));
        map.put("orderFlag", String.valueOf(orderFlag));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getMallGoodsPageList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 方便购物商品详情
     * @param goodsID 详情id
     * @param callback 回调
     */
    public void getMallGoodsDetail(int goodsID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsID", String.valueOf(goodsID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getMallGoodsDetail", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 晒图发现界面list
     * @param page 页码
     * @param rows 行数
     * @param callback 回调
     */
    public void getFindPageList(int page, int rows, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getFindPageList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php",postMap, false);
    }

    /**
     * 商品发货-确认已发货
     * @param userID id
     * @param orderID 订单id
     * @param httpCallback 回调
     */
    public void confirmShiped(int userID, String orderID, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("orderID", orderID);

        HttpUtil httpUtil = new HYHttpUtil(httpCallback);
        Map<String, String> postMap = composePostData("confirmShiped", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 商品发货-修改收货地址
     * @param userID id
     * @param orderID 订单id
     * @param addrID 地址id
     * @param httpCallback 回调
     */
    public void confirmAddr(int userID, String orderID, String addrID, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("orderID", orderID);
        map.put("addrID", addrID);

        HttpUtil httpUtil = new HYHttpUtil(httpCallback);
        Map<String, String> postMap = composePostData("confirmAddr", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 获取订单详情
     * @param userID id
     * @param orderID 订单id
     * @param httpCallback 回调
     */
    public void getOrderDetail(int userID, String orderID, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("orderID", orderID);

        HttpUtil httpUtil = new HYHttpUtil(httpCallback);
        Map<String, String> postMap = composePostData("getOrderDetail", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * getGoodsOrderDetail
     * @param userID id
     * @param orderID 订单号
     * @param httpCallback 回调
     */
    public void getGoodsOrderDetail(int userID, String orderID, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("orderID", orderID);

        HttpUtil httpUtil = new HYHttpUtil(httpCallback);
        Map<String, String> postMap = composePostData("getGoodsOrderDetail", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 方便购物-添加购物车
     * @param codeID id
     * @param callback 回调
     */
    public void addShopCart(int codeID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("codeID", String.valueOf(codeID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("addShopCart", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 方便购物-修改购物车
     *
     * @param codeID id
     * @param num 数量
     * @param callback 回调
     */
    public void updCartNum(int codeID, int num, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("codeID", String.valueOf(codeID));
        map.put("num", String.valueOf(num));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("updCartNum", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * getGoodsOrderList
     * @param page 页码
     * @param rows 行数
     * @param userID id
     * @param callback 回调
     */
    public void getGoodsOrderList(int page, int rows, int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("userID", String.valueOf(userID));


        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getGoodsOrderList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }
    /**
     * 查询商品参与期数Id
     * @param userID id
     * @param CS_ID 参与id
     * @param callback 回调
     */
    public void getGoodsBuyDetail(int userID, String CS_ID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("CS_ID", CS_ID);

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getGoodsBuyDetail", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 查找用户信息
     * @param userID id
     * @param callback 回调
     */
    public void getUserInfo(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserInfo", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 查询用户购买记录
     * @param userID id
     * @param state 0参与中 1待揭晓 2已揭晓
     * @param callback 回调
     */
    public void getUserBuyList(int userID, int state, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("state", String.valueOf(state));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserBuyList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }


    /**
     * 查询用户所有订单
     * @param userID id
     * @param callback 回调
     */
    public void getUserOrderList(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserOrderList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 充值记录
     * @param userID id
     * @param callback 回调
     */
    public void getUserRecharge(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserRecharge", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 消费记录
     * @param userID id
     * @param callback 回调
     */
    public void getUserConsumption(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getUserConsumption", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 红包记录
     * @param userID id
     * @param callback 回调
     */
    public void getRedPackList(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));

        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getRedPackList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 查询用户有关收货地址
     * @param userID id
     * @param callback 回调
     */
    public void getAddressList(int userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getAddressList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     *  根据父级获取子级地址列表
     * @param areaID id
     * @param callback 回调
     */
    public void getChildArea(int areaID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("areaID", String.valueOf(areaID));
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getChildArea", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 添加地址
     * @param entityAddressPost 地址实体
     * @param callback 回调
     */
    public void addAddress(EntityAddressPost entityAddressPost, HttpCallback callback) {
        Map<String, String> map = entityAddressPost.toMap();
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("addAddress", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 修改地址
     * @param entityAddressPost 地址实体
     * @param callback 回调
     */
    public void updAddress(EntityAddressPost entityAddressPost, HttpCallback callback) {
        Map<String, String> map = entityAddressPost.toMap();
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("updAddress", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 删除地址接口
     * @param userID id
     * @param AddrID 地址id
     * @param callback 回调
     */
    public void delAddress(int userID, int AddrID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("addrID", String.valueOf(AddrID));
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("delAddress", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 注册获取验证码
     * @param userName 用户名
     * @param callback 回调
     *             接口作用:注册发送验证码
     */
    public void userRegisterGetCode(String userName, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("userRegisterGetCode", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 会员 注册
     * @param userName 用户名
     * @param code 验证码
     * @param password 密码
     * @param callback 回调
     *             参数名    类型    描述    变量
     *             userName    string    账号(手机号)    必填
     *             code    string    验证码    必填
     *             password    string    密码    必填
     */
    public void userRegister(String userName, String code, String password, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("code", code);
        map.put("password", password);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("userRegister", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 会员登陆
     * @param userName 用户名
     * @param password 密码
     * @param callback 回调
     */
    public void userLogin(String userName, String password, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", password);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("userLogin", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 会员重新设置密码
     *             参数名    类型    描述    变量
            userName    string    账号（手机号）    必填
            password    string    新密码    必填
     *
     * @param userName 用户名
     * @param password 新密码
     * @param passwordOld 旧密码(未提交)
     * @param callback 回调
     */
    public void resetPwd(String userName, String password, String passwordOld, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", password);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("resetPwd", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     *  微信授权登录
     *
     * @param access_token token
     * @param openid id
     * @param callback 回调
     */
    public void userLoginWeixin(String access_token, String openid, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("userLoginWeixin", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }


    /**
     *  查询抽奖链接
     *
     * @param CS_ID 艺术品id
     * @param callback 回调
     */
    public void getLotteryDetail(String CS_ID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("CS_ID", CS_ID);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getLotteryDetail", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 会员忘记密码发送验证码
     * 参数名    类型    描述    变量
    userName    string    手机号    必填
     * @param userName 用户名
     * @param callback 回调
     */
    public void findPwdGetCode(String userName, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("findPwdGetCode", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 忘记密码提交校验
     *         参数名    类型    描述    变量
     *         userName    string    手机号    必填
     *         password    string    新密码    必填
     *         code    string    验证码    必填
     * @param userName 用户名
     * @param password 新密码
     * @param code 验证码
     * @param callback 回调
     */
    public void findPwd(String userName, String password, String code, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", password);
        map.put("code", code);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("findPwd", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 确认订单
     * @param myCart Json字符串
     * @param userID 用户编号
     * @param callback 回调
     */
    public void confirmOrder(String myCart, String userID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("myCart", myCart);
        map.put("userID", userID);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("confirmOrder", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 创建订单
     *
     * @param totalmoney 总金额
     * @param userID 用户id
     * @param myCart json
     * @param redPackBalance 使用的红包金额
     * @param useBalance 使用的余额
     * @param callback 回调
     */
    public void createOrder(String totalmoney, String userID, String myCart, String redPackBalance, String useBalance, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("myCart", myCart);
        map.put("userID", userID);
        map.put("totalmoney", totalmoney);
        map.put("redPackBalance", redPackBalance);
        map.put("useBalance", useBalance);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("createOrder", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 搜索
     * @param page 页码
     * @param rows 行数
     * @param key 关键词
     * @param callback 回调
     */
    public void searchGoodsList(int page, int rows, String key, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("key", key);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("searchGoodsList", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 修改用户信息根据id
     * @param nickName 昵称
     * @param prov 省份
     * @param city 城市
     * @param userID 用户id
     * @param image 头像
     * @param callback 回调
     */
    public void editUserInfo(String nickName, String prov, String city, String userID, String image, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        map.put("prov", prov);
        map.put("city", city);
        map.put("userID", userID);
        map.put("image", image);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("editUserInfo", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 查询购买结果
     * @param userID 用户id
     * @param tradeNo 外部交易号
     * @param callback 回调
     */
    public void getShopResult(int userID, String tradeNo, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("tradeNo", tradeNo);
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getShopResult", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

    /**
     * 设置默认地址
     *
     * @param userID 用户id
     * @param addrID 地址id
     * @param callback 回调
     */
    public void setAddressDefault(int userID, int addrID, HttpCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(userID));
        map.put("addrID", String.valueOf(addrID));
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("setAddressDefault", map);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }


    /**
     * 获取服务器时间
     *
     * @param callback 回调
     */
    public void getServerTime(HttpCallback callback) {
        HttpUtil httpUtil = new HYHttpUtil(callback);
        Map<String, String> postMap = composePostData("getServerTime", null);
        httpUtil.doRequestFormPost("http://api.artglitter.example/fhyc/API.php", postMap, false);
    }

}
