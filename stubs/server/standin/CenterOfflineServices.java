// Stand-in server services of the center's offline work: what the PDA kept while it had no
// network and sends when it is back. An offline loading task's car is checked and gets a new handover list
// (PDA_OFFLINE_UPLOAD_LIST_NO_INFO); its pieces (18110115, loading type 0) go on that list; the list departs
// with its seals (OFFLINE_UPLOAD_ASTERN_DEPART_DATA, status 0). An offline unloading task's lists are checked
// against their seals and state (the same code, status 1); its pieces (18110115, loading type 1) and trays
// (OFFLINE_UPLOAD_TRAY_DATA) are taken, and CenterUnloadingServices' 17120704 finishes the unloading. Offline moves are kept
// (OFFLINE_UPLOAD_TRAY_MOVE_DATA); QUERY_CURRENTTIME gives the server's time, which the screens sync to.
// State: the seed tables cars, sites, ewbsLists and waybills; the tables offlineScans, offlineTrays,
// offlineMoves and offlineChecks that these services fill.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterOfflineServices {

    static void register(StandInServer s) {
        s.code("QUERY_CURRENTTIME", c -> ok(new JSONObject().put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))));
        s.code("PDA_OFFLINE_UPLOAD_LIST_NO_INFO", c -> {
            String car = c.param.optString("barCode");
            if (s.find("cars", "barCode", car) == null && s.find("ewbsLists", "carBarCode", car) == null) return fail("车牌条形码" + car + "不存在");
            JSONObject site = s.find("sites", "siteId", c.param.optString("siteId"));
            JSONObject next = s.find("sites", "siteId", c.param.optString("nextSiteId"));
            if (site == null) return fail("操作网点不存在");
            if (next == null) return fail("下一站网点不存在");
            if (next.getString("siteCode").equals(site.getString("siteCode"))) return fail("下一站不能是本网点");
            String no;
            int seq = 0;
            do {
                no = site.getString("siteCode") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", ++seq);
            } while (s.find("ewbsLists", "ewbsListNo", no) != null);
            s.table("ewbsLists").put(new JSONObject().put("ewbsListNo", no).put("siteCode", site.getString("siteCode"))
                    .put("nextSiteCode", next.getString("siteCode")).put("ewbsListType", 2).put("ewbListStatus", 0).put("carBarCode", car)
                    .put("carportNo", "").put("sealNo", "").put("ewbs", new JSONArray()).put("offline", true).put("userId", c.param.optString("userId")));
            return ok(new JSONObject().put("ewbsListNo", no));
        });
        s.code("18110115", c -> {
            JSONObject p = new JSONObject(c.form.get("params"));
            String hewb = p.optString("hewbNo"), no = p.optString("ewbsListNo");
            if (hewb.isEmpty()) return pda("2008");
            if (p.optString("employeeNo").isEmpty()) return pda("2023");
            JSONObject w = hewb.length() > 8 ? s.find("waybills", "ewbNo", hewb.substring(0, hewb.length() - 8)) : null;
            if (w == null || Integer.parseInt(hewb.substring(hewb.length() - 4)) > w.getInt("piece")) return pda("3009");
            JSONObject list = s.find("ewbsLists", "ewbsListNo", no);
            int type = p.optInt("loadingType");
            if (type == 0 && list == null) return pda("3005");
            if (type == 0 && list.getInt("ewbListStatus") != 0) return pda("3003");
            if (type == 1 && list != null && list.getInt("ewbListStatus") == 2) return pda("3004");
            JSONArray scans = s.table("offlineScans");
            for (int i = 0; i < scans.length(); i++) {
                JSONObject r = scans.getJSONObject(i);
                if (r.getString("hewbNo").equals(hewb) && r.getInt("loadingType") == type && r.optString("ewbsListNo").equals(no)) return pda("3001");
            }
            scans.put(p.put("uploaded", true));
            if (type == 0 && !has(list.getJSONArray("ewbs"), w.getString("ewbNo"))) list.getJSONArray("ewbs").put(w.getString("ewbNo"));
            return new JSONObject().put("state", "success");
        });
        s.code("OFFLINE_UPLOAD_ASTERN_DEPART_DATA", c -> {
            JSONArray rows = c.param.optJSONArray("dataList");
            if (rows == null || rows.length() == 0) return fail("上传数据为空");
            JSONArray warnings = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                String no = r.optString("ewbsListNo");
                JSONObject list = s.find("ewbsLists", "ewbsListNo", no);
                JSONArray seals = r.optJSONArray("sealNoList");
                if (r.optInt("status") == 0) {
                    // an offline loading list departs with its seals
                    if (list == null) return fail(no + "交接单不存在");
                    if (list.getInt("ewbListStatus") != 0) return fail(no + "交接单已发车");
                    if (list.getJSONArray("ewbs").length() == 0) return fail(no + "交接单没有装车子单");
                    list.put("ewbListStatus", 1).put("sealNo", join(seals)).put("carportNo", r.optString("carportNo")).put("sendTime", r.optString("pullTime"));
                    continue;
                }
                // an offline unloading list: checked against the list's state and its seals
                if (list == null) {
                    warnings.put(new JSONObject().put("ewbsListNo", no).put("errMassage", no + "交接单不存在"));
                    continue;
                }
                String given = join(seals);
                if (list.getInt("ewbListStatus") == 0) warnings.put(new JSONObject().put("ewbsListNo", no).put("errMassage", no + "交接单未发车"));
                else if (list.getInt("ewbListStatus") == 2) warnings.put(new JSONObject().put("ewbsListNo", no).put("errMassage", no + "交接单已卸车"));
                else if (!list.optString("sealNo").isEmpty() && !sameSeals(list.optString("sealNo"), given)) {
                    warnings.put(new JSONObject().put("ewbsListNo", no).put("errMassage", no + "封签号不一致，发车封签" + list.optString("sealNo")));
                }
                s.table("offlineChecks").put(new JSONObject(r.toString()).put("seals", given));
                list.put("carportNo", r.optString("carportNo"));
            }
            return ok(warnings);
        });
        s.code("OFFLINE_UPLOAD_TRAY_DATA", c -> {
            JSONArray trays = c.param.optJSONArray("dataList");
            if (trays == null || trays.length() == 0) return fail("合托数据为空");
            for (int i = 0; i < trays.length(); i++) {
                JSONObject t = trays.getJSONObject(i);
                if (t.optString("trayNo").isEmpty()) return fail("托盘号为空");
                if (t.optInt("hewbPiece") != t.getJSONArray("hewbArray").length()) return fail("托盘" + t.getString("trayNo") + "件数不符");
                if (t.getJSONArray("memberArray").length() == 0) return fail("托盘" + t.getString("trayNo") + "组员信息为空");
            }
            for (int i = 0; i < trays.length(); i++) s.table("offlineTrays").put(trays.get(i));
            return ok(null);
        });
        s.code("OFFLINE_UPLOAD_TRAY_MOVE_DATA", c -> {
            JSONArray moves = c.param.optJSONArray("dataList");
            if (moves == null || moves.length() == 0) return fail("移动数据为空");
            for (int i = 0; i < moves.length(); i++) {
                String hewb = moves.getJSONObject(i).optString("hewbNo");
                JSONObject w = hewb.length() > 8 ? s.find("waybills", "ewbNo", hewb.substring(0, hewb.length() - 8)) : null;
                if (w == null) return fail("子单" + hewb + "不存在");
            }
            for (int i = 0; i < moves.length(); i++) s.table("offlineMoves").put(moves.get(i));
            return ok(null).put("errMessage", "离线移动上传成功" + moves.length() + "件");
        });
    }

    private static JSONObject pda(String errorCode) throws Exception {
        return new JSONObject().put("state", "fail").put("error_code", errorCode);
    }

    private static String join(JSONArray a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; a != null && i < a.length(); i++) b.append(i > 0 ? ";" : "").append(a.optString(i));
        return b.toString();
    }

    private static boolean sameSeals(String kept, String given) {
        for (String seal : kept.split(";")) {
            if (!(";" + given + ";").contains(";" + seal + ";")) return false;
        }
        return true;
    }

    private static boolean has(JSONArray a, String v) {
        for (int i = 0; i < a.length(); i++) {
            if (v.equals(a.optString(i))) return true;
        }
        return false;
    }
}
