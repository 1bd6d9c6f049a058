// Stand-in server services of the station's tools, settings and queries: the region site search
// (provinces, cities, counties, the sites of a county, by name and by GIS address), waybill tracks, the site's
// balance, the stock-taking check in, stay (留仓) scans, the station's seal departure, shipment statistics and
// problem pieces (notice site, register with their photos served back, query, remarks). State: the shared seed
// tables sites, employees, waybills, ewbsLists, stayTypes and problemTypes, StationScanServices' stationScans, StationBillingServices' billingRegions
// (the county a site serves), the seed tables accounts and problemRemarks, and the tables the services fill (stays,
// problems, checkIns).
package standin;

import static standin.StationScanServices.now;
import static standin.StationScanServices.rows;
import static standin.StationScanServices.strings;
import static standin.StationScanServices.waybill;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationToolServices {

    static void register(StandInServer s) {
        // 区域网点
        s.code("QUERY_PDA_PROSERVICE", c -> ok(regions(s, "provinceId", "provinceName", null, null)));
        s.code("QUERY_PDA_CITY", c -> ok(regions(s, "cityId", "cityName", "provinceId", c.param.optString("provinceId"))));
        s.code("QUERY_PDA_COUNTY", c -> ok(regions(s, "countyId", "countyName", "cityId", c.param.optString("cityId"))));
        s.code("QUERY_SITE_AREA_QUERY", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(s, "billingRegions")) {
                JSONObject site = s.find("sites", "siteCode", r.optString("siteCode"));
                if (site != null && r.getString("countyId").equals(c.param.optString("countyId"))) {
                    out.put(new JSONObject().put("siteId", site.getInt("siteId")).put("siteName", site.getString("siteName"))
                            .put("proId", r.getInt("provinceId")).put("pro", r.getString("provinceName")).put("cityId", r.getInt("cityId"))
                            .put("city", r.getString("cityName")).put("address", address(r)));
                }
            }
            return ok(new JSONObject().put("siteList", out));
        });
        s.code("QUERY_SITE", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject site : rows(s, "sites")) {
                if (!site.getString("siteName").contains(c.param.optString("siteName"))) continue;
                JSONObject r = s.find("billingRegions", "siteCode", site.getString("siteCode"));
                out.put(new JSONObject().put("siteId", site.getInt("siteId")).put("siteName", site.getString("siteName")).put("address", r == null ? "" : address(r)));
            }
            return ok(out);
        });
        s.path("/appAddress/addressAnalysis", c -> {
            String text = c.form.getOrDefault("address", "");
            for (JSONObject r : rows(s, "billingRegions")) {
                if (!text.startsWith(r.getString("provinceName") + r.getString("cityName") + r.getString("countyName"))) continue;
                JSONObject site = s.find("sites", "siteCode", r.optString("siteCode"));
                return new JSONObject().put("status", 1).put("data", new JSONObject().put("cityName", r.getString("cityName"))
                        .put("districtName", r.getString("countyName")).put("matchAddress", text)
                        .put("firstSiteName", site == null ? "" : site.getString("siteName")).put("firstSiteId", site == null ? "" : site.getString("siteId")));
            }
            return new JSONObject().put("status", 0).put("message", "地址无法解析到区县：" + text);
        });

        // 快件跟踪: the scans of the waybill that the server keeps
        s.code("QUERY_EWB_TRACK_INFO", c -> {
            JSONObject w = waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单" + c.param.optString("ewbNo") + "不存在");
            String ewbNo = w.getString("ewbNo");
            List<JSONObject> scans = new ArrayList<>();
            for (JSONObject r : rows(s, "stationScans")) {
                if (!r.getString("ewbNo").startsWith(ewbNo)) continue;
                int type = r.getInt("scanType");
                JSONObject to = type == 2 ? s.find("sites", "siteId", r.optString("nextSiteId")) : type == 3 ? s.find("sites", "siteId", r.optString("priorSiteId")) : null;
                JSONObject by = type == 1 || type == 4 ? s.find("employees", "employeeId", r.optString(type == 1 ? "receiveEmployeeId" : "dispatchEmployeeId")) : null;
                scans.add(track(s, type + 1, r.getString("siteId"), r.optString("userId"), r.getString("uploadTime"),
                        to != null ? to.getString("siteName") : by != null ? by.getString("employeeName") : ""));
            }
            for (JSONObject r : rows(s, "stays")) {
                if (r.getString("EWB_NO").startsWith(ewbNo)) {
                    JSONObject type = s.find("stayTypes", "dictId", r.optString("STAY_TYPE_ID"));
                    scans.add(track(s, 6, r.getString("siteId"), r.getString("userId"), r.getString("SCAN_TIME"), type.getString("dictName")));
                }
            }
            for (JSONObject r : rows(s, "problems")) {
                if (r.getString("ewbNo").startsWith(ewbNo)) scans.add(track(s, 16, r.getString("siteId"), r.getString("userId"), r.getString("createdTime"), r.getString("problemTypeName")));
            }
            scans.sort((a, b) -> a.optJSONObject("scanTime").optString("date").compareTo(b.optJSONObject("scanTime").optString("date")));
            JSONObject send = s.find("sites", "siteCode", w.optString("sendSiteCode")), dispatch = s.find("sites", "siteCode", w.optString("dispatchSiteCode"));
            JSONObject phone = s.find("employees", "parentSiteCode", w.optString("dispatchSiteCode"));
            return ok(new JSONArray().put(new JSONObject().put("ewbNo", ewbNo).put("goodsName", w.optString("goodsName")).put("piece", w.getInt("piece"))
                    .put("ewbCreatedTime", new JSONObject().put("date", w.getString("ewbDate"))).put("sendSiteName", send == null ? "" : send.getString("siteName"))
                    .put("dispatchSiteName", dispatch == null ? "" : dispatch.getString("siteName")).put("dispatchPhone", phone == null ? "" : phone.getString("phoneSms"))
                    .put("scanArray", new JSONArray(scans))));
        });

        // 余额查询
        s.code("QUERY_GET_ACCOUNT_BALANCE", c -> {
            JSONObject a = s.find("accounts", "siteId", c.param.optString("siteId"));
            if (a == null) return ok(new JSONArray());
            return ok(new JSONArray().put(new JSONObject(a.toString()).put("employeeBalance", a.getJSONObject("employees").optString(c.param.optString("employeeId"), "0.00"))));
        });

        // 盘点签到: once a day a user, at the site he belongs to
        s.code("UPLOAD_PDA_INVENTORY_CHECK", c -> {
            JSONObject user = s.find("employees", "userId", c.param.optString("userId")), site = s.find("sites", "siteId", c.param.optString("siteId"));
            if (user == null || site == null || !user.getString("parentSiteCode").equals(site.getString("siteCode"))) return fail("签到失败：该员工不属于当前网点");
            if (c.param.optString("longitude").isEmpty() || c.param.optString("latitude").isEmpty()) return fail("签到失败：没有定位信息");
            for (JSONObject r : rows(s, "checkIns")) {
                if (r.getString("userId").equals(c.param.getString("userId")) && r.getString("time").startsWith(now().substring(0, 10))) return fail("今日已签到，请勿重复签到");
            }
            s.table("checkIns").put(new JSONObject(c.param.toString()).put("time", now()));
            return ok(null).put("errMessage", "签到成功：" + site.getString("siteName"));
        });

        // 留仓扫描
        s.code("QUERY_WARE_HOUSE_SCAN", c -> {
            JSONArray errors = new JSONArray();
            for (int i = 0; i < c.param.getJSONArray("stayinfos").length(); i++) {
                JSONObject in = c.param.getJSONArray("stayinfos").getJSONObject(i);
                String bill = in.optString("EWB_NO"), error = null;
                if (waybill(s, bill) == null) error = "运单不存在";
                else if (s.find("stayTypes", "dictId", in.optString("STAY_TYPE_ID")) == null) error = "留仓类型不存在";
                for (JSONObject r : rows(s, "stays")) {
                    if (r.getString("EWB_NO").equals(bill) && r.getString("siteId").equals(c.param.optString("siteId"))) error = "该单号已做留仓";
                }
                if (error != null) errors.put(new JSONObject().put("ewbNo", bill).put("errorReason", bill + error));
                else s.table("stays").put(new JSONObject(in.toString()).put("siteId", c.param.optString("siteId")).put("userId", c.param.optString("userId")));
            }
            if (errors.length() > 0) return fail("留仓上传失败" + errors.length() + "条").put("date", errors);
            return ok(null).put("errMessage", "留仓上传成功");
        });

        // 封签发车 (station): its own open handover lists leave under the seals, with their photos
        s.code("QUERY_SEALSTART", c -> {
            if (c.param.optJSONArray("images") == null || c.param.getJSONArray("images").length() == 0) return fail("请上传封签照片");
            List<String> lists = strings(c.param.optJSONArray("ewbsList")), seals = strings(c.param.optJSONArray("sealList"));
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            for (String no : lists) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null || site == null || !l.getString("siteCode").equals(site.getString("siteCode"))) return fail("交接单" + no + "不是本网点的交接单");
                if (l.getInt("ewbListStatus") != 0) return fail("交接单" + no + "已发车");
            }
            for (JSONObject l : rows(s, "ewbsLists")) {
                for (String seal : seals) {
                    if (l.optString("sealNo").contains(seal)) return fail("封签" + seal + "已用于交接单" + l.getString("ewbsListNo"));
                }
            }
            for (String no : lists) {
                s.find("ewbsLists", "ewbsListNo", no).put("ewbListStatus", 1).put("sealNo", String.join(";", seals)).put("sendTime", c.param.optString("pullTime"));
            }
            s.table("sealDepartures").put(new JSONObject(c.param.toString()).put("images", c.param.getJSONArray("images").length()));
            return ok("发车成功：交接单" + lists.size() + "个，封签" + seals.size() + "个");
        });

        // 出货统计 (type 1: the site's own waybills) and 预货加载 (the waybills coming to the site to deliver)
        s.code("QUERY_CHUSEND_COUNT_INFO", c -> {
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            if (site == null) return fail("网点不存在");
            boolean send = "1".equals(c.param.optString("type"));
            Map<String, JSONObject> found = new LinkedHashMap<>();
            for (JSONObject w : rows(s, "waybills")) {
                String date = w.optString("ewbDate");
                if (w.optString(send ? "sendSiteCode" : "dispatchSiteCode").equals(site.getString("siteCode")) && date.compareTo(c.param.optString("beginDate")) >= 0
                        && date.compareTo(c.param.optString("endDate")) <= 0) found.putIfAbsent(w.getString("ewbNo"), w);
            }
            JSONObject date = new JSONObject().put("totalVotes", String.valueOf(found.size()));
            String[] keys = {"totalAmount", "totalPrice", "calcWeight", "calcWeight", "weight", "weight", "vol", "vol", "codCharge", "collectCharge"};
            for (int k = 0; k < keys.length; k += 2) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JSONObject w : found.values()) {
                    String v = w.optString(keys[k]);
                    if (v.matches("-?\\d+(\\.\\d+)?")) sum = sum.add(new BigDecimal(v));
                }
                date.put(keys[k + 1], sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            JSONArray infos = new JSONArray();
            for (JSONObject w : found.values()) {
                if (infos.length() == c.param.optInt("pageSize", 30)) break;
                JSONObject other = s.find("sites", "siteCode", w.optString(send ? "dispatchSiteCode" : "sendSiteCode"));
                infos.put(new JSONObject().put("ewbNo", w.getString("ewbNo")).put("ewbDate", w.getString("ewbDate")).put("siteName", other == null ? "" : other.getString("siteName")));
            }
            return ok(date.put("ewbInfo", infos)).put("errMessage", "查询成功，共" + found.size() + "票");
        });

        // 问题件
        s.code("QUERY_PROBLEM_REMARK", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(s, "problemRemarks")) {
                if (r.getString("globalName").equals(c.param.optString("globalName"))) out.put(r.getString("content"));
            }
            return ok(out);
        });
        // the notice site is the site that billed the waybill
        s.code("QUERY_PDA_PROBLEM_SITE_FACTURACION", c -> {
            JSONObject w = waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单不存在");
            JSONObject send = s.find("sites", "siteCode", w.optString("sendSiteCode"));
            if (send == null) return fail("开单网点不存在");
            return ok(new JSONObject().put("siteId", send.getLong("siteId")).put("siteName", send.getString("siteName")));
        });
        // answers the problems it took (by waybill and id); a refusal names no waybill, which the register screen looks for
        s.code("UPLOAD_PDA_PROBLEM_REGISTER", c -> {
            JSONArray taken = new JSONArray();
            String refused = "";
            for (int i = 0; i < c.param.getJSONArray("problemExpress").length(); i++) {
                JSONObject in = c.param.getJSONArray("problemExpress").getJSONObject(i);
                JSONObject type = s.find("problemTypes", "problemId", in.optString("problemTypeId"));
                String error = waybill(s, in.optString("ewbNo")) == null ? "运单不存在" : s.find("sites", "siteId", in.optString("noticeSite")) == null ? "通知网点不存在"
                        : type == null ? "问题类型不存在" : in.optString("problemDesc").isEmpty() ? "问题描述不能为空"
                        : in.getJSONArray("images").length() == 0 ? "请上传问题件图片" : null;
                if (error != null) {
                    refused = error;
                    continue;
                }
                JSONArray urls = new JSONArray();
                for (int k = 0; k < in.getJSONArray("images").length(); k++) {
                    JSONObject image = in.getJSONArray("images").getJSONObject(k);
                    urls.put(s.keep("problem/" + in.optString("id") + "/" + image.getString("fileName"), image.optString("fileString")));
                }
                s.table("problems").put(new JSONObject(in.toString()).put("images", urls).put("problemTypeName", type.getString("problemName"))
                        .put("siteId", c.param.optString("siteId")).put("userId", c.param.optString("userId")).put("createdTime", now()));
                taken.put(new JSONObject().put("ewbNo", in.getString("ewbNo")).put("id", in.optString("id")));
            }
            return taken.length() == 0 ? fail(refused) : ok(taken);
        });
        s.code("QUERY_PDA_PROBLEM_QYUER", c -> {
            JSONArray out = new JSONArray();
            JSONObject w = waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单不存在");
            for (JSONObject r : rows(s, "problems")) {
                if (!r.getString("ewbNo").startsWith(w.getString("ewbNo"))) continue;
                JSONObject site = s.find("sites", "siteId", r.getString("siteId"));
                out.put(new JSONObject().put("problemMainId", out.length() + 1).put("siteName", site.getString("siteName"))
                        .put("problemTypeName", r.getString("problemTypeName")).put("problemText", r.getString("problemDesc"))
                        .put("replyCount", r.optInt("replyCount")).put("ewbList", new JSONArray().put(r.getString("ewbNo")))
                        .put("urlList", r.getJSONArray("images")).put("createdTime", new JSONObject().put("date", r.getString("createdTime"))));
            }
            return ok(new JSONObject().put("result", out));
        });
    }

    // the distinct regions of one level (under the parent the app named), as {id, name}
    static JSONArray regions(StandInServer s, String id, String name, String parent, String parentId) throws Exception {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject r : rows(s, "billingRegions")) {
            if (parent == null || r.getString(parent).equals(parentId)) out.putIfAbsent(r.getString(id), new JSONObject().put(id, r.getInt(id)).put(name, r.getString(name)));
        }
        return new JSONArray(out.values());
    }

    static String address(JSONObject r) throws Exception {
        return "中国 " + r.getString("provinceName") + " " + r.getString("cityName") + " " + r.getString("countyName");
    }

    static JSONObject track(StandInServer s, int typeId, String siteId, String userId, String time, String change) throws Exception {
        JSONObject site = s.find("sites", "siteId", siteId), user = s.find("employees", "userId", userId);
        return new JSONObject().put("typeId", typeId).put("siteId", site == null ? siteId : site.getString("siteName"))
                .put("createdBy", user == null ? userId : user.getString("employeeName")).put("changeLong", change)
                .put("scanTime", new JSONObject().put("date", time)).put("createdTime", new JSONObject().put("date", time));
    }
}
