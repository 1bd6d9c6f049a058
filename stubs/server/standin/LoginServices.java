// Stand-in server services of the start and log in: site of a device, log in, basic data download.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginServices {

    static void register(StandInServer s) {
        s.code("QUERY_JK_QUERY_SITE", c -> {
            String sn = c.param.optString("sys_Sn");
            JSONObject device = s.find("devices", "sn", sn);
            if (device == null) return fail("SN:" + sn + "未注册，请联系管理员");
            JSONObject site = s.find("sites", "siteCode", device.getString("siteCode"));
            JSONArray versions = s.table("versions");
            JSONObject version = versions.getJSONObject(versions.length() - 1);
            return ok(new JSONObject()
                    .put("siteId", site.getLong("siteId"))
                    .put("siteName", site.getString("siteName"))
                    .put("siteCode", site.getString("siteCode"))
                    .put("siteTypeId", site.getString("siteTypeId"))
                    .put("terminalLableStr", site.getString("terminalLableStr"))
                    .put("parentSiteId", site.getLong("parentSiteId"))
                    .put("versionNo", version.getString("versionNo"))
                    .put("downloadLink", version.getString("downloadLink")));
        });
        s.code("QUERY_PDA_LOGIN", c -> {
            JSONObject e = s.find("employees", "employeeNo", c.param.optString("employeeNo"));
            if (e == null || !e.getString("pdaPwd").equals(c.param.optString("pdaPwd"))) return fail("员工工号或密码不正确，请检查");
            if (e.getInt("bluse") == 0) return fail("员工已离职");
            if (!e.getString("parentSiteCode").equals(c.param.optString("siteCode"))) return fail("该员工不属于当前网点");
            JSONObject session = new JSONObject()
                    .put("token", "T" + e.getLong("userId") + "-" + s.table("sessions").length())
                    .put("userId", e.getLong("userId"))
                    .put("sn", c.param.optString("sys_Sn"));
            s.table("sessions").put(session);
            JSONObject date = without(e, "pdaPwd", "permissions");
            date.put("moveUserToken", session.getString("token"));
            return ok(date);
        });
        s.code("QUERY_PDA_SITE_EXPORT", c -> ok(since(s.table("sites"), c.param.optString("time"))));
        s.code("QUERY_PDA_BASIC_PIPELINE", c -> ok(since(s.table("pipelines"), c.param.optString("date"))));
        s.code("QUERY_BILL_RULE", c -> ok(s.table("billRules")));
        s.code("QUERY_PDA_SLIP_TYPE_EXPORT", c -> ok(s.table("slipTypes")));
        s.code("QUERY_PDA_PROBLEM_TYPE_EXPORT", c -> ok(s.table("problemTypes")));
        s.code("QUERY_PDA_TRANSPORT_MODE_EXPORT", c -> ok(s.table("transportModes")));
        s.code("QUERY_PDA_STAY_TYPE_EXPORT", c -> ok(s.table("stayTypes")));
        s.code("QUERY_PDA_EMPLOYEE_EXPORT", c -> {
            JSONArray out = new JSONArray();
            JSONArray all = s.table("employees");
            for (int i = 0; i < all.length(); i++) {
                JSONObject e = all.getJSONObject(i);
                if (e.getString("parentSiteCode").equals(c.param.optString("siteCode"))) out.put(without(e, "permissions"));
            }
            return ok(out);
        });
        s.code("QUERY_SCAN_SITE_LIMIT", c -> {
            JSONArray out = new JSONArray();
            JSONArray all = s.table("siteLimits");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("SITE_ID").equals(c.param.optString("siteId"))) out.put(all.get(i));
            }
            return ok(out);
        });
    }

    // rows changed at or after the time the app sent (all rows when it sent none)
    static JSONArray since(JSONArray rows, String time) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("modified").compareTo(time) >= 0) out.put(without(row, "modified"));
        }
        return out;
    }

    static JSONObject without(JSONObject row, String... keys) throws Exception {
        JSONObject copy = new JSONObject(row.toString());
        for (String k : keys) copy.remove(k);
        return copy;
    }
}
