// Stand-in server services of the station scans: bill checks and sub-bill lists, the receive,
// send, arrive and dispatch scan uploads, the new send scan onto a site's handover lists with its repeal
// and missed-piece query, site departure, the station's real-time loading and unloading,
// scan record (补录) lists and their scans.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationScanServices {

    static void register(StandInServer s) {
        s.code("QUERY_EWB_RULE", c -> {
            String bill = c.param.optString("ewbNo");
            JSONObject w = waybill(s, bill);
            if (w == null || bill.length() > 13 && !hewbs(w).contains(bill)) return fail("单号" + bill + "不存在");
            return ok(null).put("errMessage", "");
        });
        s.first("QUERY_PDA_WAYBILL_INFO_BEFORE_SIGN", c -> {
            if (c.param.optInt("isArrive") != 1) return null;
            JSONObject w = waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单" + c.param.optString("ewbNo") + "不存在");
            JSONObject dispatch = s.find("sites", "siteCode", w.getString("dispatchSiteCode"));
            return ok(new JSONObject().put("ewbNo", w.getString("ewbNo")).put("hewbs", new JSONArray(hewbs(w)))
                    .put("problemPhone", w.optString("receivePhone", "/")).put("siteName", dispatch == null ? "" : dispatch.getString("siteName"))
                    .put("interceptEwbNo", w.optInt("intercept")));
        });
        s.code("QUERY_HEWB_INFO_BY_EWBNO", c -> {
            JSONObject w = c.param.has("orderNo") ? s.find("waybills", "orderNo", c.param.optString("orderNo")) : waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单" + c.param.optString("ewbNo", c.param.optString("orderNo")) + "不存在");
            return ok(new JSONObject().put("ewbNo", w.getString("ewbNo")).put("hewbs", new JSONArray(hewbs(w))));
        });
        s.first("QUERY_PDA_PRINT_TAG", c -> {
            if (!c.param.has("hewbNos")) return null;
            JSONObject w = waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单" + c.param.optString("ewbNo") + "不存在");
            for (int i = 0; i < c.param.getJSONArray("hewbNos").length(); i++) {
                String h = c.param.getJSONArray("hewbNos").getJSONObject(i).optString("hewbNo");
                if (!hewbs(w).contains(h)) return fail("子单" + h + "不属于运单" + w.getString("ewbNo"));
            }
            s.table("labelPrints").put(new JSONObject(c.param.toString()).put("printTime", now()));
            JSONObject info = waybillInfo(s, w), first = s.find("sites", "siteId", s.find("sites", "siteCode", w.getString("sendSiteCode")).optString("firstCenterSiteId"));
            return ok(new JSONObject().put("dispatchCenterSiteName", info.get("disCenterSiteName")).put("dispatchSiteName", info.get("dispatchSiteName"))
                    .put("address", w.optString("receiveAddress")).put("receiveName", w.optString("receiveName")).put("shippingMethodName", w.optString("shippingMethodName", "送货上门"))
                    .put("weight", w.getDouble("weight")).put("volume", w.getDouble("vol")).put("firstCenterSiteName", first == null ? "" : first.getString("siteName"))
                    .put("sendDate", w.getString("ewbDate")).put("packageType", w.optString("packageType", "纸箱")).put("goodsName", w.optString("goodsName", "货物"))
                    .put("sendSiteName", info.get("sendSiteName")).put("goodsCategory", 0).put("dispatchSecondSiteName", "0").put("customerVipFlag", info.get("customerVipFlag"))
                    .put("serviceType", w.optString("servicesType")).put("piece", w.getInt("piece")).put("sectionsCode", info.get("dispatchSiteCode")));
        });
        s.code("QUERY_RECEIVE_SCAN", c -> stationScans(s, c.param, "receiveinfos", 1));
        s.code("QUERY_SEND_SCAN", c -> stationScans(s, c.param, "sendinfos", 2));
        s.code("QUERY_UPLOAD_ARRIVE_INFOS", c -> stationScans(s, c.param, "arriveinfos", 3));
        s.code("QUERY_DISPARCH_SCAN", c -> stationScans(s, c.param, "dispatchinfos", 4));

        s.code("QUERY_SEND_NEXT_SITE", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject l : rows(s, "siteLimits")) {
                if (!l.getString("SITE_ID").equals(c.param.optString("siteId")) || l.getInt("LIMIT_TYPE") != 2) continue;
                JSONArray areas = new JSONArray();
                for (JSONObject a : rows(s, "storehouses")) {
                    if (a.getString("siteId").equals(l.getString("LIMIT_SITE_ID"))) areas.put(new JSONObject().put("STOREHOUSE_ID", a.getString("storeHouseId")).put("STOREHOUSE_AREA", a.getString("storeHouseArea")));
                }
                out.put(new JSONObject(l.toString()).put("STOREHOUSE", areas));
            }
            return ok(out);
        });
        s.first("QUERY_SITE_CAR_BY_SITE", c -> {
            if (c.param.has("barCode")) return null;
            JSONArray out = new JSONArray();
            for (JSONObject car : rows(s, "cars")) {
                if (car.optString("siteId").equals(c.param.optString("siteId"))) out.put(car);
            }
            return ok(out);
        });
        s.code("QUERY_OR_CREATE_EWBSLISTNO", c -> {
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            if (site == null) return fail("网点不存在");
            JSONArray out = new JSONArray();
            if (!c.param.has("nextSiteId")) {
                for (JSONObject l : rows(s, "ewbsLists")) {
                    if (l.getString("siteCode").equals(site.getString("siteCode")) && l.getInt("ewbListStatus") == 0 && loaded(s, l.getString("ewbsListNo"), null) > 0) out.put(listRow(s, l));
                }
                return ok(out);
            }
            JSONObject next = s.find("sites", "siteId", c.param.getString("nextSiteId"));
            if (next == null) return fail("下一站不存在");
            String area = c.param.optString("storeHouseId"), car = c.param.optString("carNo");
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (l.getString("siteCode").equals(site.getString("siteCode")) && l.getString("nextSiteCode").equals(next.getString("siteCode"))
                        && l.getInt("ewbListStatus") == 0 && l.optString("storeHouseId").equals(area) && l.getString("carNo").equals(car)) out.put(listRow(s, l));
            }
            if (out.length() == 0 || "1".equals(c.param.optString("createFlag"))) {
                String no = site.getString("siteCode") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", s.table("ewbsLists").length() + 1);
                JSONObject l = new JSONObject().put("ewbsListNo", no).put("siteCode", site.getString("siteCode")).put("nextSiteCode", next.getString("siteCode"))
                        .put("ewbsListType", 2).put("ewbListStatus", 0).put("carNo", car).put("storeHouseId", area).put("ewbs", new JSONArray())
                        .put("createdBy", c.param.optString("userId"));
                s.table("ewbsLists").put(l);
                out.put(listRow(s, l));
            }
            return ok(out.put(new JSONObject().put("ewbsListNo", "新增").put("nextSiteId", next.getString("siteId")).put("nextSiteName", next.getString("siteName"))));
        });
        s.code("QUERY_EWBSLISTNO_DETAIL_INFO", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            if (l == null) return fail("交接单" + c.param.optString("ewbsListNo") + "不存在");
            JSONArray out = new JSONArray();
            for (String ewbNo : strings(l.getJSONArray("ewbs"))) {
                JSONObject w = s.find("waybills", "ewbNo", ewbNo);
                int n = loaded(s, l.getString("ewbsListNo"), ewbNo);
                if (n == 0) continue;
                out.put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("ewbNo", ewbNo).put("piece", w.getString("piece"))
                        .put("outPiece", String.valueOf(n)).put("outWeight", per(w, "weight") * n).put("weight", w.getDouble("weight")));
            }
            return ok(out);
        });
        s.code("UPLOAD_EWBNO_SEND_INFO_NEW", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            if (l == null || l.getInt("ewbListStatus") != 0) return fail("交接单" + c.param.optString("ewbsListNo") + "不存在或已发车");
            String hewb = c.param.optString("hewbNo");
            JSONObject w = waybill(s, hewb);
            if (w == null || !hewbs(w).contains(hewb)) return fail("子单号" + hewb + "不存在");
            if (!l.getString("nextSiteCode").equals(w.getString("disCenterSiteCode")) && !l.getString("nextSiteCode").equals(w.getString("dispatchSiteCode"))) {
                return fail("走货路由下一站与交接单下一站不一致");
            }
            if (loadScan(s, l.getString("ewbsListNo"), hewb) != null) return fail("子单" + hewb + "重复扫描");
            addLoad(s, l, w, hewb, c.param.optString("userId"));
            return ok(new JSONObject().put("hewbWeight", per(w, "weight")).put("weight", w.getDouble("weight")));
        });
        s.code("UPLOAD_UNDO_HEWBNO_SCAN", c -> {
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            JSONObject next = s.find("sites", "siteId", c.param.optString("nextSiteId"));
            String hewb = c.param.optString("hewbNo");
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (site == null || next == null || !l.getString("siteCode").equals(site.getString("siteCode")) || !l.getString("nextSiteCode").equals(next.getString("siteCode"))
                        || !l.optString("storeHouseId").equals(c.param.optString("storeHouseId"))) continue;
                JSONObject sc = loadScan(s, l.getString("ewbsListNo"), hewb);
                if (sc == null) continue;
                if (l.getInt("ewbListStatus") != 0) return fail("交接单已发车,禁止撤销");
                remove(s.table("loadScans"), sc);
                return ok(null);
            }
            return fail("子单" + hewb + "未发件扫描");
        });
        s.code("QUERY_HEWBNO_LEAK_SCAN", c -> {
            JSONObject w = waybill(s, c.param.optString("ewbNo"));
            if (w == null) return fail("运单" + c.param.optString("ewbNo") + "不存在");
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            JSONArray out = new JSONArray();
            for (String h : hewbs(w)) {
                boolean done = false;
                for (JSONObject sc : rows(s, "loadScans")) {
                    JSONObject l = s.find("ewbsLists", "ewbsListNo", sc.getString("ewbsListNo"));
                    if (sc.getString("hewbNo").equals(h) && site != null && l.getString("siteCode").equals(site.getString("siteCode"))) done = true;
                }
                if (!done) out.put(new JSONObject().put("hewbNo", h));
            }
            return ok(out);
        });
        s.code("UPLOAD_SITE_EWBSLISTNO_PULLOUT", c -> {
            List<JSONObject> lists = new ArrayList<>();
            for (String no : strings(c.param.getJSONArray("ewbsListNos"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null || l.getInt("ewbListStatus") != 0) return fail("交接单" + no + "不存在或已发车");
                if (!l.getString("carNo").equals(c.param.optString("carNo"))) return fail("交接单" + no + "车牌不一致");
                lists.add(l);
            }
            for (JSONObject l : lists) {
                l.put("ewbListStatus", 1).put("sealNo", c.param.optString("sealNo")).put("driverName", c.param.optString("driverName"))
                        .put("driverPhone", c.param.optString("driverPhone")).put("sendTime", now());
            }
            return ok(null);
        });


        s.first("UPLOAD_PDA_TASK_DOWNLOAD", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            boolean unload = c.param.optInt("status") == 22;
            if (l == null || !station(s, l.getString(unload ? "nextSiteCode" : "siteCode"))) return null;
            JSONObject from = s.find("sites", "siteCode", l.getString("siteCode")), to = s.find("sites", "siteCode", l.getString("nextSiteCode"));
            JSONArray info = new JSONArray();
            for (String ewbNo : strings(l.getJSONArray("ewbs"))) {
                JSONObject w = s.find("waybills", "ewbNo", ewbNo);
                JSONArray list = new JSONArray(), done = new JSONArray();
                boolean any = loaded(s, l.getString("ewbsListNo"), null) > 0;
                for (String h : hewbs(w)) {
                    boolean on = loadScan(s, l.getString("ewbsListNo"), h) != null;
                    if (unload && any && !on) continue;
                    list.put(new JSONObject().put("HEWB_NO", h));
                    if (unload ? scan(s, "unloadScans", l.getString("ewbsListNo"), h) != null : on) done.put(new JSONObject().put("HEWB_NO", h));
                }
                double son = per(w, "weight"), sonVol = per(w, "vol");
                info.put(waybillInfo(s, w).put("mainWeight", w.getString("weight")).put("sonWeight", String.valueOf(son))
                        .put("mainVol", w.getString("vol")).put("sonVol", String.valueOf(sonVol)).put("outStockPiece", list.length())
                        .put("inConfirmTime", l.optString("sendTime")).put("outPiece", done.length()).put("outWeight", String.valueOf(son * done.length()))
                        .put("outVol", String.valueOf(sonVol * done.length())).put("hewbList", list).put("unloadingscanHewbList", list).put("scanHewbList", done));
            }
            int lists = 0;
            for (JSONObject o : rows(s, "ewbsLists")) {
                if (o.getString("carNo").equals(l.getString("carNo")) && o.getString("nextSiteCode").equals(l.getString("nextSiteCode")) && o.getInt("ewbListStatus") == l.getInt("ewbListStatus")) lists++;
            }
            return ok(new JSONArray().put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("ewbsListType", l.getInt("ewbsListType"))
                    .put("ewbListStatus", l.getInt("ewbListStatus")).put("siteName", from.getString("siteName")).put("siteCode", from.getString("siteCode"))
                    .put("nextSiteName", to.getString("siteName")).put("nextSiteCode", to.getString("siteCode")).put("carNo", l.getString("carNo"))
                    .put("ratedWeight", l.optString("ratedWeight", "5000")).put("ratedVol", l.optString("ratedVol", "30")).put("traySeveral", "0")
                    .put("listNumber", String.valueOf(lists)).put("siteLoadType", l.optString("siteLoadType")).put("subTaskNo", l.optString("subTaskNo"))
                    .put("isSitePre", l.optString("isSitePre", "0")).put("carportNo", l.optString("carportNo")).put("truckLine", l.optString("truckLine"))
                    .put("agingCarLine", l.optString("agingCarLine", "0")).put("storehouseAreaName", l.optString("storehouseAreaName"))
                    .put("sameEwbListSite", l.optString("sameEwbListSite")).put("ewbInfo", info)));
        });
        s.first("QUERY_EWB_BYHEWBNO", c -> {
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            if (site == null || !station(s, site.getString("siteCode"))) return null;
            String hewb = c.param.optString("hewbNo");
            JSONObject w = waybill(s, hewb);
            if (w == null || !hewbs(w).contains(hewb)) return fail("子单号" + hewb + "不存在");
            JSONArray list = new JSONArray();
            for (String h : hewbs(w)) list.put(new JSONObject().put("hewbNo", h));
            JSONObject route = s.find("sites", "siteCode", w.optString("routeSiteCode"));
            return ok(new JSONArray().put(waybillInfo(s, w).put("mainWeight", w.getString("weight")).put("weight", String.valueOf(per(w, "weight")))
                    .put("mainVol", w.getString("vol")).put("vol", String.valueOf(per(w, "vol")))
                    .put("routeSiteId", route == null ? "" : route.getString("siteId")).put("hewbList", list)));
        });
        s.code("17120706", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            boolean unload = p.optInt("loadingType") == 1;
            JSONObject l = s.find("ewbsLists", "ewbsListNo", p.optString("ewbsListNo"));
            if (l == null) return state("3005");
            if (l.getInt("ewbListStatus") != (unload ? 1 : 0)) return state(p.optInt("uploadType") == -1 ? unload ? "2026" : "2027" : unload ? "3004" : "3003");
            String hewb = p.optString("hewbNo");
            JSONObject w = waybill(s, hewb);
            if (w == null || !hewbs(w).contains(hewb)) return state("3009");
            String table = unload ? "unloadScans" : "loadScans";
            JSONObject done = scan(s, table, l.getString("ewbsListNo"), hewb);
            if (p.optInt("uploadType") == -1) {
                if (done == null) return state("2025");
                remove(s.table(table), done);
                return new JSONObject().put("state", "success").put("ewbNo", w.getString("ewbNo"))
                        .put("totalScanPiece", count(s, table, l.getString("ewbsListNo"), w.getString("ewbNo"))).put("stockPiece", stock(s, w));
            }
            if (done != null) return state("3001");
            if (unload) {
                s.table(table).put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("hewbNo", hewb).put("ewbNo", w.getString("ewbNo"))
                        .put("employeeNo", p.optString("employeeNo")).put("scanTime", now()));
                // a piece not on the list (over the list) is added to it
                if (!strings(l.getJSONArray("ewbs")).contains(w.getString("ewbNo"))) l.getJSONArray("ewbs").put(w.getString("ewbNo"));
            } else {
                addLoad(s, l, w, hewb, p.optString("employeeNo"));
            }
            return new JSONObject().put("state", "success").put("ewbNo", w.getString("ewbNo"))
                    .put("totalScanPiece", count(s, table, l.getString("ewbsListNo"), w.getString("ewbNo"))).put("stockPiece", stock(s, w));
        });
        s.code("17120707", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            String table = p.optInt("loadingType") == 1 ? "unloadScans" : "loadScans";
            JSONArray data = new JSONArray();
            for (String no : p.optString("ewbsListNo").split(",")) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null) return state("3005");
                JSONArray info = new JSONArray();
                for (String ewbNo : strings(l.getJSONArray("ewbs"))) {
                    int n = count(s, table, no, ewbNo);
                    if (n == 0) continue;
                    JSONObject w = s.find("waybills", "ewbNo", ewbNo);
                    double son = per(w, "weight"), sonVol = per(w, "vol");
                    info.put(new JSONObject().put("ewbNo", ewbNo).put("piece", w.getInt("piece")).put("totalScanPiece", n).put("serviceType", w.optString("servicesTypeId"))
                            .put("totalScanWeight", son * n).put("totalScanActWeight", son * n).put("totalScanVol", sonVol * n).put("outPiece", stock(s, w))
                            .put("dispSiteCode", w.getString("dispatchSiteCode")).put("dispCenterSiteCode", w.getString("disCenterSiteCode")));
                }
                data.put(new JSONObject().put("ewbsListNo", no).put("info", info));
            }
            return new JSONObject().put("state", "success").put("data", data);
        });
        s.first("17120704", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            for (String no : p.optString("ewbsListNo").split(",")) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l != null && !station(s, l.getString("nextSiteCode"))) return null;
            }
            JSONArray data = new JSONArray();
            for (String no : p.optString("ewbsListNo").split(",")) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                JSONObject info = new JSONObject().put("state", "success");
                if (l == null) info.put("state", "error").put("data", "3005");
                else if (l.getInt("ewbListStatus") != 1) info.put("state", "error").put("data", "3008");
                data.put(new JSONObject().put("ewbsListNo", no).put("info", info));
            }
            for (int i = 0; i < data.length(); i++) {
                if (!"success".equals(data.getJSONObject(i).getJSONObject("info").getString("state"))) return new JSONObject().put("state", "success").put("data", data);
            }
            for (String no : p.optString("ewbsListNo").split(",")) s.find("ewbsLists", "ewbsListNo", no).put("ewbListStatus", 2).put("unloadBy", p.optString("operationBy"));
            return new JSONObject().put("state", "success").put("data", data);
        });

        s.code("RG_QUERY_DRIVER_CAR", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : rows(s, "drivers")) {
                if (d.getString("siteId").equals(c.param.optString("siteId"))) out.put(new JSONObject().put("carNo", d.getString("carNo")).put("driverName", d.getString("driverName")).put("driverTel", d.getString("driverTel")));
            }
            return ok(out);
        });
        s.code("RG_QUERY_OR_CREATE_EWBSLISTNO", c -> {
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            if (site == null) return fail("网点不存在");
            JSONObject next = s.find("sites", "siteCode", site.getString("parentSiteCode"));
            String car = c.param.optString("carNo");
            JSONObject list = null;
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (l.getString("siteCode").equals(site.getString("siteCode")) && l.getString("carNo").equals(car) && l.getInt("ewbListStatus") == 0 && l.optBoolean("record")) list = l;
            }
            if (list == null) {
                list = new JSONObject().put("ewbsListNo", site.getString("siteCode") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", s.table("ewbsLists").length() + 1))
                        .put("siteCode", site.getString("siteCode")).put("nextSiteCode", next.getString("siteCode")).put("ewbsListType", 2).put("ewbListStatus", 0)
                        .put("carNo", car).put("record", true).put("ewbs", new JSONArray());
                s.table("ewbsLists").put(list);
            }
            list.put("driverName", c.param.optString("driverName")).put("driverPhone", c.param.optString("driverPhone"));
            if (s.find("drivers", "carNo", car) == null) {
                s.table("drivers").put(new JSONObject().put("siteId", site.getString("siteId")).put("carNo", car).put("driverName", c.param.optString("driverName")).put("driverTel", c.param.optString("driverPhone")));
            }
            return ok(new JSONObject().put("count", loaded(s, list.getString("ewbsListNo"), null)).put("nextSiteId", next.getString("siteId"))
                    .put("nextSiteName", next.getString("siteName")).put("ewbsListNo", list.getString("ewbsListNo")));
        });
        s.code("RG_UPLOAD_EWBNO_SEND_INFO", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            JSONArray out = new JSONArray();
            for (int i = 0; i < c.param.getJSONArray("data").length(); i++) {
                JSONObject d = c.param.getJSONArray("data").getJSONObject(i);
                String hewb = d.optString("hewbNo");
                JSONObject w = waybill(s, hewb), r = new JSONObject().put("hewbNo", hewb).put("status", false);
                out.put(r);
                if (l == null || l.getInt("ewbListStatus") != 0) {
                    r.put("code", "DEPARTED").put("message", "交接单不存在或已装车完成");
                } else if (w == null || !hewbs(w).contains(hewb)) {
                    r.put("code", "NOT_EXIST").put("message", "子单号不存在");
                } else if (loadScan(s, l.getString("ewbsListNo"), hewb) != null) {
                    r.put("code", "REPEAT").put("message", "子单重复扫描");
                } else {
                    double weight = d.has("Weight") ? d.getDouble("Weight") : per(w, "weight");
                    double vol = d.has("Vol") ? d.getDouble("Vol") : per(w, "vol");
                    r.put("hewbWeight", String.valueOf(weight)).put("hewbVol", String.valueOf(vol)).put("insuredAmount", w.optString("insuredAmount", "100"));
                    if (weight <= 0 || vol <= 0) {
                        r.put("code", "ABNORMAL_SCAN").put("message", "未称重量体积，请补录");
                    } else {
                        addLoad(s, l, w, hewb, c.param.optString("userId")).put("weight", weight).put("vol", vol);
                        r.put("status", true).put("code", "SUCCESS").put("message", "");
                    }
                }
            }
            return ok(out);
        });
        s.code("RG_UPLOAD_UNDO_HEWBNO_SCAN", c -> {
            JSONObject sc = loadScan(s, c.param.optString("ewbsListNo"), c.param.optString("hewbNo"));
            if (sc == null) return fail("子单" + c.param.optString("hewbNo") + "未扫描");
            for (String k : new String[]{"weight", "vol", "insuredAmount"}) {
                if (c.param.optDouble(k, 0) <= 0) return fail("重量、体积和保价须大于0");
            }
            sc.put("weight", c.param.getDouble("weight")).put("vol", c.param.getDouble("vol")).put("insuredAmount", c.param.getDouble("insuredAmount"));
            return ok(null);
        });
        s.code("RG_DELETE_UNDO_HEWBNO_SCAN", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            JSONObject sc = loadScan(s, c.param.optString("ewbsListNo"), c.param.optString("hewbNo"));
            if (sc == null) return fail("子单" + c.param.optString("hewbNo") + "未扫描");
            if (l.getInt("ewbListStatus") != 0) return fail("交接单已装车完成,禁止撤销");
            remove(s.table("loadScans"), sc);
            return ok(null);
        });
        s.code("RG_EWBSLISTNO_ENTRUCKING", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            if (l == null || l.getInt("ewbListStatus") != 0) return fail("交接单不存在或已装车完成");
            if (loaded(s, l.getString("ewbsListNo"), null) == 0) return fail("交接单未装货物");
            l.put("ewbListStatus", 1).put("sealNo", c.param.optString("sealNo")).put("sendTime", now());
            return ok(null);
        });
    }

    // the receive (1), send (2), arrive (3) and dispatch (4) scans of a site: each bill is kept once per site and type
    static JSONObject stationScans(StandInServer s, JSONObject p, String key, int type) throws Exception {
        JSONObject site = s.find("sites", "siteId", p.optString("siteid"));
        JSONArray errors = new JSONArray();
        int done = 0;
        for (int i = 0; i < p.getJSONArray(key).length(); i++) {
            JSONObject in = p.getJSONArray(key).getJSONObject(i);
            String bill = in.optString("ewbNo"), error = null;
            JSONObject w = waybill(s, bill);
            if (site == null) error = "网点不存在";
            else if (w == null || bill.length() > 13 && !hewbs(w).contains(bill)) error = "运单不存在";
            else if (type == 2 && s.find("sites", "siteId", in.optString("nextSiteId")) == null) error = "下一站不存在";
            else if (type == 3 && s.find("sites", "siteId", in.optString("priorSiteId")) == null) error = "上一站不存在";
            else if (type == 4 && employee(s, in.optString("dispatchEmployeeId"), site) == null) error = "派件员不存在";
            else if (type == 1 && employee(s, in.optString("receiveEmployeeId"), site) == null) error = "收件员不存在";
            else {
                for (JSONObject r : rows(s, "stationScans")) {
                    if (r.getInt("scanType") == type && r.getString("ewbNo").equals(bill) && r.getString("siteId").equals(site.getString("siteId"))) error = "重复扫描";
                }
            }
            if (error != null) {
                errors.put(new JSONObject().put("EWB_NO", bill).put("errorMessage", error));
                continue;
            }
            s.table("stationScans").put(new JSONObject(in.toString()).put("scanType", type).put("siteId", site.getString("siteId"))
                    .put("userId", p.optString("userid")).put("uploadTime", now()));
            done++;
        }
        if (errors.length() > 0) return new JSONObject().put("status", false).put("errMessage", errors);
        return ok(null).put("errMessage", "上传成功" + done + "条");
    }

    // a station (网点) answers here; the centres' lists and waybills are the centre parts' own
    static boolean station(StandInServer s, String siteCode) {
        JSONObject site = s.find("sites", "siteCode", siteCode);
        return site != null && ",139,140,146,".contains("," + site.optString("siteTypeId") + ",");
    }

    static JSONObject employee(StandInServer s, String employeeId, JSONObject site) throws Exception {
        JSONObject e = s.find("employees", "employeeId", employeeId);
        return e != null && e.getString("parentSiteCode").equals(site.getString("siteCode")) ? e : null;
    }

    static JSONObject listRow(StandInServer s, JSONObject l) throws Exception {
        JSONObject next = s.find("sites", "siteCode", l.getString("nextSiteCode"));
        JSONObject area = s.find("storehouses", "storeHouseId", l.optString("storeHouseId"));
        return new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("nextSiteId", next.getString("siteId")).put("nextSiteName", next.getString("siteName"))
                .put("carNo", l.getString("carNo")).put("storeHouseId", l.optString("storeHouseId"))
                .put("storeHouseArea", area == null ? "" : area.getString("storeHouseArea")).put("storeHouseTab", area == null ? "" : area.optString("storeHouseTab"));
    }

    static JSONObject waybillInfo(StandInServer s, JSONObject w) throws Exception {
        JSONObject send = s.find("sites", "siteCode", w.getString("sendSiteCode")), dispatch = s.find("sites", "siteCode", w.getString("dispatchSiteCode"));
        JSONObject center = s.find("sites", "siteCode", w.getString("disCenterSiteCode"));
        return new JSONObject().put("ewbNo", w.getString("ewbNo")).put("piece", w.getInt("piece")).put("ewbDate", w.getString("ewbDate"))
                .put("customerVipFlag", w.optInt("customerVipFlag")).put("retainedGoods", String.valueOf(w.optInt("retainedGoods")))
                .put("sendSiteCode", send.getString("siteCode")).put("sendSiteName", send.getString("siteName"))
                .put("dispatchSiteCode", dispatch.getString("siteCode")).put("dispatchSiteName", dispatch.getString("siteName"))
                .put("disCenterSiteCode", center.getString("siteCode")).put("disCenterSiteName", center.getString("siteName"))
                .put("calcWeight", w.getString("weight")).put("servicesType", w.optString("servicesType"));
    }

    // a loading scan onto a list: kept once per list and sub-bill, the waybill joins the list
    static JSONObject addLoad(StandInServer s, JSONObject l, JSONObject w, String hewb, String by) throws Exception {
        JSONObject sc = new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("hewbNo", hewb).put("ewbNo", w.getString("ewbNo"))
                .put("employeeNo", by).put("scanTime", now());
        s.table("loadScans").put(sc);
        if (!strings(l.getJSONArray("ewbs")).contains(w.getString("ewbNo"))) l.getJSONArray("ewbs").put(w.getString("ewbNo"));
        return sc;
    }

    // the waybill of a bill: a main bill itself, a sub-bill less its last 8 characters
    static JSONObject waybill(StandInServer s, String bill) {
        return s.find("waybills", "ewbNo", bill.length() > 13 ? bill.substring(0, bill.length() - 8) : bill);
    }

    // sub-bills: the waybill number, the piece count and the piece's number, four digits each
    static List<String> hewbs(JSONObject w) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= w.getInt("piece"); i++) out.add(w.getString("ewbNo") + String.format("%04d%04d", w.getInt("piece"), i));
        return out;
    }

    static JSONObject loadScan(StandInServer s, String list, String hewb) throws Exception {
        return scan(s, "loadScans", list, hewb);
    }

    static JSONObject scan(StandInServer s, String table, String list, String hewb) throws Exception {
        for (JSONObject sc : rows(s, table)) {
            if (sc.getString("ewbsListNo").equals(list) && sc.getString("hewbNo").equals(hewb)) return sc;
        }
        return null;
    }

    // pieces loaded on a list, of one waybill or (ewbNo null) of all
    static int loaded(StandInServer s, String list, String ewbNo) throws Exception {
        return count(s, "loadScans", list, ewbNo);
    }

    static int count(StandInServer s, String table, String list, String ewbNo) throws Exception {
        int n = 0;
        for (JSONObject sc : rows(s, table)) {
            if (sc.getString("ewbsListNo").equals(list) && (ewbNo == null || sc.getString("ewbNo").equals(ewbNo))) n++;
        }
        return n;
    }

    // pieces of a waybill not loaded on any list
    static int stock(StandInServer s, JSONObject w) throws Exception {
        int n = w.getInt("piece");
        for (JSONObject sc : rows(s, "loadScans")) {
            if (sc.getString("ewbNo").equals(w.getString("ewbNo"))) n--;
        }
        return n;
    }

    // a piece's share of its waybill's weight or volume, to the gram or litre
    static double per(JSONObject w, String key) throws Exception {
        return Math.round(w.getDouble(key) * 1000 / w.getInt("piece")) / 1000.0;
    }

    static JSONObject state(String errorCode) throws Exception {
        return new JSONObject().put("state", "fail").put("error_code", errorCode);
    }

    static void remove(JSONArray rows, Object row) {
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.opt(i) == row) rows.remove(i);
        }
    }

    static List<JSONObject> rows(StandInServer s, String table) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray rows = s.table(table);
        for (int i = 0; i < rows.length(); i++) out.add(rows.optJSONObject(i));
        return out;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
