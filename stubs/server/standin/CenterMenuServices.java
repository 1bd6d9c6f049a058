// Stand-in server services of the center's menus and teams: the menu permissions of a user,
// one enabled menu a caption in the seed employee's permissions; first (s.first) the team screens' query whether an
// outsourced employee clocked in today at the site (seed table employeeClocks, whose clockInDaysAgo gives the time), by
// employee id (a member typed in) or by name and ID number (a member's ID card); the 外包打卡 screen's query by its user
// is left to CenterWorkServices. The log upload of the settings pages (UPLOAD_PDA_LOG_INFO) keeps each zip it carries
// under /log/<fileName>.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterMenuServices {

    static void register(StandInServer s) throws Exception {
        s.code("QUERY_PDA_USER_PREMISSION", c -> {
            JSONObject e = s.find("employees", "userId", c.param.optString("userId"));
            if (e == null) return fail("用户" + c.param.optString("userId") + "不存在");
            JSONArray rights = e.getJSONArray("permissions"), menus = new JSONArray();
            for (int i = 0; i < rights.length(); i++) {
                menus.put(new JSONObject().put("menuId", String.valueOf(i + 1)).put("menuName", rights.getString(i))
                        .put("menuType", c.param.optString("menuType")).put("rdStatus", 1));
            }
            return ok(menus);
        });
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < s.table("employeeClocks").length(); i++) {
            JSONObject k = s.table("employeeClocks").getJSONObject(i);
            if (k.has("clockInDaysAgo")) k.put("clockInTime", f.format(new Date(System.currentTimeMillis() - k.getInt("clockInDaysAgo") * 86400000L)));
        }
        s.first("QUERY_CONTRACTORS_CLOCK_INFO", c -> {
            if (c.param.has("userId")) return null;
            JSONArray out = new JSONArray();
            JSONArray clocks = s.table("employeeClocks");
            String today = f.format(new Date()).substring(0, 10);
            for (int i = 0; i < clocks.length(); i++) {
                JSONObject k = clocks.getJSONObject(i);
                if (!k.getString("clockInTime").startsWith(today)) continue;
                boolean same = c.param.has("employeeId") ? k.getString("employeeId").equals(c.param.optString("employeeId"))
                        : k.getString("employeeName").equals(c.param.optString("employeeName")) && k.getString("idNumber").equals(c.param.optString("idNumber"));
                if (same && k.getString("siteId").equals(c.param.optString("siteId"))) out.put(k);
            }
            return ok(out);
        });
        s.code("UPLOAD_PDA_LOG_INFO", c -> {
            JSONArray files = c.param.getJSONArray("files");
            for (int i = 0; i < files.length(); i++) s.keep("log/" + files.getJSONObject(i).getString("fileName"), files.getJSONObject(i).getString("file"));
            return ok(null).put("errMessage", "日志上传成功");
        });
    }
}
