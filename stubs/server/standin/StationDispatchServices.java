// Stand-in server services of the station's dispatch and sign: the dispatch center's counts, lists and
// dispatch (JSON calls under /api/pda/, encrypted), the waybill before signing, abnormal sign types, sign upload
// (its photos served back), sign print data and the sign appeal. State: the seed tables waybills (a row with
// arriveDaysAgo has arrived at its dispatch site; dispatchTime and signTime follow; StationScanServices' arrival and dispatch scans
// count too) and signSlipTypes, and the table appeals that the app fills.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationDispatchServices {
    static final String API = "/api/pda/";
    static final String NOT_OWN_SITE = "签收网点非运单目的网点或其下属二级网点，请更换正确签收账号";

    static void register(StandInServer s) throws Exception {
        for (JSONObject w : rows(s.table("waybills"))) {
            if (!w.has("arriveDaysAgo")) continue;
            w.put("arriveTime", time(w.getInt("arriveDaysAgo")));
            if (w.has("dispatchDaysAgo")) w.put("dispatchTime", time(w.getInt("dispatchDaysAgo")));
            if (w.has("signDaysAgo")) w.put("signTime", time(w.getInt("signDaysAgo")));
        }
        s.path(API + "dispatchCenter/countDispatchCenter", c -> {
            JSONObject p = new JSONObject(c.data);
            return result(new JSONObject().put("pendingDelivery", "" + list(s, p, "0").size())
                    .put("dispatching", "" + list(s, p, "1").size()).put("signTollet", "" + list(s, p, "2").size()));
        });
        s.path(API + "dispatchCenter/queryPendingAssemble", c -> result(page(s, new JSONObject(c.data))));
        s.path(API + "dispatchCenter/dispatchCenter", c -> result(new JSONObject().put("data", page(s, new JSONObject(c.data)))));
        s.path(API + "dispatchCenter/dispatch", c -> {
            JSONObject p = new JSONObject(c.data);
            String siteCode = siteCode(s, p.optString("siteId"));
            JSONArray scans = p.getJSONArray("dispatchEwbScanDTOS");
            for (JSONObject d : rows(scans)) {
                JSONObject w = s.find("waybills", "ewbNo", d.optString("ewbNo"));
                if (w == null) return refuse("运单" + d.optString("ewbNo") + "不存在");
                if (!w.optString("dispatchSiteCode").equals(siteCode)) return refuse("运单" + w.getString("ewbNo") + "不是本网点派送");
                if (w.has("signTime")) return refuse("运单" + w.getString("ewbNo") + "已签收");
            }
            for (JSONObject d : rows(scans)) {
                s.find("waybills", "ewbNo", d.getString("ewbNo")).put("dispatchTime", d.getString("scanTime"))
                        .put("dispatchEmployeeId", d.optString("dispatchEmployeeId"));
            }
            return result("派件" + scans.length() + "票");
        });
        s.path(API + "attachment/getList", c -> {
            JSONArray urls = new JSONArray();
            JSONArray paths = new JSONObject(c.data).getJSONArray("paths");
            for (int i = 0; i < paths.length(); i++) urls.put(s.url() + "/" + paths.getString(i));
            return result(urls);
        });

        s.code("QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN", c -> {
            JSONObject w = StationScanServices.waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单号" + c.param.optString("ewbNo") + "不存在");
            return ok(new JSONObject().put("ewbNo", w.getString("ewbNo")).put("recieveCustomer", w.optString("receiveCustomer"))
                    .put("phone", w.optString("receivePhone")).put("piece", w.getInt("piece"))
                    .put("packageType", w.optString("packageType")).put("freightCharge", w.optDouble("freightCharge", 0))
                    .put("interceptEwbNo", w.optInt("intercept")).put("sendCustomer", w.optString("sendCustomer"))
                    .put("sendPhone", w.optString("sendPhone")).put("calcWeight", w.optString("weight"))
                    .put("volume", w.optString("vol")).put("codCharge", w.optString("codCharge", "0"))
                    .put("remark", w.optString("remark"))
                    .put("signedHewbs", w.optJSONArray("signedHewbs") == null ? new JSONArray() : w.getJSONArray("signedHewbs")));
        });
        s.code("SLIP_TYPE_LIST", c -> ok(s.table("signSlipTypes")));
        s.code("QUERY_SIGN_PDA", c -> {
            String siteCode = siteCode(s, c.param.optString("siteId"));
            JSONArray signs = c.param.getJSONArray("signs");
            for (JSONObject sign : rows(signs)) {
                JSONObject w = s.find("waybills", "ewbNo", sign.optString("ewbNo"));
                if (w != null && !w.optString("dispatchSiteCode").equals(siteCode)) return fail(NOT_OWN_SITE);
            }
            JSONArray out = new JSONArray();
            for (JSONObject sign : rows(signs)) {
                JSONObject w = s.find("waybills", "ewbNo", sign.optString("ewbNo"));
                JSONObject slip = s.find("signSlipTypes", "slipTypeId", sign.optString("slipTypeId"));
                JSONArray pieces = sign.optJSONArray("hewbs"), signed = w == null ? null : w.optJSONArray("signedHewbs");
                String error = w == null ? "运单不存在" : w.has("signTime") ? "运单重复"
                        : sign.optInt("signType") == 1 && slip == null ? "异常签收类型不存在"
                        : w.optInt("intercept") == 1 && (slip == null || !slip.getString("slipTypeName").equals("拦截退回")) ? "拦截件只能以拦截退回异常签收" : null;
                for (int i = 0; error == null && pieces != null && i < pieces.length(); i++) {
                    if (!StationScanServices.hewbs(w).contains(pieces.getString(i))) error = "子单" + pieces.getString(i) + "不属于该运单";
                    for (int j = 0; signed != null && j < signed.length(); j++) {
                        if (signed.getString(j).equals(pieces.getString(i))) error = "子单" + pieces.getString(i) + "已签收";
                    }
                }
                if (error == null && pieces != null) {
                    if (signed == null) w.put("signedHewbs", signed = new JSONArray());
                    for (int i = 0; i < pieces.length(); i++) signed.put(pieces.getString(i));
                }
                // 分批签收: the waybill is signed once its last piece is
                if (error == null && (pieces == null || signed.length() >= w.getInt("piece"))) {
                    JSONArray attachments = new JSONArray();
                    JSONArray images = sign.optJSONArray("images");
                    for (int i = 0; images != null && i < images.length(); i++) {
                        String path = "sign/" + w.getString("ewbNo") + "/" + images.getJSONObject(i).getString("fileName");
                        s.keep(path, images.getJSONObject(i).optString("fileString"));
                        attachments.put(path);
                    }
                    w.put("signTime", sign.optString("signTime")).put("signMan", sign.optString("signMan"))
                            .put("signType", sign.optString("signType")).put("signAttflag", sign.optString("signAttFlag"))
                            .put("slipTypeName", slip == null ? "" : slip.getString("slipTypeName"))
                            .put("slipDesc", sign.optString("slipDesc")).put("attachments", attachments)
                            .put("signEmployeeId", c.param.optString("employeeId"));
                }
                out.put(new JSONObject().put("ewbNo", sign.optString("ewbNo"))
                        .put("resultInfo", new JSONObject().put("status", error == null ? "S" : "F").put("errorMsg", error == null ? "" : error)));
            }
            return ok(out);
        });
        s.code("QUERY_SIGN_PRINT", c -> {
            JSONObject w = s.find("waybills", "ewbNo", c.param.optString("ewbNo"));
            if (w == null) return ok(new JSONArray());
            if (!w.optString("dispatchSiteCode").equals(siteCode(s, c.param.optString("siteId")))) {
                return fail("运单" + w.getString("ewbNo") + "不是本网点派送运单");
            }
            JSONObject send = s.find("sites", "siteCode", w.optString("sendSiteCode"));
            return ok(new JSONArray().put(new JSONObject().put("EWBS_LIST_NO", c.param.optString("ewbsListNo"))
                    .put("SITE_ID", c.param.getLong("siteId")).put("EWB_NO", w.getString("ewbNo"))
                    .put("SEND_SITE_ID", send == null ? "" : send.get("siteId").toString()).put("PIECE", w.getInt("piece"))
                    .put("PICK_GOODS_MODE_ID", w.optLong("pickGoodsModeId", 1)).put("INSURED_AMOUNT", w.optDouble("insuredAmount", 0))
                    .put("COD_CHARGE", w.optDouble("codCharge", 0)).put("FREIGHT_CHARGE", w.optDouble("freightCharge", 0))
                    .put("GOODS_NAME", w.optString("goodsName")).put("SEND_LINK_MAN", w.optString("sendCustomer"))
                    .put("SEND_ADDRESS", w.optString("sendAddress")).put("SEND_PHONE", w.optString("sendPhone"))
                    .put("RECEIVE_LINK_MAN", w.optString("receiveCustomer")).put("RECEIVE_ADDRESS", w.optString("receiveAddress"))
                    .put("RECEIVE_PHONE", w.optString("receivePhone")).put("pickGoodsModeName", w.optString("pickGoodsMode"))
                    .put("shippingmethod", w.optString("servicesType")).put("packageType", w.optString("packageType"))
                    .put("rewbNo", w.optString("rewbNo")).put("vol", w.optDouble("vol", 0)).put("weight", w.optDouble("weight", 0))
                    .put("ewb_piece", w.getInt("piece")).put("remark", w.optString("remark"))));
        });
        s.code("UPLOAD_PDA_SIGNED_STATEMENT", c -> {
            JSONObject w = s.find("waybills", "ewbNo", c.param.optString("ewbNo"));
            if (w == null) return fail("运单号" + c.param.optString("ewbNo") + "不存在");
            if (!w.optString("dispatchSiteCode").equals(siteCode(s, c.param.optString("appealSiteId")))) return fail("非本网点派送运单，不能申诉");
            JSONArray images = c.param.optJSONArray("images");
            if (images == null || images.length() == 0) return fail("申诉图片不能为空");
            JSONArray files = new JSONArray();
            for (JSONObject image : rows(images)) files.put(image.getString("fileName"));
            s.table("appeals").put(new JSONObject().put("ewbNo", w.getString("ewbNo")).put("remark", c.param.optString("remark"))
                    .put("userId", c.param.optString("appealUserId")).put("images", files));
            return ok("申诉已提交");
        });
    }

    // the rows of one dispatch center list (pageType 0 waiting, 1 dispatching, 2 signed) that match the app's filter
    static List<JSONObject> list(StandInServer s, JSONObject p, String pageType) throws Exception {
        String siteCode = siteCode(s, p.optString("siteId"));
        String field = pageType.equals("0") ? "arriveTime" : pageType.equals("1") ? "dispatchTime" : "signTime";
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : rows(s.table("waybills"))) {
            JSONObject times = times(s, w, p.optString("siteId"));
            String stage = times.has("signTime") ? "2" : times.has("dispatchTime") ? "1" : times.has("arriveTime") ? "0" : "";
            String at = times.optString(field);
            if (!stage.equals(pageType) || !w.optString("dispatchSiteCode").equals(siteCode)) continue;
            if (at.compareTo(p.optString("beginDate")) < 0 || at.compareTo(p.optString("endDate")) > 0) continue;
            if (p.has("ewbNo") && !p.getString("ewbNo").startsWith(w.getString("ewbNo"))) continue;
            if (p.has("keyword") && !(w.optString("receiveCustomer") + w.optString("receivePhone") + w.optString("receiveAddress")).contains(p.getString("keyword"))) continue;
            if (!pageType.equals("0") && p.has("taskSource") && !p.getString("taskSource").equals(times.optString(pageType.equals("1") ? "dispatchEmployeeId" : "signEmployeeId"))) continue;
            out.add(w);
        }
        return out;
    }

    // arrival, dispatch and sign times (GMT+8) of a waybill at the site: its own, or those of StationScanServices' 到件扫描 (scan type 3)
    // and 派件扫描 (4) there
    static JSONObject times(StandInServer s, JSONObject w, String siteId) throws Exception {
        JSONObject t = new JSONObject(w.toString());
        for (JSONObject r : rows(s.table("stationScans"))) {
            if (!r.getString("siteId").equals(siteId) || StationScanServices.waybill(s, r.getString("ewbNo")) != w) continue;
            String at = gmt8(r.getString("uploadTime"));
            if (r.getInt("scanType") == 3 && !t.has("arriveTime")) t.put("arriveTime", at);
            if (r.getInt("scanType") == 4 && !t.has("dispatchTime")) t.put("dispatchTime", at).put("dispatchEmployeeId", r.optString("dispatchEmployeeId"));
        }
        return t;
    }

    static JSONArray page(StandInServer s, JSONObject p) throws Exception {
        List<JSONObject> all = list(s, p, p.getString("pageType"));
        int size = p.getInt("pageSize"), from = (p.getInt("pageIndex") - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JSONObject w = all.get(i);
            JSONArray attachments = new JSONArray(), paths = w.optJSONArray("attachments");
            for (int j = 0; paths != null && j < paths.length(); j++) {
                attachments.put(new JSONObject().put("attachmentPath", paths.getString(j)).put("attExt", "jpg"));
            }
            out.put(new JSONObject().put("ewbNo", w.getString("ewbNo")).put("receiverName", w.optString("receiveCustomer"))
                    .put("receiverPhone", w.optString("receivePhone")).put("receiverAddr", w.optString("receiveAddress"))
                    .put("codCharge", w.optString("codCharge", "0")).put("freightCharge", w.optString("freightCharge", "0"))
                    .put("returnTag", w.optInt("intercept") == 1 ? "1" : "0").put("signTime", w.optString("signTime", null))
                    .put("signType", w.optString("signType", null)).put("signAttflag", w.optString("signAttflag", null))
                    .put("slipTypeName", w.optString("slipTypeName")).put("clobValue", w.optString("slipDesc"))
                    .put("signAttachment", attachments));
        }
        return out;
    }

    // the dispatch center's reply shape (http/model/BaseResponse)
    static JSONObject result(Object result) throws Exception {
        return new JSONObject().put("success", true).put("code", 200).put("message", "成功").put("result", result);
    }

    public static JSONObject refuse(String message) throws Exception {
        return new JSONObject().put("success", false).put("code", 500).put("message", message);
    }

    static String siteCode(StandInServer s, String siteId) {
        JSONObject site = s.find("sites", "siteId", siteId);
        return site == null ? "" : site.optString("siteCode");
    }

    static String time(int daysAgo) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date(System.currentTimeMillis() - daysAgo * 86400000L - 60000));
    }

    // StationScanServices' scan times are the server's local time
    static String gmt8(String localTime) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = f.parse(localTime);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(d);
    }

    static List<JSONObject> rows(JSONArray a) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }
}
