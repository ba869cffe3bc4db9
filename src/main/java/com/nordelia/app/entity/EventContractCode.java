package com.nordelia.app.entity;

/**
 * EventBus 事件码
 */
public interface EventContractCode {

    /**
     * 判断进入app
     */
    int APP_IS_TO_FRONT_EVENT = 4000001;

    /**
     * 关闭当前 和登录登出无关的 可以关闭页面
     */
    int CLOSE_CURRENT_ACTIVITY = 1002;
    /**
     * 最新价格
     */
    int CURRENT_PRICE = 2018;

    /**
     * socket 首次收到行情
     */
    int SOCKET_FIRST_ALWAYS_RECEIVE_QUOTATION = 3000408;

    /**
     * 绑定email 成功
     **/
    Integer FB_EMAIL_BIND_EMAIL_SUCCESS = 5002;
    /***确认完成*/
    Integer FB_CONFIRM_FINISH = 5003;

    /**
     * socket断开 10秒没连上提示
     */
    int SOCKET_CONNECT_10_SECOND_TIME_OUT = 3000407;
    /**
     * 密码恢复成功 code
     */
    int RECOVERY_PASSWORD_CODE = 1000;

    /**
     * 订单
     */
    int EVENT_CHECK_ORDER_CODE = 2;
    /**
     * 订单
     */
    int EVENT_CHECK_ORDER_BACK_CODE = 3;

    /**
     * Every code in this interface must differ from all the others, because a receiver of
     * EventBusMessage sees only the int.
     */
    int EVENT_DEPOSIT_RESULT_CODE = 4;

    /**
     * 入金成功 code
     */
    int DEPOSIT_SUCCESS_CODE = 1001;

    /**
     * Codes 3000404 to 3000409 make up the socket connection range, including 3000407 and 3000408
     * declared above.
     */
    int SOCKET_CONNECT_ERROR_CODE = 3000404;

    int SOCKET_CONNECT_JOIN_CODE = 3000405;

    int SOCKET_CONNECT_AUTO = 3000406;

    /**
     * Numbered 3000409, after 3000407 and 3000408, which were declared earlier under other names.
     */
    int SOCKET_CONNECT_AUTO_DELAY = 3000409;

    /**
     * 入金查单
     */
    int DEPOSIT_CHECK_ORDER = 1003;

    /**
     * 入金查单 (H5 返回)
     */
    int DEPOSIT_CHECK_ORDER_WEB = 1005;

    /**
     * 一步式入金按钮点击
     */
    int ONE_CLICK_BUTTON_CLICK = 1006;

    /**
     * 三方入金查单
     */
    int THIRD_DEPOSIT_CHECK_ORDER = 1007;

    /**
     * socket 入金结果成功
     */
    int SOCKET_DEPOSIT_RESULT_SUCCESS = 1004;

    /**
     * 退出登陆 code
     */
    int LOG_OUT_CODE = 3001;

    /**
     * 用户登陆 request code
     */
    int LOG_IN_CODE = 3002;

    /**
     * 如果用户登录或者登出，需要清空返回的信息
     */
    int USER_LOG_OUT_CODE = 3006;

    /**
     * 刷新用户反馈
     */
    int REFRESH_FEED_BACK = 3007;

    /**
     * 用户反馈红点刷新
     */
    int REFRESH_FEED_BACK_READ_STATUS = 3008;

    /**
     * 选择收款银行刷新数据
     */
    int EVENT_SELECT_RECEIVER_BANK = 3009;

    /**
     * 保存提现账户
     */
    int EVENT_SAVE_WITHDRAW_ACCOUNT = 3010;

    /**
     * kyc提交信息成功刷新，保存kyc数据
     */
    int EVENT_UPDATE_KYC_BASIC_INFO = 3011;

    /**
     * 更新账户电话号码
     */
    int EVENT_UPDATE_ACCOUNT_PHONE = 3012;

    /**
     * kyc otp认证成功
     **/
    int EVENT_CHECK_OTP_CODE = 3013;

    /**
     * 更新kyc PAN号
     */
    int EVENT_UPDATE_KYC_PAN_NUMBER = 3014;

    /**
     * 接受到透传
     */
    int RECEIVE_NOTIFICATION_CODE = 2013;

    /**
     * 更新提现流程
     */
    int UPDATE_WITHDRAW_PROCESS = 2012;

    /**
     * 登录 注册成功 刷新新闻内容
     */
    int LOGIN_REGIESTER_CODE = 2014;
    /**
     * 刷新新闻内容
     */
    int REFRESH_NEWS = 2015;

    /**
     * 点击新产品成功, 更新数据请求
     */
    int SELECTED_NEW_PRODUCT_UPDATE = 2016;

    /**
     * 选中的产品已关闭
     */
    int SELECTED_PRODUCT_CLOSED = 2017;

    /**
     * socket 获取最新价
     */
    int SOCKET_GET_CURRENT_PRICE = 2020;

    /**
     * The only code in the 5000000 range.
     */
    int TOKEN_INVALID = 5000001;


}
