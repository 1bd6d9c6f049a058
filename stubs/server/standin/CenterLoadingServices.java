// Stand-in server services of the center's loading: loading tasks and handover lists, real-time loading
// scans and the stock check, pre-plan lists, trunk loading by car barcode, new loading tasks from a train plan,
// temporary hanging, and the forklift call. State: the seed tables ewbsLists, waybills, trunkLines, tempTrucks,
// trays and forkliftGrids, and the tables the services fill (loadScans, prePlans, ...).
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterLoadingServices {

    static void register(StandInServer s) {
        s.code("UPLOAD_PDA_TASK_DOWNLOAD", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            if (l == null) return fail("交接单" + c.param.optString("ewbsListNo") + "不存在");
            JSONObject site = s.find("sites", "siteCode", l.getString("siteCode"));
            JSONObject next = s.find("sites", "siteCode", l.getString("nextSiteCode"));
            JSONArray ewbInfo = new JSONArray();
            for (String ewbNo : strings(l.getJSONArray("ewbs"))) {
                JSONObject w = s.find("waybills", "ewbNo", ewbNo);
                JSONArray hewbList = new JSONArray(), scanned = new JSONArray();
                for (String h : hewbs(w)) {
                    hewbList.put(new JSONObject().put("HEWB_NO", h));
                    if (scan(s, l.getString("ewbsListNo"), h) != null) scanned.put(h);
                }
                JSONObject dispatch = s.find("sites", "siteCode", w.getString("dispatchSiteCode"));
                ewbInfo.put(waybillInfo(s, w).put("mainWeight", w.getDouble("weight")).put("sonWeight", w.getDouble("weight") / w.getInt("piece"))
                        .put("mainVol", w.getDouble("vol")).put("sonVol", w.getDouble("vol") / w.getInt("piece"))
                        .put("dispatchSiteName", dispatch == null ? "" : dispatch.getString("siteName"))
                        .put("outPiece", scanned.length()).put("hewbList", hewbList).put("scanHewbList", scanned));
            }
            return ok(new JSONArray().put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo"))
                    .put("ewbsListType", l.getInt("ewbsListType")).put("ewbListStatus", l.getInt("ewbListStatus"))
                    .put("siteName", site.getString("siteName")).put("siteCode", site.getString("siteCode"))
                    .put("nextSiteName", next.getString("siteName")).put("nextSiteCode", next.getString("siteCode"))
                    .put("storehouseAreaName", l.optString("storehouseAreaName")).put("sameEwbListSite", l.optString("sameEwbListSite"))
                    .put("ratedWeight", l.optDouble("ratedWeight", 0)).put("ratedVol", l.optDouble("ratedVol", 0))
                    .put("carNo", l.getString("carNo")).put("carportNo", l.optString("carportNo"))
                    .put("truckLine", l.optString("truckLine")).put("agingCarLine", l.optString("agingCarLine", "0"))
                    .put("ewbInfo", ewbInfo)));
        });
        s.code("QUERY_CARCODE_CHECK", c -> {
            for (String no : strings(c.param.optJSONArray("ewbsListNo"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null) return fail("交接单" + no + "不存在");
                if (!l.optString("carBarCode").equals(c.param.optString("barCode"))) return fail("车牌条形码与交接单车辆不一致");
            }
            return ok(null);
        });
        s.code("QUERY_PROMPT_SEND_NUMBER", c -> {
            int sent = 0;
            for (JSONObject sc : rows(s, "loadScans")) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", sc.getString("ewbsListNo"));
                if (sc.getString("ewbNo").equals(c.param.optString("ewbsNo")) && l != null && l.getInt("ewbListStatus") != 0) sent++;
            }
            return sent > 0 ? ok(sent + "件") : fail("该运单未发车");
        });
        s.code("MAKING_PRE_EBS_LIST_NO", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            if (l == null) return fail("交接单不存在，无法制作预配交接单");
            JSONObject plan = prePlan(s, l);
            return ok("预配交接单" + plan.getString("ypEwbsListNo") + "共" + plan.getJSONArray("ewbs").length() + "票");
        });
        s.code("QUERY_TASK_DOWNLOAD_PRE_PLAN", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            if (l == null) return fail("交接单不存在");
            JSONObject plan = prePlan(s, l);
            JSONArray infos = new JSONArray();
            int ewbCount = 0, sumPiece = 0;
            double sumWeight = 0, sumVol = 0;
            for (String ewbNo : strings(plan.getJSONArray("ewbs"))) {
                JSONObject w = s.find("waybills", "ewbNo", ewbNo);
                int stock = stockPiece(s, w);
                ewbCount++;
                sumPiece += stock;
                sumWeight += w.getDouble("weight") * stock / w.getInt("piece");
                sumVol += w.getDouble("vol") * stock / w.getInt("piece");
                infos.put(new JSONObject().put("ewbsListNo", plan.getString("ypEwbsListNo")).put("ewbsNo", ewbNo).put("willCargo", 1)
                        .put("weight", w.getDouble("weight")).put("vol", w.getDouble("vol")).put("piece", w.getInt("piece"))
                        .put("handoverPiece", stock).put("servicesTypeId", w.optString("servicesTypeId"))
                        .put("preCustomerVipFlag", w.optInt("customerVipFlag")).put("stockTime", w.optString("ewbDate")));
            }
            JSONObject stat = new JSONObject().put("ewbCount", ewbCount).put("sumPiece", sumPiece).put("sumVol", sumVol)
                    .put("sumStockWeight", sumWeight / 1000).put("sumStockVol", sumVol);
            return ok(new JSONArray().put(new JSONObject().put("siteStoreStat", stat).put("prePlanEwbsListInfo", infos)));
        });
        s.code("DELETE_PRE_PLAN_EWBS", c -> {
            JSONObject plan = s.find("prePlans", "ypEwbsListNo", c.param.optString("ewbsListNo"));
            if (plan == null) return fail("预配交接单不存在");
            JSONArray ewbs = plan.getJSONArray("ewbs");
            for (int i = 0; i < ewbs.length(); i++) {
                if (ewbs.getString(i).equals(c.param.optString("ewbNo"))) {
                    ewbs.remove(i);
                    return ok(null).put("errMessage", "已从预配交接单中删除" + c.param.optString("ewbNo"));
                }
            }
            return fail("预配交接单中没有运单" + c.param.optString("ewbNo"));
        });
        s.code("QUERY_NEW_HEWBNO_BY_CUSTOMER", c -> waybillByHewb(s, c.param.optString("hewbNo"), true));
        s.code("QUERY_EWB_BATCH_HINT", c -> {
            JSONObject w = s.find("waybills", "ewbNo", c.param.optString("ewbNo"));
            if (w == null) return fail("运单" + c.param.optString("ewbNo") + "不存在");
            int here = w.optInt("arrivedPiece", w.getInt("piece"));
            if (here >= w.getInt("piece")) return ok(null);
            return fail("该运单共" + w.getInt("piece") + "件，本站到货" + here + "件，是否分批装车？");
        });
        s.code("QUERY_TRAY_ALL_HEWB", c -> {
            String hewb = c.param.optString("hewbNo");
            for (JSONObject tray : rows(s, "trays")) {
                if (strings(tray.getJSONArray("hewbNos")).contains(hewb)) return ok(tray.getJSONArray("hewbNos"));
            }
            return ok(new JSONArray().put(hewb));
        });
        s.code("18110116", c -> loadScan(s, new JSONObject(c.form.get("params")), true));
        // the stock check of loading (loadingType 0) or unloading (1) scans, of one list or several joined by ","
        s.code("17120702", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            String table = p.optInt("loadingType") == 1 ? "unloadScans" : "loadScans";
            JSONArray data = new JSONArray();
            for (String no : p.optString("ewbsListNo").split(",")) {
                if (s.find("ewbsLists", "ewbsListNo", no) == null) return new JSONObject().put("state", "fail").put("error_code", "3006");
                List<String> ewbs = new ArrayList<>();
                for (JSONObject sc : rows(s, table)) {
                    if (sc.getString("ewbsListNo").equals(no) && !ewbs.contains(sc.getString("ewbNo"))) ewbs.add(sc.getString("ewbNo"));
                }
                JSONArray info = new JSONArray();
                for (String ewbNo : ewbs) {
                    JSONObject w = s.find("waybills", "ewbNo", ewbNo);
                    int n = scannedPieces(s, table, no, ewbNo);
                    double perWeight = w.getDouble("weight") / w.getInt("piece"), perVol = w.getDouble("vol") / w.getInt("piece");
                    JSONObject dispatch = s.find("sites", "siteCode", w.getString("dispatchSiteCode"));
                    info.put(new JSONObject().put("ewbNo", ewbNo).put("totalScanPiece", n).put("outPiece", stockPiece(s, w))
                            .put("backFlag", w.optInt("returnFlag")).put("serviceType", w.optLong("servicesTypeId"))
                            .put("vipFlag", w.optInt("customerVipFlag")).put("piece", w.getInt("piece"))
                            .put("dispSiteCode", w.getString("dispatchSiteCode")).put("dispCenterSiteCode", w.optString("disCenterSiteCode"))
                            .put("routeSite", dispatch == null ? "" : dispatch.getString("siteName"))
                            .put("totalScanActWeight", perWeight * n).put("totalScanWeight", perWeight * n).put("totalScanVol", perVol * n));
                }
                if (info.length() > 0) data.put(new JSONObject().put("ewbsListNo", no).put("info", info));
            }
            return new JSONObject().put("state", "success").put("data", data);
        });
        s.code("RECORD_OPT_FORCE_LOADING", c -> {
            s.table("forceLoadings").put(c.param);
            return ok(null).put("errMessage", "错装记录" + c.param.optString("hewbNo") + "已上传");
        });
        s.code("VALIDATION_EWBSLISTNO_STATE", c -> {
            JSONArray out = new JSONArray();
            for (String no : strings(c.param.optJSONArray("ewbsListNo"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                JSONObject t = s.find("tempTrucks", "taskNo", no);
                boolean done = l != null ? l.getInt("ewbListStatus") != 0 : t != null && t.getInt("status") != 0;
                out.put(new JSONObject().put("ewbsListNo", no).put("state", done ? "1" : "0"));
            }
            return ok(out);
        });
        s.code("QUERY_ARTERY_TRUCK_LOADING", c -> {
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            boolean known = false;
            JSONArray out = new JSONArray();
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (!l.optString("carBarCode").equals(c.param.optString("barCode"))) continue;
                known = true;
                if (l.getInt("ewbListStatus") != 0 || !l.getString("siteCode").equals(site.getString("siteCode"))) continue;
                out.put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo"))
                        .put("nextSiteId", s.find("sites", "siteCode", l.getString("nextSiteCode")).getLong("siteId"))
                        .put("operationNumbers", l.optString("operationNumbers")).put("storehouseArea", l.optString("storehouseAreaName"))
                        .put("truckLine", l.optString("truckLine")));
            }
            if (!known) return fail("该车牌号不存在，请先维护该车牌号");
            return out.length() > 0 ? ok(out) : fail("该车辆没有待装车的交接单");
        });
        // a station's car (seed cars): the site's open lists of its car number, which its barcode is bound to
        s.code("QYERY_MAKE_SITE_EWBSlISTNO_INFO", c -> {
            JSONObject car = s.find("cars", "barCode", c.param.optString("barCode"));
            if (car == null) return fail("车牌条形码" + c.param.optString("barCode") + "未登记车辆");
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            JSONArray out = new JSONArray();
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (l.getInt("ewbListStatus") != 0 || !l.getString("carNo").equals(car.getString("carNo")) || !l.getString("siteCode").equals(site.getString("siteCode"))) continue;
                l.put("carBarCode", car.getString("barCode"));
                int loaded = 0;
                for (JSONObject sc : rows(s, "loadScans")) if (sc.getString("ewbsListNo").equals(l.getString("ewbsListNo"))) loaded++;
                out.put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("outNum", loaded)
                        .put("nextSiteId", s.find("sites", "siteCode", l.getString("nextSiteCode")).getLong("siteId"))
                        .put("operationNumbers", l.optString("operationNumbers")).put("storehouseArea", l.optString("storehouseAreaName"))
                        .put("truckLine", l.optString("truckLine")));
            }
            return out.length() > 0 ? ok(out) : fail("该车辆没有待装车的交接单");
        });
        s.code("PAD_QUERY_TRUNK_LINE_INFO", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : rows(s, "trunkLines")) {
                if (t.getString("carBarCode").equals(c.param.optString("barCode")) && t.getString("siteId").equals(c.param.optString("siteId"))) {
                    out.put(t);
                }
            }
            return out.length() > 0 ? ok(out) : fail("该车牌条形码没有车次计划");
        });
        s.code("PDA_UPLOAD_EWB_LIST_NO", c -> {
            JSONObject plan = s.find("trunkLines", "subTaskNo", c.param.optString("subTaskNo"));
            if (plan == null) return fail("车次计划不存在");
            JSONObject next = s.find("sites", "siteId", c.param.optString("destCenterSiteId"));
            if (next == null) return fail("目的网点不存在");
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (c.param.optInt("type") == 0 && l.getInt("ewbListStatus") == 0 && l.optString("carBarCode").equals(plan.getString("carBarCode"))
                        && l.getString("nextSiteCode").equals(next.getString("siteCode"))) {
                    return fail("该车辆已有去往" + next.getString("siteName") + "的交接单，请找当班主管核实是否装车");
                }
            }
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            String no = site.getString("siteCode") + String.format("%012d", s.table("ewbsLists").length() + 1);
            String area = "";
            for (JSONObject st : objects(plan.getJSONArray("nextStation"))) {
                for (JSONObject a : objects(st.getJSONArray("reservoirAreas"))) {
                    if (a.getString("id").equals(c.param.optString("storehouseId"))) area = a.getString("storehouseAreaName");
                }
            }
            s.table("ewbsLists").put(new JSONObject().put("ewbsListNo", no).put("siteCode", site.getString("siteCode"))
                    .put("nextSiteCode", next.getString("siteCode")).put("ewbsListType", c.param.optInt("listNoType", 2)).put("ewbListStatus", 0)
                    .put("operationType", 0).put("carNo", c.param.optString("carNo")).put("carBarCode", plan.getString("carBarCode"))
                    .put("trailerCar", c.param.optString("trailerCar")).put("ratedWeight", plan.getDouble("ratedWeight"))
                    .put("ratedVol", plan.getDouble("ratedVol")).put("truckLine", plan.getString("trainName")).put("carportNo", "")
                    .put("storehouseAreaName", area).put("agingCarLine", plan.getString("agingCarLine"))
                    .put("operationNumbers", c.param.optString("employeeNo")).put("ewbs", new JSONArray()));
            return ok(no);
        });
        s.code("QUERY_TEMP_TRUCK", c -> {
            for (JSONObject t : rows(s, "tempTrucks")) {
                if (t.getString("carBarCode").equals(c.param.optString("carNo")) && t.getString("siteId").equals(c.param.optString("siteId")) && t.getInt("status") == 0) {
                    JSONObject next = s.find("sites", "siteId", t.getString("nextSiteId"));
                    return ok(new JSONObject().put("taskNo", t.getString("taskNo")).put("nextSiteId", t.getString("nextSiteId"))
                            .put("nextSiteCode", next.getString("siteCode")).put("ratedWeight", t.getString("ratedWeight")).put("ratedVol", t.getString("ratedVol")));
                }
            }
            return fail("该车辆没有临时装挂任务");
        });
        s.code("UPLOAD_HEWBNO_INFO", c -> {
            JSONObject t = s.find("tempTrucks", "taskNo", c.param.optString("taskNo"));
            if (t == null || t.getInt("status") != 0) return fail("临时装挂任务不存在或已完成");
            String hewb = c.param.optString("hewbNo");
            JSONObject w = s.find("waybills", "ewbNo", ewbOf(hewb));
            if (w == null || !hewbs(w).contains(hewb)) return fail("子单" + hewb + "不存在");
            for (JSONObject sc : rows(s, "tempScans")) {
                if (sc.getString("taskNo").equals(t.getString("taskNo")) && sc.getString("hewbNo").equals(hewb)) return fail("子单重复扫描");
            }
            s.table("tempScans").put(c.param);
            return ok(String.valueOf(w.getDouble("weight") / w.getInt("piece")));
        });
        s.code("UPLOAD_UNDO_TRUCK_INFO", c -> {
            JSONArray scans = s.table("tempScans");
            for (int i = 0; i < scans.length(); i++) {
                JSONObject sc = scans.getJSONObject(i);
                if (sc.getString("taskNo").equals(c.param.optString("taskNo")) && sc.getString("hewbNo").equals(c.param.optString("hewbNo"))) {
                    scans.remove(i);
                    return ok(null);
                }
            }
            return fail("子单" + c.param.optString("hewbNo") + "未装挂，无法撤销");
        });
        s.code("UPDATE_TEMP_TRUCK_INFO", c -> {
            JSONObject t = s.find("tempTrucks", "taskNo", c.param.optString("taskNo"));
            if (t == null || t.getInt("status") != 0) return fail("临时装挂任务不存在或已完成");
            t.put("status", 1);
            return ok(null);
        });
        s.path("/yd/order/empty/vehicle", c -> {
            String grid = c.param.optString("barCodeNumber");
            if (s.find("forkliftGrids", "barCodeNumber", grid) == null) return new JSONObject().put("code", 1).put("message", "格口编号" + grid + "不存在");
            s.table("forkliftCalls").put(c.param);
            return new JSONObject().put("code", 0);
        });
    }

    // a list's pre-plan: made once from the waybills in stock at the list's site bound for its next site
    static JSONObject prePlan(StandInServer s, JSONObject l) throws Exception {
        JSONObject plan = s.find("prePlans", "ewbsListNo", l.getString("ewbsListNo"));
        if (plan != null) return plan;
        JSONArray ewbs = new JSONArray();
        for (JSONObject w : rows(s, "waybills")) {
            if (l.getString("siteCode").equals(w.optString("stockSiteCode")) && l.getString("nextSiteCode").equals(w.optString("dispatchSiteCode"))) {
                ewbs.put(w.getString("ewbNo"));
            }
        }
        plan = new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("ypEwbsListNo", "YP" + l.getString("ewbsListNo")).put("ewbs", ewbs);
        s.table("prePlans").put(plan);
        return plan;
    }

    // the loading tasks of a site (QUERY_TASK_DOWNLOAD_DISTRIBUTION with status 0): its lists not yet departed
    static JSONObject loadingTasks(StandInServer s, JSONObject p) throws Exception {
        JSONObject site = s.find("sites", "siteId", p.optString("siteId"));
        if (site == null) return fail("网点不存在");
        JSONArray out = new JSONArray();
        for (JSONObject l : rows(s, "ewbsLists")) {
            if (!l.getString("siteCode").equals(site.getString("siteCode")) || l.getInt("ewbListStatus") != p.optInt("status")
                    || l.optInt("operationType") != p.optInt("operationType")) continue;
            JSONObject next = s.find("sites", "siteCode", l.getString("nextSiteCode"));
            out.put(new JSONObject().put("centerSiteId", site.getLong("siteId")).put("nextSiteId", next.getLong("siteId"))
                    .put("ewbsListNo", l.getString("ewbsListNo")).put("ewbListType", l.getInt("ewbsListType"))
                    .put("siteTypeId", next.getInt("siteTypeId")).put("siteTypeName", next.getString("siteType"))
                    .put("ewbsType", l.optString("ewbsType")).put("carNo", l.getString("carNo"))
                    .put("truckLine", l.optString("truckLine")).put("trailerCar", l.optString("trailerCar"))
                    .put("operationNumber", l.optString("operationNumbers")).put("ewbListStatus", l.getInt("ewbListStatus"))
                    .put("storehouseArea", l.optString("storehouseAreaName")));
        }
        return ok(out);
    }

    // a loading scan (17120701, project 18110116): stored once per list and sub-bill, answered with the waybill's counts
    static JSONObject loadScan(StandInServer s, JSONObject p, boolean project) throws Exception {
        JSONObject l = s.find("ewbsLists", "ewbsListNo", p.optString("ewbsListNo"));
        if (l == null) return failState("3005");
        if (l.getInt("ewbListStatus") != 0) return failState("3003");
        if (p.optString("employeeNo").isEmpty()) return failState("2023");
        String hewb = p.optString("hewbNo");
        JSONObject w = s.find("waybills", "ewbNo", ewbOf(hewb));
        if (w == null || !hewbs(w).contains(hewb) || project && !w.optBoolean("projectCustomer")) return failState("3009");
        if (scan(s, l.getString("ewbsListNo"), hewb) != null) return failState("3001");
        s.table("loadScans").put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("hewbNo", hewb)
                .put("ewbNo", w.getString("ewbNo")).put("employeeNo", p.optString("employeeNo")).put("scanTime", p.optString("scanTime"))
                .put("special", p.optInt("isSpecialGoods")).put("gatherNo", p.optString("gatherNo")));
        JSONArray ewbs = l.getJSONArray("ewbs");
        if (!strings(ewbs).contains(w.getString("ewbNo"))) ewbs.put(w.getString("ewbNo"));
        return new JSONObject().put("state", "success").put("ewbNo", w.getString("ewbNo"))
                .put("totalScanPiece", scannedPieces(s, "loadScans", l.getString("ewbsListNo"), w.getString("ewbNo"))).put("stockPiece", stockPiece(s, w));
    }

    static JSONObject failState(String code) throws Exception {
        return new JSONObject().put("state", "fail").put("error_code", code);
    }

    static JSONObject waybillByHewb(StandInServer s, String hewb, boolean project) throws Exception {
        JSONObject w = s.find("waybills", "ewbNo", ewbOf(hewb));
        if (w == null || !hewbs(w).contains(hewb)) return ok(new JSONArray().put(new JSONObject().put("message", "未录单")));
        if (project && !w.optBoolean("projectCustomer")) return fail("该子单不是项目客户大零担货物");
        JSONArray hewbList = new JSONArray();
        for (String h : hewbs(w)) hewbList.put(new JSONObject().put("hewbNo", h));
        JSONObject dispatch = s.find("sites", "siteCode", w.getString("dispatchSiteCode"));
        JSONObject route = s.find("sites", "siteCode", w.optString("routeSiteCode"));
        return ok(new JSONArray().put(waybillInfo(s, w).put("message", "")
                .put("mainWeight", w.getDouble("weight")).put("weight", w.getDouble("weight") / w.getInt("piece"))
                .put("mainVol", w.getDouble("vol")).put("vol", w.getDouble("vol") / w.getInt("piece"))
                .put("dispatchSiteId", dispatch == null ? 0 : dispatch.getLong("siteId")).put("dispatchSiteName", dispatch == null ? "" : dispatch.getString("siteName"))
                .put("interceptEwbNo", w.optInt("intercept")).put("returnFlag", w.optInt("returnFlag"))
                .put("routeSiteId", route == null ? "" : route.getString("siteId")).put("batchAllScan", w.optInt("batchAllScan"))
                .put("storehouseAreaName", w.optString("storehouseAreaName")).put("nextOperateSiteNumber", w.optString("nextOperateSiteNumber"))
                .put("channerProvinceAreaList", "").put("hewbList", hewbList)));
    }

    static JSONObject waybillInfo(StandInServer s, JSONObject w) throws Exception {
        JSONObject send = s.find("sites", "siteCode", w.optString("sendSiteCode"));
        JSONObject center = s.find("sites", "siteCode", w.optString("disCenterSiteCode"));
        return new JSONObject().put("ewbNo", w.getString("ewbNo")).put("piece", w.getInt("piece"))
                .put("customerVipFlag", w.optInt("customerVipFlag")).put("retainedGoods", w.optInt("retainedGoods"))
                .put("ewbDate", w.optString("ewbDate")).put("sendSiteCode", w.optString("sendSiteCode"))
                .put("sendSiteName", send == null ? "" : send.getString("siteName")).put("dispatchSiteCode", w.getString("dispatchSiteCode"))
                .put("disCenterSiteCode", w.optString("disCenterSiteCode")).put("disCenterSiteName", center == null ? "" : center.getString("siteName"))
                .put("calcWeight", w.getDouble("weight")).put("servicesType", w.optString("servicesType"))
                .put("servicesTypeId", w.optString("servicesTypeId")).put("highValue", w.optInt("highValue"));
    }

    // sub-bills: the waybill number, the piece count and the piece's number, four digits each
    static List<String> hewbs(JSONObject w) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= w.getInt("piece"); i++) out.add(w.getString("ewbNo") + String.format("%04d%04d", w.getInt("piece"), i));
        return out;
    }

    static String ewbOf(String hewb) {
        return hewb.length() > 8 ? hewb.substring(0, hewb.length() - 8) : "";
    }

    static JSONObject scan(StandInServer s, String ewbsListNo, String hewb) throws Exception {
        for (JSONObject sc : rows(s, "loadScans")) {
            if (sc.getString("ewbsListNo").equals(ewbsListNo) && sc.getString("hewbNo").equals(hewb)) return sc;
        }
        return null;
    }

    static int scannedPieces(StandInServer s, String table, String ewbsListNo, String ewbNo) throws Exception {
        int n = 0;
        for (JSONObject sc : rows(s, table)) {
            if (sc.getString("ewbsListNo").equals(ewbsListNo) && sc.getString("ewbNo").equals(ewbNo)) n++;
        }
        return n;
    }

    // pieces of a waybill still in stock: those that arrived less those loaded on any list
    static int stockPiece(StandInServer s, JSONObject w) throws Exception {
        int loaded = 0;
        for (JSONObject sc : rows(s, "loadScans")) {
            if (sc.getString("ewbNo").equals(w.getString("ewbNo"))) loaded++;
        }
        return w.optInt("arrivedPiece", w.getInt("piece")) - loaded;
    }

    static List<JSONObject> rows(StandInServer s, String table) {
        return objects(s.table(table));
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }
}
