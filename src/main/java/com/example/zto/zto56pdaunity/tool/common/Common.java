/*
 * Picks which server set the app talks to and holds shared lookup tables for server error codes,
 * service-type codes and home-menu icons. The integer URL_TYPE is read once when the class is
 * first loaded. The switch-based getters turn it into an address: 0 selects the *_TEST constants,
 * 1 the *_OFFICIAL ones and 2 the *_BEFOREOFFICIAL ones. Many public static fields call those
 * getters in their initializers, so they freeze the choice made at load time, while a later getter
 * call reflects the current URL_TYPE. The maps are filled in instance initializers and stay
 * mutable shared state.
 */
package com.example.zto.zto56pdaunity.tool.common;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, and static fields initialize top to bottom on first access, so the order
 * of the declarations below decides which values are ready when each initializer runs.
 */
public class Common {
    /**
     * 测试环境
     **/
    public final static String URL_TEST = "http://newpda.corp-test.example/";
    public final static String URL_WebServerTEST = "http://dy.corp-test.example/services/NE8Service";
    /**
     * Dispatch has only production and pre-production variants, and getDispatchBaseUrl sends
     * URL_TYPE 0 to the pre-production one.
     */
    public static final String DISPATCH_URL_OFFICIAL = "https://wsapp.corp.example/api/pda/";
    public static final String DISPATCH_URL_BEFOREOFFICIAL = "https://wsapp-pre.corp.example/api/pda/";
    public final static String PDAUploadFile_TEST = "http://203.0.113.2:8082/";
    public static final String PDA_NEW_CATALOGUE_TEST = "https://logistics-push-test.corp-net.example/UnConfirmedOrder/commitOrder";

    public final static String URL_BASIC_TEST = "http://203.0.113.4:8080/yd/order/";
    /**
     * 生产环境
     **/
    public static final String URL_OFFICIAL = "https://pdaservice.corp-net.example/";
    public final static String URL_WebServerOFFICIAL = "https://bs.corp-net.example/services/NE8Service";
    public static final String PDA_NEW_CATALOGUE_OFFICIAL = "https://logistics.corp.example/UnConfirmedOrder/commitOrder";

    public final static String URL_BASIC_OFFICIAL = "http://203.0.113.3:8080/yd/order/";

    /**
     * 预生产环境
     **/
    public final static String URL_BEFOREOFFICIAL = "http://pdaserviceyu.corp-net.example/";
    /**
     * Unlike its neighbours this field is not final, so it is not a compile-time constant. It is
     * still set before the customerWebServerUrl initializer calls getWebServerUrl, because it is
     * declared earlier. Moved below that initializer, case 2 there would read null.
     */
    public static String URL_WebServerBEFOREOFFICIAL = "http://testbs.corp-net.example/services/NE8Service";
    public final static String URL_BASIC_BEFOREOFFICIAL = "http://203.0.113.3:8080/yd/order/";
    public static final String PDA_NEW_CATALOGUE_BEFOREOFFICIAL = "https://logistics.corp.example/UnConfirmedOrder/commitOrder";

    public final static String PDAService_BEFOREOFFICIAL = "http://pdasszxyu.corp-net.example/";
    public final static String PDASERVICE_TEST = "http://pda-service.corp-test.example/";
    public final static String PDAService_OFFICIAL = "https://pdasszx.corp-net.example/";

    /**
     * 订单地址库环境
     * 预生产环境
     **/
    public final static String OrderAddress_BEFOREOFFICIAL = "https://iop-pre.corp.example/iop/core/order";
    /**
     * 正式环境
     **/
    public final static String OrderAddress_OFFICIAL = "https://iop.corp.example/iop/core/order";
    /**
     * 测试环境
     **/
    public final static String OrderAddress_TEST = "https://iop-test.corp-net.example/core/order";

    /**
     * 预生产环境
     **/
    public final static String PDAUploadFile_BEFOREOFFICIAL = "http://pdaup.corp-net.example/";

    public final static String PDAUploadFile_OFFICIAL = "https://pdaup.corp-net.example/";

    /**
     * The three pipeline addresses are chosen by getBasicErrorUrl, with the same 0, 1 and 2
     * mapping as the other getters.
     */
    public static final String URL_BASIC_ERROR_OFFICIAL = "https://pipeline.corp.example/core/pipelineService";
    public static final String URL_BASIC_ERROR_BEFOREOFFICIAL = "http://fbyu.corp.example/core/pipelineService";
    public static final String URL_BASIC_ERROR_TEST = "http://pipeline.corp-test.example/core/pipelineService";

    public static final String PDAGISURL = "https://gis.corp.example/";

    public static final String PDAGISTEST = "http://203.0.113.1:7025/";
    /**
     * These three are non-final. getPDABaseUrl reads their current values, and
     * appServiceAddressUrl captures them at load time, which only works because they are declared
     * above it.
     */
    public static String appServiceAddressUrlTest = "http://app.corp-test.example/neservice/apps/AppService";
    public static String appServiceAddressUrlOfficial = "https://app.corp-net.example/neservice/apps/AppService";
    public static String appServiceAddressBeforeofficial = "http://appyu-dx.corp-net.example/neservice/apps/AppService";
    /**
     * Evaluates to 3600.
     */
    public static int outsourcingTime = 60*60;
    /**
     * Read once, at class initialization, from the first element of BusinessArrayList.URL_TYPE. An
     * empty list makes get(0) throw and a null element makes intValue() throw, either of which
     * fails class loading. Until this line runs the field holds 0, so any initializer placed above
     * it that calls a getter would pick the test addresses.
     */
    public static int URL_TYPE = BusinessArrayList.URL_TYPE.get(0).intValue();
    /**
     * Computed once from URL_TYPE: 589 only for 0, and 834 for 1, 2 or any other value.
     * Reassigning URL_TYPE later does not recompute it.
     */
    public static int versionsType = URL_TYPE == 0 ? 589 : 834; // 测试-589  正式-834
    /**
     * With URL_TYPE 2 this becomes URL_BEFOREOFFICIAL followed by core/pdasite. With an unknown
     * value such as 5, getBaseUrl falls back to URL_OFFICIAL plus the same suffix.
     */
    public static String backgroundAddressUrl = getBaseUrl() + "core/pdasite"; // 获取路由数据地址
    /**
     * For URL_TYPE 0 or 2 this is the pre-production dispatch address. Only 1 and unrecognized
     * values get the production one.
     */
    public static String dispatchPageUrl = getDispatchBaseUrl(); // 新版派件
    /**
     * Uses the same getBaseUrl() base as backgroundAddressUrl and differs only in the
     * core/download suffix.
     */
    public static String backgroundAddressDataDownloadUrl = getBaseUrl() + "core/download"; // 路由数据下载地址
    /**
     * 个人的更新路由数据的url
     **/
    public static String jiangUrl = "http://203.0.113.5:10812/core/pdasite";
    public static String weiUrl = "http://203.0.113.6:8080/core/pdasite";
    public static String huUrl = "http://devhost.dev.corp-test.example/core/pdasite";
    public static String chenUrl = "http://203.0.113.7:8080/core/pdasite";
    public static String wuUrl = "http://203.0.113.8:8081/core/pdasite";
    public static String tianUrl = "http://203.0.113.9:8082/core/pdasite";
    public static String xiaoUrl = "http://203.0.113.10:8081/core/pdasite";
    public static String xiaoAppUrl = "http://203.0.113.11:8080/apps/pdaService";
    public static String liuUrl = "http://203.0.113.12:9090/core/pdasite";
    public static String liPeiHaoUrl = "http://203.0.113.13:8080/apps/pdaService";
    /**
     * From here down each address is computed once during class initialization. If URL_TYPE is
     * reassigned afterwards, these fields keep the old environment unless they are reassigned too,
     * whereas the getters return the new one.
     */
    public static String appServiceAddressUrl = getPDABaseUrl();
    /**
     * The PDA service bases end in a slash, so appending apps/pdaService gives a single separator.
     * For example, URL_TYPE 1 yields PDAService_OFFICIAL followed by apps/pdaService.
     */
    public static String pdaServiceUrl = getPdaServiceUrl() + "apps/pdaService";
    public static String pdaUploadFileUrl = getPdaUploadFileUrl() + "fileServer/pda.fileservice";
    /**
     * Joins the GIS base, test only for URL_TYPE 0, with appAddress/addressAnalysis.
     */
    public static String pdaGISUrl = getPdaGisUrl() + "appAddress/addressAnalysis";
    public static String basicUrl = getBasicUrl();
    public static String customerWebServerUrl = getWebServerUrl();
    public static String basicErrorUrl = getBasicErrorUrl();
    public static String appOrderAddressUrl = getPDAOrderAddressUrl();

    public static int buTrayNum = 10;

    public static boolean isTray = true;

    public static String ztoKey = "YOUR_KEY_HERE";

    public static int sonBillLength = 13;

    /**
     * These flags are public, non-final and neither volatile nor synchronized. Any code can flip
     * them, and the new value is shared by every reader in the process.
     */
    public static boolean isScan = true;

    public static boolean isScannerType = true;

    public static boolean isContinuousType = false;

    /**
     * Sound codes 0, 1, 3, 4, 5 and 6 are defined here, and no constant in this class uses 2.
     */
    public static final int SOUND_TYPE_SUCCESS = 0;

    public static final int SOUND_TYPE_ERR = 1;

    public static final int SOUND_TYPE_REPEAT = 3;

    public static final int SOUND_TYPE_HIGH_VALUE = 4;

    public static final int SOUND_TYPE_BATCH_HAND = 5;

    public static final int SOUND_TYPE_ERROR_LOADING = 6;

    static public String deviceSeuicReceiver = "com.android.server.scannerservice.broad";

    static public final String stationSFDP_Api = "QUERY_RECEIVE_SCAN,QUERY_SEND_SCAN,QUERY_UPLOAD_ARRIVE_INFOS,QUERY_DISPARCH_SCAN,UPLOAD_PDA_LOG_INFO";

    static public final String truck_Api = "17120706,17120701,18110115,QUERY_PDATRAY,RECORD_OPT_FORCE_LOADING,REPARI_TRAY,NEW_ABNORMITY_UPLOAD,CONFIRM_ASSIST_HEWB_RECORD";

    static public final String test_Api = "QUERY_TRAY,QUERY_EWB_BYHEWBNO,17120701,QUERY_PDATRAY_QUERY,QUERY_PDATRAY_MOVE";

    static public final String work_Api = "NEW_QUERY_PDATRAY_MOVE,UPDATE_TRAY_MOVE_TIME,MOVE_JOB_SEARCH,REFRESH_ASSIST_HEWB_RECORD,UPLOAD_ASSIST_HEWB_RECORD";

    static public final String haveImageApi = "UPLOAD_PDA_LOG_INFOQUERY_PDA_SITE_EXPORT,QUERY_PDA_EMPLOYEE_EXPORT,UPLOAD_PDA_PROBLEM_REGISTER,QUERY_SEAL_ARRAYIVE,QUERY_SIGN_PDA,QUERY_SEALSTART,QUERY_SEAL_CHEAK,QUERY_SEAL_CHEAK_NEW,UPLOAD_PDA_SIGNED_STATEMENT";

    /**
     * Keys are server result codes stored as strings, and values are the messages to show. The
     * 1xxx codes come from updating handover records and follow-on steps, 2xxx from validation and
     * 3xxx from business rules. The map is an anonymous HashMap subclass filled by an instance
     * initializer, so it is populated once, stays mutable, and get returns null for any unlisted
     * code such as 2028.
     */
    static public Map<String, String> pdaServiceError = new HashMap<String, String>() {
        {
            // 更新交接单，单据，明细
            put("1001", "系统异常");
            put("1002", "交接单(明细)表数据修改异常");
            put("1003", "交接单子单表数据修改异常");
            put("1004", "交接单操作货量数据修改异常");
            put("1005", "运单库存数据调整异常");
            put("1006", "账单调整失败");
            put("1007", "调用队列失败");
            put("1008", "订单状态调整失败");
            put("1009", "快件跟踪数据生成失败");
            put("1010", "短信发送失败");
            // 1011 carries the same text as 1001, so the message alone does not tell the two codes
            // apart.
            put("1011", "系统异常");
            // 校验逻辑
            put("2001", "参数为空");
            put("2002", "用户信息验证不通过");
            put("2003", "员工编号未找到");
            put("2004", "扫描网点编号未找到");
            put("2005", "上一站网点编号未找到");
            put("2006", "下一站网点编号未找到");
            put("2007", "扫描数据来源编号未找到");
            put("2008", "子单号为空");
            put("2009", "操作员工编号为空");
            put("2010", "交接单号为空");
            put("2011", "装卸类型为空");
            put("2012", "操作网点为空");
            put("2013", "上一站网点为空");
            put("2014", "下一站网点为空");
            put("2015", "数据来源为空");
            put("2016", "设备编号为空");
            put("2017", "员工所属小队为空");
            put("2018", "员工所属小组为空");
            put("2019", "物品类型为空");
            put("2020", "班次为空");
            put("2021", "扫描时间为空");
            put("2022", "装车扫描下一网点不是限制网点");
            put("2023", "组员信息为空");
            put("2024", "数据上传类型为空");
            put("2025", "数据未上传或已撤销");
            put("2026", "交接单已卸车完成,禁止撤销");
            put("2027", "交接单已发车,禁止撤销");
            // 业务逻辑
            put("3001", "子单重复扫描");
            put("3002", "不允许扫描主单");
            put("3003", "交接单状态不符,禁止装车");
            put("3004", "交接单状态不符,禁止卸车");
            put("3005", "交接单号为空或不存在");
            put("3006", "交接单核对数据查询为空");
            put("3007", "交接单状态不符,禁止装车提交");
            put("3008", "交接单状态不符,禁止卸车提交");
            put("3009", "子单号不存在");
            put("3010", "子单数据未上传或对应组员信息不匹配,不允许撤销");
            put("3011", "一键卸车-上一站必须是分拨中心");
            put("3012", "一键卸车-操作网点必须是交接单进站网点");
            put("3013", "走货路由下一站库区和交接单下一站库区不一致");
            put("3014", "有库存才可重复发件扫描");
            put("3015", "如需重复入库，需上一站重新发件扫描");
            put("3016","数据正在处理，请耐心等待");
        }
    };

    /**
     * Lookup is by string, so an integer code must be converted first. Two keys, 356 and 220, map
     * to the same label.
     */
    static public Map<String, String> pdaServiceType = new HashMap<String, String>() {
        {
            put("217", "电商件");
            put("95", "MiNi小包");
            put("216", "配快递");
            put("218","大票零担");
            put("332","限时达");
            put("356","整车");
            put("220","整车");
            put("24","标准快运");
            put("23","定时达");
            put("1020","快运小件");
        }
    };
    /**
     * 首页菜单名称对应的图标资源
     */
    static public Map<String, Integer> menuImgService = new HashMap<String, Integer>() {

        {
            // Keys must match menu titles exactly, and several titles share one drawable. An
            // unlisted title returns a null Integer, which throws NullPointerException if unboxed
            // to int.
            put("发件扫描", R.mipmap.img_business_send_scan);
            put("新发件扫描", R.mipmap.img_business_item_shipment_statistics);
            put("网点发车", R.mipmap.img_business_item_rt_load);
            put("收件扫描", R.mipmap.img_business_receipt_scan);
            put("标签补打", R.mipmap.img_business_label_print);
            put("网点快件跟踪", R.mipmap.img_business_express_check);
            put("中心快件跟踪", R.mipmap.img_business_express_check_two);
            put("到件扫描", R.mipmap.img_business_item_to_scan);
            put("封签核对", R.mipmap.img_business_item_seal_check);
            put("拼多多封签核对", R.mipmap.img_business_item_seal_check);
            put("实时卸车", R.mipmap.img_business_item_rt_unload);
            put("无纸化卸车", R.mipmap.img_business_item_rt_unload);
            put("逐件清仓", R.mipmap.img_business_item_send_scan);
            put("派件扫描", R.mipmap.img_business_item_send_scan);
            put("签收操作", R.mipmap.img_business_item_sign_operation);
            put("签收扫描", R.mipmap.img_business_item_sign_operation);
            put("新签收扫描", R.mipmap.img_business_item_sign_operation);
            put("签收打印", R.mipmap.img_business_item_sign_print);
            put("签收结果", R.mipmap.img_business_item_sign_result);
            put("区域网点", R.mipmap.img_business_item_area_site);
            put("问题件", R.mipmap.img_business_item_problem_shipment);
            put("实派实签申诉", R.mipmap.img_business_item_problem_shipment);
            put("封签发车", R.mipmap.img_business_item_seal_scan);
            put("留仓扫描", R.mipmap.img_business_item_keep_scan);
            put("进港扫描", R.mipmap.img_business_item_keep_scan);
            put("本机操作", R.mipmap.img_business_item_local_operation);
            put("出货统计", R.mipmap.img_business_item_shipment_statistics);
            put("预货加载", R.mipmap.img_business_item_cargo_loading);
            put("余额查询", R.mipmap.img_business_item_balance_enquiry);
            put("登入账号", R.mipmap.img_business_item_login_account);
            put("实时装车", R.mipmap.img_business_item_rt_load);
            put("团队管理", R.mipmap.img_business_item_team_ment);
            put("移动作业", R.mipmap.img_business_item_mobile_work);
            put("协助作业", R.mipmap.img_business_item_help_work);
            put("回单扫描", R.mipmap.img_business_item_receipt_scan);
            put("预配装车", R.mipmap.img_business_item_rt_load);
            put("特殊装车", R.mipmap.img_business_item_rt_load);
            put("同货区装车", R.mipmap.img_business_item_rt_load);
            put("项目客户装卸", R.mipmap.img_business_item_rt_load);
            put("项目客户装车", R.mipmap.img_business_item_rt_load);
            put("临时装挂", R.mipmap.img_business_item_rt_load);
            put("项目客户卸车", R.mipmap.img_business_item_rt_unload);
            put("流水卸车", R.mipmap.img_business_item_rt_unload);
            put("外包打卡", R.mipmap.img_business_item_outsourcing_clock);
            put("流水团队", R.mipmap.img_business_item_team_ment);
            put("呼叫叉车", R.mipmap.img_business_item_call_forklift);
            put("移动扫描", R.mipmap.img_business_item_mobile_scan);
            put("进程查看", R.mipmap.img_business_item_team_ment);
            put("盘点签到", R.mipmap.img_business_item_enter_sign);
            put("离线装车", R.mipmap.img_business_item_rt_load);
            put("离线团队", R.mipmap.img_business_item_team_ment);
            put("离线移动", R.mipmap.img_business_item_mobile_work);
            put("离线卸车", R.mipmap.img_business_item_rt_unload);
            put("订单转运单",R.mipmap.img_pick_to_waybill);
            put("订单地址查询", R.mipmap.img_business_express_check_two);
            put("揽件转运单",R.mipmap.img_pick_to_waybill);
            put("中科转运单",R.mipmap.img_pick_to_waybill);
            put("转运单失败",R.mipmap.img_failed_to_collect);
            put("新华打印",R.mipmap.img_xinhua_printing);
            put("码上打",R.mipmap.img_xinhua_printing);
            put("项目客户打印",R.mipmap.img_xinhua_printing);
            put("唯品会打印",R.mipmap.img_vipshop_printing);
            put("中科打印",R.mipmap.img_vipshop_printing);
            put("中科项目",R.mipmap.img_vipshop_printing);
            put("吉利项目",R.mipmap.img_vipshop_printing);
            put("扫码补录",R.mipmap.img_scan_bill);
            put("派件中心", R.mipmap.img_business_item_send_scan);
            put("快速开单",R.mipmap.img_business_item_receipt_scan);
        }
    };


    /**
     * Also runs during class initialization through the backgroundAddressUrl and
     * backgroundAddressDataDownloadUrl initializers, so the Log.d call fires at load time as well
     * as on every later call.
     */
    public static String getBaseUrl() {
        Log.d("1111111111111怎么就不行啊" + URL_TYPE + "  " + URL_TYPE);
        // Unrecognized values take the same production address as 1.
        switch (URL_TYPE) {
            case 0:
                return URL_TEST;
            case 1:
                return URL_OFFICIAL;
            case 2:
                return URL_BEFOREOFFICIAL;
            default:
                return URL_OFFICIAL;
        }
    }

    /**
     * Cases 0 and 2 are stacked, so both return the pre-production address and this getter never
     * returns a test address.
     */
    public static String getDispatchBaseUrl() {
        switch (URL_TYPE) {
            case 0:
            case 2:
                return DISPATCH_URL_BEFOREOFFICIAL;
            case 1:
                return DISPATCH_URL_OFFICIAL;
            default:
                return DISPATCH_URL_OFFICIAL;
        }
    }

    /**
     * Reads the non-final fields at call time, so reassigning appServiceAddressUrlTest or its
     * siblings shows up here but not in appServiceAddressUrl, which was captured at load time.
     */
    public static String getPDABaseUrl() {
        switch (URL_TYPE) {
            case 0:
                return appServiceAddressUrlTest;
            case 1:
                return appServiceAddressUrlOfficial;
            case 2:
                return appServiceAddressBeforeofficial;
            default:
                return appServiceAddressUrlOfficial;
        }
    }

    public static String getPdaServiceUrl() {
        switch (URL_TYPE) {
            case 0:
                return PDASERVICE_TEST;
            case 1:
                return PDAService_OFFICIAL;
            case 2:
                return PDAService_BEFOREOFFICIAL;
            default:
                return PDAService_OFFICIAL;
        }
    }

    /**
     * 上传文件 用这个地址
     **/
    public static String getPdaUploadFileUrl() {
        // pdaUploadFileUrl appends fileServer/pda.fileservice to whichever base is chosen here.
        // For example, URL_TYPE 0 gives PDAUploadFile_TEST followed by that suffix.
        switch (URL_TYPE) {
            case 0:
                return PDAUploadFile_TEST;
            case 1:
                return PDAUploadFile_OFFICIAL;
            case 2:
                return PDAUploadFile_BEFOREOFFICIAL;
            default:
                return PDAService_OFFICIAL;
        }
    }

    /**
     * Only two outcomes: 0 maps to PDAGISTEST, and 1, 2 or any other value to PDAGISURL, so
     * pre-production shares the production GIS address.
     */
    public static String getPdaGisUrl() {
        switch (URL_TYPE) {
            case 0:
                return PDAGISTEST;
            default:
                return PDAGISURL;
        }
    }

    /**
     * 根据URL_TYPE 路由到那个URL上
     */
    public static String getWebServerUrl() {
        // Feeds customerWebServerUrl at load time. Case 2 is the only branch here that reads a
        // non-final field.
        switch (URL_TYPE) {
            case 0:
                return URL_WebServerTEST;
            case 1:
                return URL_WebServerOFFICIAL;
            case 2:
                return URL_WebServerBEFOREOFFICIAL;
            default:
                return URL_WebServerOFFICIAL;
        }
    }

    /**
     * 根据URL_TYPE 路由到那个URL上
     */
    public static String getBasicUrl() {
        // URL_BASIC_OFFICIAL and URL_BASIC_BEFOREOFFICIAL hold the same text, so cases 1 and 2
        // return equal strings.
        switch (URL_TYPE) {
            case 0:
                return URL_BASIC_TEST;
            case 1:
                return URL_BASIC_OFFICIAL;
            case 2:
                return URL_BASIC_BEFOREOFFICIAL;
            default:
                return URL_WebServerOFFICIAL;
        }
    }

    /**
     * 根据URL_TYPE 路由到那个URL上
     */
    public static String getBasicErrorUrl() {
        // The result is captured in basicErrorUrl during class initialization.
        switch (URL_TYPE) {
            case 0:
                return URL_BASIC_ERROR_TEST;
            case 1:
                return URL_BASIC_ERROR_OFFICIAL;
            case 2:
                return URL_BASIC_ERROR_BEFOREOFFICIAL;
            default:
                return URL_WebServerOFFICIAL;
        }
    }

    /**
     * Unlike most getters, this one is not cached in a field and tests only for 0. Any nonzero
     * URL_TYPE, including 2 and unknown values, gets PDA_NEW_CATALOGUE_OFFICIAL.
     */
    public static String getNewCataLogueBaseUrl() {
        if(URL_TYPE != 0)
            return PDA_NEW_CATALOGUE_OFFICIAL;
        else
            return PDA_NEW_CATALOGUE_TEST;
    }
    /**
     * Same three-way choice as getBaseUrl, with production for unknown values. Its result is
     * captured once in appOrderAddressUrl.
     */
    public static String getPDAOrderAddressUrl() {
        switch (URL_TYPE) {
            case 0:
                return OrderAddress_TEST;
            case 1:
                return OrderAddress_OFFICIAL;
            case 2:
                return OrderAddress_BEFOREOFFICIAL;
            default:
                return OrderAddress_OFFICIAL;
        }
    }

    //判断是否中心
    public static boolean isCenter(Long netCode) {
        // Returns false only for codes 139, 140 and 146 and true for every other value. The Long
        // is unboxed for each comparison, so a null argument throws NullPointerException.
        return netCode != 139 && netCode != 140 && netCode != 146;
    }
}
