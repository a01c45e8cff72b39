/*
 * Defines named string pairs for preference storage, as the javadoc below states. Each constant
 * holds an spName and an attrName given in its constructor call; callers pick a constant and read
 * its two public fields, and the enum itself stores or reads nothing.
 */
package app.common;

/**
 * SharedPreferences 键
 *
 */
public enum PrefKey {
    /**
     * Arguments are positional: the first becomes spName and the second attrName. Nothing checks
     * them, so a swapped pair compiles and runs with the fields reversed.
     */
    DATA_REPORT_SESSION_ID("sessionId", "sessionId"),
    DATA_REPORT_SESSION("data_report", "data_report"),
    /**
     * PUSH_QUALIFCATION_ID, PUSH_USER_CHECK_ID and PUSH_SWITCH pass identical strings, so their
     * fields are equal to one another; code comparing spName and attrName cannot tell them apart,
     * while comparing the constants themselves can.
     */
    PUSH_QUALIFCATION_ID("false", "false"),
    PUSH_USER_CHECK_ID("false", "false"),
    PUSH_SWITCH("false", "false"),
    IS_SHOW_UPTATE_APP("y","y"),
    /**
     * PROP_FIRST_USE shares spName props with several constants further down, such as
     * PROP_GT_PUSH_CLIENT_ID, PROP_NAV_RETURN_PARKING_NAME, PROP_FIRST_CHARGE, MAC_ADDRESS and
     * IMEI; they differ only by attrName, so a new props entry needs an attrName not yet used
     * under props to keep its pair distinct.
     */
    PROP_FIRST_USE("props", "first_use"),  //首次打开app
    PROP_FIRST_USE_PICKCAR("first_use_pickcar", "first_use_pickcar"),
    PROP_FIRST_USE_TAB("first_use_tab", "first_use_tab"),
    PROP_FIRST_USE_CONFIRM("first_use_confirm", "first_use_confirm"),
    PROP_FIRST_USE_HOME("first_use_home", "first_use_home"),
    PROP_FIRST_USE_HOME_PAGE("first_use_home_page", "first_use_home_page"),
    PROP_FIRST_USE_BLUE_TIPS("props_blue_tips", "first_use_blue_tips"),
    COMMENT_SHOW_key("comment_show","comment_show_key"),
    EVALUATION_FIRST_USE("evaluation","first_use_evaluation"),
    /**
     * PROP_FIRST_LOGIN and PROP_FIRST_UPGRADE both use the attrName no under different spNames, so
     * their pairs still differ.
     */
    PROP_FIRST_LOGIN("first_login", "no"),
    PROP_FIRST_UPGRADE("user_upgrade_state", "no"),
    PROP_GT_PUSH_CLIENT_ID("props", "gt_push_token"),
    PROP_GT_PUSH_MESSAGE_STATE_XT("push_state_xt", "msg_xt"),
    PROP_NAV_RETURN_PARKING_NAME("props", "return_parkingName"),
    CITY_CODE_SELECT("city_code_select", "select_city_code"),


    /**
     * USER_HAS_LOGIN through USER_PHONE share spName user_info with USER_CREDIT_STATE and
     * PUSH_MESSAGE further down; membership in that group comes only from the string value, not
     * from where a constant sits in this list.
     */
    USER_HAS_LOGIN("user_info", "hasLogin"),
    USER_TOKEN("user_info", "token"),
    USER_IS_NEW_USER("user_info", "user_is_new_user"),
    USER_ID("user_info", "userId"),
    USER_NICKNAME("user_info", "nickName"),
    USER_SEX("user_info", "sex"),
    USER_HEAD_IMG("user_info", "headImg"),
    USER_PHONE("user_info", "phone"),
    USER_ENERGY_TIP("user_energy", "energy_tip"),
    NOVICE_INTRO_TIPS("novice_intro_tips_TEMP", "novice_intro_tips"),
    NOVICE_INTRO_TIPS_WHOLE_RENT("novice_intro_tips_whole_rent_TEMP", "novice_intro_tips_whole_rent"),
    NOVICE_INTRO_CERTIFICATION_TIPS("novice_intro_certification_tips_TEMP", "novice_intro_certification_tips"),
    USER_CREDIT_STATE("user_info", "creditState"),


    /**
     * USING_CAR_TIP, WAITING_USE_CAR_TIP and POWER_USE_CAR_TIP each repeat one string as both
     * spName and attrName, the simplest pattern here, which a new standalone entry can follow.
     */
    USING_CAR_TIP("using_car_tip", "using_car_tip"),
    WAITING_USE_CAR_TIP("waiting_use_car_tip", "waiting_use_car_tip"),
    POWER_USE_CAR_TIP("power_use_car_tip", "power_use_car_tip"),


    USER_ORDER_ID("orderId", "orderId"),

    //首次
    PROP_FIRST_CHARGE("props", "first_charge"),            //划转成功首次使用
    PROP_FIRST_NIGHT("props", "first_night"),              //首次夜里使用
    PROP_FIRST_COPY_ADDRESS("props", "first_copy_address"),//首次长按复制地址

    MAC_ADDRESS("props", "mac_address"),//mac地址

    LOCATION("location_code", "location_code"),

    SEARCH_HISTORY("search_history_2", "search_history"),
    IMEI("props", "imei"),

    //APP配置
    CUSTOM_SERVICE("sp_custom_service", "custom_service"),
    CUSTOM_SERVICE_PHONE("sp_custom_service_phone", "custom_service_phone"),
    CAMERA_KEY("sp_camera_key", "camera_key"),
    SPLASH_ADBEAN("sp_splash_adbean", "splash_adbean"),
    LAST_REFRESH("sp_last_refresh", "last_refresh"),

    WEATERUPDATEDATE("weater_update_date", "weater_update_date"),
    BANNER_ACTIVITY_KEY("banner_activity", "banner_activity_key"),//手动跳转活动

    PROP_FIRST_SHOW_FILTER("props", "first_show_filter"),//筛选气泡提示
    PROP_FIRST_SHOW_USE_CAR_TIPS("props", "first_show_use_car_tips"),//使用中气泡提示
    PROP_FIRST_SHOW_BINDID("props", "first_show_bindid"),//填写分享码气泡提示




    USING_CAR_HEALRH("using_car_health", "using_car_health"),//使用中健康码
    STRIDE_ACROSS("stride_across_notice", "stride_across_notice"),//使用中跨界提示
    ORDER_COMPLETE_HEALRH("complete_health", "order_complete_health"),//结束健康码

    CURRENT_ORDER_CAR_ID("current_order_carId","current_order_carId"),
    PROTOCOL_SPECIFICATION("protocol_specification","protocol_specification"),//协议规范
    USING_CAR_MONEY("using_car_money","using_car_money"),//使用中弹框
    EXCHANGE_HINT_DIALOG("exchange_hint","exchange_hint"),//兑换弹框

    SETTING_NEAR_TIPS("SP_NEAR_TIPS","setting_near_tips"),// 设置页面附近信息弹框

    IMAGE_JSON("sp_image_json","image_json"),//保存地图框内位置
    IMAGE_FRAME("sp_image_frame","image_frame"),//更新保存地图框

    FREE_RETURN_CAR_TIME("sp_free_return_car_time","sp_free_return_car_time"),//记录当时有网时候用户自动免费使用

    SHOW_UPDATE("show_update","show_update"),
    UPDATE_COUNT("update_count","update_count"),
    CHANGE_CAR_LAYER("change_car_layer_show","change_car_layer"),//拥有多个车辆弹框显示一次

    SET_MARKER_FOR_USER("temp_set_marker_for_user","set_marker_for_user"),//用户第一次地图打点弹框
    SET_CAR_PROBLEM_REPORT("car_problem_report_tips","set_car_problem_report"),
    SET_CAR_PICKCAR_FACE("pick_car_face_tips","set_car_pickcar_face"),
    SET_RANGE_FOR_USER("temp_set_range_for_user","set_range_for_user"),//用户第一次选取到车围栏弹框
    SET_GUESS_YOU_LIKE("temp_set_guess_you_like","set_guess_you_like"),//猜你喜欢
    SET_RETURN_PARKING_NAME("temp_set_return_parking_name","set_return_parking_name"),//目标还车点
    SET_RETURN_PARKING_ID("temp_set_return_parking_id","set_return_parking_id"),
    SET_RETURN_PARKING_KIND("temp_set_return_parking_kind","set_return_parking_kind"),
    SET_ACTION_QKL_COUPON_SHOP("temp_action_qkl_coupon_shop","set_action_qkl_coupon_shop"),//优惠券门店

    SET_GET_BACK_PARING_LINE("temp_get_back_parking_line","set_get_back_parking_line"),//返回找车视图
    SET_HOME_WHERE_TO_GO("temp_set_home_where_to_go","set_home_where_to_go"),//目的还车点设置缓存
    SET_USING_WHERE_TO_GO("temp_set_using_where_to_go","set_using_where_to_go"),//使用中目的还车点设置缓存
    SET_USING_FINDCAR("temp_set_using_findcar","set_using_findcar"),


    CURRENT_USERINFO("current_userinfo","current_userinfo"),//当前用户数据
    USER_LAST_POSITION("LAST_POSITION", "last_position"),
    SHOW_PARKINGLIST_VERSION("parkinglist_version", "show_parkinglist_version"),
    PICK_CAR_TIPS_MESSAGE("PICK_CAR_TIPS", "pick_car_tips_message"),
    OVERSTOP_TIPS_MESSAGE("overstop", "overstop"),
    OVERSTOP_RULE_TIPS_MESSAGE("overstop_rule", "overstop_rule"),
    PUSH_MESSAGE("user_info", "PUSH_MESSAGE"),

    SPLASH_GO_INTO("splash_go_into", "SPLASH_GO_INTO"),
    HOME_GUESS("home_guess", "HOME_GUESS"),
    PARKING_RING("parking_ring_str", "parking_ring"),
    START_UP("start_up_message", "start_up"),

    SHOW_FENCE_VERSION("fence_version", "fence_version"),

    SHOW_PICKCAR_TIP("", "pickcar_tip"),

    SHOW_CURORDER_EVALUATION_TIP("curorderevaluation", "curorderevaluation"),

    /**
     * SHOW_REMAND_SEARCH through SHOW_BOOK_CAR all pass false as attrName and differ only by
     * spName, the reverse of the props group, where spName repeats and attrName varies.
     */
    SHOW_REMAND_SEARCH("remind_search_view","false"),//搜索框提示
    SHOW_GUIDE_VIEW("guide_states","false"),//红包引导气泡
    SHOW_CAR_DETAIL("guide_car_detail","false"),//车辆详情提示
    SHOW_BOOK_CAR("guide_book_car","false"),//预定车辆提示


    C2C_ORDER_CENTER("c2c_order", "c2c_order"),
    CURRENT_TAB("current_tab", "tab"),
    CUSTOM_AD("sp_custom_ad", "custom_ad"),
    SHOW_WELCOME_TEXT("home_to_day_end", "home_to_day_end"),
    SHOW_NEW_MODELS("home_show_new_modls", "home_show_new_modls"),
    DAILY_RENT_NUM("daily_rent_num", "daily_rent_num"),
    TIME_DIVISION_NUM("time_division_num", "time_division_num"),
    /**
     * CUSTOM_SELECT_LOCATION_SWITCH shares spName custom_select_location with
     * CUSTOM_SELECT_LOCATION further down; the two differ only by attrName.
     */
    CUSTOM_SELECT_LOCATION_SWITCH("custom_select_location", "custom_select_location_switch"),

    CIPHER_TEXT_CONTROL_TEMP("Cipher_Text_Control", "Cipher_Text_Control_temp"),
    //穿透后台返回值
    CIPHER_TEXT_CONTROL_DATA_BACK_TEMP("Cipher_Text_Control_data_back", "Cipher_Text_Control_data_back_temp"),

    //选址开关
    CUSTOM_SELECT_LOCATION("custom_select_location", "custom_select_location"),  //选择上下车地址开关


    USER_SEX_SP("user_sex_s", "user_sex_sp"),

    BOOK_APPOINTID("book_appointment_id", "book_appointment_id"),

    //导航参数配置
    NAVI_SP_AVOIDTRAFFICJAM("navi_sp", "navi_sp_avoidtrafficjam"), //躲避拥堵
    NAVI_SP_AVOIDFREE("navi_sp", "navi_sp_avoidfree"),   //不走收费路段
    NAVI_SP_AVOIDEXPRESSWAY("navi_sp", "navi_sp_avoidexpressway"),  //不走高速
    NAVI_SP_EXPRESSWAYFIRST("navi_sp", "navi_sp_expresswayfirst"), //高速优先
    NAVI_SP_3D("navi_sp", "navi_sp_3d"),                   //3D导航
    NAVI_SP_EMULATOR("navi_sp", "navi_sp_emulator"),          //模拟导航
    /**
     * CITY_DOT and TYPE_REGION reuse the attrName of NAVI_SP_EMULATOR, each with its own spName,
     * so the three pairs are still distinct.
     */
    CITY_DOT("city_dot", "navi_sp_emulator"),          //判断是不是普通城市类型
    TYPE_REGION("type_region_sp", "navi_sp_emulator"),          //判断是不是普通城市类型
    TYPE_REGION_SENCOND("type_region_sencond_sp", "type_region_sencond_sp"),          //判断城市开放状态


    CHARGING_GUIDE("tcharging_guide", "charging_guide"),
    PICTURE_INTERVAL("picture_interval_sp", "picture_interval"),

    PREFER_CAR_INFO_URL("preferCarInfoUrl", "preferCarInfoUrl"),
    PREFER_CAR_SHARE_URL("preferCarShareUrl", "preferCarShareUrl"),

    PAY_PLATFORM_URL("payPlatformUrl", "payPlatformUrl"),
    PAY_PLAT_DETAIL_URL("payPlatDetailUrl", "payPlatDetailUrl"),
    POWER_OFF_OF_LOCK_DOOR("PowerOffLockDoor", "PowerOffLockDoor"),
    CHARGING_ASSISTANT("charging_assistant", "charging_assistant"),

    REMIT_DEPOIST_Num("remitDepositCreditNum", "remitDepositCreditNum"),
    HOME_LOGO_UPDATE_TIEM("home_logo_update_time", "home_logo_update_time"),
    WAY_POINT("way_point_sp", "way_point"),

    START_CHARGE_SEQ("startChargeSeq", "startChargeSeq"),

    GC_SWITCH("gc_switch", "gc_swtich"),
    APP_GRAY_COLOR("appGrayColor", "app_Gray_Color"),  //app置灰
    PICK_CAR_OPEN_BLUETOOTH_SWITCH("pick_car_open_bluetooth", "pick_car_open_bluetooth"),
    SP_DIALOG_MASK("dialog_mask", "dialog_mask"),
    /**
     * PRIVACY_PROTOCOL and PRIVACY_PROTOCOL_LIST share spName privacy_protocol_sp, while
     * ACCEPT_PRIVACY_PROTOCOL between them uses a separate one.
     */
    PRIVACY_PROTOCOL("privacy_protocol_sp", "privacy_protocol"),
    ACCEPT_PRIVACY_PROTOCOL("accept_privacy_protocol_sp", "accept_privacy_protocol"),//是否同意隐私政策
    PRIVACY_PROTOCOL_LIST("privacy_protocol_sp", "privacy_protocol_list"),
    STATISTICS_LIST_TIME("statistics_list_time_sp", "statistics_list_time"),
    STATISTICS_LIST("statistics_list_sp", "statistics_list"),
    APPLETS_WHITE_LIST("applets_white_list_sp", "applets_white_list"),

    OPEN_WHITE_LIST("open_white_list_sp", "open_white_list"),

    SEARCH_KEYWORD_FILTER("search_keyword_filter_sp", "search_keyword_filter"),

    //自定义域名
    VIEW_URL("view_url_sp","view_url"),
    //域名环境
    API_HOST("api_host_sp","api_host"),
    H5_HOST("h5_host_sp","h5_host"),

    //设备id
    ANONYMOUSID("AnonymousId_sp","AnonymousId"),
    DEFAULT("default_sp","default"),
    NEED_PUSH("need_push_sp","need_push"),
    NEED_PUSH_USER("need_push_user_sp","need_push_user"),
    NEED_FAST_LOGIN ("need_fast_login_sp","need_fast_login"),

    OIL_SHOW_ORDER("oil_show_order_sp","oil_show_order"),

    PATCH_URL("patch_url","patch_url"),
    DEVICE_ID("device_id_sp","device_id"),
    EVALUATE_TIME("evaluate_time_sp","evaluate_time"),

    NOTIFY_TIP_TIME("notify_tip_time_sp", "notify_tip_time"),

    SHOP_CHANNEL("shop_channel_info_sp", "shop_channel_info"),
    START_CHANNEL("start_channel_info_sp", "start_channel_info"),

    /**
     * TEST_MINI_PROGRAM_TYPE reuses the attrName of START_CHANNEL with a different spName.
     */
    TEST_MINI_PROGRAM_TYPE("test_mini_program_type_sp", "start_channel_info"),

    /**
     * COMPANY_ID, LOGIN_NAME, COMPANY_NAME, CITY_NAME and CITY_CODE each use one string for both
     * fields.
     */
    COMPANY_ID("company_id","company_id"),

    LOGIN_NAME("login_name","login_name"),

    COMPANY_NAME("company_name","company_name"),
    CITY_NAME("city_name","city_name"),
    CITY_CODE("city_code","city_code"),

    /**
     * The lone semicolon ends the constant list so that members can follow; a new constant goes
     * above it. Because ordinal() and values() follow declaration order, inserting one in the
     * middle shifts the ordinal of every constant after it.
     */
    ;

    /**
     * Both fields are public and not final, so any code can reassign them on a constant; each
     * constant is a single shared instance, so such a change is seen everywhere for the rest of
     * the process.
     */
    public String spName, attrName;

    /**
     * Enum constructors are private by the language rules; this one copies the two arguments as
     * given, with no null or empty check.
     */
    PrefKey(String spName, String attrName) {
        this.spName = spName;
        this.attrName = attrName;
    }
}
