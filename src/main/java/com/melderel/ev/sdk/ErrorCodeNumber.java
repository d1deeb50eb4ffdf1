/*
 * Gathers the integer error codes the SDK layer uses, grouped by source. Core AV results use small
 * positive numbers, and meeting and account codes sit in the thousands. SIP and MCU registration
 * codes sit in the 4100s and core-call codes in the 4200s, while login failures such as a lost
 * network use negative values. Values are plain int constants, so two names can share one number
 * without any check.
 */
package com.melderel.ev.sdk;

public class ErrorCodeNumber {

    public static final int AV_NG = 1; //错误
    public static final int AV_BAD_FORMAT = 3; //无效格式
    public static final int AV_BAD_PARAM = 5; //无效参数
    public static final int INVALID_MEETING_ID = 1001;
    public static final int INVALID_USER = 1003;
    public static final int INVALID_TOKEN = 1010;
    public static final int OPERATION_FAILURE = 1060;

    /**
     * Codes 6600 through 6608 form one contiguous block. 6604 is declared under two names, so a
     * switch may use only one of them as a case label, because duplicate case values do not
     * compile.
     */
    public static final int Invalid_Argument = 6600;
    public static final int Error_Password = 6601;
    public static final int Need_Conversation_password = 6602;
    public static final int NOT_Have_Mcu_Resources = 6603;
    /**
     * 会议激活失败
     */
    public static final int Meeting_Activated_Failed = 6604;
    /**
     * 会议激活失败
     */
    public static final int Meeting_Activation_Failed = 6604;
    public static final int No_Permission_toMeeting = 6605;
    public static final int Meeting_Not_Exist = 6606;
    public static final int Meeting_Not_Allowed_to_Activation = 6607;
    public static final int Meeting_IS_Lock = 6608;

    /**
     * The core AV codes are spread across the class, not listed in order. 1, 3 and 5 sit above, 2,
     * 6 and 16 here, and 4 and 7 through 15 further down, so every value from 1 to 16 is taken.
     * Check all groups before adding a small code.
     */
    public static final int AV_UNINITIALIZED = 2; //没初始化。禁止调用AV核心提供核心接口的时候返回该错误码
    public static final int AV_REGISTER_FAILED = 6; //登录会议服务失败
    public static final int RESOLVE_HOST_NAME = 16; //找不到主机名
    public static final int AV_SERVER_SIP_EXCEEDED_LICENSE_USAGE_LIMIT = 4104; //sip服务器证书授权数不足
    public static final int AV_SERVER_SIP_INVALID_URL = 4105; //sip服务器URL无效
    public static final int AV_SERVER_SIP_INVALID_PASSORD = 4106; //无效密码
    public static final int AV_SERVER_SIP_USER_NOT_FOUND = 4107; //找不到用户
    public static final int AV_SERVER_SIP_NONCE_USED = 4108; //随机数已被使用
    public static final int AV_SERVER_SIP_USER_MISMATCH = 4109; //用户不匹配
    public static final int AV_SERVER_SIP_SERVER_ERROR = 4110; //服务器错误
    public static final int AV_SERVER_SIP_USER_NOT_REGISTERED = 4111; //用户未注册
    /**
     * The ascending order breaks here: 4101 to 4103 follow 4104 to 4111, so the full SIP block
     * runs from 4101 through 4111.
     */
    public static final int AV_SERVER_SIP_NO_MCU_ROUTE = 4101; // MCU 路由错误
    public static final int AV_SERVER_SIP_NO_RESOURCE = 4102; // MCU 资源不足
    public static final int AV_SERVER_SIP_NOT_IN_WHITE_LIST = 4103; // MCU 不在白名单内

    /**
     * The negative login codes in use are -3, -7, -8 and -9. Being below zero, they cannot collide
     * with any positive code in this class.
     */
    public static final int LOGIN_WRONG_NET = -3; // 断网
    public static final int LOGIN_ERROR_1112 = 1112;
    public static final int LOGIN_SDK_ERROR_8 = -9;
    public static final int LOGIN_WRONG_LOCATION_SERVER = -7; /*无法从定位服务器结果中获取业务服务器*/
    public static final int LOGIN_WRONG_NO_PERMISSION= -8; /*无登录权限*/

    public static final int LOGIN_NO_HTTP_HEADS = 5007;

    /**
     * Server login and account codes span 1999 through 2020 with gaps, so values such as 2002 and
     * 2011 are still free.
     */
    public static final int AV_SERVER_INTERNAL_ERROR = 1999; //服务器内部错误
    public static final int AV_SERVER_INVALID_USERNAME_PASSWORD = 2000; //无效用户名或密码
    public static final int AV_SERVER_LOGIN_RETRY_FAILURE = 2001; //登录次数超过限制
    public static final int AV_GAIN_SERVER_UNSUCCESSFUL = 2003; //获取业务服务器失败
    public static final int AV_SERVER_ACCOUNT_LOCKED = 2010; //用户账号被锁定
    public static final int AV_SERVER_ACCOUNT_DISUSE = 2020; //账号已停用

    public static final int AV_SERVER_INVALID = 9; //sip服务器未验证  已接入的设备请先解档再试
    public static final int AV_SERVER_UNREACHABLE = 8; //无法连接sip服务器

    public static final int AV_CALL_DECLINED = 10; //呼叫被拒绝
    public static final int AV_CALL_BUSY = 11; //接入会议，忙
    public static final int AV_CALL_IO_ERROR = 12; //呼叫IO错误
    public static final int AV_CALL_TIMEOUT = 14; //呼叫无响应
    public static final int AV_NOT_LOGIN = 13; //SDK并未登录会议业务服务器
    public static final int AV_NOT_IN_CONF = 4; //当前会议id异常
    public static final int AV_INTERNAL_ERROR = 7;
    public static final int AV_LICENSE_FAILED = 15; //无法加载证书
    /**
     * 101 sits apart from both the core range of 1 to 16 and the meeting codes in the 1000s.
     */
    public static final int MEETING_EDN = 101;
    public static final int AV_SERVER_CORE_CONNECT_CCM_FAILED = 4201;
    public static final int AV_SERVER_CORE_CONNECT_UCM_FAILED = 4202;
    public static final int AV_SERVER_CORE_FORBIDDEN_CALL = 4203;
    public static final int AV_SERVER_CORE_INVALID_CALL_NUMBER = 4204;
    public static final int AV_SERVER_CORE_CREATE_ROOM_FAILED = 4205;
    /**
     * 4200 opens the core-call block, whose values 4201 to 4205 are listed just above it.
     */
    public static final int AV_SERVER_CORE_NO_LICENSE = 4200; //会议中心无可用客户端证书授权

}
