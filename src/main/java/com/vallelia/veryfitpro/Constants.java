/*
 * Declares the app's shared constant values in one interface: string keys, integer and byte codes
 * for sport, weather, message, language and device states, server result codes and server request
 * paths. It extends LogPath, so APP_ROOT_PATH from there is in scope and builds the file paths
 * below. Callers read the values by qualified name or by implementing the interface. Primitive and
 * string fields with literal initialisers are compile-time constants inlined into the classes that
 * use them, so a changed value reaches a caller only once that caller is recompiled. The nested
 * interfaces group event codes, server codes, request paths and preference keys.
 */
package com.vallelia.veryfitpro;

import com.id.app.comm.lib.utils.LogPath;

import java.io.File;

/**
 * Every field is implicitly public, static and final, so a class implementing this interface uses
 * the names unqualified; a field declared here with the same name as one in LogPath hides the
 * LogPath one.
 */
public interface Constants extends LogPath {

    String ABCLOUD_DB_URL = "ABCLOUD_DB_URL";
    String DEFAULT_USER_NAME = "user";
    String ACCESS_TOKEN = "access_token";
    String OPENID = "OPENID";
    String TOKEN = "TOKEN";//登录后获得的访问令牌

    String BALANCE_FINAL_DATA = "balance_final_data";
    String BALANCE_REAL_DATA = "balance_real_data";
    String BALANCE_TRY_AGAIN = "balance_try_again";
    int FROMBALANCE_TO_HANDWEIGHT = 1001;
    String INTENT_DATA_KEY = "INTENT_DATA_KEY";//取值键

    String NAME = "China_step";
    String IS_FIRST_SETTING = "IS_FIRST_SETTING";
    String IS_FIRST_IN_MYSELF_FRAGMENT = "isFirstInMyselfFragment";
    String IS_FIRST_SCAN_FAIL = "isFirstScanFail";
    String IS_FIRST_SELECT_WEIGHT = "IS_FIRST_SELECT_WEIGHT";
    String IS_SHOW_QUESTION_GUIDE = "isFirstInMyselfFragment";
    String userId = "userId";
    String TIME_BACK = "TIME_BACK";

    String pwdKey = "pwdKey";
    String sha1pwdKey = "sha1pwdKey";
    String dbName = "dbName";
    String uploadTime = "uploadTime";
    String dbUrl = "dbUrl";
    String emailKey = "emailKey";
    String isSavePwd = "isSavePwd";
    String IS_FORBID = "IS_FORBID";
    @Deprecated
    String IS_CM = "IS_CM";

    String IS_AUTO_LOGIN = "IS_AUTO_LOGIN";//是否自动登录

    String PASSWORD = "PASSWORD_PLACEHOLDER";
    String USER_NAME = "user@mail.example";
    String USER_INFO_KEY = "USER_INFO_KEY";//存储的键值
    int REQUEST_OAUTH = 1;

    String HEADER_URL = "headPhoto";

    String NAME_STEP = "NAME_STEP";
    /**
     * STEP and DISTANCE begin with an underscore, so each reads as a suffix when appended to other
     * text.
     */
    String STEP = "_step";//步数

    String NAME_DISTANCE = "NAME_DISTANCE";
    String DISTANCE = "_distance";//距离，千米

    String SET_RETURN_TITLE = "SET_RETURN_TITLE";
    String SET_RETURN_VALUE = "SET_RETURN_VALUE";

    /**
     * File.separator is read at run time, so these three strings are not compile-time constants:
     * they are computed once when the interface is initialised on the running platform, and
     * callers see that value rather than an inlined literal.
     */
    String SPORT_PATH = APP_ROOT_PATH + File.separator + "/sport/";
    String NORMAL_HEAT_LOG_PATH = APP_ROOT_PATH + File.separator + "log/heat/normal_heat.txt";
    String EXCEPTION_HEAT_LOG_PATH = APP_ROOT_PATH + File.separator + "log/heat/exception_heat.txt";

    String BLOOD_OXYGEN_KEY = "BLOOD_OXYGEN_KEY";

    String LAST_SYS_TIME = "LAST_SYS_TIME";

    /**
     * 0 is kept apart from every sport code below, all of which are at least 1, so a
     * zero-initialised field matches no sport.
     */
    int SPORT_TYPE_NULL = 0;

    /**
     * Codes 1 to 30 run without gaps; CRICKET at 75 and the indoor and outdoor variants at 48 to
     * 58 lie outside that run, so a lookup that treats the type as a dense index from 1 to 30 does
     * not cover them.
     */
    int SPORT_TYPE_WALK = 1;
    int SPORT_TYPE_RUN = 2;
    int SPORT_TYPE_CYCLING = 3;
    int SPORT_TYPE_ONFOOT = 4;
    int SPORT_TYPE_SWIM = 5;
    int SPORT_TYPE_CLIMB = 6;
    int SPORT_TYPE_BADMINTON = 7;
    int SPORT_TYPE_OTHER = 8;
    int SPORT_TYPE_FITNESS = 9;
    int SPORT_TYPE_DYNAMIC = 10;
    int SPORT_TYPE_ELLIPOSID = 11;
    int SPORT_TYPE_TREADMILL = 12;
    int SPORT_TYPE_SIT_UP = 13;
    int SPORT_TYPE_PUSHUP = 14;
    int SPORT_TYPE_DUMBBELLS = 15;
    int SPORT_TYPE_LIFTING = 16;
    int SPORT_TYPE_AEROBICS = 17;
    int SPORT_TYPE_YOGA = 18;
    int SPORT_TYPE_ROPE = 19;
    int SPORT_TYPE_PINGPONG = 20;
    int SPORT_TYPE_BASKETBALL = 21;
    int SPORT_TYPE_SOCKER = 22;
    int SPORT_TYPE_VOLLEYBALL = 23;
    int SPORT_TYPE_TENNISBALL = 24;
    int SPORT_TYPE_GOLF = 25;
    int SPORT_TYPE_BASEBALL = 26;
    int SPORT_TYPE_SKI = 27;
    int SPORT_TYPE_ROLLER = 28;
    int SPORT_TYPE_DANCING = 29;
    int SPORT_TYPE_RUN_DOOR = 30; //户外跑
    int SPORT_TYPE_CRICKET = 75; //板球

    /**
     * The variants fill 48 to 58 with no gaps. For run, cycling and walk, the outdoor code is the
     * even number just below the indoor one: 48/49, 50/51 and 52/53. For swimming, indoor 54 comes
     * before open water 55.
     */
    int SPORT_TYPE_RUN_IN_DOOR = 49;
    int SPORT_TYPE_RUN_OUT_DOOR = 48;
    int SPORT_TYPE_BICYCLE_IN_DOOR = 51; //自行车室内
    int SPORT_TYPE_BICYCLE_OUT_DOOR = 50; //自行车室外
    int SPORT_TYPE_WALK_OUT_DOOR = 52; //散步室外
    int SPORT_TYPE_WALK_IN_DOOR = 53; //散步室内
    int SPORT_TYPE_SWIM_IN_DOOR = 54; //游泳室内
    int SPORT_TYPE_SWIM_OPEN = 55; //游泳露天
    int SPORT_TYPE_ELIPTICAL = 56; //椭圆机
    int SPORT_TYPE_BORDER = 57; //上板型
    int SPORT_TYPE_HIIT = 58; //HIIT型

    String SPORT_LIVEDATA = "sport.livedata";
    String SPORT_UPDATA = "sport.updata";
    String SLEEP_UPDATA = "sleep.updata";
    String HEART_UPDATA = "heart.updata";
    String UPDATA_FINISH = "updata.finish";
    String DEVICE_VERSION = "DEVICE_VERSION";
    String SPORT_TYPE_KEY = "SPORT_TYPE_KEY";
    String BLUEE_TOOTH_STATUS_CLOSE = "blueetooth.close";
    String BLUEE_TOOTH_STATUS_CONNECT = "blueetooth.connect";

    /*蓝牙扫描连接传参*/
    String DEVICE_NAME = "DEVICE_NAME";
    String DEVICE_ID = "DEVICE_ID";

    /* -------data sync -------*/
    String HEAT_LOG_EXCEPTION_TIME = "heat_log_exception_time";

    /* -------User------------*/
    //USER_ID属性
    int DB_VERSION = 1; //数据库版本保存
    /**
     * USER_ID is an int fixed at 1, while USER_ID_LOGIN is the string "user_id"; being of
     * different types, one cannot stand in for the other.
     */
    int USER_ID = 1;
    String USER_ID_LOGIN = "user_id";
    String PHONE_VALUE = "PHONE_VALUE";

    String BIRTHDAY = "birthday";
    /**
     * Gender codes start at 1, so 0 matches neither.
     */
    int MALE = 1;
    int FEMALE = 2;
    String GENDER = "gender";
    String HEIGHT = "height";
    String WEIGHT = "weight";

    int TARGET_STEP = 10000;
    int TARGET_SLEEP = 480;

    /**
     * These are single-byte values, 136, 137 and 170 in decimal. Stored in a Java byte they are
     * negative (0xAA becomes -86), so a comparison against a byte must mask it with 0xFF first.
     */
    int HEARTRATE_MODE_AUTOMATIC = 0x88;
    int HEARTRATE_MODE_CONTINUE = 0x89;
    int HEARTRATE_MODE_MANUAL = 0xAA;
    /*--------------Weather --------------*/
    int WEATHER_TYPE_CLEAR = 1;             //晴
    int WEATHER_TYPE_CLOUDY = 2;                //多云
    int WEATHER_TYPE_OVERCASTSKY = 3;       //阴
    int WEATHER_TYPE_RAIN = 4;              //雨
    int WEATHER_TYPE_RAINSTORM = 5;         //暴雨
    int WEATHER_TYPE_SHOWER = 6;                //阵雨
    int WEATHER_TYPE_SNOW = 7;                  //雪
    int WEATHER_TYPE_SLEET = 8;             //雨夹雪
    int WEATHER_TYPE_TYPHOON = 9;           //台风
    int WEATHER_TYPE_SANDSTORMS = 10;       //沙尘暴
    int WEATHER_TYPE_CLEAR_NIGHT = 11;     //晴(夜间)
    int WEATHER_TYPE_CLOUDY_NIGHT = 12;    //多云(夜间)
    int WEATHER_TYPE_HOT = 13;                  //暑热
    int WEATHER_TYPE_COLD = 14;                 //寒冷
    int WEATHER_TYPE_BREEZE = 15;               //微风
    int WEATHER_TYPE_GALE = 16;                 //大风
    int WEATHER_TYPE_HAZE = 17;                 //雾霾
    int WEATHER_TYPE_ZHENYU = 18;               //阵雨
    int WEATHER_TYPE_YUN = 19;                  //云
    /**
     * 0 sits below the 1 to 19 run of weather codes, so a default-initialised int reads as
     * unknown.
     */
    int WEATHER_TYPE_UNKNOWN = 0; // 未知
    String WEATHER_DATA = "weather_data";

    /*-------------- 单位和KEY --------------*/
    String UNIT_KEY = "Unit_KEY";
    String MAP_SOUCE_KEY = "MAP_SOUCE_KEY";
    int MAP_TYPE_GOOGLE = 2;
    String GOOGLE_FIT_KEY = "googlefit";
    String IS_RESOVLER_CONFIG_KEY = "IS_RESOVLER_CONFIG_KEY";
    String LAST_TIMESTAMP = "lats_timestamp";
    String AGPS_CHECK_CODE = "AGPS_CHECK_CODE";
    String ARITHMETIC_VERSION = "Arithmetic_Version";
    String AC_USER_BEAN_KEY = "AC_USER_BEAN_KEY";
    /**
     * The stored string, "SYNCH_TIME_KEY", differs from the constant's name, so searching saved
     * data for the name will not find it.
     */
    String SYNC_DEVICE_TIME_KEY = "SYNCH_TIME_KEY";
    String BLE_CAMERA_MODE_KEY = "BLE_CAMERA_MODE_KEY";
    String QN_BLE_DEVICE = "QN_BLE_DEVICE";
    String IS_SHOW_BACK_UP_DIALOG_KEY = "IS_SHOW_BACK_UP_DIALOG_KEY";
    String DEVICE_ID_KEY = "DEVICE_ID_KEY";
    String CHANGE_TIME_ING = "CHANGE_TIME_ING";
    String BALANCE_USER_ID = "BALANCE_USER_ID";
    String BALANCE_USER_GENDER = "BALANCE_USER_GENDER";
    String BALANCE_USER_BIRTHDAY = "BALANCE_USER_BIRTHDAY";
    String BALANCE_USER_HEIGHT = "BALANCE_USER_HEIGHT";
    String STOP_START_TIMER = "STOP_START_TIMER";
    String INTELLIGENT_REMIND_STATE = "INTELLIGENT_REMIND_STATE";
    String SHRINK_BLOODPRESSURE = "SHRINK_BLOODPRESSURE";
    String DIASTOLIC_BLOODPRESSURE = "DIASTOLIC_BLOODPRESSURE";
    /**
     * Holds the same string as GOOGLE_FIT_KEY, so reads and writes through either name reach the
     * same entry.
     */
    String GOOGLEFIT = "googlefit";
    String ERROR_COUNT = "error_count";
    String NEW_UP_HAND_GESTRUE = "NEW_UP_HAND_GESTRUE";
    String FIRST_BIND_SETTING = "first_bind_setting";
    String SHORT_CUT_LAST_INDEX = "SHORT_CUT_LAST_INDEX";
    String SAVE_OPEN_TIPS_MUSIC = "SAVE_OPEN_TIPS_MUSIC";
    String SAVE_FREQUENCY_SETTING = "SAVE_FREQUENCY_SETTING";
    String SAVE_DEVICE_LOG = "save_bind_device_log";
    String IS_UPLOAD_USER_INFO = "IS_UPLOAD_USER_INFO";
    String LOG_COLLECTE_STR = "LOG_COLLECTE_STR";
    String LAST_UPLOAD_URL = "LAST_UPLOAD_URL";
    @Deprecated
    String TEMPERATURE_UNIT = "TEMPERATURE_UNIT";
    String RUN_CHANGE_TYPE = "RUN_CHANGE_TYPE";
    /**
     * As with SYNC_DEVICE_TIME_KEY, the string differs from the name: it is
     * "UPLOAD_LAST_DATE_KEY".
     */
    String UPLOAD_DATA_LAST_DATE_KEY = "UPLOAD_LAST_DATE_KEY";
    String ISSYN_DATA = "ISSYN_DATA";
    String IS_SYN_CONFIG_KEY = "FIRST_SYNC";
    String FISRT_BIND = "FISRT_BIND";
    String LOCATION_DETAIL = "LOCATION_DETAIL";
    String DISTURB_STATUS = "disturb_status";
    String NOTIFICATION_IS_SHOWING = "notification_is_showing";
    String NOTIFICATION_STATUS = "notification_status";

    /**
     * Holds "FIRST_BIND", not the "FISRT_BIND" held by FISRT_BIND above, so the two names address
     * distinct entries.
     */
    String FIRST_BIND_SYN = "FIRST_BIND";

    String CITY_KEY = "CITY_KEY";
    String CURRENT_CITY_KEY = "CURRENT_CITY_KEY";
    String CURRENT_PROVINCE = "CURRENT_PROVINCE";
    String CURRENT_DAY = "currrent_day";
    String HAS_SET_STRIDE = "has_set_stride";

    String SPORT_STATE_KEY = "SPORT_STATE_KEY";

    String COUNTRY_KEY = "COUNTRY_KEY";

    String FIRST_START_APP = "first_start_app";
    String IS_SET_HEIGHT = "IS_SET_HEIGHT";
    int DEVICE_MANUAL = 5;
    String CONNECT_HELP = "connectProblem";
    String FAQ = "problem";
    String USER_AGREEMENT = "userAgreement";

    String IS_NET_AUTHORITY = "is_net_authority";
    String IS_LOCATION_AUTHORITY = "is_location_authority";
    String IS_PHONE_AUTHORITY = "is_phone_authority";
    String IS_PHOTO_AUTHORITY = "is_photo_authority";
    String IS_STORAGE_AUTHORITY = "is_storage_authority";
    String IS_SET_HEADIMG = "is_set_headimg";
    String NEVER_SHOW_ROOT_TIP = "never_show_root_tip";

    String RANK_AREA_CN = "cn";
    String RANK_AREA_US = "us";
    String RANK_AREA_ES = "es";


    /*------- REQUEST CODE----------*/
    int REQUEST_CODE_PHOTO_NONE = -1;
    int REQUEST_CODE_PHOTO_CAMERA = 1;
    int REQUEST_CODE_PHOTO_PICK = 2;
    int REQUEST_CODE_PHOTO_RESOULT = 3;
    int REQUEST_CODE_PHOTO_CROP = 4;
    int REQUEST_CODE_MINEINFO_CROP = 5;
    int REQUEST_CODE_PHOTO_CAMERA_WALLPAPER = 6; //拍照 壁纸
    //壁纸功能
    int REQUEST_CODE_WALLPAPER_CROP = 7;
    int REQUEST_CODE_SWITCHWALLPAPER_CROP = 8;
    int REQUEST_CODE_WALLPAPER_RESULT = 9;
    int REQUEST_CODE_PHOTO_PICK_WALLPAPER = 20;

    //蓝牙没打开
    int BLUETOOTH_NOT_OPEN = 100;
    int BLECONNECTED = 10010;
    int BLEDISCONNECTED = 10086;
    int CONN_ERROR = 2;

    String FIRST_REQUEST_LOCATION_PERMISSION = "first_request_location_permission";
    String IS_REQUEST_GPS_FAILED = "isRequestGpsFailed";

    /**
     * Android's support permission helpers accept only request codes that fit in the lower 16
     * bits; 30, 31 and 100 all do.
     */
    int PERMISSIONS_REQUEST_CODE_FINE_LOCATION = 30; //精确定位
    int PERMISSIONS_REQUEST_CODE_ACCESS_BACKGROUND_LOCATION = 31;
    int PERMISSIONS_REQUEST_CODE_PHOTO_CAMERA = 100; //相机

    /*--------- GOOGLE FIT STATE -------*/
    int GOOGLE_FIT_STATE_ON = 1;
    int GOOGLE_FIT_STATE_OFF = 0;

    /*-------- 单位 --------*/
    int METRIC = 1;
    int BRITISH = 2;

    /*------ 事件--------*/
    int MSG_TYPE_MSG = 1;
    int MSG_TYPE_EMAIL = 2;
    int MSG_TYPE_WX = 3;
    int MSG_TYPE_QQ = 4;
    int MSG_TYPE_WEIBO = 5;
    int MSG_TYPE_FACEBOOK = 6;
    int MSG_TYPE_TWITTER = 7;
    int MSG_TYPE_WHATSAPP = 8;
    int MSG_TYPE_MESSENGER = 9;
    int MSG_TYPE_INSTAGRAM = 10;
    int MSG_TYPE_LINKEDIN = 11;
    int MSG_TYPE_CALENDAR = 12;
    int MSG_TYPE_SKEY = 13;

    /**
     * This second group uses the MES_ prefix and continues the numbering at 16 to 22 and then 35
     * to 37; 14, 15 and 23 to 34 are not assigned in either group.
     */
    int MES_TYPE_LINE = 17;
    int MES_TYPE_VK = 16;
    int MES_TYPE_VIBER = 18;
    int MES_TYPE_KAKAO_TALK = 19;
    int MES_TYPE_GMAIL = 20;
    int MES_TYPE_OUTLOOK = 21;
    int MES_TYPE_SNAPCHAT = 22;
    int MES_TYPE_TUMBLR = 35;
    int MES_TYPE_YOUTUBE = 36;
    int MES_TYPE_PINTEREST = 37;
    int MES_TYPE_YAHOO = 37;

    /*------- 合并事件 ------*/
    int UPDATE_CMD_RESULT = 0x0a;
    int UPDATE_CMD_FAILED = 0x0b;
    int UPDATE_FAILED = 0x0c;
    /**
     * CAN_DOWNLOAD_FIRMWARE and URL_NOT_EXIT are 1 and 3 written in hex, and the three update
     * codes above are 10 to 12. INVAILD_VAL and NO_DATA_CODE are decimal 3002 and 3003.
     */
    int CAN_DOWNLOAD_FIRMWARE = 0x01;
    int INVAILD_VAL = 3002;
    int URL_NOT_EXIT = 0x03;
    int NO_DATA_CODE = 3003;
    int UNIT_STRIDE_CM = 1;
    int UNIT_STRIDE_CMXX = 2;
    /*------- 平台 ------*/
    int ANDROID_OS = 1;

    /*------ 升级标准 ---------*/
    String UPDATE_VERSION = "update_version";

    /*------- 更新提示缓存 --------*/
    String APP_UPGRADE_SHOW_DIALOG_DATE = "date";

    /*------- 单位 ------*/
    @Deprecated
    String WEIGHT_UNIT = "WEIGHT_UNIT";

    String PRIVACY_POLICY = "privacyPolicy";
    String AGPS_ONLINE_UPDATE_TIME = "agps_online_update_time";
    String AGPS_UPDATE_TIME = "agps_update_time";
    String AGPS_UPDATE_MODE = "agps_update_mode";

    /*------ 语言 ------*/
    String LANGUAGEKEY = "languageKey";
    String LANGUAGEVALUE = "languageValue";
    int LANGUAGE_ZH = 1;
    int LANGUAGE_EN = 2;

    /*------ 消息 ------*/
    int TYPE_POLICY = 0x02;
    int TYPE_FAQ = 0x04;
    int TYPE_HELP = 0x03;

    /*------ 图片 -------*/
    int RESPONED_SUCCESS = 200;

    /*------ OTA升级 ------*/
    String OTA_FILE_SIZE = "ota_file_size";
    int DOWN_LOAD_PROGRESS = 0x01;
    String DOWNLOAD_FAILED = "downloadFailed";

    /*------ 馈提交 -----*/
    int FEEDBACK_SUCCESS = 0x01;

    int DOWNLOADS_REACHED_LIMIT = 80010;

    /*------- 退出账户 ------*/
    int ACCOUNT_ERR = 10003;
    String CLEAR_LOCALDATA_SUCCESS = "clear_localData_success";
    String RESET_APP_SUCCESS = "reset_app_success";

    /*------- 服务器错误 ----*/
    int TOKEN_UNLAWFUL = 10002;
    /**
     * 3501 and 3504 equal SERVER_CODE.ABCLOUD_ACCOUT_NOT_EXIST and ABCLOUD_PWD_INVALID, so one
     * response code matches both names.
     */
    int USER_NOT_EXIST = 3501;
    int ERROR_PWD = 3504;

    /*-------- AGPS -------*/
    String AGPS_FILE_DOWNLOAD_URL = "agps_file_download_url";
    String AGPS_OFFLINE_FILENAME = "agps.ubx";
    String AGPS_ONLINE_FILENAME = "online.ubx";
    String AGPS_BIN_FILENAME = "cep_pak.bin";

    /*-----updare -----*/
    int UPDATE_NUMBER_SUCCESS = 1;
    /**
     * The string holds a space after the underscore, so it does not equal "UPDATE_DEVICE"; always
     * read and write this entry through the constant.
     */
    String UPDATE_DEVICE = "UPDATE_ DEVICE";
    String UPDATE_SUCCESS_ID_KEY = "UPDATE_SUCCESS_ID_KEY";
    String UPDATE_INTO_OTA_FAILED_LIST = "update_into_ota_failed_list";
    String UPDATE_OTA_SUCCESS_FAILED_LIST = "update_ota_success_failed_list";
    String UPDATE_HAVE_PROGRESS_FAILED_LIST = "update_have_progress_failed_list";
    String UPDATE_FROM_DFU_DOWNLOAD_FAILED_LIST = "update_from_dfu_download_failed_list";
    /**
     * These three keys end in an underscore, so each reads as a prefix when text is appended to
     * it.
     */
    String OTA_UPGRADE_DONT_REMIND = "ota_upgrade_dont_remind_";
    String OTA_UPGRADE_REMIND_COUNT = "ota_upgrade_remind_count_";
    String OTA_UPGRADE_REMIND_TIME = "ota_upgrade_remind_time_";
    String OTA_UPGRADE_VERSION_CODE = "ota_upgrade_version_code";

    /**
     * ORDER_ASC and ORDER_DESC match the SQL ORDER BY keywords. DATE holds "date", the same string
     * as APP_UPGRADE_SHOW_DIALOG_DATE.
     */
    String PERIOD_DAY = "day";
    String PERIOD_MONTH = "month";
    String DATE = "date";
    String ORDER_ASC = "ASC";
    String ORDER_DESC = "DESC";


    String HAVE_AGREED_USER_AGREEMENT = "agreed_user_agreement";
    int MAX_REMIND_MEDICINE_COUNT = 5;
    String SHARE_SDK_API_KEY = "SHARE_SDK_API_KEY_PLACEHOLDER";

    /**
     * Member interfaces of an interface are implicitly public and static, so these codes are
     * reached as Constants.MESSAGE_TYPE.NAME. Under the headings they fall mostly in hundreds:
     * sync near 100, location 200s, Bluetooth 300s, backup 400s, user 500s, balance 600s, Google
     * Fit 700s, feedback 800 and AGPS 900, with 0 and -1 reporting the device version check.
     */
    interface MESSAGE_TYPE {
        /**
         * 0，有新版本，eventBus
         */
        int EVENT_BUS_TYPE_HAVE_NEW_DEVICE_VERSION = 0;
        /**
         * -1,没有新的版本
         */
        int EVENT_BUS_TYPE_NO_NEW_DEVICE_VERSION = -1;
        /**
         * 100，手环升级成功
         */
        int EVENT_BUS_TYPE_DEVICE_UPDATE_SUCCESS = 100;

        /*--- EVENT BUS TYPE -------*/
        //应用程序整体运行日期变化的EVENTBUS
        int EVENT_TYPE_CACHE_DATA_REFRESH = 110;

        // 同步健康数据
        int EVENT_TYPE_SYN_HEALTH = 100;
        //同步命令完成
        int EVENT_TYPE_SYN_DATA_COMPLETE = 101;
        //查找手机
        int EVENT_TYPE_FOUND_PHONE = 102;

        //定位开始 -- 绑定成功
        int EVENT_TYPE_LOCATION_START = 200;
        // 定位结束 -- 关闭ble
        int EVENT_TYPE_LOCATION_STOP = 201;
        //位置改变
        int EVENT_TYPE_LOCATION_CHANGE = 202;

        /*------ 蓝牙状态改变 ------*/
        int EVENT_TYPE_BLE_STATE_ON = 300;
        int EVENT_TYPE_BLE_STATE_OFF = 301;
        int EVENT_TYPE_DEVICE_NOT_BIND = 302;
        /**
         * 303 is not used in this group.
         */
        int EVENT_TYPE_BLE_STATE_TURING_OFF = 304;

        //个人信息
        int EVENT_TYPE_USER_INFO_HEADER_COMPLETE = 500;
        //登录成功
        int EVENT_TYPE_USER_LOGIN_SUCCESS = 501;
        int EVENT_TYPE_USER_FACE_BOOK_LOGIN_SUCCESS = 502;

        //反馈成功
        int EVENT_BUS_TYPE_FEEDBACK_SUCCESS = 800;

        //更换AGPS文件
        int EVENT_BUS_TYPE_AGPS_STATU = 900;

        //Google-fit
        int EVENT_BUS_TYPE_UPLOAD_GOOGLE_FIT_DATA = 700;
        int EVENT_BUS_TYPE_INIT_GOOGLE_FIT_MANAGER = 701;

        /**
         * Listed out of numeric order; together the values cover 601 to 605 with none repeated.
         */
        int EVENT_TYPE_WEIGHT_CONTROL_ACTIVITY_FINISHED = 602;
        int EVENT_TYPE_BALANCE_MEASURE_ACTIVITY_FINISHED = 601;
        int EVENT_TYPE_BALANCE_CONNECT_FAILED = 604;
        int EVENT_TYPE_BALANCE_SEARCH_ACTIVITY_FINISHED = 603;
        int EVENT_TYPE_BALANCE_DISCONNECT = 605;

        //备份
        int EVENT_TYPE_BACK_UP_START = 400;
        int EVENT_TYPE_BACK_UP_PROGRESS = 401;
        int EVENT_TYPE_BACK_UP_COMPLETE = 402;
    }

    /*------- 返回服务器口码 ------*/
    interface SERVER_CODE {
        int FAILD = -1;

        int SUCCESS = 1;

        int REGISTER_AGAIN = 2;

        //帐号不存在
        int ACCOUT_NOT_EXIST = 10011;

        // 密码错误
        int PWD_INVALID = 10012;

        //邮箱已经存在
        int ACCOUT_EXIST = 10014;

        int USER_ID_NOT_EXIST = 10015;

        /**
         * These reuse 1 and 0 as an account flag, so 1 here equals SUCCESS and must be read
         * against the field it came from.
         */
        int CLOSED_ACCOUNT = 1;
        int UNCLOSED_ACCOUNT = 0;
        int ACCOUNT_CLOSED = 10025;

        //帐号不存在
        int ACCOUT_NOT_EXIST_GET_CODE = 10019;

        //验证码错误
        int CODE_NOT_EXIST = 10020;

        //验证码过期
        int CODE_TIME_OUT = 10021;

        int PASSWORD_ERROR = 10024;

        /**
         * Negative like FAILD, so it cannot equal any of the positive codes in this group.
         */
        int NETWORK_ERROR = -100;

        //用户不存在
        int ABCLOUD_ACCOUT_NOT_EXIST = 3501;
        //密码错误
        int ABCLOUD_PWD_INVALID = 3504;


    }

    /**
     * Every field here is a constant except GET_FIRMWARE, which reads GlobalParas.isCustomization
     * when this nested interface is initialised: true selects "firmware/getLatest" and false
     * "firmware/getLatestV2", and as a final field it keeps that choice afterwards.
     */
    interface SERVER_API {
        /**
         * The base URLs end with a slash and the paths below start without one, so plain
         * concatenation gives a single slash between host and path.
         */
        String BASE_URL = "https://api.service.example/";
        String BASE_URL_TEST = "https://api.service.example/";
        //下载地址
        String GET_FIRMWARE = GlobalParas.isCustomization ?
                "firmware/getLatest" : "firmware/getLatestV2";
        /**
         * The firmware id goes directly after the trailing "=", so any URL encoding of it is left
         * to the caller.
         */
        String GET_FIRMWARE_BY_ID = "firmware/getLatestByFirmwareId?firmwareId=";
        //获取token (username and password go in the POST form body)
        String GET_ACCESS_TOKEN = "auth/getAccessToken";
        //版本更新地址
        String GET_APP_VERSION = "appVersion/getAvailableVersionInfo";

        //ota升级数据-次数
        String UPDATE_INTO_OTA_NUMBER = "firmware/recordStep2";
        /**
         * The recordStep paths number the upgrade stages: CHECK_CAN_DOWNLOAD_FILE uses step 1,
         * UPDATE_FROM_DFU_DOWNLOAD_NUMBER the step 1 path marked WithoutLimit,
         * UPDATE_INTO_OTA_NUMBER step 2, UPDATE_HAVE_PROGRESS_NUMBER step 3 and
         * UPDATE_SUCCESS_NUMBER step 4.
         */
        String UPDATE_SUCCESS_NUMBER = "firmware/recordStep4";
        String UPDATE_HAVE_PROGRESS_NUMBER = "firmware/recordStep3";
        String UPDATE_FROM_DFU_DOWNLOAD_NUMBER = "firmware/recordStep1WithoutLimit";

        String CHECK_CAN_DOWNLOAD_FILE = "firmware/recordStep1";
    }

    /**
     * Each key in SPKey holds its own name as its string value.
     */
    interface SPKey {
        String AUTO_LIGHT_KEY = "AUTO_LIGHT_KEY";
        String REMINDER_WALK_KEY = "REMINDER_WALK_KEY";
        String TEST_139_KEY = "TEST_139_KEY";
        String SELECTED_BREATH_INDEX = "SELECTED_BREATH_INDEX";
        String GOOGLE_FIT_SLEEP = "GOOGLE_FIT_SLEEP";
        String SLEEPMONITERBEAN = "SLEEPMONITERBEAN";
        //运动模块开关
        String SPORT_SWITCH_SETTING = "SPORT_SWITCH_SETTING";

    }
    /**
     * Here 0x55 (85) means on and 0xAA (170) means off, the reverse of SLEEP_MONITOER_ON and
     * SLEEP_MONITOER_OFF below, so the two flag sets cannot be swapped for each other.
     */
    int SENSOR_FLAG_ON = 0x55;
    int SENSOR_FLAG_OFF = 0xAA;
    int SENSOR_FLAG_IAVALID = 0x00;

    int GPS_VALID = 0x00;
    int GPS_INVALID = 0x01;
    int GPS_BAD = 0x02;
    int TYPE_GPS_DEVICE = 1;
    int TYPE_GPS_MOBILE = 2;

    /**
     * LANG_CH and LANG_ENG hold 1 and 2, the same as LANGUAGE_ZH and LANGUAGE_EN. CROATIAN (0x13)
     * is written before DANISH (0x12), and the full set covers 0x01 to 0x14, that is 1 to 20, with
     * no gaps.
     */
    int LANG_CH = 0x01;
    int LANG_ENG = 0x02;
    int LANG_FRENCH = 0x03;
    int LANG_GERMAN = 0x04;
    int LANG_ITALIAN = 0x05;
    int LANG_SPANISH = 0x06;
    int LANG_JAPANESE = 0x07;
    int LANG_POLISH = 0x08;
    int LANG_CZECH = 0x09;
    int LANG_ROMANIAN = 0x0a;
    int LANG_LITHUANIAN = 0x0b;
    int LANG_DUTCH = 0x0c;
    int LANG_SLOVENIAN = 0x0d;
    int LANG_HUNGARIAN = 0x0e;
    int LANG_RUSSIAN = 0x0f;
    int LANG_UKRAINIAN = 0x10;
    int LANG_SLOVAK = 0x11;
    int LANG_CROATIAN = 0x13;
    int LANG_DANISH = 0x12;
    int LANG_INDONESIAN = 0x14;

    int NO_SAVE_END = 0x00; //不保存
    int SAVE_END = 0x01; //保存

    /**
     * MANUAL is 1 and AUTO is 0, so a zero-filled field reads as automatic.
     */
    int MANUAL = 0x01;
    int AUTO = 0x00;

    /**
     * These hold the same values 1 to 4 as SPORT_TYPE_WALK, RUN, CYCLING and ONFOOT.
     */
    int RUN_TYPE_WALK = 0x1;
    int RUN_TYPE_RUN = 0x2;
    int RUN_TYPE_RIDING = 0x3;
    int RUN_TYPE_ONFOOT = 0x04;

    int SPORT_MORE = 0X01;
    int SPORT_ORBIT = 0X00;

    int MIN_POINT = 0x05; //运动最小运动点

    String POINT_KEY = "POINT_KEY";

    /**
     * As with GPS_VALID, 0 means valid, so a zero-filled point counts as valid.
     */
    int SPORT_FLAG_VALID = 0X00;  //运动点是否有效

    int SPORT_FLAG_INVALID = 0X01;  //运动点是否有效

    int LED_OPTION_OFF = 0x00;
    int LED_OPTION_ON = 0x01;

    int MOTOR_STATUS_START = 0;
    int MOTOR_STATUS_STOP = 1;

    /**
     * The mile bounds sit close to the kilometre ones: 3 km is about 1.86 mi, next to MIN_MILE 2,
     * and 50 km is about 31.07 mi, next to MAX_MILE 31.
     */
    int MIN_KM = 3;
    int MIN_MILE = 2;
    int MAX_KM = 50;
    int MAX_MILE = 31;

    int ST = 3;

    int TEMP_C = 0x01;
    int TEMP_F = 0x02;

    /**
     * Each hex value equals the number in its name: 0x32 is 50, 0x28 is 40 and 0x19 is 25.
     */
    int HZ_50 = 0x32;
    int HZ_40 = 0x28;
    int HZ_25 = 0x19;

    int SLEEP_AWAKE = 0x01;
    int SLEEP_LIGHR = 0x02;
    int SLEEP_DEEP = 0x03;
    int SLEEP_MONITOER_ON = 0xAA;
    int SLEEP_MONITOER_OFF = 0x55;

    /**
     * Command codes (SET_CMD 1, GET_CMD 2) share values with status codes (ING 1, SPORT_MODE 2),
     * and 5 is not assigned, so a value here must be read against whether it came from a command
     * or a status.
     */
    int BLOOD_PRESSED_CALIBRATION_SUCCESS = 0x00; //校准=成功
    int BLOOD_PRESSED_CALIBRATION_ING = 0x01; //校准=正在校准
    int BLOOD_PRESSED_CALIBRATION_SET_CMD = 0x01;
    int BLOOD_PRESSED_CALIBRATION_GET_CMD = 0x02;
    int BLOOD_PRESSED_CALIBRATION_BUSY = 0x03; //校准=忙
    int BLOOD_PRESSED_CALIBRATION_INVALID = 0x04; //校准=当前数值无效。请先进行血压测量
    int BLOOD_PRESSED_CALIBRATION_SPORT_MODE = 0x02; //运动健康保护模式
    int BLOOD_PRESSED_CALIBRATION_FAIL = 0x06; //校准=校准失败

    /**
     * Typed byte, unlike the int codes around them, so they can be assigned to a byte field or
     * array element without a cast.
     */
    byte STATUS_SUCCESS = 0x00; // 命令执行成功
    byte STATUS_LOW_BATTERY = 0x01; // 手环电量低
    byte STATUS_NOT_SUPPORT = 0x02; // 手环不支持该功能

    int BLE_START_SUCCESS = 0x0000; // 蓝牙开启成功
    int BLE_START_SPORT_FAIL = 0x0001;  // 运动模式下，不可开始其他测量
    int BLE_START_LOW_POWER = 0x0002; // 低电量，不可开启测量

    String ALTITUDE_KEY = "ALTITUDE_KEY";

    int TIME_MODE_24 = 0X01;
    int TIME_MODE_12 = 0X02;

    int LOSE_MODE_NO_ANTI = 0x00;
    int LOSE_MODE_NEAR_ANTI = 0x01;
    int LOSE_MODE_MID_ANTI = 0x02;
    int LOSE_MODE_FAR_ANTI = 0x03;

    int HEIGHT_MAX_METRIC = 250;
    int HEIGHT_MIN_METRIC = 30;
    //默认身高体重
    int DEFAULT_WEIGHT_KG = 60;
    //标准体重体重
    int TARGET_WEIGHT_KG = 60;
    String TARGET_WEIGHT = "TARGRT_WEIGHR";

    int HAND_MODE_LEFT = 0x00;
    int HAND_MODE_RIGHT = 0x01;
    int WEEK_START_SATURDAY = 0x00; //星期六
    int WEEK_START_SUNDAY = 0x01; //周日
    int WEEK_START_MONDAY = 0x02; //周一
    int VERTICAL_SCREEN_MODE = 2; //竖屏模式
    int HORIZONTAL_SCREEN_MODE = 1; //横屏模式

    String IS_FACEBOOK_LOGIN = "IS_FACEBOOK_LOGIN";
    String ACTION_FACEBOOK_LOGIN = "ACTION_FACEBOOK_LOGIN";

    /**
     * These repeat the WEEK_START values above: Saturday 0, Sunday 1, Monday 2.
     */
    int WEEK_START_DAY_SUN = 1;
    int WEEK_START_DAY_MON = 2;
    int WEEK_START_DAY_SAT = 0;
    int FORCE_START_INVALID = 0;
    int FORCE_START_VALID = 1;

    String COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY";

    /**
     * Alarm types run 0 to 7 without gaps, so they can index an eight-element array.
     */
    int ALARM_TYPE_GETUP = 0;
    int ALARM_TYPE_SLEEP = 1;
    int ALARM_TYPE_EXERCISE = 2;
    int ALARM_TYPE_MEDICINE = 3;
    int ALARM_TYPE_ENGAGEMENT = 4;
    int ALARM_TYPE_GETTOGETHER = 5;
    int ALARM_TYPE_MEETIING = 6;
    int ALARM_TYPE_CUSTOMIZE = 7;

    int SWITCH_DATA_SAVE = 0x01;
    int SWITCH_DATA_NOT_SAVE = 0x00;

    String UPLOAD_DB_NAME = "uploadDbName";
    /**
     * Same string as uploadTime near the top, so both names address the same entry.
     */
    String UPLOAD_TIME = "uploadTime";
    int DEFAULT_WEIGHT_KG_BF = 50;
    String PRESSURE_KEY = "PRESSURE_KEY";
    int PRESSURE_MIN = 30;
    int PRESSURE_MIDDLE = 60;
    int PRESSURE_MAX = 80;
    int PRESSURE_EASY = 0x01;
    int TARGET_TYPE_NO = 0x00;
    int TARGET_TYPE_REPEAT = 0x01;
    int TARGET_TYPE_DISTANCE = 0x02;
    int TARGET_TYPE_CALORIE = 0x03;
    int TARGET_TYPE_TIME = 0x04;

    int DEFAULT_WEIGHT_LB = 143;
    int DEFAULT_WEIGHT_ST = 10;
    int WEIGHT_MIN_KG = 15;
    int WEIGHT_MIN_LB = 35;
    int WEIGHT_MIN_ST = 3;
    /**
     * The upper bounds line up across units: 205 kg × 2.2046 ≈ 451.9 lb, rounded to 452, and 452 /
     * 14 ≈ 32.3 stone, kept as 32.
     */
    int WEIGHT_MAX_KG = 205;
    int WEIGHT_MAX_LB = 452;
    int WEIGHT_MAX_ST = 32;

    /**
     * Both match TARGET_WEIGHT_KG 60: 60 × 2.2046 ≈ 132.3 lb gives 132, and 132 / 14 ≈ 9.4 stone
     * gives 9.
     */
    int TARGET_WEIGHT_LB = 132;
    int TARGET_WEIGHT_ST = 9;

    String BRIGHTNESS_LEVEL_KEY = "BRIGHTNESS_LEVEL_KEY";

    /**
     * Values repeat across names: 1 for START and ING, 2 for END and SUCCESS, 3 for FAIL and
     * DATA_GET. A switch on one field can therefore use only one name from each pair as a case
     * label.
     */
    int BP_MEASURE_NO_SUPPORT = 0x00;//手环不支持测量血压
    int BP_MEASURE_START = 0x01;//测量血压开始
    int BP_MEASURE_END = 0x02;//测量血压结束
    int BP_MEASURE_FAIL = 0x03;//测量失败
    int BP_MEASURE_SUCCESS = 0x02;  //测量成功
    int BP_MEASURE_SPORTING_MODE = 0x04; // 运动模式
    int BP_MEASURE_ING = 0x01;
    int BP_MEASURE_DATA_GET = 0x03;

    /**
     * NO is -1 since 0 already means distance, so a zero-initialised field selects distance tips,
     * not none.
     */
    int TIPS_TYPE_NO = -1;
    int TIPS_TYPE_DISTANCE = 0x00;
    int TIPS_TYPE_TIME = 0x01;

    int OPERATE_TYPE_CLICK = 1;
    int OPERATE_TYPE_LONG_CLICK = 2;
    int OPERATE_TYPE_TAP = 3;
    int OPERATE_TYPE_DOUBLE_TAP = 4;

    String TARGET_SETTING_TYPE = "TARGET_SETTING_TYPE";
    /**
     * This numbering is separate from TARGET_TYPE_* above: time is 1 here but 4 there, and -1
     * marks the default.
     */
    int TARGET_SETTING_TYPE_DEFAULT = -1;
    int TARGET_SETTING_TYPE_LOCATION = 0;
    int TARGET_SETTING_TYPE_TIME = 1;
    int TARGET_SETTING_TYPE_CALORY = 2;

    /**
     * Listed out of numeric order: sleep is 2 and heart rate is 3.
     */
    int MAIN_TYPE_SPORT = 0x01;
    int MAIN_TYPE_HEART_RATE = 0x03;
    int MAIN_TYPE_SLEEP = 0x02;

    /**
     * Together with TYPE_POLICY 2, TYPE_HELP 3 and TYPE_FAQ 4 declared earlier, TYPE_AGREEMENTS
     * fills 1, so the four take 1 to 4 without repeats.
     */
    int TYPE_AGREEMENTS = 0x01;
    String TYPE_AGREEMENTS_TITLE = "agreement_title";

}
