// Stand-in server services of the center's seals, signs and work: seal dispatch of a car's handover lists
// with its car barcode check; seal checks on arrival (the center's, the station's and the metal trunk's); car entry;
// outsourced workers' companies, ID cards and clock records; the pipeline's abnormal scans and their trays; assist
// work, tray moves (and the changed waybills shown) and the AGV forklift. State: the shared seed tables ewbsLists,
// cars and waybills, the seed tables outsourcingCompanies, contractors, mobileTrays, cargoAreas, agvAreas and agvs, and
// the tables the services fill (sealDepartures, sealChecks, clocks, pipelineLoads, assists, trayMoves, trayAnswers,
// ...).
package standin;

import static standin.CenterLoadingServices.objects;
import static standin.CenterLoadingServices.rows;
import static standin.CenterLoadingServices.strings;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterWorkServices {

    static void register(StandInServer s) {
        // 封签发车
        s.code("QUERY_RECEIPT_NO", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsList"));
            if (l == null) return fail("交接单" + c.param.optString("ewbsList") + "不存在");
            if (!l.getString("siteCode").equals(siteCode(s, c.param.optString("siteId")))) return fail("交接单" + l.getString("ewbsListNo") + "不是本网点发出的交接单");
            if (l.getInt("ewbListStatus") != 0) return fail("交接单" + l.getString("ewbsListNo") + "已发车");
            return ok(l.getString("ewbsListNo"));
        });
        s.code("QUERY_EWBSNO_BY_EWBSNO_NEW", c -> {
            JSONObject scanned = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsListNo"));
            JSONArray out = new JSONArray();
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (scanned != null && l.getString("carNo").equals(scanned.getString("carNo")) && l.getString("siteCode").equals(scanned.getString("siteCode"))
                        && l.getInt("ewbListStatus") == 0) {
                    out.put(new JSONObject().put("ewbsNo", l.getString("ewbsListNo")).put("ewbListType", l.getInt("ewbsListType"))
                            .put("taskNo", l.optString("taskNo")).put("isVolume", l.optInt("isVolume")));
                }
            }
            return ok(out);
        });
        // 0: the car has a barcode, so it must be checked before the seals go up
        s.code("QUERY_EWB_LIST", c -> {
            int date = 1;
            for (String no : strings(c.param.optJSONArray("ewbsListNo"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null) return fail("交接单" + no + "不存在");
                if (!l.optString("carBarCode").isEmpty()) date = 0;
            }
            return ok(date);
        });
        // state 2 is the seal dispatch's check (loading sends 1), whose answer the screen shows
        s.first("QUERY_CARCODE_CHECK", c -> {
            if (c.param.optInt("state") != 2) return null;
            for (String no : strings(c.param.optJSONArray("ewbsListNo"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null) return fail("交接单" + no + "不存在");
                if (!l.optString("carBarCode").equals(c.param.optString("barCode"))) return fail("车牌条形码与交接单车辆不一致");
            }
            return ok("车牌验证通过");
        });
        s.code("QUERY_SEAL_CHEAK_NEW", c -> {
            if (c.param.optJSONArray("images") == null || c.param.getJSONArray("images").length() == 0) return fail("请上传照片");
            List<String> seals = strings(c.param.optJSONArray("sealList"));
            for (JSONObject l : rows(s, "ewbsLists")) {
                for (String seal : seals) {
                    if (l.optString("sealNo").contains(seal)) return fail("封签" + seal + "已用于交接单" + l.getString("ewbsListNo"));
                }
            }
            List<JSONObject> sent = objects(c.param.optJSONArray("ewbsList"));
            for (JSONObject e : sent) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", e.optString("ewbsListNo"));
                if (l == null) return fail("交接单" + e.optString("ewbsListNo") + "不存在");
                if (l.getInt("ewbListStatus") != 0) return fail("交接单" + l.getString("ewbsListNo") + "已发车");
            }
            for (JSONObject e : sent) {
                s.find("ewbsLists", "ewbsListNo", e.getString("ewbsListNo")).put("ewbListStatus", 1).put("sealNo", String.join(";", seals))
                        .put("sendTime", c.param.optString("pullTime")).put("ewbsListType", e.optInt("ewbListType")).put("isVolume", e.optInt("isVolume"));
            }
            JSONObject departure = new JSONObject(c.param.toString());
            s.table("sealDepartures").put(departure.put("images", c.param.getJSONArray("images").length()));
            return ok("发车成功：交接单" + sent.size() + "个，封签" + seals.size() + "个");
        });

        // 封签核对: the center's screen (scanType 1) checks the list's next site itself; for the station's the list
        // must be on its way to the station
        s.code("QUERY_SEAL_BYEBWS_LIST", c -> {
            JSONObject l = s.find("ewbsLists", "ewbsListNo", c.param.optString("ewbsList"));
            if (l == null) return fail("交接单" + c.param.optString("ewbsList") + "不存在");
            if (c.param.optInt("scanType") != 1 && !l.getString("nextSiteCode").equals(siteCode(s, c.param.optString("siteId")))) return fail("交接单" + l.getString("ewbsListNo") + "不是到达本网点的交接单");
            if (c.param.optInt("scanType") != 1 && l.getInt("ewbListStatus") != 1) return fail("交接单" + l.getString("ewbsListNo") + "未发车或已卸车");
            JSONArray infos = new JSONArray();
            for (String seal : l.optString("sealNo").split(";")) {
                if (!seal.isEmpty()) infos.put(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("sealNo", seal)
                        .put("carNo", l.getString("carNo")).put("nextsite", siteId(s, l.getString("nextSiteCode"))));
            }
            return ok(new JSONObject().put("ewbsListNo", l.getString("ewbsListNo")).put("sealNo", l.optString("sealNo")).put("carNo", l.getString("carNo"))
                    .put("querysealinfos", infos));
        });
        s.code("QUERY_SEAL_ARRAYIVE", c -> {
            if (c.param.optJSONArray("images") == null || c.param.getJSONArray("images").length() == 0) return fail("请上传照片");
            List<String> seals = strings(c.param.getJSONArray("sealList"));
            boolean same = true;
            for (String no : strings(c.param.getJSONArray("ewbsList"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null) return fail("交接单" + no + "不存在");
                for (String seal : l.optString("sealNo").split(";")) same &= seals.contains(seal);
                l.put("sealCheckFlag", 1);
            }
            JSONObject check = new JSONObject(c.param.toString());
            s.table("sealChecks").put(check.put("images", c.param.getJSONArray("images").length()).put("same", same));
            return ok(same ? "成功" : "成功，封签不一致已记录");
        });
        // operatingFlag 1 seals the metal trunk when loading, 2 checks its seal when unloading
        s.code("UPLOAD_METAL_TRUNK_TRACK_SEAL_NO", c -> {
            if (c.param.optJSONArray("images") == null || c.param.getJSONArray("images").length() == 0) return fail("请上传照片");
            String seal = c.param.optString("sealNo");
            boolean same = true;
            for (String no : strings(c.param.optJSONArray("ewbsListNos"))) {
                JSONObject l = s.find("ewbsLists", "ewbsListNo", no);
                if (l == null) return fail("交接单" + no + "不存在");
                if ("1".equals(c.param.optString("operatingFlag"))) l.put("metalSealNo", seal);
                else same &= seal.equals(l.optString("metalSealNo"));
            }
            JSONObject track = new JSONObject(c.param.toString());
            s.table("metalTrunkSeals").put(track.put("images", c.param.getJSONArray("images").length()).put("same", same));
            return ok(same ? "成功" : "成功，铁皮箱封签不一致已记录");
        });

        // 进港扫描: a car's tasks are its lists on the road that have not entered yet
        // one task a trip, with one detail a next site (its lists joined by ",")
        s.code("QUERY_SITE_DRIVER_SIGN", c -> {
            Map<String, JSONObject> tasks = new LinkedHashMap<>();
            for (JSONObject l : rows(s, "ewbsLists")) {
                if (!l.getString("carNo").equals(c.param.optString("carNo")) || l.optString("taskId").isEmpty() || l.getInt("ewbListStatus") != 1
                        || l.has("enterTime")) continue;
                JSONObject from = s.find("sites", "siteCode", l.getString("siteCode")), to = s.find("sites", "siteCode", l.getString("nextSiteCode"));
                JSONObject task = tasks.get(l.getString("taskId"));
                if (task == null) {
                    task = new JSONObject().put("taskId", l.getString("taskId")).put("carNo", l.getString("carNo")).put("sealNo", l.optString("sealNo"))
                            .put("taskStatus", "在途").put("driverName", l.optString("driverName")).put("centerSiteName", from.getString("siteName"))
                            .put("clockOutTime", l.optString("sendTime")).put("detailList", new JSONArray());
                    tasks.put(l.getString("taskId"), task);
                }
                JSONObject detail = null;
                for (JSONObject d : objects(task.getJSONArray("detailList"))) {
                    if (d.getString("nextSiteId").equals(to.getString("siteId"))) detail = d;
                }
                if (detail == null) {
                    task.getJSONArray("detailList").put(new JSONObject().put("centerSiteName", from.getString("siteName")).put("centerSiteId", from.getString("siteId"))
                            .put("nextSiteIdName", to.getString("siteName")).put("nextSiteId", to.getString("siteId")).put("ewbsListNo", l.getString("ewbsListNo"))
                            .put("storeHouseAreaName", l.optString("storehouseAreaName")));
                } else {
                    detail.put("ewbsListNo", detail.getString("ewbsListNo") + "," + l.getString("ewbsListNo"));
                }
            }
            return ok(new JSONArray(tasks.values()));
        });
        s.first("UPLOAD_CAR_ENTER_ALLOCATE", c -> {
            if (!c.param.has("taskIds")) return null;
            int entered = 0;
            for (String taskId : new LinkedHashSet<>(strings(c.param.getJSONArray("taskIds")))) {
                for (JSONObject l : rows(s, "ewbsLists")) {
                    if (!taskId.equals(l.optString("taskId"))) continue;
                    if (l.has("enterTime")) return fail("任务" + taskId + "已进港");
                    l.put("enterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("enterBy", c.param.optString("userId"));
                    entered++;
                }
            }
            return entered == 0 ? fail("车辆任务不存在") : ok(null);
        });

        // 外包签到签退
        s.code("QUERY_OUTSOURCING_COMPANY", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : rows(s, "outsourcingCompanies")) {
                if (o.getString("siteId").equals(c.param.optString("siteId")) && o.getString("companyName").contains(c.param.optString("companyName"))) out.put(o);
            }
            return ok(out);
        });
        s.code("QUERY_CONTRACTORS_CARD_INFO", c -> {
            JSONObject card = s.find("contractors", "cardNo", c.param.optString("cardNo"));
            return card == null ? fail("未查询到身份证信息，请新增外包工") : ok(card);
        });
        s.code("UPLOAD_CONTRACTORS_CARD_INFO", c -> {
            if (s.find("contractors", "cardNumber", c.param.optString("cardNumber")) != null) return fail("身份证号" + c.param.optString("cardNumber") + "已登记");
            s.table("contractors").put(new JSONObject().put("cardNo", c.param.optString("cardNo")).put("cardName", c.param.optString("cardName"))
                    .put("cardNumber", c.param.optString("cardNumber")).put("outsourceId", "").put("companyName", "").put("userId", c.param.optString("userId")));
            return ok(null);
        });
        s.code("QUERY_CONTRACTORS_CLOCK_INFO", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject k : rows(s, "clocks")) {
                if (k.getString("userId").equals(c.param.optString("userId")) && k.getString("siteId").equals(c.param.optString("siteId"))
                        && k.getString("clockOutTime").isEmpty()) out.put(k);
            }
            return ok(out);
        });
        // clockType 0 signs in, 3 saves the insurance spot check of the day's sign-ins, 1 signs out
        s.code("UPLOAD_CONTRACTORS_CLOCK_INFO", c -> {
            int type = c.param.optInt("clockType");
            List<JSONObject> infos = objects(c.param.optJSONArray("clockInfo"));
            JSONArray errors = new JSONArray();
            for (JSONObject i : infos) {
                JSONObject k = type == 0 ? open(s, i.optString("idNumber")) : s.find("clocks", "clockId", i.optString("clockId"));
                if (type == 0 && k != null) errors.put(new JSONObject().put("errMassage", i.optString("employeeName") + "已签到，请勿重复签到"));
                if (type != 0 && (k == null || !k.getString("clockOutTime").isEmpty())) errors.put(new JSONObject().put("errMassage", i.optString("employeeName") + "无签到记录"));
            }
            if (errors.length() > 0) return fail("签到数据有误").put("date", errors);
            for (JSONObject i : infos) {
                if (type == 0) {
                    JSONObject company = s.find("outsourcingCompanies", "outsourcId", i.optString("outsourcId"));
                    s.table("clocks").put(new JSONObject().put("clockId", "C" + (s.table("clocks").length() + 1)).put("idNumber", i.getString("idNumber"))
                            .put("employeeName", i.getString("employeeName")).put("siteId", i.getString("siteId")).put("userId", i.getString("userId"))
                            .put("outsourcId", i.optString("outsourcId")).put("companyName", company == null ? "" : company.getString("companyName"))
                            .put("clockInTime", i.getString("clockTime")).put("clockOutTime", "").put("spotCheck", i.optString("spotCheck"))
                            .put("buyInsurance", i.optString("buyInsurance")));
                } else if (type == 3) {
                    s.find("clocks", "clockId", i.getString("clockId")).put("spotCheck", i.optString("spotCheck")).put("buyInsurance", i.optString("buyInsurance"))
                            .put("outsourcId", i.optString("outsourcId")).put("saved", true);
                } else {
                    s.find("clocks", "clockId", i.getString("clockId")).put("clockOutTime", i.optString("clockTime"));
                }
            }
            return ok(null);
        });

        // 异常扫描, 尾端扫描
        s.path("/core/pipelineService", c -> {
            JSONObject data = new JSONObject(c.form.get("data"));
            if (waybill(s, data.optString("hewbNo")) == null) return new JSONObject().put("result", false).put("resultInfo", "子单" + data.optString("hewbNo") + "未录单");
            s.table("pipelineLoads").put(data.put("msgType", c.form.get("msg_type")));
            return new JSONObject().put("result", true).put("resultInfo", "");
        });
        s.code("QUERY_NEXTSITE", c -> {
            JSONObject w = waybill(s, c.param.optString("hewb"));
            if (w == null) return fail("子单" + c.param.optString("hewb") + "未录单，查询不到路由");
            JSONObject area = s.find("cargoAreas", "siteCode", w.getString("dispatchSiteCode"));
            return ok(new JSONObject().put("routeSite", siteId(s, w.getString("dispatchSiteCode"))).put("storeHouseArea", area == null ? "" : area.getString("areaId"))
                    .put("cargoNo", area == null ? "" : area.getString("cargoNo")));
        });
        s.code("PDA_ABNORMITY_SCAN_SUPPORTING", c -> {
            List<String> hewbs = strings(c.param.optJSONArray("hewbNos"));
            StringBuilder tied = new StringBuilder(), missing = new StringBuilder();
            for (String h : hewbs) {
                for (JSONObject t : rows(s, "abnormityTrays")) {
                    if (strings(t.getJSONArray("hewbNos")).contains(h)) tied.append(h).append("已合托;");
                }
                if (s.find("pipelineLoads", "hewbNo", h) == null) missing.append(h).append("未上传异常扫描;");
            }
            if (hewbs.isEmpty()) return fail("合托数据不能为空");
            s.table("abnormityTrays").put(new JSONObject(c.param.toString()).put("trayNo", "AT" + (s.table("abnormityTrays").length() + 1)));
            return tied.length() + missing.length() == 0 ? ok(null) : ok(new JSONObject().put("hewbList2Msg", tied).put("hewbList3Msg", missing));
        });

        // 协助作业: type 1 assists, 2 revokes; an assist is confirmed once its piece is loaded or its tray moved
        s.code("UPLOAD_ASSIST_HEWB_RECORD", c -> {
            String hewb = c.param.optString("hewbNo");
            JSONObject w = waybill(s, hewb);
            if (w == null) return fail("子单" + hewb + "不存在");
            double weight = w.getDouble("weight") / w.getInt("piece");
            if (c.param.optInt("type") == 2) {
                JSONObject assist = null;
                for (JSONObject a : rows(s, "assists")) {
                    if (a.getString("hewbNo").equals(hewb) && a.getString("userId").equals(c.param.optString("userId")) && !"3".equals(a.getString("assistStatus"))) assist = a;
                }
                if (assist == null) return fail("子单" + hewb + "无协助记录，不能撤销");
                assist.put("assistStatus", "3");
                return ok(new JSONObject().put("hewbNo", hewb).put("hewbWeight", weight));
            }
            JSONObject assist = new JSONObject().put("assistId", String.valueOf(s.table("assists").length() + 1)).put("hewbNo", hewb).put("hewbWeight", weight)
                    .put("assistStatus", "2").put("userId", c.param.optString("userId")).put("siteId", c.param.optString("siteId"))
                    .put("assistScanTime", c.param.optString("scanTime"));
            s.table("assists").put(assist);
            return ok(assist);
        });
        s.code("REFRESH_ASSIST_HEWB_RECORD", c -> {
            JSONArray out = new JSONArray();
            for (String id : strings(c.param.optJSONArray("assistIdList"))) {
                JSONObject a = s.find("assists", "assistId", id);
                if (a == null) continue;
                if ("2".equals(a.getString("assistStatus")) && confirmed(s, a.getString("hewbNo"))) a.put("assistStatus", "1");
                if ("2".equals(a.getString("assistStatus")) && c.param.optInt("overTime") == 1) a.put("assistStatus", "0");
                out.put(new JSONObject().put("hewbNo", a.getString("hewbNo")).put("assistScanTime", a.getString("assistScanTime"))
                        .put("assistsStatus", a.getString("assistStatus")));
            }
            return ok(out);
        });

        // 移动作业: the tray of a scanned piece, its pieces by cargo area, and the user's moves so far
        s.code("MOVE_JOB_NEW_SEARCH", c -> {
            JSONObject tray = null;
            for (JSONObject t : rows(s, "mobileTrays")) {
                if (strings(t.getJSONArray("hewbNos")).contains(c.param.optString("hewb"))) tray = t;
            }
            if (tray == null) return fail("子单" + c.param.optString("hewb") + "未合托");
            if (s.find("trayMoves", "trayNo", tray.getString("trayNo")) != null) return fail("托盘" + tray.getString("trayNo") + "已移动归位，请勿重复移动");
            Map<String, JSONObject> byCargo = new LinkedHashMap<>(), changed = new LinkedHashMap<>();
            JSONArray intercepted = new JSONArray(), changedHewbs = new JSONArray();
            double trayWeight = 0;
            List<String> hewbs = strings(tray.getJSONArray("hewbNos"));
            for (String h : hewbs) {
                JSONObject w = waybill(s, h);
                double weight = w.getDouble("weight") / w.getInt("piece");
                trayWeight += weight;
                JSONObject area = s.find("cargoAreas", "siteCode", w.getString("dispatchSiteCode"));
                if (w.optInt("intercept") == 1) intercepted.put(new JSONObject().put("cargoNo", area == null ? "/" : area.getString("cargoNo")).put("hewbNo", h));
                String cargo = area == null ? "/" : area.getString("cargoNo");
                // a piece whose waybill changed (changeStatus 1) goes to its new cargo area, listed by waybill
                if ("1".equals(w.optString("changeStatus"))) {
                    changedHewbs.put(new JSONObject().put("hewbNo", h));
                    changed.put(w.getString("ewbNo"), new JSONObject().put("CARGONO", cargo).put("HEWBNOS", w.getString("ewbNo"))
                            .put("DISPATCHSITENAMES", s.find("sites", "siteCode", w.getString("dispatchSiteCode")).getString("siteName")));
                    continue;
                }
                JSONObject row = byCargo.get(cargo);
                if (row == null) {
                    row = new JSONObject().put("CARGONO", cargo).put("PIECE", "0").put("TRAYWEIGHT", "0")
                            .put("DISPATCHSITENAMES", s.find("sites", "siteCode", w.getString("dispatchSiteCode")).getString("siteName"));
                    byCargo.put(cargo, row);
                }
                row.put("PIECE", String.valueOf(row.getInt("PIECE") + 1)).put("TRAYWEIGHT", String.valueOf(row.getDouble("TRAYWEIGHT") + weight));
            }
            int moved = 0, movedPieces = 0;
            double movedWeight = 0;
            for (JSONObject m : rows(s, "trayMoves")) {
                if (!m.getString("userId").equals(c.param.optString("userId"))) continue;
                moved++;
                movedPieces += m.getInt("piece");
                movedWeight += m.getDouble("weight");
            }
            return ok(new JSONObject().put("mainTrayNo", tray.getString("mainTrayNo")).put("trayPiece", hewbs.size()).put("trayWeight", trayWeight)
                    .put("totalTrayNum", moved).put("totalTrayPiece", movedPieces).put("totalTrayWeight", movedWeight)
                    .put("cargoList", new JSONArray(byCargo.values())).put("returnCargoList", intercepted)
                    .put("whetherChange", changedHewbs.length() == hewbs.size() ? 1 : 0).put("cargoHewbNoList", new JSONArray(changed.values()))
                    .put("hewbInfos", changedHewbs.length() > 0 ? changedHewbs : null)
                    .put("trayNoList", new JSONArray().put(new JSONObject().put("createdBy", tray.getLong("createdBy")).put("purposeSite", tray.getLong("purposeSite"))
                            .put("trayNo", tray.getString("trayNo")).put("highValue", tray.optInt("highValue")))));
        });
        // the changed waybills 移动作业 showed the user, to be moved to their new cargo areas
        s.code("UPLOAD_PDATRAY_ANSWER_MOVE", c -> {
            for (String no : strings(c.param.optJSONArray("hewbNoList"))) {
                JSONObject w = s.find("waybills", "ewbNo", no);
                if (w == null || !"1".equals(w.optString("changeStatus"))) return fail("运单" + no + "未改单");
            }
            s.table("trayAnswers").put(c.param);
            return ok(null);
        });
        s.code("NEW_QUERY_PDATRAY_MOVE", c -> {
            List<JSONObject> moves = objects(c.param.optJSONArray("movetrayinfos"));
            JSONArray out = new JSONArray();
            for (JSONObject m : moves) {
                JSONObject tray = s.find("mobileTrays", "trayNo", m.optString("trayNo"));
                if (tray == null) return fail("托盘" + m.optString("trayNo") + "不存在");
                if (s.find("trayMoves", "trayNo", tray.getString("trayNo")) != null) return fail("托盘" + tray.getString("trayNo") + "已移动");
            }
            for (JSONObject m : moves) {
                JSONObject tray = s.find("mobileTrays", "trayNo", m.getString("trayNo"));
                double weight = 0;
                for (String h : strings(tray.getJSONArray("hewbNos"))) weight += waybill(s, h).getDouble("weight") / waybill(s, h).getInt("piece");
                s.table("trayMoves").put(new JSONObject().put("trayNo", tray.getString("trayNo")).put("userId", c.param.optString("userId"))
                        .put("forkliftNumber", c.param.optString("forkliftNumber")).put("moveTime", c.param.optString("moveTime"))
                        .put("piece", tray.getJSONArray("hewbNos").length()).put("weight", weight).put("hewbNos", tray.getJSONArray("hewbNos")));
                JSONObject answer = new JSONObject().put("trayNo", tray.getString("trayNo"));
                if (tray.optInt("highValue") == 1) answer.put("isLoading", 0);
                out.put(answer);
            }
            return ok(out);
        });
        s.code("UPDATE_TRAY_MOVE_TIME", c -> {
            JSONObject m = s.find("trayMoves", "trayNo", c.param.optString("trayNo"));
            if (m == null) return fail("托盘" + c.param.optString("trayNo") + "未移动");
            m.put("trayMoveTime", c.param.optString("trayMoveTime"));
            return ok(null);
        });
        s.first("REPORT_TRAY_DATE", c -> {
            if (!c.param.has("mainTrayNo")) return null;
            if (s.find("mobileTrays", "mainTrayNo", c.param.getString("mainTrayNo")) == null) return fail("托盘" + c.param.getString("mainTrayNo") + "不存在");
            s.table("trayReports").put(c.param);
            return ok(null);
        });

        // 移动扫描: the AGV area of a piece, then the AGV is sent to the area's node
        s.code("QUERY_HEWB_CENTER_CODE_INFO", c -> {
            JSONObject w = waybill(s, c.param.optString("hewbNo"));
            if (w == null) return fail("子单" + c.param.optString("hewbNo") + "不存在");
            JSONObject area = s.find("agvAreas", "siteCode", w.getString("dispatchSiteCode"));
            return area == null ? fail("子单" + c.param.optString("hewbNo") + "目的网点未维护到货区") : ok(area);
        });
        s.path("/yd/order/sorting", c -> {
            JSONObject move = new JSONObject(c.body);
            if (s.find("agvs", "agvNumber", move.optString("agvNumber")) == null) return new JSONObject().put("code", 1).put("message", "叉车" + move.optString("agvNumber") + "不存在");
            if (s.find("agvAreas", "nodeCode", move.optString("targetNode")) == null) return new JSONObject().put("code", 2).put("message", "目标节点不存在");
            s.table("agvMoves").put(move);
            return new JSONObject().put("code", 0).put("message", "");
        });
    }

    static boolean confirmed(StandInServer s, String hewb) throws Exception {
        for (JSONObject m : rows(s, "trayMoves")) {
            if (strings(m.getJSONArray("hewbNos")).contains(hewb)) return true;
        }
        return s.find("loadScans", "hewbNo", hewb) != null;
    }

    // the open clock record of an ID number
    static JSONObject open(StandInServer s, String idNumber) throws Exception {
        for (JSONObject k : rows(s, "clocks")) {
            if (k.getString("idNumber").equals(idNumber) && k.getString("clockOutTime").isEmpty()) return k;
        }
        return null;
    }

    // a sub-bill is its waybill's number followed by eight digits, the piece's number last
    static JSONObject waybill(StandInServer s, String hewb) throws Exception {
        if (!hewb.matches("\\d{20}")) return null;
        JSONObject w = s.find("waybills", "ewbNo", hewb.substring(0, 12));
        int piece = Integer.parseInt(hewb.substring(16));
        return w != null && piece >= 1 && piece <= w.getInt("piece") ? w : null;
    }

    static String siteCode(StandInServer s, String siteId) {
        JSONObject site = s.find("sites", "siteId", siteId);
        return site == null ? "" : site.optString("siteCode");
    }

    static String siteId(StandInServer s, String siteCode) {
        JSONObject site = s.find("sites", "siteCode", siteCode);
        return site == null ? "" : site.optString("siteId");
    }
}
