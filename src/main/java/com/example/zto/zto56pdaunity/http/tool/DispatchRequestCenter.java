/*
 * Builds JSON request bodies for the station's dispatch, billing, address-book and region lookups,
 * encrypts each body with an RSA public key, and sends it asynchronously through the Retrofit
 * service obtained from RetrofitUtils. Each request method follows the same path: gather fields
 * from its arguments and from PrefTool (chiefly the logged-in "siteId" and "user_id"), pass the
 * text to rsaEncode, enqueue the call, and let checkDispatchResult or checkDispatchResultTwo turn
 * the response into one DispatchCallback.result(success, message, code, data) call. Transport
 * failures and most local exceptions reach the same callback with success false and code 0. The
 * class keeps no mutable state, so the methods can be called in any order.
 */
package com.example.zto.zto56pdaunity.http.tool;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.model.BaseResponse;
import com.example.zto.zto56pdaunity.http.model.DispatchCountModel;
import com.example.zto.zto56pdaunity.http.model.DispatchEwbScanDTO;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;
import com.example.zto.zto56pdaunity.http.model.DispatchingOrSignedModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressBooksModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.AddressUserInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.BooksAddressInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CalcFeeGetModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CalcFeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CheckPassModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CostPermissionVO;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.GisModelInfo;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.QuickBillingDate;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.AccountBankModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.station.model.QuickBillingSaveModel;
import com.example.zto.zto56pdaunity.station.model.results.CityResults;
import com.example.zto.zto56pdaunity.station.model.results.CountyResults;
import com.example.zto.zto56pdaunity.station.model.results.ProvinceResults;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless holder of static request helpers; every caller must pass a non-null callback, because
 * each failure path calls it directly without a null check.
 */
public class DispatchRequestCenter {

    /**
     * Base64 text of an X.509-encoded RSA public key; the embedded "\n" breaks are accepted
     * because rsaEncode decodes with Base64.DEFAULT, which skips line breaks. rsaEncode uses it
     * unless the system property "pda.server.key" is set.
     */
    public static final String RSA_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5iySUUtaCCTQpYAJCCWeWFuEv6087RpCCx2/R\n" +
                    "QmOIOEqW/LX/KvZTe7eK0ftW5NTa5NctLrtfNGmPxgCqfC1UJ983Q9iNBPpkHz47FTFoQevnKb18\n" +
                    "H2vP2dcjttLHz/V2DFuPj5oMmqx23JttCmX9sbHOv1TZGnK4As6gYdRF5wIDAQAB";

    /**
     * 代收货款校验
     *
     * @param baseActivity
     * @param codCardNo
     * @param matchSiteId
     * @param callback
     */
    public static void codChargeCheck(BaseActivity baseActivity, String codCardNo, String matchSiteId, final DispatchCallback<CheckPassModel> callback) {
        // The site id stored in prefs is parsed with Long.valueOf, so it goes out as a JSON
        // number; an unset pref gives 0, and a non-numeric stored value throws
        // NumberFormatException, which the catch below turns into a failed callback without any
        // request being sent.
        JSONObject object = new JSONObject();

        try {
            object.put("codCharge", codCardNo);
            object.put("dispatchSiteId", matchSiteId);
            object.put("sendSiteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            // rsaEncode swallows its own exceptions and returns an empty string instead, so this
            // line does not throw and the request is enqueued even if encryption did not succeed.
            String s = rsaEncode(json);
            // enqueue returns at once; the outcome arrives later through one of the two Callback
            // methods, so the caller must not expect the callback to have run when this method
            // returns.
            RetrofitUtils.getInstance().getService().codChargeCheck(s).
                    enqueue(new Callback<BaseResponse<CheckPassModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<CheckPassModel>> call, Response<BaseResponse<CheckPassModel>> response) {
                            // A response with a body is judged by checkDispatchResult, which
                            // demands both isSuccess() and a 200 code before it hands the
                            // CheckPassModel to the caller.
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<CheckPassModel>> call, Throwable t) {
                            // onFailure covers transport problems such as no connection or a
                            // timeout; code 0 lets callers tell these apart from server-reported
                            // codes.
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            // Errors raised while the payload is being built (JSONException, NumberFormatException
            // from the site id) land here and are reported the same way as a transport failure.
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 到付款校验
     *
     * @param baseActivity
     * @param arrPayCardNo
     * @param matchSiteId
     * @param callback
     */
    public static void arrivePayChargeCheck(BaseActivity baseActivity, String arrPayCardNo, String matchSiteId, final DispatchCallback<CheckPassModel> callback) {
        // Same flow as codChargeCheck; only the card field name (arrivePayCharge) and the endpoint
        // differ, and both results pass through checkDispatchResult as CheckPassModel.
        JSONObject object = new JSONObject();

        try {
            object.put("arrivePayCharge", arrPayCardNo);
            object.put("dispatchSiteId", matchSiteId);
            object.put("sendSiteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().arrivePayChargeCheck(s).
                    enqueue(new Callback<BaseResponse<CheckPassModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<CheckPassModel>> call, Response<BaseResponse<CheckPassModel>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<CheckPassModel>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 更新实测重量
     *
     * @param baseActivity
     * @param newWeight
     * @param newVolume
     * @param productTypeId
     * @param goodsName
     * @param sendSiteId
     * @param dispatchSiteId
     * @param sendDate
     * @param callback
     */
    public static void calcWeight(BaseActivity baseActivity,String newWeight,String newVolume,String productTypeId,String goodsName,String sendSiteId,String dispatchSiteId,String sendDate, final DispatchCallback<String> callback) {
        // Two kinds of site id travel together: sendSiteId and dispatchSiteId are the caller's
        // strings sent unchanged, while siteId is the logged-in site from prefs parsed to a
        // number. Weight, volume and date are not parsed here and go out as JSON strings.
        JSONObject object = new JSONObject();

        try {
            object.put("actualWeight", newWeight);
            object.put("volume", newVolume);
            object.put("productTypeId", productTypeId);
            object.put("goodsName", goodsName);
            object.put("sendSiteId", sendSiteId);
            object.put("dispatchSiteId", dispatchSiteId);
            object.put("sendDate", sendDate);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().calcWeight(s).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 修改包装类型 如果是物三零则弹出输入重量框
     *
     * @param baseActivity
     * @param ewbDate
     * @param actualWeight
     * @param volume
     * @param sendSiteId
     * @param packageTypeId
     * @param callback
     */
    public static void isWuSanLing(BaseActivity baseActivity,String ewbDate,String actualWeight, String volume, String sendSiteId, String packageTypeId, final DispatchCallback<String> callback) {
        // actualWeight and volume are renamed to weight and vol, and packageTypeId is nested as
        // ewbDetail.goodsName, giving a body shaped like
        // {"ewbDate":..,"weight":..,"vol":..,"sendSiteId":..,"ewbDetail":{"goodsName":..},"siteId":N}.
        JSONObject object = new JSONObject();

        try {
            object.put("ewbDate", ewbDate);
            object.put("weight", actualWeight);
            object.put("vol", volume);
            object.put("sendSiteId", sendSiteId);
            // The nested object must be fully filled before it is put into the parent, since it is
            // the only place goodsName is sent.
            JSONObject orderDetailVO = new JSONObject();
            orderDetailVO.put("goodsName", packageTypeId);
            object.put("ewbDetail", orderDetailVO);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().isWuSanLing(s).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 返回结果为空说明不属于 属于则返回名称
     *
     * @param baseActivity
     * @param ewbDate
     * @param actualWeight
     * @param volume
     * @param sendSiteId
     * @param packageTypeId
     * @param callback
     */
    public static void getSpecialFocusFee(BaseActivity baseActivity,String ewbDate,String actualWeight, String volume, String sendSiteId, String packageTypeId, final DispatchCallback<List<String>> callback) {
        // Sends exactly the same payload as isWuSanLing; only the endpoint and the List<String>
        // result type differ, so a change to one field layout should be checked against both
        // methods.
        JSONObject object = new JSONObject();

        try {
            object.put("ewbDate", ewbDate);
            object.put("weight", actualWeight);
            object.put("vol", volume);
            object.put("sendSiteId", sendSiteId);
            JSONObject orderDetailVO = new JSONObject();
            orderDetailVO.put("goodsName", packageTypeId);
            object.put("ewbDetail", orderDetailVO);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getSpecialFocusFee(s).
                    enqueue(new Callback<BaseResponse<List<String>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }



    /**
     * 代收专票查询
     *
     * @param baseActivity
     * @param billNo
     * @param isEcTag
     * @param callback
     */
    public static void checkBilling(BaseActivity baseActivity, String billNo,String isEcTag, final DispatchCallback<String> callback) {
        // Sends the same three fields as checkReceiptNo, except that siteId goes out as a number
        // here and as a string there.
        JSONObject object = new JSONObject();

        try {
            object.put("ewbNo", billNo);
            object.put("isEcTag", isEcTag);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().checkBilling(s).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取产品类型及货物类型
     *
     * @param baseActivity
     * @param callback
     */
    public static void getGoodsType(BaseActivity baseActivity, final DispatchCallback<List<WaresTypeResult>> callback) {
        // Carries only the caller's identity: the site id and the "user_id" pref, both parsed to
        // numbers, the latter under the name dyUserId.
        JSONObject object = new JSONObject();

        try {
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getGoodsType(s).
                    enqueue(new Callback<BaseResponse<List<WaresTypeResult>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<WaresTypeResult>>> call, Response<BaseResponse<List<WaresTypeResult>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<WaresTypeResult>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取快捷开单数据（属性、增值、默认包装类型）
     *
     * @param baseActivity
     * @param goodsName
     * @param callback
     */
    public static void getQuickBillingData(BaseActivity baseActivity, List<String> goodsName,DispatchCallback<List<QuickBillingDate>> callback) {
        JSONObject object = new JSONObject();

        try {
            // new JSONArray(List) copies the list in order, so the typeCodes array matches the
            // caller's list position for position.
            object.put("typeCodes", new JSONArray(goodsName));
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getQuickBillingData(s).
                    enqueue(new Callback<BaseResponse<List<QuickBillingDate>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<QuickBillingDate>>> call, Response<BaseResponse<List<QuickBillingDate>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<QuickBillingDate>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 用户搜索
     *
     * @param baseActivity
     * @param customerType
     * @param customerName
     * @param callback
     */
    public static void getUserSearch(BaseActivity baseActivity, String customerType,String customerName,DispatchCallback<List<AddressUserInfo>> callback) {
        JSONObject object = new JSONObject();

        try {
            // The customer type is sent as customerClass and the search text as conditions; both
            // are strings passed through unchanged.
            object.put("customerClass", customerType);
            object.put("conditions", customerName);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getUserSearch(s).
                    enqueue(new Callback<BaseResponse<List<AddressUserInfo>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<AddressUserInfo>>> call, Response<BaseResponse<List<AddressUserInfo>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<AddressUserInfo>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 保存地址
     *
     * @param baseActivity
     * @param addressBooksInfo
     * @param callback
     */
    public static void saveOrUpdateAddress(BaseActivity baseActivity, BooksAddressInfo addressBooksInfo,DispatchCallback callback) {
        // Uses the raw BaseResponse type and checkDispatchResultTwo, so success requires a numeric
        // code of exactly 200; a statusCode of "200" alone is not enough. A null addressBooksInfo
        // throws NullPointerException on the first getter, which the catch reports as a failure.
        JSONObject object = new JSONObject();

        try {
            // An empty or null bookId is left out of the body entirely rather than sent as an
            // empty value.
            if (!TextUtils.isEmpty(addressBooksInfo.getBookId()))
                object.put("bookId", addressBooksInfo.getBookId());
            object.put("customerType", addressBooksInfo.getCustomerType());
            object.put("customerName", addressBooksInfo.getCustomerName());
            object.put("phoneSms", addressBooksInfo.getPhoneSms());
            object.put("phone", addressBooksInfo.getPhone());
            object.put("provinceId", addressBooksInfo.getProvinceId());
            object.put("cityId", addressBooksInfo.getCityId());
            object.put("countyId", addressBooksInfo.getCountyId());
            object.put("fullAddress", addressBooksInfo.getFullAddress());
            // customerNameAll and matchSiteId are optional in the same way: TextUtils.isEmpty is
            // true for both null and "", and either case omits the key.
            if (!TextUtils.isEmpty(addressBooksInfo.getCustomerNameAll())) {
                object.put("customerNameAll", addressBooksInfo.getCustomerNameAll());
            }
            if (!TextUtils.isEmpty(addressBooksInfo.getMatchSiteId())) {
                object.put("matchSiteId", addressBooksInfo.getMatchSiteId());
            }
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().saveOrUpdate(s).
                    enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            checkDispatchResultTwo(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }
    
    /**
     * 设为默认
     *
     * @param baseActivity
     * @param bookId
     * @param customerType
     * @param callback
     */
    public static void setDefaultAddress(BaseActivity baseActivity, int bookId,int customerType, DispatchCallback callback) {
        // bookId and customerType are ints here and go out as JSON numbers, whereas the delete
        // request below sends customerType as a string.
        JSONObject object = new JSONObject();

        try {
            object.put("bookId", bookId);
            object.put("customerType", customerType);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().setDefaultAddressBooks(s).
                    enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            checkDispatchResultTwo(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 删除地址
     *
     * @param baseActivity
     * @param bookId
     * @param customerType
     * @param callback
     */
    public static void getWaitDeleteAddressBooks(BaseActivity baseActivity, List<String> bookId,String customerType, DispatchCallback callback) {
        JSONObject object = new JSONObject();

        try {
            // The ids are sent as a JSON array of strings in list order; the result is judged by
            // checkDispatchResultTwo.
            object.put("bookIds", new JSONArray(bookId));
            object.put("customerType", customerType);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getDeleteAddressBooks(s).
                    enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            checkDispatchResultTwo(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }


    /**
     * 网点最近开单地址列表
     *
     * @param baseActivity
     * @param callback
     */
    public static void getWaitAddressBooksInfo(BaseActivity baseActivity, String customerName, String customerType, int pageIndex, int pageSize,DispatchCallback<AddressBooksModel> callback) {
        // Paged lookup: pageIndex and pageSize pass straight through as numbers, and customerName
        // is sent under conditions; nothing is validated here.
        JSONObject object = new JSONObject();

        try {
            object.put("conditions", customerName);
            object.put("customerType", customerType);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getAddressBooksInfo(s).
                    enqueue(new Callback<BaseResponse<AddressBooksModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<AddressBooksModel>> call, Response<BaseResponse<AddressBooksModel>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<AddressBooksModel>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 快捷开单地址条获取
     *
     * @param baseActivity
     * @param callback
     */
    public static void getWaitQuickBillingAddress(BaseActivity baseActivity, DispatchCallback<List<BooksAddressInfo>> callback) {
        try {
            // The body is the stored site id text itself, not a JSON object, and it is not parsed,
            // so a non-numeric value is encrypted as is instead of failing locally.
            String json = PrefTool.getString(baseActivity, "siteId", "0");
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getQuickBillingAddress(s).
                    enqueue(new Callback<BaseResponse<List<BooksAddressInfo>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<BooksAddressInfo>>> call, Response<BaseResponse<List<BooksAddressInfo>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<BooksAddressInfo>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * gis分析 获取面单信息
     *
     * @param baseActivity
     * @param address
     * @param sendWay
     * @param ewbCode
     * @param customerCode
     * @param matchType
     * @param callback
     */
    public static void getWaitAnalysisList(BaseActivity baseActivity, String address,String sendWay,String ewbCode, String customerCode,Integer matchType, DispatchCallback<GisModelInfo> callback) {
        JSONObject object = new JSONObject();

        try {
            // The address goes out as parseAddress, sendWay as separateType, and ewbCode under the
            // key ewbDate.
            object.put("parseAddress", address);
            object.put("separateType", sendWay);
            object.put("ewbDate", ewbCode);
            // itemCustomerCode is sent only when a non-empty customer code is given.
            if (!TextUtils.isEmpty(customerCode)) {
                object.put("itemCustomerCode", customerCode);
            }
            // -1 means "no match type" and leaves the key out. matchType is a boxed Integer, so a
            // null argument throws NullPointerException when it is unboxed for this comparison;
            // the catch then reports a failed callback.
            if (matchType != -1) {
                object.put("contractLogisticsMatchType", matchType);
            }
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getAnalysisList(s).
                    enqueue(new Callback<BaseResponse<GisModelInfo>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<GisModelInfo>> call, Response<BaseResponse<GisModelInfo>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<GisModelInfo>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取开单省份
     *
     * @param baseActivity
     * @param remove
     * @param callback
     */
    public static void getWaitProvinceList(BaseActivity baseActivity, List<String> remove,DispatchCallback<List<ProvinceResults>> callback) {
        JSONObject object = new JSONObject();

        try {
            // The caller's exclusion list is sent as the remove array in its original order.
            object.put("remove", new JSONArray(remove));
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getProvinceList(s).
                    enqueue(new Callback<BaseResponse<List<ProvinceResults>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<ProvinceResults>>> call, Response<BaseResponse<List<ProvinceResults>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<ProvinceResults>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取开单城市
     *
     * @param baseActivity
     * @param provinceIds
     * @param callback
     */
    public static void getWaitCityList(BaseActivity baseActivity, List<String> provinceIds,DispatchCallback<List<CityResults>> callback) {
        JSONObject object = new JSONObject();

        try {
            // The province ids chosen earlier are sent as an array, so several provinces can be
            // queried in one call.
            object.put("provinceIds", new JSONArray(provinceIds));
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getCityList(s).
                    enqueue(new Callback<BaseResponse<List<CityResults>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<CityResults>>> call, Response<BaseResponse<List<CityResults>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<CityResults>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 生成电子回单号
     *
     * @param baseActivity
     * @param receiptCallback
     */
    public static void getEcReceiptNo(Activity baseActivity,DispatchCallback<String> receiptCallback) {
        // Accepts any Activity rather than a BaseActivity; like most siblings it parses the site
        // id to a number and reports a bad value through the callback.
        JSONObject object = new JSONObject();

        try {
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getEcReceiptNo(s).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, receiptCallback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            receiptCallback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            receiptCallback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 判断回单号是否重复
     *
     * @param baseActivity
     * @param ewbNo
     * @param isEcTag
     * @param callback
     */
    public static void checkReceiptNo(BaseActivity baseActivity, String ewbNo,String isEcTag,DispatchCallback<String> callback) {
        try {
            JSONObject object = new JSONObject();
            object.put("ewbNo", ewbNo);
            object.put("isEcTag", isEcTag);
            // Unlike checkBilling, the site id is sent as the raw pref string without parsing, so
            // no NumberFormatException can occur here.
            object.put("siteId", PrefTool.getString(baseActivity, "siteId", "0"));

            String json = object.toString();
            String rsaJson = rsaEncode(json);
            RetrofitUtils.getInstance().getService().checkReceiptNo(rsaJson).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取开单区县
     *
     * @param baseActivity
     * @param cityIds
     * @param callback
     */
    public static void getWaitCountyList(BaseActivity baseActivity, List<String> cityIds,DispatchCallback<List<CountyResults>> callback) {
        JSONObject object = new JSONObject();

        try {
            // Third level of the region cascade: city ids go in, county results come back through
            // checkDispatchResult.
            object.put("cityIds", new JSONArray(cityIds));
            object.put("siteId", Long.valueOf(PrefTool.getString(baseActivity, "siteId", "0")));
            object.put("dyUserId", Long.valueOf(PrefTool.getString(baseActivity, "user_id", "0")));

            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getCountyList(s).
                    enqueue(new Callback<BaseResponse<List<CountyResults>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<CountyResults>>> call, Response<BaseResponse<List<CountyResults>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<CountyResults>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取单据数量
     *
     * @param baseActivity
     * @param callback
     */
    public static void getDispatchCount(BaseActivity baseActivity, String keyword,String beginDate, String endDate, String driverNo,String ewbNo, int recentlyDay,final DispatchCallback<DispatchCountModel> callback) {
        // The count request uses the same filter fields as the list requests below, with keyword
        // and ewbNo sent only when non-empty; siteId goes out as a string.
        JSONObject object = new JSONObject();

        try {
            if (!TextUtils.isEmpty(keyword)) {
                object.put("keyword", keyword);
            }
            if (!TextUtils.isEmpty(ewbNo)) {
                object.put("ewbNo", ewbNo);
            }
            object.put("beginDate", beginDate);
            object.put("endDate", endDate);
            object.put("recentlyDay", recentlyDay);
            // taskSource is left out only when driverNo is the four-letter text "null". A real
            // Java null still passes this check, but JSONObject.put with a null value removes the
            // key, so taskSource is absent in both cases.
            if (!TextUtils.equals(driverNo, "null"))
                object.put("taskSource", driverNo);
            object.put("siteId", PrefTool.getString(baseActivity, "siteId", "0"));

            String json = object.toString();
            String rsaJson = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getDispatchCount(rsaJson).
                    enqueue(new Callback<BaseResponse<DispatchCountModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<DispatchCountModel>> call, Response<BaseResponse<DispatchCountModel>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<DispatchCountModel>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取待揽件单据列表
     *
     * @param activity
     * @param callback
     */
    public static void getWaitDispatch(Activity activity, String sendLocation,String ewbCode, String beginDate, String endDate, String driverNo, String pageIndex,
                                       String pageSize, String pageType, int recentlyDay, final DispatchCallback<List<DispatchModel>> callback) {
        // Same filter handling as getDispatchCount plus paging and pageType; pageIndex and
        // pageSize are strings here, so they go out as JSON strings, not numbers.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(sendLocation)) {
                object.put("keyword", sendLocation);
            }
            if (!TextUtils.isEmpty(ewbCode)) {
                object.put("ewbNo", ewbCode);
            }
            object.put("beginDate", beginDate);
            object.put("endDate", endDate);
            if (!TextUtils.equals(driverNo, "null"))
                object.put("taskSource", driverNo);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("pageType", pageType);
            object.put("recentlyDay", recentlyDay);
            object.put("siteId", PrefTool.getString(activity, "siteId", "0"));

            String json = object.toString();
            String rsaJson = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getWaitDispatchList(rsaJson).
                    enqueue(new Callback<BaseResponse<List<DispatchModel>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<DispatchModel>>> call, Response<BaseResponse<List<DispatchModel>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<DispatchModel>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 已揽件/已签收列表获取
     *
     * @param activity
     * @param callback
     */
    public static void getWaitingAndSignedDispatch(Activity activity, String sendLocation,String ewbCode, String beginDate, String endDate, String driverNo, String pageIndex,
                                                   String pageSize, String pageType, int recentlyDay, final DispatchCallback<DispatchingOrSignedModel> callback) {
        // Builds exactly the same body as getWaitDispatch; only the endpoint and the
        // DispatchingOrSignedModel result differ.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(sendLocation)) {
                object.put("keyword", sendLocation);
            }
            if (!TextUtils.isEmpty(ewbCode)) {
                object.put("ewbNo", ewbCode);
            }
            object.put("beginDate", beginDate);
            object.put("endDate", endDate);
            if (!TextUtils.equals(driverNo, "null"))
                object.put("taskSource", driverNo);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("pageType", pageType);
            object.put("recentlyDay", recentlyDay);
            object.put("siteId", PrefTool.getString(activity, "siteId", "0"));

            String json = object.toString();
            String jsonRsa = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getDispatchingOrSignedList(jsonRsa).
                    enqueue(new Callback<BaseResponse<DispatchingOrSignedModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<DispatchingOrSignedModel>> call, Response<BaseResponse<DispatchingOrSignedModel>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<DispatchingOrSignedModel>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取图片的真实地址
     *
     * @param activity
     * @param pathArray
     * @param callback
     */
    public static void getRealImagePath(Activity activity, String[] pathArray, final DispatchCallback<List<String>> callback) {
        try {
            // The object is built inside the try, so a null pathArray throws in the loop and is
            // reported through the callback.
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // Paths are copied in array order, so the returned list can be matched to the input by
            // position only if the server keeps that order.
            for (String each : pathArray) {
                jsonArray.put(each);
            }

            object.put("paths", jsonArray);
            object.put("dyUserId", PrefTool.getString(activity, "user_id", "0"));
            // A fixed user name is sent with every image lookup; only dyUserId changes with the
            // logged-in user, and it is sent as the raw pref string.
            object.put("userName", "PDA用户");

            String json = object.toString();
            String rsaJson = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getRealImageUrl(rsaJson).
                    enqueue(new Callback<BaseResponse<List<String>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 提交扫码揽件单据列表
     *
     * @param activity
     * @param dispatchList
     * @param callback
     */
    public static void scanDispatch(Activity activity, List<DispatchEwbScanDTO> dispatchList,final DispatchCallback<String> callback) {
        try {
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // Each DTO is flattened into a JSON object with five fields, and the objects keep the
            // list order; an empty list sends an empty dispatchEwbScanDTOS array.
            for (DispatchEwbScanDTO each : dispatchList) {
                JSONObject inner = new JSONObject();
                inner.put("dispatchEmployeeId", each.getDispatchEmployeeId());
                inner.put("piece", each.getPiece());
                inner.put("isInterceptReturn", each.getIsInterceptReturn());
                inner.put("ewbNo", each.getEwbNo());
                inner.put("scanTime", each.getScanTime());
                jsonArray.put(inner);
            }

            object.put("dispatchEwbScanDTOS", jsonArray);
            object.put("userId", PrefTool.getString(activity, "user_id", "0"));
            object.put("siteId", PrefTool.getString(activity, "siteId", "0"));
            // deviceCode comes from the "manufacturer" pref with "0" as default; user and site ids
            // are also sent as raw strings.
            object.put("deviceCode", PrefTool.getString(activity, "manufacturer", "0"));
            // A fixed numeric sourceId accompanies every scan submission.
            object.put("sourceId", 2283);

            String json = object.toString();
            String rsaJson = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getScanDispatch(rsaJson).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, callback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取电子运单号
     *
     * @param baseActivity
     * @param ewbCodeCallback
     */
    public static void getEcEwbNo(BaseActivity baseActivity, DispatchCallback<String> ewbCodeCallback) {
        try {
            new JSONObject().put("siteId", PrefTool.getString(baseActivity, "siteId", "0"));
            // As in getWaitQuickBillingAddress, the encrypted body is the plain site id text, not
            // JSON.
            String s = rsaEncode(PrefTool.getString(baseActivity, "siteId", "0"));
            RetrofitUtils.getInstance().getService().getEcEwbNo(s).
                    enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            checkDispatchResult(response, ewbCodeCallback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                            ewbCodeCallback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ewbCodeCallback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 获取用户银行信息
     *
     * @param sendManMobile
     * @param modelCallback
     */
    public static void getUserBankList(String sendManMobile,DispatchCallback<List<AccountBankModel>> modelCallback) {
        try {
            JSONObject object = new JSONObject();
            // Only the sender's phone is sent, with no site or user id. A null phone removes the
            // key, so "{}" is encrypted and sent.
            object.put("sendManPhone", sendManMobile);
            String json = object.toString();
            String s = rsaEncode(json);
            RetrofitUtils.getInstance().getService().getAccountBankList(s).
                    enqueue(new Callback<BaseResponse<List<AccountBankModel>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<AccountBankModel>>> call, Response<BaseResponse<List<AccountBankModel>>> response) {
                            checkDispatchResult(response, modelCallback);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<AccountBankModel>>> call, Throwable t) {
                            modelCallback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            modelCallback.result(false, "请求失败 msg = " + e.getMessage(), 0, null);
        }
    }

    /**
     * 收费接口
     *
     * @param baseActivity
     * @param feeModel
     * @param calcFeeInfoCallback
     */
    public static void calcFee(BaseActivity baseActivity, CalcFeeModel feeModel,DispatchCallback<CalcFeeGetModel> calcFeeInfoCallback) {
        // Gson serializes the model and reads it back as a JsonObject so an extra property can be
        // added. Gson drops null fields by default, so unset model fields are absent from the
        // body. There is no try block: exceptions from Gson or from obtaining the service
        // propagate to the caller instead of reaching the callback.
        String json = new Gson().toJson(feeModel);
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        // addProperty replaces any member of the same name, so a sendSiteId set on the model is
        // overwritten by the logged-in site id as a string.
        object.addProperty("sendSiteId", PrefTool.getString(baseActivity, "siteId", "0"));
        String s = rsaEncode(object.toString());
        RetrofitUtils.getInstance().getService().getCalcFee(s).
                enqueue(new Callback<BaseResponse<CalcFeeGetModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CalcFeeGetModel>> call, Response<BaseResponse<CalcFeeGetModel>> response) {
                        checkDispatchResult(response, calcFeeInfoCallback);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CalcFeeGetModel>> call, Throwable t) {
                        calcFeeInfoCallback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                    }
                });
    }

    /**
     * 提交快捷开单数据
     *
     * @param saveModel
     * @param createdBy
     * @param receiveEmp
     * @param callback
     */
    public static void saveQuickBilling(QuickBillingSaveModel saveModel, String createdBy, String receiveEmp, DispatchCallback<String> callback) {
        // Same Gson round trip as calcFee: createdBy and receiveEmp override any same-named model
        // fields, and failures before enqueue are thrown to the caller rather than passed to the
        // callback.
        String json = new Gson().toJson(saveModel);
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        object.addProperty("createdBy", createdBy);
        object.addProperty("receiveEmp", receiveEmp);
        String s = rsaEncode(object.toString());
        RetrofitUtils.getInstance().getService().saveQuickBilling(s).
                enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        checkDispatchResult(response, callback);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        callback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                    }
                });
    }

    /**
     * 根据员工id获取费用配置权限
     *
     * @param baseActivity
     * @param permissionCallback
     */
    public static void getCostPermission(BaseActivity baseActivity, DispatchCallback<CostPermissionVO> permissionCallback) {
        // The body is the raw "employee_id" pref text (default "0"), encrypted without any JSON
        // wrapping.
        String s = rsaEncode(PrefTool.getString(baseActivity, "employee_id", "0"));
        RetrofitUtils.getInstance().getService().getCostPermission(s).
                enqueue(new Callback<BaseResponse<CostPermissionVO>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CostPermissionVO>> call, Response<BaseResponse<CostPermissionVO>> response) {
                        checkDispatchResult(response, permissionCallback);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CostPermissionVO>> call, Throwable t) {
                        permissionCallback.result(false, "请求失败 msg = " + t.getMessage(), 0, null);
                    }
                });
    }

    /**
     * Reports success only when there is a body, isSuccess() is true, and either the numeric code
     * is 200 or the string statusCode is "200"; only then is getResult() passed on. For example,
     * isSuccess true with code 0 and statusCode "200" succeeds, while isSuccess true with code 500
     * and statusCode null fails with the server's message and code 500.
     */
    private static <T> void checkDispatchResult(Response<BaseResponse<T>> response, DispatchCallback<T> callback) {
        if (response.body() != null) {
            if (response.body().isSuccess()) {
                // Either field may carry the status, so checking both accepts responses that fill
                // in only one of them.
                if (response.body().getCode() == 200 || TextUtils.equals(response.body().getStatusCode(), "200")) {
                    callback.result(true, response.body().getMessage(), response.body().getCode(), response.body().getResult());
                } else {
                    callback.result(false, response.body().getMessage(), response.body().getCode(), null);
                }
            } else {
                callback.result(false, response.body().getMessage(), response.body().getCode(), null);
            }
        } else {
            // For a non-2xx HTTP status Retrofit leaves body() null and puts the payload in
            // errorBody, so such responses end here with a fixed message and code 0 and the
            // server's message is not read.
            callback.result(false, "网络请求失败", 0, null);
        }
    }

    /**
     * Raw-typed variant used by the three address-book writes. It differs from checkDispatchResult
     * in one rule: statusCode is ignored, so isSuccess true with code 0 and statusCode "200" is
     * reported as a failure here but as a success there.
     */
    private static <T> void checkDispatchResultTwo(Response<BaseResponse> response, DispatchCallback callback) {
        if (response.body() != null) {
            if (response.body().isSuccess()) {
                if (response.body().getCode() == 200) {
                    callback.result(true, response.body().getMessage(), response.body().getCode(), response.body().getResult());
                } else {
                    callback.result(false, response.body().getMessage(), response.body().getCode(), null);
                }
            } else {
                callback.result(false, response.body().getMessage(), response.body().getCode(), null);
            }
        } else {
            callback.result(false, "网络请求失败", 0, null);
        }
    }

    /**
     * Encrypts the UTF-8 bytes of the text in chunks of at most 117 bytes, concatenates the cipher
     * blocks and returns them as Base64. The text is logged before and after encryption.
     */
    private static String rsaEncode(String original) {
        Log.d("test", "before rsa = " + original);
        String afterRSA = "";
        try {
            // 公钥加密，按117字节分段
            // 系统属性 pda.server.key 设置时 (替身服务器), 用它的公钥
            byte[] publicKey = Base64.decode(System.getProperty("pda.server.key", RSA_PUBLIC_KEY), Base64.DEFAULT);
            // X509EncodedKeySpec expects DER SubjectPublicKeyInfo bytes; a property value that
            // decodes to anything else throws here and leads to the empty-string return.
            RSAPublicKey rsaPublicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(publicKey));
            // PKCS#1 v1.5 padding adds 11 bytes to each block and is randomized, so the same text
            // encrypts to different output on every call and each block's plaintext must stay
            // under the key's limit.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android, so each
            // Chinese character takes three bytes and the 117-byte chunks can split a character
            // across two blocks.
            byte[] oringinBytes = original.getBytes();

            int oringinLen = oringinBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            int i = 0;
            byte[] cache;

            // Worked example: a 300-byte body gives chunks at offsets 0, 117 and 234 of 117, 117
            // and 66 bytes. After the third chunk offSet becomes 351, the difference is negative,
            // and the loop stops with three cipher blocks. An empty body skips the loop and
            // encodes to an empty string.
            while (oringinLen - offSet > 0) {
                if (oringinLen - offSet > 117) {
                    cache = cipher.doFinal(oringinBytes, offSet, 117);
                } else {
                    cache = cipher.doFinal(oringinBytes, offSet, oringinLen - offSet);
                }

                out.write(cache, 0, cache.length);
                i++;
                // Recomputing the offset from the chunk count gives the same value as adding 117
                // each time.
                offSet = i * 117;
            }

            byte[] encryptedData = out.toByteArray();
            out.close();

            // Base64.DEFAULT wraps lines every 76 characters and appends a newline, so the string
            // sent to the server contains line breaks.
            afterRSA = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            // Any exception during key parsing or encryption is only printed; afterRSA stays ""
            // and that empty string is returned, and the callers send it without checking.
            e.printStackTrace();
        }

        Log.d("test", "after rsa = " + afterRSA);
        return afterRSA;
    }
}
