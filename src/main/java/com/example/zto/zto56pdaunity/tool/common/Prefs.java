/*
 * Holds only string constants whose values serve as key names, loosely grouped into printer and
 * Bluetooth pairing, unloading task state, the logged-in employee and teams, site and rule data,
 * login and environment choices, scan switches, and device options. Every value differs from every
 * other value, so no two constants name the same entry, and a new key must keep that true.
 * Changing an existing value means anything stored under the old string is no longer found under
 * this constant.
 */
package com.example.zto.zto56pdaunity.tool.common;

public class Prefs {
    /**
     * Most values are lowercase snake_case with a pda_ start, but several, such as manufacturer,
     * siteTypeId and blueToothName, are not, so a value cannot be worked out from the constant's
     * name.
     */
    public static final String PRE_BLUE_PAIRING = "pda_blue_pairing";
    public static final String PRE_PDA_BLUETOOTH_LABEL = "pda_bluetooth_label";
    /**
     * final static and static final mean the same in Java, so these two behave like the other
     * constants.
     */
    public final static String PRE_PRINT_TYPE = "pda_print_type";
    public final static String PRE_MANUFACTURER = "manufacturer";
    public static final String PRE_PDA_UNLOADING_SITE_ID = "pda_unloading_site_id";
    public static final String PRE_PDA_UNLOADING_NP_AREA_NAME = "pda_unloading_np_area_name";
    public static final String PRE_PDA_UNLOADING_SITE_AREA_ID = "pda_unloading_site_area_id";
    public static final String PRE_PDA_UNLOADING_SITE_AREA_NO = "pda_unloading_site_area_no";
    public static final String PRE_PDA_UNLOADING_NEW_SEND_SITE_ID = "pda_unloading_new_send_site_id";
    public static final String PRE_PDA_UNLOADING_CHANGE_STATUS = "pda_unloading_change_status";
    public static final String PRE_PDA_UNLOADING_CHANGE = "pda_unloading_change";
    public static final String PRE_PDA_UNLOADING_IS_NO_TASK_CAR_NO = "pda_unloading_is_no_task_car_no";
    public static final String PRE_PDA_UNLOADING_IS_NO_TASK_SITE_NAME = "pda_unloading_is_no_task_site_name";
    public static final String PRE_PDA_UNLOADING_IS_NO_TASK_SITE_CODE = "pda_unloading_is_no_task_site_code";
    public static final String PRE_PDA_UNLOADING_CAGE_TIME = "pda_unloading_cage_time";
    public static final String PRE_PDA_UNLOADING_CAGE_NO = "pda_unloading_cage_no";
    public static final String PRE_PDA_UNLOADING_CAGE_NUM = "pda_unloading_cage_num";
    public static final String PRE_PDA_UNLOADING_TRAY_EWB_NO = "pda_unloading_tray_ewb_no";
    /**
     * employee_code is a separate key from employee_no, which is declared further down.
     */
    public static final String PRE_EMPLOYEE_CODE = "employee_code";

    public static final String PRE_PDA_LOGIN_TIME = "pda_login_time";
    public static final String PRE_USER_ID = "user_id";
    public static final String PRE_EMPLOYEE_ID = "employee_id";
    public static final String PRE_EMPLOYEE_TEAM_NUM = "employee_team_num";
    public static final String PRE_EMPLOYEE_NO = "employee_no";
    public static final String PRE_EMPLOYEE_NAME = "employee_name";
    public static final String PRE_EMPLOYEE_JOB = "employee_job";
    public static final String PRE_EMPLOYEE_GROUP = "employee_group";
    public static final String PRE_EMPLOYEE_GROUP_NAME = "employee_group_name";
    public static final String PRE_EMPLOYEE_COMPANY_ID = "employee_company_id";
    public static final String PRE_EMPLOYEE_LOGIN_TYPE = "employee_login_type";// 0为基础作业登录,1为综合作业登录
    public static final String PRE_EMPLOYEE_TEAM_LIST = "employee_team_list";// 班次
    public static final String PRE_EMPLOYEE_BASIC_TEAM_LIST = "employee_basic_team_list";// 基础作业班次
    public static final String PRE_EMPLOYEE_BASIC_ZX_TEAM_LIST = "employee_basic_zx_team_list";// 综合作业基础作业班次
    public static final String PRE_EMPLOYEE_ZX_TEAM_LIST = "employee_zx_team_list";// 综合作业班次
    public static final String PRE_EMPLOYEE_OUT_LIST = "employee_out_list";// 外协作业人员
    public static final String PRE_EMPLOYEE_BASIC_TYPE = "employee_basic_type";// 登录人员作业类型
    public static final String PRE_EMPLOYEE_BASIC_NUM = "employee_basic_num";// 登录人员基础作业人数

    /**
     * These site keys hold camelCase values, unlike the snake_case values around them; for
     * example, PRE_ZTO_SITE_ID holds siteId.
     */
    public static final String PRE_ZTO_SITE_TYPE_ID = "siteTypeId";
    public static final String PRE_ZTO_SITE_CODE = "siteCode";
    public static final String PRE_ZTO_SITE_NAME = "siteName";
    public static final String PRE_ZTO_STORAGE_SITE_ID = "siteStorageId";

    public static final String PRE_ZTO_ZI_RULE = "ziRule";
    public static final String PRE_ZTO_ZHU_RULE = "zhuRule";
    public static final String PRE_ZTO_HUI_RULE = "huiRule";
    public static final String PRE_ZTO_SITE_ID = "siteId";
    public static final String PRE_ZTO_LOGIN_ID = "login_id";
    public static final String PRE_ZTO_LOGIN_PWD = "login_pwd";
    public static final String PRE_PDA_IS_UPDATE = "pda_is_update";

    public static final String PRE_PDA_DATA_TYPE = "pda_data_type";// 1-测试；2-生产；3-演示版本

    public static final String PRE_PDA_URL_TYPE = "pda_url_type";

    public static final String PRE_PDA_IS_DELETE_DB = "pda_is_delete_db";

    public static final String PRE_PDA_IS_DIALOG = "pda_is_dialog";

    public static final String PRE_PDA_CLEARANCE_TYPE = "pda_clearance_type";

    public static final String PRE_PDA_IS_BATCH_ALL_SCAN = "pda_is_batch_all_scan";

    public static final String PRE_PDA_IS_RECEIPT = "pda_is_receipt";// 是否收件 1-是；0-否
    public static final String PRE_PDA_IS_PROJECT = "pda_is_project";// 是否扫工程件 1-是；0-否
    public static final String PRE_PDA_IS_OUTSOURCING = "pda_is_outsourcing";// 是否扫外协件 1-是；0-否
    public static final String PRE_PDA_IS_SPECIAL = "pda_is_special";// 是否扫特采件 1-是；0-否

    public static final String PRE_PDA_IS_CONTINUOUS_SCAN = "pda_is_continuous_scan";//连续扫描

    // 已收应发
    public static final String PRE_PDA_IS_EQUAL = "pda_is_equal";

    public static final String PRE_PDA_IS_OK_SCAN = "pda_is_ok_scan";

    //提交到期货运件箱是否移行传递最新token
    public static final String PRE_PDA_IS_MOVE_USER_TOKEN = "pda_is_move_user_token";

    public static final String PRE_VOLUME = "volume";//量方类型 1-集团；2-卡路

    public static final String PRE_PDA_END_ERROR_SITE_ID = "pda_end_error_site_id";
    public static final String PRE_PDA_END_ERROR_STOREHOUSE_ID = "pda_end_error_storehouse_id";
    public static final String PRE_PDA_END_ERROR_STOREHOUSE_NO = "pda_end_error_storehouse_no";

    /**
     * Shares the pda_unloading_ prefix with the block near the top, although it is declared apart
     * from it.
     */
    public static final String PRE_PDA_UNLOADING_CREATED_TIME = "pda_unloading_created_time";

    public static final String PRE_PDA_IS_VIEW_LOCK = "pda_is_view_lock";

    public static final String PRE_ERROR_FILE_NAME = "error_file_name";

    public static final String PRE_PDA_IS_ZK_DEMO = "pda_is_zk_demo";

    public static final String PRE_PDA_ELEC_DESC = "pda_elec_desc";

    public static final String PRE_PDA_OCR_SUPPORT = "pda_ocr_support";
    /**
     * This value carries a pre_ prefix, unlike the other values, so it reads pre_parent_site_id
     * rather than parent_site_id.
     */
    public static final String PRE_PARENT_SITEID = "pre_parent_site_id";
    public static final String PRE_PDA_OPERATION_TYPE = "pda_operation_type";
    /**
     * These three constants and ACCESS_FINE_LOCATION drop the PRE_ prefix from the constant name
     * but still hold key values like the rest.
     */
    public static final String BLUE_TOOTH_NAME = "blueToothName";
    public static final String BLUE_TOOTH_TYPE = "blueToothType";
    public static final String BLUE_TOOTH_MAC = "blueToothMac";
    public static final String ACCESS_FINE_LOCATION = "access_fine_location";

}
