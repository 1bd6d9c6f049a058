// Stand-in server services of the center's unloading and clearance: unloading tasks and
// their handover lists, the unloading scans and their repeals, trays, missed scans, folder seal
// codes, paperless lists by seal and car, the pipeline's task start and finish, stock clearance
// tasks; and for the loading part too the stall, folder seal, team limit, assist and changed-waybill
// records. State: the seed tables ewbsLists, waybills, clearanceTasks and metalTrunks, and the tables
// the services fill (unloadScans, unloadTrays, ...).
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterUnloadingServices {
    // the hours an unloading is given from its first scan
    static final int UNLOAD_HOURS = 1;

    static void register(StandInServer s) {
        // codes that other parts' screens send in their own shapes: one handler each here, the loading branches
        // answered by the loading part's helpers; first() where another part's handler answers the other shapes
        s.code("QUERY_TASK_DOWNLOAD_DISTRIBUTION", c -> c.param.optInt("status") == 0 ? CenterLoadingServices.loadingTasks(s, c.param) : tasks(s, c.param));
        s.first("UPLOAD_PDA_TASK_DOWNLOAD", c -> c.param.optInt("status") != 22 || !c.param.has("unloadBranch") && !c.param.has("entrance") ? null : download(s, c.param));
        s.code("QUERY_NEW_EWB_BYHEWBNO", c -> {
            JSONObject answer = CenterLoadingServices.waybillByHewb(s, c.param.optString("hewbNo"), false);
            JSONObject w = waybillOf(s, c.param.optString("hewbNo"));
            if (w != null && answer.optBoolean("status")) answer.getJSONArray("date").getJSONObject(0).put("sendSiteId", s.find("sites", "siteCode", w.getString("sendSiteCode")).getLong("siteId"));
            return answer;
        });
        s.code("CONFIRM_ASSIST_HEWB_RECORD", c -> {
            if (c.param.optInt("type") != 0) {
                s.table("assistRecords").put(c.param);
                return ok(null).put("errMessage", "协助记录已上传");
            }
            JSONArray scans = s.table(c.param.optInt("loadingType") == 1 ? "unloadScans" : "loadScans");
            for (int i = 0; i < scans.length(); i++) {
                JSONObject r = scans.getJSONObject(i);
                if (r.getString("hewbNo").equals(c.param.optString("hewbNo")) && !c.param.optString("employeeNo").contains(r.optString("employeeNo"))) {
                    return ok("子单" + r.getString("hewbNo") + "已由" + r.optString("employeeNo") + (c.param.optInt("loadingType") == 1 ? "卸车" : "装车") + "，是否协助作业");
                }
            }
            return ok("");
        });
        s.code("LOAD_ASTRICT", c -> {
            JSONArray members = new JSONArray();
            JSONArray group = c.param.optJSONArray("groupList");
            for (int i = 0; group != null && i < group.length(); i++) {
                JSONObject e = s.find("employees", "employeeNo", group.getString(i));
                String rights = e == null ? "" : e.getJSONArray("permissions").toString();
                int unload = rights.contains("实时卸车") ? 1 : 0, load = rights.contains("实时装车") ? 1 : 0;
                members.put(new JSONObject().put("employeeNo", group.getString(i)).put("unloadArtery", unload).put("unloadSite", unload)
                        .put("loadArtery", load).put("loadSite", load));
            }
            return ok(new JSONObject().put("loadEmployeeList", members).put("loadSiteList", new JSONObject()
                    .put("unloadArtery", 2).put("unloadSite", 2).put("loadArtery", 2).put("loadSite", 2)));
        });
        s.code("UPLOAD_CARPORT_NO", c -> {
            String stall = c.param.getString("carportNo");
            JSONArray nos = c.param.getJSONArray("ewbsListNo");
            for (int i = 0; i < nos.length(); i++) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", nos.getString(i));
                if (l == null) return fail(nos.getString(i) + "交接单不存在");
                l.put("carportNo", stall);
            }
            return ok(null).put("errMessage", "车位号上传成功");
        });
        s.code("UPLOAD_FOLDER_TRACK", c -> {
            JSONArray tracks = c.param.getJSONArray("trackList");
            for (int i = 0; i < tracks.length(); i++) {
                if (s.find("metalTrunks", "barCode", tracks.getJSONObject(i).optString("barCode")) == null) return fail("文件封条码不存在");
            }
            for (int i = 0; i < tracks.length(); i++) s.table("folderTracks").put(tracks.get(i));
            return ok(null).put("errMessage", "文件封条码上传成功");
        });
        s.code("NEW_SURE_UNLOAD_INFO", c -> {
            s.table("changeRecords").put(c.param);
            return ok(null);
        });
        s.code("17120701", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            if (p.optInt("uploadType") == -1) return repeal(s, p);
            if (p.optInt("loadingType") == 0 && p.has("loadingType")) return CenterLoadingServices.loadScan(s, p, false);
            return p.optInt("loadingType") == 1 ? unload(s, p) : pda("2011");
        });
        s.first("18110116", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            if (p.optInt("uploadType") == -1) return repeal(s, p);
            return p.optInt("loadingType") == 1 ? unload(s, p) : null;
        });
        s.first("17120706", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            return p.optInt("uploadType") == -1 ? repeal(s, p) : null;
        });
        s.first("UPLOAD_CAR_ENTER_ALLOCATE", c -> {
            if (c.param.optInt("type") != 2) return null;
            for (String no : c.param.optString("ewbsListNo").split(",")) {
                if (s.find("ewbsLists", "ewbsListNo", no) == null) return fail(no + "交接单不存在");
            }
            s.table("carEnterAllocations").put(c.param);
            return ok(null).put("errMessage", "任务分配成功");
        });

        s.code("QUERY_EWB_BYHEWBNO", c -> {
            JSONObject w = waybillOf(s, c.param.optString("hewbNo"));
            if (w == null || !hewbs(w).contains(c.param.optString("hewbNo"))) return fail("子单号不存在");
            return CenterLoadingServices.waybillByHewb(s, c.param.optString("hewbNo"), false);
        });
        // the finish of an unloading; 18110117 of a project customer's
        StandInServer.Service finish = c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            JSONArray data = new JSONArray();
            for (String no : p.optString("ewbsListNo").split(",")) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                JSONObject info = new JSONObject().put("state", "success");
                if (l == null) info.put("state", "error").put("data", "3005");
                else if (l.getInt("ewbListStatus") == 2) info.put("state", "error").put("data", "3008");
                else l.put("ewbListStatus", 2).put("unloadBy", p.optString("operationBy"));
                data.put(new JSONObject().put("ewbsListNo", no).put("info", info));
            }
            return new JSONObject().put("state", "success").put("data", data);
        };
        s.code("17120704", finish);
        s.code("18110117", finish);
        s.code("QUERY_SITE_CAR_BY_SITE", c -> {
            JSONArray out = new JSONArray();
            JSONArray cars = s.table("cars");
            for (int i = 0; i < cars.length(); i++) {
                JSONObject car = cars.getJSONObject(i);
                if (c.param.has("barCode") ? car.getString("barCode").equals(c.param.getString("barCode")) : car.optString("siteId").equals(c.param.optString("siteId"))) out.put(car);
            }
            return c.param.has("barCode") && out.length() == 0 ? fail("车牌条码不存在") : ok(out);
        });
        s.code("QUERY_METAL_TRUNK", c -> {
            JSONObject t = s.find("metalTrunks", "barCode", c.param.optString("barCode"));
            return t == null ? fail("文件封条码不存在") : ok(t);
        });
        s.code("QUERY_NEW_NEXTSITE", c -> {
            JSONObject w = waybillOf(s, c.param.optString("hewb"));
            if (w == null) return ok(new JSONObject().put("message", "未录单"));
            JSONObject center = s.find("sites", "siteCode", w.getString("disCenterSiteCode"));
            String cargo = w.optString("cargoNo");
            return ok(new JSONObject().put("message", "").put("routeSite", s.find("sites", "siteCode", w.getString("dispatchSiteCode")).getString("siteId"))
                    .put("storeHouseArea", "").put("currentStoreId", "").put("cargoNo", cargo.isEmpty() ? "A01" : cargo).put("specialCargoNo", "")
                    .put("changeStatus", w.optString("changeStatus", "0")).put("sendSiteId", center.getString("siteId")).put("change", "0"));
        });
        s.code("QUERY_HEWB_SEND_SCAN_SITE", c -> {
            JSONObject w = waybillOf(s, c.param.optString("hewbNo"));
            if (w == null) return fail("子单号不存在");
            String from = w.getString("sendSiteCode");
            JSONArray lists = s.table("ewbsLists");
            for (int i = 0; i < lists.length(); i++) {
                if (has(lists.getJSONObject(i).getJSONArray("ewbs"), w.getString("ewbNo"))) from = lists.getJSONObject(i).getString("siteCode");
            }
            return ok(s.find("sites", "siteCode", from).getString("siteId"));
        });
        s.code("17120703", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            JSONObject l = s.find("ewbsLists", "ewbsListNo", p.optString("ewbsListNo"));
            if (l == null) return pda("3005");
            JSONArray missed = new JSONArray();
            for (String h : missed(s, l)) {
                if (!p.has("ewbNo") || h.startsWith(p.getString("ewbNo"))) missed.put(new JSONObject().put("hewbNo", h));
            }
            return new JSONObject().put("state", "success").put("data", new JSONArray().put(new JSONObject().put("info", missed)));
        });
        s.code("QUERY_CENTER_HEWBNO_LEAK_SCAN", c -> {
            JSONObject w = waybillOf(s, c.param.optString("ewbNo"));
            JSONArray lists = s.table("ewbsLists");
            for (int i = 0; w != null && i < lists.length(); i++) {
                JSONObject l = lists.getJSONObject(i);
                if (!has(l.getJSONArray("ewbs"), w.getString("ewbNo")) || !l.getString("nextSiteCode").equals(siteCode(s, c.param))) continue;
                JSONArray missed = new JSONArray();
                for (String h : missed(s, l)) missed.put(new JSONObject().put("hewbNo", h));
                return ok(missed);
            }
            return fail("该子单不在卸车交接单内");
        });
        s.code("NEW_ABNORMITY_UPLOAD", c -> trays(s, c.param));
        s.code("REPARI_TRAY", c -> trays(s, c.param));
        s.code("REPORT_TRAY_DATE", c -> {
            JSONArray nos = c.param.getJSONArray("ewbsListNos");
            Set<String> trays = new LinkedHashSet<>();
            int pieces = 0;
            JSONArray rows = s.table("unloadTrays");
            for (int i = 0; i < rows.length(); i++) {
                if (has(nos, rows.getJSONObject(i).optString("ewbsListNo"))) trays.add(rows.getJSONObject(i).getString("trayNo"));
            }
            JSONArray scans = s.table("unloadScans");
            for (int i = 0; i < scans.length(); i++) {
                if (has(nos, scans.getJSONObject(i).getString("ewbsListNo"))) pieces++;
            }
            int rule = (pieces + 19) / 20;
            // the durations in hours: from the first scan of these lists to the finish, and the time the unloading is given
            String first = null;
            for (int i = 0; i < scans.length(); i++) {
                JSONObject r = scans.getJSONObject(i);
                if (has(nos, r.getString("ewbsListNo")) && (first == null || r.getString("scanTime").compareTo(first) < 0)) first = r.getString("scanTime");
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            double actual = first == null ? 0 : (f.parse(c.param.optString("endTime", now())).getTime() - f.parse(first).getTime()) / 3600000.0;
            return ok(new JSONObject().put("realTrayCount", trays.size()).put("regulationTrayCount", rule).put("leastTrayCount", Math.max(rule - 1, 0))
                    .put("overSum", Math.max(trays.size() - rule, 0) * 1.5).put("unloadStopTime", actual).put("regulationTime", UNLOAD_HOURS)
                    .put("overTrayCount", Math.max(trays.size() - rule, 0)));
        });
        s.code("DELETE_TRAY", c -> {
            JSONArray hewbs = c.param.getJSONArray("hewbtrayinfos");
            int removed = 0;
            JSONArray rows = s.table("unloadTrays");
            for (int i = rows.length() - 1; i >= 0; i--) {
                for (int k = 0; k < hewbs.length(); k++) {
                    if (rows.getJSONObject(i).getString("hewb").equals(hewbs.getJSONObject(k).getString("hewb"))) {
                        rows.remove(i);
                        removed++;
                        break;
                    }
                }
            }
            return ok("已删除合托子单" + removed + "件");
        });
        s.code("QUERY_SEAL_SCAN", c -> {
            JSONObject l = s.find("ewbsLists", "sealNo", c.param.optString("sealNo"));
            return l == null || l.getInt("ewbListStatus") != 1 ? fail("不存在或未发车") : ok(l.getString("carNo"));
        });
        // a pipeline's paperless unloading (pipelineSn sent) hands the lists found to the line's tasks
        StandInServer.Service byCar = c -> {
            JSONArray out = new JSONArray();
            JSONArray lists = s.table("ewbsLists");
            for (int i = 0; i < lists.length(); i++) {
                JSONObject l = lists.getJSONObject(i);
                if (l.getString("carNo").equals(c.param.optString("carNo")) && l.optString("sealNo").equals(c.param.optString("sealNo"))
                        && l.getString("nextSiteCode").equals(siteCode(s, c.param)) && l.getInt("ewbListStatus") == 1) {
                    out.put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("taskId", l.optString("taskId")));
                    if (!c.param.optString("pipelineSn").isEmpty()) l.put("operationType", 2).put("pipelineSn", c.param.getString("pipelineSn"));
                }
            }
            return out.length() == 0 ? fail("pop-up") : ok(out);
        };
        s.code("QUERY_UNLOADING_TASK_EWBSLISTNO_NEW", byCar);
        s.code("QUERY_UNLOADING_TASK_EWBSLISTNO", byCar);
        s.code("UPLOAD_UNLOADING_PIPELINE_TASK", c -> {
            JSONArray tasks = c.param.getJSONArray("taskInfo");
            if (tasks.length() == 0) return fail("没有需要开始的任务");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", tasks.getJSONObject(i).getString("ewbsListNo"));
                if (l == null) return fail("交接单不存在");
                l.put("startSign", 1).put("pipelineSn", tasks.getJSONObject(i).optString("pipelineSn"));
            }
            return ok(null).put("errMessage", "开始卸车任务成功");
        });
        s.code("UPLOAD_UNLOADING_PIPELINE_TASK_FINISH", c -> {
            JSONArray tasks = c.param.getJSONArray("taskInfo");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", tasks.getJSONObject(i).getString("ewbsListNo"));
                if (l == null) return fail("交接单不存在");
                if (l.optInt("startSign") != 1) return fail(l.getString("ewbsListNo") + "任务未开始");
                l.put("ewbListStatus", 2);
            }
            return ok(null).put("errMessage", "完成卸车任务成功");
        });
        s.code("EWBS_CSTINFO_BY_TASKNO", c -> {
            JSONObject t = s.find("clearanceTasks", "taskNo", c.param.optString("taskNo"));
            if (t == null) return fail("清仓任务不存在");
            JSONArray out = new JSONArray();
            JSONArray ewbs = t.getJSONArray("ewbs");
            for (int i = 0; i < ewbs.length(); i++) {
                JSONObject e = ewbs.getJSONObject(i);
                JSONObject w = s.find("waybills", "ewbNo", e.getString("ewbNo"));
                out.put(new JSONObject().put("taskNo", t.getString("taskNo")).put("siteName", t.getString("siteName"))
                        .put("dispatchSiteName", w.getString("dispatchSiteName")).put("clearStatus", t.getString("clearStatus"))
                        .put("ewbNo", w.getString("ewbNo")).put("serviceType", w.getString("servicesType")).put("stockPiece", e.getInt("stockPiece"))
                        .put("clearPiece", 0).put("errStatus", "0").put("createdTime", t.getString("createdTime"))
                        .put("weight", w.getDouble("weight")).put("vol", w.getDouble("vol")).put("hEwbNoArray", new JSONArray(hewbs(w))));
            }
            return ok(out);
        });
        s.code("ACTUAL_CLEARANCE_UPLOAD", c -> {
            JSONObject t = s.find("clearanceTasks", "taskNo", c.param.optString("TASK_NO"));
            if (t == null) return fail("清仓任务不存在");
            if (t.getString("clearStatus").equals("清仓已完成")) return fail("清仓已完成，请勿重复提交");
            t.put("clearStatus", "清仓已完成").put("details", c.param.getJSONArray("ewbCstDetaList")).put("clearedBy", c.param.optString("CREATED_BY"));
            return ok(null);
        });
    }

    // the unloading tasks of a site: the lists coming to it
    private static JSONObject tasks(StandInServer s, JSONObject p) throws Exception {
        JSONObject site = s.find("sites", "siteId", p.optString("siteId"));
        JSONArray out = new JSONArray();
        JSONArray lists = s.table("ewbsLists");
        for (int i = 0; site != null && i < lists.length(); i++) {
            JSONObject l = lists.getJSONObject(i);
            if (!l.getString("nextSiteCode").equals(site.getString("siteCode")) || l.optInt("operationType") != p.optInt("operationType")) continue;
            JSONObject from = s.find("sites", "siteCode", l.getString("siteCode"));
            out.put(new JSONObject().put("centerSiteId", from.getLong("siteId")).put("nextSiteId", site.getLong("siteId"))
                    .put("ewbsListNo", l.getString("ewbsListNo")).put("ewbListType", l.getInt("ewbsListType"))
                    .put("siteTypeId", from.getInt("siteTypeId")).put("siteTypeName", from.getString("siteType"))
                    .put("ewbsType", l.optString("ewbsType")).put("carNo", l.getString("carNo")).put("truckLine", l.optString("truckLine"))
                    .put("trailerCar", l.optString("trailerCar")).put("operationBy", l.optLong("operationBy"))
                    .put("operationNumber", l.optString("operationNumbers")).put("ewbListStatus", l.getInt("ewbListStatus"))
                    .put("sealCheckFlag", l.optInt("sealCheckFlag")).put("startSign", l.optInt("startSign"))
                    .put("siteTaskId", l.optString("taskId")));
        }
        return ok(out).put("errMessage", out.length() == 0 ? "暂无卸车任务" : "");
    }

    // a list downloaded for unloading, with its waybills, their sub-waybills and the ones unloaded already
    private static JSONObject download(StandInServer s, JSONObject p) throws Exception {
        JSONObject l = s.find("ewbsLists", "ewbsListNo", p.optString("ewbsListNo"));
        if (l == null) return fail("不存在");
        if (l.optInt("noPaper") == 1 && p.optInt("entrance") != 1) return fail("请使用无纸化卸车");
        JSONObject from = s.find("sites", "siteCode", l.getString("siteCode"));
        JSONObject to = s.find("sites", "siteCode", l.getString("nextSiteCode"));
        JSONArray info = new JSONArray();
        JSONArray ewbs = l.getJSONArray("ewbs");
        for (int i = 0; i < ewbs.length(); i++) {
            JSONObject w = s.find("waybills", "ewbNo", ewbs.getString(i));
            JSONArray hewbs = new JSONArray(), scanned = new JSONArray();
            for (String h : hewbs(w)) {
                hewbs.put(new JSONObject().put("HEWB_NO", h));
                if (scan(s, l.getString("ewbsListNo"), h) != null) scanned.put(new JSONObject().put("HEWB_NO", h));
            }
            info.put(waybill(s, w).put("sonWeight", w.getString("weight")).put("sonVol", w.getString("vol"))
                    .put("mainWeight", w.getString("weight")).put("mainVol", w.getString("vol"))
                    .put("outStockPiece", w.getInt("piece")).put("outPiece", scanned.length())
                    .put("outWeight", "0").put("outVol", "0").put("inConfirmTime", l.optString("sendTime"))
                    .put("hewbList", hewbs).put("unloadingscanHewbList", hewbs).put("scanHewbList", scanned));
        }
        // the sites whose parcels may ride on this list: its own and its waybills' senders
        Set<Long> mixed = new LinkedHashSet<>();
        mixed.add(from.getLong("siteId"));
        for (int i = 0; i < ewbs.length(); i++) {
            mixed.add(s.find("sites", "siteCode", s.find("waybills", "ewbNo", ewbs.getString(i)).getString("sendSiteCode")).getLong("siteId"));
        }
        int lists = 0;
        JSONArray all = s.table("ewbsLists");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (o.getString("carNo").equals(l.getString("carNo")) && o.getString("nextSiteCode").equals(l.getString("nextSiteCode"))) lists++;
        }
        return ok(new JSONArray().put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo"))
                .put("ewbsListType", l.getInt("ewbsListType")).put("ewbListStatus", l.getInt("ewbListStatus"))
                .put("siteName", from.getString("siteName")).put("siteCode", from.getString("siteCode"))
                .put("nextSiteName", to.getString("siteName")).put("nextSiteCode", to.getString("siteCode"))
                .put("carNo", l.getString("carNo")).put("truckLine", l.optString("truckLine"))
                .put("ratedWeight", l.optString("ratedWeight", "20000")).put("ratedVol", l.optString("ratedVol", "60")).put("listNumber", String.valueOf(lists))
                .put("carportNo", l.optString("carportNo")).put("storehouseAreaName", l.optString("storehouseAreaName"))
                .put("traySeveral", "0").put("traySeveralPiece", "0").put("traySeveralCount", "0").put("traySeveralWeight", "0")
                .put("unloadRatio", "20").put("trayPrice", "1.5").put("unloadNumberRatio", "10").put("mainTrayPiece", "60")
                .put("intervalTime", "300").put("mainTrayWeight", "800")
                .put("uploadFrameTime", "{\"centerTime\":5,\"siteTime\":5}").put("siteMixedList", new JSONArray(mixed)).put("mixedSite", new JSONArray(mixed))
                .put("ewbInfo", info)));
    }

    // an unloading scan, kept once per list and sub-waybill, answered with the waybill's count and the unloading's times
    private static JSONObject unload(StandInServer s, JSONObject p) throws Exception {
        JSONObject l = s.find("ewbsLists", "ewbsListNo", p.optString("ewbsListNo"));
        if (l == null) return pda("3005");
        String hewb = p.optString("hewbNo");
        JSONObject w = waybillOf(s, hewb);
        if (w == null || !hewbs(w).contains(hewb)) return pda("3009");
        if (l.getInt("ewbListStatus") != 1 && l.getInt("ewbsListType") != 0) return pda("3004");
        if (scan(s, l.getString("ewbsListNo"), hewb) == null) {
            s.table("unloadScans").put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("hewbNo", hewb)
                    .put("ewbNo", w.getString("ewbNo")).put("operationBy", p.optString("operationBy")).put("employeeNo", p.optString("employeeNo"))
                    .put("carportNo", p.optString("carportNo")).put("scanTime", now()));
        }
        String first = null;
        JSONArray scans = s.table("unloadScans");
        for (int i = 0; i < scans.length(); i++) {
            JSONObject r = scans.getJSONObject(i);
            if (first == null && r.getString("ewbsListNo").equals(l.getString("ewbsListNo"))) first = r.getString("scanTime");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new JSONObject().put("state", "success").put("ewbNo", w.getString("ewbNo"))
                .put("totalScanPiece", count(s, "unloadScans", l.getString("ewbsListNo"), w.getString("ewbNo")))
                .put("firstScanTime", first).put("unloadStopTime", f.format(f.parse(first).getTime() + UNLOAD_HOURS * 3600000L));
    }

    // a repeal of a loading (loadingType 0) or unloading scan, while its list has not left or is not unloaded
    private static JSONObject repeal(StandInServer s, JSONObject p) throws Exception {
        boolean unload = p.optInt("loadingType") == 1;
        String table = unload ? "unloadScans" : "loadScans";
        JSONObject l = s.find("ewbsLists", "ewbsListNo", p.optString("ewbsListNo"));
        if (l == null) return pda("3005");
        if (unload && l.getInt("ewbListStatus") == 2) return pda("2026");
        if (!unload && l.getInt("ewbListStatus") != 0) return pda("2027");
        JSONArray scans = s.table(table);
        for (int i = 0; i < scans.length(); i++) {
            JSONObject r = scans.getJSONObject(i);
            if (r.getString("ewbsListNo").equals(l.getString("ewbsListNo")) && r.getString("hewbNo").equals(p.optString("hewbNo"))) {
                scans.remove(i);
                return new JSONObject().put("state", "success").put("ewbNo", r.getString("ewbNo"))
                        .put("totalScanPiece", count(s, table, l.getString("ewbsListNo"), r.getString("ewbNo")));
            }
        }
        return pda("2025");
    }

    private static int count(StandInServer s, String table, String list, String ewbNo) throws Exception {
        int n = 0;
        JSONArray scans = s.table(table);
        for (int i = 0; i < scans.length(); i++) {
            JSONObject r = scans.getJSONObject(i);
            if (r.getString("ewbsListNo").equals(list) && r.getString("ewbNo").equals(ewbNo)) n++;
        }
        return n;
    }

    private static String siteCode(StandInServer s, JSONObject p) {
        JSONObject site = s.find("sites", "siteId", p.optString("siteId"));
        return site == null ? "" : site.optString("siteCode");
    }

    private static boolean has(JSONArray a, String v) throws Exception {
        for (int i = 0; i < a.length(); i++) if (a.getString(i).equals(v)) return true;
        return false;
    }

    private static JSONObject pda(String errorCode) throws Exception {
        return new JSONObject().put("state", "fail").put("error_code", errorCode);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // sub-waybill i of a waybill: the waybill number, the piece count and i, four digits each (as the app builds them)
    private static Set<String> hewbs(JSONObject w) throws Exception {
        Set<String> out = new LinkedHashSet<>();
        for (int i = 1; i <= w.getInt("piece"); i++) out.add(w.getString("ewbNo") + String.format("%04d%04d", w.getInt("piece"), i));
        return out;
    }

    private static JSONObject waybillOf(StandInServer s, String hewb) {
        return hewb.length() > 8 ? s.find("waybills", "ewbNo", hewb.substring(0, hewb.length() - 8)) : null;
    }

    private static JSONObject scan(StandInServer s, String list, String hewb) throws Exception {
        JSONArray scans = s.table("unloadScans");
        for (int i = 0; i < scans.length(); i++) {
            JSONObject r = scans.getJSONObject(i);
            if (r.getString("ewbsListNo").equals(list) && r.getString("hewbNo").equals(hewb)) return r;
        }
        return null;
    }

    private static Set<String> missed(StandInServer s, JSONObject l) throws Exception {
        Set<String> out = new LinkedHashSet<>();
        JSONArray ewbs = l.getJSONArray("ewbs");
        for (int i = 0; i < ewbs.length(); i++) {
            for (String h : hewbs(s.find("waybills", "ewbNo", ewbs.getString(i)))) {
                if (scan(s, l.getString("ewbsListNo"), h) == null) out.add(h);
            }
        }
        return out;
    }

    private static JSONObject waybill(StandInServer s, JSONObject w) throws Exception {
        JSONObject out = new JSONObject();
        for (String k : new String[]{"ewbNo", "piece", "ewbDate", "sendSiteCode", "dispatchSiteCode", "disCenterSiteCode", "servicesType", "servicesTypeId"}) {
            out.put(k, w.get(k));
        }
        for (String k : new String[]{"sendSite", "dispatchSite", "disCenterSite"}) {
            out.put(k + "Name", s.find("sites", "siteCode", w.getString(k + "Code")).getString("siteName"));
        }
        return out.put("calcWeight", w.getString("weight")).put("nextOperateSite", out.getString("dispatchSiteName"))
                .put("returnFlag", w.optInt("returnFlag")).put("highValue", w.optInt("highValue"))
                .put("customerVipFlag", w.optInt("customerVipFlag")).put("retainedGoods", String.valueOf(w.optInt("retainedGoods")));
    }

    private static JSONObject trays(StandInServer s, JSONObject p) throws Exception {
        JSONArray infos = p.getJSONArray("trayinfos");
        for (int i = 0; i < infos.length(); i++) {
            JSONObject tray = infos.getJSONObject(i);
            JSONArray hewbs = tray.getJSONArray("hewbinfos");
            if (hewbs.length() == 0) return fail("托盘无子单");
            for (int k = 0; k < hewbs.length(); k++) {
                JSONObject h = hewbs.getJSONObject(k);
                s.table("unloadTrays").put(new JSONObject().put("trayNo", tray.getString("trayNo")).put("mainTrayNo", p.optString("mainTrayNo", tray.optString("mainTrayNo")))
                        .put("hewb", h.getString("hewb")).put("ewbsListNo", h.optString("ewbsListNo", tray.optString("ewbsListNo"))));
            }
        }
        return ok(null);
    }
}
