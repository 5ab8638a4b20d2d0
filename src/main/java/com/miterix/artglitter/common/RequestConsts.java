/*
 * Integer request codes that tag server calls, and URL strings for server endpoints and web pages.
 * The codes sit in the nested REQUEST_CODE class and are read as RequestConsts.REQUEST_CODE.NAME.
 * Several URL strings end in a path segment such as userId/ or a query key such as file_id=, so
 * callers append an id to build the full address. Two strings are bare query fragments meant for
 * appending. Nothing here runs code; every member is a constant.
 */
package com.miterix.artglitter.common;

/**
 * RequestConsts
 */
public class RequestConsts {

    /**
     * An inner, non-static class, yet its fields are compile-time constants, so they are read
     * through the class name with no instance and can serve as switch case labels. Values are not
     * unique: some names share a number, as noted below.
     */
    public final class REQUEST_CODE {

        /**
         * From LOGIN through RUNNER_TOP the values count up from 1 to 66, with 10 and 11 each used
         * twice. The later codes do not follow declaration order, and 67–75 and 125 are never
         * assigned.
         */
        public static final int LOGIN = 1; //登陆
        public static final int REGISTER_GET_CODE = 2; //注册
        public static final int REGISTER = 3; //注册
        public static final int INITDATALIST = 4; //初始化数据
        public static final int LAUNCH_SHANPAO = 5; //我发起的跑约
        public static final int GET_SHANPAO_LIST = 6; //跑约列表
        public static final int ATTEND_SHANPAO = 7; //我参与的跑约
        public static final int GETGOINITEMS = 8; //同行场馆
        public static final int SHANPAO_DETAIL = 9; //跑约详情
        public static final int GETPAGEITEM = 10; //体育场馆列表
        /**
         * Equals GETPAGEITEM (10), so one switch can carry only one of the two as a case label,
         * and a handler cannot tell their replies apart by code.
         */
        public static final int CHANGEITEM = 10; //更换场馆
        public static final int COMMITMOTION = 11; //提交运动记录
        /**
         * Equals COMMITMOTION (11); the same limit applies as for CHANGEITEM.
         */
        public static final int ATTEND_SHANPAO_LIST = 11; //参加跑约列表
        public static final int GETAIRQUALITY = 12; //PM25
        public static final int GETCONSULTLIST = 13; //场馆利率
        public static final int GET_BANNER_LIST = 14; //Banner
        public static final int MODIFY_PWD_GETCODE = 15; //获取修改密码验证码
        public static final int MODIFY_PWD_VERTICAL = 16; //验证修改密码验证码
        public static final int MODIFY_PWD = 17; //修改密码
        public static final int BIND_PHONE_GETCODE = 18; //绑定手机获取验证码
        public static final int BIND_PHONE = 19; //绑定手机
        public static final int GET_DEAL_CODE = 20; //获取交易密码验证码
        public static final int MODIFY_DEAL_PWD = 21; //修改交易密码
        public static final int MY_ATTEND = 22; //我参与的跑约
        public static final int MY_LAUNCH = 23; //我发起的跑约
        public static final int DEL_SHANPAO = 24; //删除发跑约
        public static final int SPORT_RECORD_LIST = 25; //运动记录列表
        public static final int GETDETAILMOTION = 26; //运动记录详情
        public static final int GETPWD_GETCODE = 27; //找回密码 验证码
        public static final int GETPWD_SUBMIT = 28; //找回密码 提交
        public static final int GET_ACHIEVE_LIST = 29; //成就列表
        public static final int GET_EDIT_SHANPAO_ITEM = 30; //编辑后获得场馆列表
        public static final int FIRST_SAVE = 31; //保存草稿箱
        public static final int EDIT_SUBMIT = 32; //编辑跑约提交
        public static final int BIND_BANK_CARD = 33; //绑定银行卡
        public static final int SET_DEAL_CODE = 34; //设置交易密码验证码
        public static final int MY_CENTER_DATA = 35; //我的 页面数据
        public static final int GET_TRADE_NO = 36; //获取交易流水号
        public static final int GET_WALLET_PAGE = 37; //我的钱包
        public static final int BANK_LIST = 38; //银行列表
        public static final int WALLET_PAY_GET_CODE = 39; //钱包支付获取验证码
        public static final int WALLET_PAY = 40; //钱包支付
        public static final int CHANGE_DEAL_PWD_CHECK = 41; //修改交易密码 校验老密码
        public static final int SET_DEAL_PWD = 42; //设置交易密码
        public static final int OPINION_FEEDBACK = 43; //意见反馈
        public static final int ABOUT_SHANPAO = 44; //关于跑约
        public static final int UPDATE_VERSION = 45; //版本升级
        public static final int LOG_OUT = 46; //退出登陆
        public static final int RECEIPT = 47; //实物类商品领取确认
        public static final int DONATED_ITEM_LIST = 48; //捐赠券列表
        public static final int MY_BILL_LIST = 49; //我的账单
        public static final int CREATE_ITEM_PAY = 50; //跑约创建支付
        public static final int GETSTATSMOTIONS = 51; //渲染个人主页【运动记录间】数据
        public static final int GETLASTMOTION = 52; //成绩界面运动记录
        public static final int AFTER_PAY = 53; //支付后信息
        public static final int IMPROVE_SHANPAO = 54; //完善跑约
        public static final int GET_TOP_RANK_LIST = 55; //跑者排行榜
        public static final int DETAIL_RANK = 56; //排行榜详情
        public static final int GETRECORDITEMMSG = 57; //排行榜详情
        public static final int GET_WITHDRAW_INFO = 58; //提现信息
        public static final int WITHDRAW = 59; //提现
        public static final int PRE_PAY_ID = 60; //预支付id
        public static final int GET_RANKING_INFO = 61; //个人主页 跑者排名
        public static final int ATTEND_OTHER_PEOPLE = 62; //个人主页 我参与的ta的跑约
        public static final int RUNNER_DAY = 63; //个人主页 跑者排名日数据
        public static final int RUNNER_WEEK = 64; //个人主页 跑者排名周数据
        public static final int RUNNER_MONTH = 65; //个人主页 跑者排名月
        public static final int RUNNER_TOP = 66; //跑者排名日周月，所有总和
        /**
         * The same-city codes are declared as 81, 79, 78, 80, 82, so match them by value, not by
         * position in the source.
         */
        public static final int SAME_CITY_ACTION_SIGN_UP = 81;//同城活动报名
        public static final int SAME_CITY_HOTACTION = 79;//同城热门活动列表
        public static final int SAME_CITY_NEWACTION = 78;//同城最新活动列表
        public static final int SAME_CITY_DETAIL_ACTION = 80;//同城最热活动详情
        public static final int SAME_CITY_ACTION_CREATE = 82;//同城创建活动
        public static final int SAME_CITY_ACTION_SIGNUP_MEMBER = 83;//同城报名者列表
        public static final int SAME_CITY_ACTION_ADD_COMMENT = 84;//同城活动添加评论
        public static final int SAME_CITY_ACTION_COMMENT_LIST = 85;//同城活动评论列表
        public static final int SAME_CITY_ACTION_COMMENT_CHILD_LIST = 86;//同城评论回复列表
        public static final int SAME_CITY_MY_CREATE_ACTION = 87;//同城我发起活动列表
        public static final int SAME_CITY_MY_JOIN_ACTION = 88;//同城我参加活动列表
        public static final int DELETE_TRAIN_EXPERIENCE = 89;//删除培训或者实习
        public static final int DELETE_WORK_EXPERIENCE = 90;//删除用户工作经验
        public static final int Contact_FOCUS_COMPANY = 91;//加关注
        public static final int FOCUS_COMPANY = 92;//加关注
        public static final int FRIEND_CIRCLE = 93;//同行圈
        public static final int MY_FRIEND_CIRCLE = 94;//我的关注列表
        /**
         * 104 is declared among the 90s; the run 95–103 follows it, and 105 picks up after
         * MY_ATTEND_ACTION's gap.
         */
        public static final int MY_CREATE_ACTION = 104;//我的创建
        public static final int FRIEND_CIRCLE_COMMENT = 95;//同行圈评论
        public static final int APPLY_JOIN = 96;//申请添加好友
        /**
         * A different code from LOG_OUT (46): two names, two values.
         */
        public static final int LOGOUT = 97;//注销登录
        public static final int DO_LIKE = 98;//点赞
        public static final int DO_COLLECT = 99;//收藏
        public static final int ADD_FRIEND_CIRCLE_COMMENT = 100;//添加评论
        public static final int POSTSDOLIKE = 101;//同行圈帖子点赞
        public static final int POSTSDOCOLLECT = 102;//同行圈帖子收藏
        public static final int POSTSDOCOMMENT = 103;//同行圈帖子评论

        public static final int MY_ATTEND_ACTION = 105;//我的参与
        public static final int MY_POST_NOTE = 106;//我发的帖子
        public static final int MY_COLLECT_NOTE = 107;//我收藏的帖子
        public static final int MY_RECEIVE_COMMENT = 108;//我收到的评论
        public static final int MY_RECEIVE_ZAN = 109;//我收到的赞
        public static final int MY_RECEIVE_AT = 110;//我收到的@消息
        public static final int DETAIL_FRIEND_CIRCLE = 111;//进入同行圈都呢个详情
        public static final int GET_USER_INFO = 112;//首页获取登录者信息
        public static final int IGNORE_FRIEND = 113;//忽略好友申请
        public static final int SHIELD_FRIEND = 114;//屏蔽好友
        public static final int IGNORE_FRIEND_LIST = 115;//忽略的好友申请列表
        public static final int SHIELD_FRIEND_LIST = 116;//屏蔽好友列表
        public static final int COMPANY_INFO = 117;//公司详情
        public static final int CHECK_UPDATE = 118;//更新
        public static final int CHANGE_RESUME_STATUS = 119;//更新求职状态
        public static final int DEL_POST = 120;//删除帖子

        public static final int GET_NOTICE_ACHIEVE_NUM = 121;//获取成就提醒个数
        public static final int GET_ZIXUN_LIST = 122;//获取学校资讯列表
        public static final int GET_SPORT_DETAIL = 123;//学校运动
        public static final int GET_SPORT_PEOPLE_INFO = 124;//详细运动信息
        /**
         * Reuses 122, and BAR_INVITE_LIST on the next line reuses 123. These are the values of
         * GET_ZIXUN_LIST and GET_SPORT_DETAIL.
         */
        public static final int BAR_APPLY_LIST = 122;//留吧申请列表
        public static final int BAR_INVITE_LIST = 123;//留吧邀请列表
        /**
         * 118–121 repeat CHECK_UPDATE, CHANGE_RESUME_STATUS, DEL_POST and GET_NOTICE_ACHIEVE_NUM
         * in that order, so code that branches on these values sees each pair as one case.
         */
        public static final int DEAL_APPLY_AGREE = 118;
        public static final int DEAL_APPLY_REFUSE = 119;
        public static final int DEAL_INVITE_AGREE = 120;
        public static final int DEAL_INVITE_REFUSE = 121;
        /**
         * 76 and 77 sit just below SAME_CITY_NEWACTION (78) and are not used by any other name in
         * this class.
         */
        public static final int DEAL_FRIEND_AGREE = 76;
        public static final int DEAL_FRIEND_REFUSE = 77;

        /**
         * Resumes after 124; 125 is left unassigned.
         */
        public static final int CLEAR_NOTIFI = 126;
        public static final int GET_OTHER_PERSON_INFO = 127;
        public static final int GET_SEVENDAYS= 128;

        public static final int GET_UserJoinItem= 129;//获取用户参加的项目
        public static final int GET_RecommendItems= 130;//获取推荐项目
}
    //各种连接
    //--圈子模块 同行圈
    public final static String Hottest_Items = "http://www.sportapp.example/Web/rankShare/typeId/3/userId/";//最热跑约

    /**
     * Same path as Hottest_Items except for the typeId segment (1 here, 3 there). It ends in
     * userId/, so the user id is appended directly.
     */
    public final static String Sponsor_List = "http://www.sportapp.example/Web/rankShare/typeId/1/userId/";//跑约发起列表

    /**
     * Ends in userId/, so the caller appends the user id to finish the address.
     */
    public final static String Love_Sporter = "http://www.sportapp.example/Web/allrankshare/userId/";//运动达人


    //--关于程序
    public final static String ABOUT_URL = "http://www.sportapp.example//Web/about";//关于运动骑士


    //--取h5图片时的参数
    public final static String PIC_WIDTH_HEIGHT = "&width=100&height=100"; //小图
    /**
     * Starts with '&', so it goes after a URL that already has a query string. It asks for 1080 by
     * 603, against 100 by 100 for PIC_WIDTH_HEIGHT.
     */
    public final static String PIC_WIDTH_HEIGHT_BIG = "&width=1080&height=603";  //大图

    //--详情h5界面 参与人员列表点击跳转
    public final static String DONATED_ITEM_URL = "http://www.sportapp.example/Web/itemShare/itemId/";

    //--项目服务器地址
    public final static String SERVER_SP_SERVICES = "http://service.sportapp.example/index.php";

    //--运动结果  《Web/motionShare/motion_id/ 跑约id/userId/当前登录用户ID 》
    public final static String fx_runResult = "http://www.sportapp.example/Web/motionShare/motion_id/";


    //--项目服务器地址-h5
    public final static String SERVER_SP_SERVICES_HTML = "http://www.sportapp.example/";

    /**
     * Ends in "file_id=", so the file id is appended as is; for an id of 42 the result ends in
     * "file_id=42".
     */
    public final static String SERVER_SP_PIC = "http://file.sportapp.example/index.php/Web/getInstationImage?file_id=";//资源图片的前缀


}
