/*
 * Declares the Retrofit endpoints for sorting, dispatch, address book, address checks and waybill
 * entry. Every method except the no-argument getEmployeeList is form-encoded and carries its whole
 * request as one JSON string in the form field "data". Paths have no leading slash, so Retrofit
 * resolves them against the base URL set in RetrofitUtils. Each method returns an unexecuted Call,
 * so the caller chooses whether to run it with execute() or enqueue() and must unwrap the
 * BaseResponse envelope itself.
 */
package com.example.zto.zto56pdaunity.http.tool;

import com.example.zto.zto56pdaunity.http.model.BaseResponse;
import com.example.zto.zto56pdaunity.http.model.DispatchCountModel;
import com.example.zto.zto56pdaunity.http.model.DispatchEmployeeModel;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;
import com.example.zto.zto56pdaunity.http.model.DispatchingOrSignedModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressBooksModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressUserInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.BooksAddressInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CalcFeeGetModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CheckPassModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CostPermissionVO;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.GisModelInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.QuickBillingDate;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.AccountBankModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.station.model.results.CityResults;
import com.example.zto.zto56pdaunity.station.model.results.CountyResults;
import com.example.zto.zto56pdaunity.station.model.results.ProvinceResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Callers get an implementation from RetrofitUtils.getService(), never by implementing this
 * interface directly.
 */
public interface PDAService {

    /**
     * 获取待分拣页面列表
     *
     * @param str json字符串参数
     */
    @FormUrlEncoded
    @POST("dispatchCenter/queryPendingAssemble")
    Call<BaseResponse<List<DispatchModel>>> getWaitDispatchList(@Field("data") String str);

    /***
     * 分拣
     * @param str json字符串参数
     */
    @FormUrlEncoded
    @POST("dispatchCenter/dispatch")
    Call<BaseResponse<String>> getScanDispatch(@Field("data") String str);

    /***
     * 获取扫描件分拣图片
     * @param str json字符串参数
     */
    @FormUrlEncoded
    @POST("attachment/getList")
    Call<BaseResponse<List<String>>> getRealImageUrl(@Field("data") String str);

    /***
     * 获取 派件/已派件列表
     * @param str json字符串参数
     */
    @FormUrlEncoded
    @POST("dispatchCenter/dispatchCenter")
    Call<BaseResponse<DispatchingOrSignedModel>> getDispatchingOrSignedList(@Field("data") String str);

    /***
     * 获取派件/已派件数量
     * @param str json字符串参数
     */
    @FormUrlEncoded
    @POST("dispatchCenter/countDispatchCenter")
    Call<BaseResponse<DispatchCountModel>> getDispatchCount(@Field("data") String str);

    @POST("api/base/employee/getSiteEmployeeList")
    Call<BaseResponse<List<DispatchEmployeeModel>>> getEmployeeList();

    /***
     * 网点员工列表查询
     */
    @FormUrlEncoded
    @POST("dispatchCenter/getSiteEmployeeList")
    Call<BaseResponse<List<DispatchEmployeeModel>>> getEmployeeList(@Field("data") String str);

    /***
     * 校验收货地址省
     */
    @FormUrlEncoded
    @POST("address/provinceList")
    Call<BaseResponse<List<ProvinceResults>>> getProvinceList(@Field("data") String province);

    /***
     * 校验收货地址市
     */
    @FormUrlEncoded
    @POST("address/cityList")
    Call<BaseResponse<List<CityResults>>> getCityList(@Field("data") String city);

    /***
     * 校验收货地址区（县）
     */
    @FormUrlEncoded
    @POST("address/countyList")
    Call<BaseResponse<List<CountyResults>>> getCountyList(@Field("data") String county);

    /***
     * 人工分析收货地址
     */
    @FormUrlEncoded
    @POST("address/analysis")
    Call<BaseResponse<GisModelInfo>> getAnalysisList(@Field("data") String str);

    /***
     * 校验运单号是否需要根据电子面单号获取
     */
    @FormUrlEncoded
    @POST("waybill/getEcEwbNo")
    Call<BaseResponse<String>> getEcEwbNo(@Field("data") String ewbNo);

    /***
     * 校验回单号是否需要根据电子回单号获取
     */
    @FormUrlEncoded
    @POST("waybill/getEcReceiptNo")
    Call<BaseResponse<String>> getEcReceiptNo(@Field("data") String receiptNo);


    /***
     * 校验运单号
     */
    @FormUrlEncoded
    @POST("waybill/ewbNoCheck")
    Call<BaseResponse<String>> checkBilling(@Field("data") String str);


    /***
     * 校验回单号
     */
    @FormUrlEncoded
    @POST("waybill/receiptNoCheck")
    Call<BaseResponse<String>> checkReceiptNo(@Field("data") String str);

    /***
     * 校验货物类型
     */
    @FormUrlEncoded
    @POST("waybill/goods/typeList")
    Call<BaseResponse<List<WaresTypeResult>>> getGoodsType(@Field("data") String goodsTypeId);

    /***
     * 地址本列表查询
     */
    @FormUrlEncoded
    @POST("address/page")
    Call<BaseResponse<AddressBooksModel>> getAddressBooksInfo(@Field("data") String str);

    /***
     * 地址本删除联系人
     */
    @FormUrlEncoded
    @POST("address/delete")
    Call<BaseResponse> getDeleteAddressBooks(@Field("data") String str);

    /***
     * 地址本保存或修改地址
     */
    @FormUrlEncoded
    @POST("address/saveOrUpdate")
    Call<BaseResponse> saveOrUpdate(@Field("data") String str);

    /**
     * Like address/delete and address/saveOrUpdate, this returns a raw BaseResponse, so no payload
     * type is declared and only the envelope fields are typed for the caller.
     */
    @FormUrlEncoded
    @POST("address/setDefault")
    Call<BaseResponse> setDefaultAddressBooks(@Field("data") String str);

    /**
     * The list element type QuickBillingDate is what Gson fills from the response's data array; a
     * different server shape surfaces as a conversion failure in the Call callback.
     */
    @FormUrlEncoded
    @POST("waybill/dict/query")
    Call<BaseResponse<List<QuickBillingDate>>> getQuickBillingData(@Field("data") String str);

    @FormUrlEncoded
    @POST("address/default")
    Call<BaseResponse<List<BooksAddressInfo>>> getQuickBillingAddress(@Field("data") String str);

    /**
     * The response payload is typed as a plain String, so any structured value the server returns
     * here must be parsed again by the caller.
     */
    @FormUrlEncoded
    @POST("waybill/save")
    Call<BaseResponse<String>> saveQuickBilling(@Field("data") String str);

    /**
     * Gson maps the data object of this response onto CalcFeeGetModel; fields missing from the
     * JSON stay at their Java defaults.
     */
    @FormUrlEncoded
    @POST("waybill/calcFee")
    Call<BaseResponse<CalcFeeGetModel>> getCalcFee(@Field("data") String str);

    /**
     * Same single-field contract as the rest: the search terms go inside the JSON string in
     * "data", not as separate form fields.
     */
    @FormUrlEncoded
    @POST("address/search")
    Call<BaseResponse<List<AddressUserInfo>>> getUserSearch(@Field("data") String str);

    @FormUrlEncoded
    @POST("waybill/bankAccountList")
    Call<BaseResponse<List<AccountBankModel>>> getAccountBankList(@Field("data") String str);

    /**
     * Returns its result as a String payload, so any number in it reaches the caller as text and
     * must be parsed there.
     */
    @FormUrlEncoded
    @POST("waybill/calcWeight")
    Call<BaseResponse<String>> calcWeight(@Field("data") String str);

    /**
     * The path contains two slashes, and Retrofit sends it exactly as written relative to the base
     * URL.
     */
    @FormUrlEncoded
    @POST("waybill//isWuSanLing")
    Call<BaseResponse<String>> isWuSanLing(@Field("data") String str);

    /**
     * codChargeCheck and arrivePayChargeCheck share CheckPassModel as their payload type, so both
     * are read the same way by callers.
     */
    @FormUrlEncoded
    @POST("waybill/codChargeCheck")
    Call<BaseResponse<CheckPassModel>> codChargeCheck(@Field("data") String str);

    /**
     * Payload is mapped onto CostPermissionVO through the same Gson converter factory as every
     * other endpoint.
     */
    @FormUrlEncoded
    @POST("waybill/calcFeePermission")
    Call<BaseResponse<CostPermissionVO>> getCostPermission(@Field("data") String str);

    /**
     * Like isWuSanLing, this path keeps a double slash; the payload is a list of strings.
     */
    @FormUrlEncoded
    @POST("waybill//getSpecialFocusFee")
    Call<BaseResponse<List<String>>> getSpecialFocusFee(@Field("data") String str);

    @FormUrlEncoded
    @POST("waybill/arrivePayChargeCheck")
    Call<BaseResponse<CheckPassModel>> arrivePayChargeCheck(@Field("data") String str);


}
