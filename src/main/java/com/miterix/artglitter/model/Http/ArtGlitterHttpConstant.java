/*
 * Gathers string constants for one HTTP API: an endpoint address, parameter key names such as the
 * action key and the mrpID key with its fixed value, and many operation names grouped by area,
 * including users, addresses, orders, auctions, lottery and mall. Every field is public static
 * final and the class has no state or methods, so callers read the values directly.
 */
package com.miterix.artglitter.model.Http;

public class ArtGlitterHttpConstant {

    /**
     * There is a single endpoint for every operation and no per-call path appears here, so the
     * other constants are what tell operations apart. As a compile-time constant, its value is
     * copied into classes that use it, so changing it needs those classes rebuilt too.
     */
    public static final String HTTP_HOST = "http://mp.example/app/API.php";

    public static final String GOODS_DETAIL = "getGoodsDetail";//商品详情

    public static final String GET_BUY_RECORD_LIST = "getBuyRecordList";

    public static final String GET_GOODS_PAGELIST = "getGoodsPageList";

    /**
     * Unlike most fields here, this holds a parameter key rather than an operation name. The class
     * itself does not link it to any of the values below.
     */
    public static final String REQUEST_ACTION = "action";


    public static final String INDEX_DATA = "IndexData";

    public static final String SHOPPING_MALL = "mallIndexData";


    /**
     * This key's companion value is MRP_ID_VAL just below. The two sit side by side but nothing in
     * code binds them, so renaming one means checking the other.
     */
    public static final String MRP_ID = "mrpID";

    public static final String MRP_ID_VAL = "fhyc";


    /*************************************************************************************************
     用户模块:
     *************************************************************************************************/

    public static final String userRegister = "userRegister"; //用户注册

    public static final String userRegisterGetCode = "userRegisterGetCode";  //注册获取手机验证码

    public static final String userLogin = "userLogin";   //用户登陆

    public static final String userLoginWeixin = "userLoginWeixin"; //用户微信登陆

    public static final String getUserInfo = "getUserInfo"; //获取用户信息

    public static final String getServerTime = "getServerTime"; //获取服务器时间

    /*************************************************************************************************
     首页滚拍地址:
     *************************************************************************************************/

    public static final String getUserPageList = "getUserPageList"; //获取用户关注列表

    public static final String getGoodsOrderList = "getGoodsOrderList"; //获取用户竞拍列表

    public static final String getRedPackList = "getRedPackList";   //获取用户红包列表

    public static final String getUserBuyList = "getUserBuyList";   //获取用户购买列表

    public static final String getUserRecharge = "getUserRecharge"; //用户充值记录

    public static final String getUserConsumption = "getUserConsumption";   //用户消费记录

    public static final String getGoodsBuyDetail = "getGoodsBuyDetail"; //用户获取所下陪拍人士购买记录

    /**
     * This differs from getUserPageList above by a single word. They are distinct values, so
     * swapping them would request a different operation.
     */
    public static final String getUserPage = "getUserPage";

    public static final String  searchGoodsList = "searchGoodsList";    //搜索商品

    public static final String getChildArea = "getChildArea";//获取地区列表
    public static final String getAddressList = "getAddressList";//获取地址列表
    public static final String setAddressDefault = "setAddressDefault";//设置默认收货地址
    public static final String addAddress = "addAddress";//增加收货地址
    public static final String updAddress = "updAddress";//修改收货地址
    public static final String delAddress = "delAddress";//删除收货地址


    public static final String confirmOrder="confirmOrder";//生成支付订单
    public static final String createOrder="createOrder";
    public static final String confirmAddr="confirmAddr";//商城确认收货地址
    /**********************************************************************************************
     *   商品拍品模块:
     * *********************************************************************************************/

    public static final String getStageList = "getStageList"; //往期传拍记录

    public static final String getGoodsHistoryAuctionList = "getGoodsHistoryAuctionList"; //出价记录/按类查询拍品

    public static final String getGoodsOrderDetail = "getGoodsOrderDetail"; //竞拍详情

    public static final String getUserOrderList = "getUserOrderList"; //成交记录

    public static final String getOrderDetail = "getOrderDetail"; //成交详情

    public static final String confirmShiped = "confirmShiped"; //确定收货

    /*************************************************************************************************

     个人信息详情:
     *************************************************************************************************/

    public static final String editUserInfo = "editUserInfo"; //修改用户信息

    public static final String resetPwd = "resetPwd"; //重置密码

    /**
     * This shares its description with findPwd below except for the submit step. The two values
     * differ, so each request must use its own constant.
     */
    public static final String findPwdGetCode = "findPwdGetCode"; //手机号找回密码

    public static final String findPwd = "findPwd"; //手机号找回密码提交


    /*************************************************************************************************
     乐透模块:
     *************************************************************************************************/

    public static final String getFindPageList = "getFindPageList";//  发现页列表

    public static final String getLotteryList = "getLotteryList"; //乐透活动列表

    public static final String getLotteryDetail = "getLotteryDetail"; //乐透活动详情

    public static final String getCalResult = "getCalResult"; //开奖结果

    /*************************************************************************************************

     商城模块:
     *************************************************************************************************/
    public static final String getMallGoodsPageList = "getMallGoodsPageList"; //商品列表

    /**
     * This is separate from GOODS_DETAIL near the top, so the mall detail and the other goods
     * detail are requested with different values.
     */
    public static final String getMallGoodsDetail = "getMallGoodsDetail"; //商品详情

    public static final String addShopCart = "addShopCart"; //加入进购物车

    public static final String getShopResult = "getShopResult"; //购物车列表

    public static final String updCartNum = "updCartNum"; //更新购物车列表

}
