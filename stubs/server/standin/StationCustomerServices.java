// Stand-in server services of the station's customers and orders: pickup tasks and the bills
// picked up in them, failed pickups, customers with their goods classes and models, order printing,
// order address and the new-pickup upload.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationCustomerServices {

    static void register(StandInServer s) {
        // 揽件任务: I 新建, S2 查询, U 更新状态
        s.code("201912110946", c -> {
            JSONObject p = params(c), d = p.optJSONObject("operationData");
            JSONArray tasks = s.table("pickupTasks");
            switch (p.optString("operationType")) {
                case "I": {
                    String name = d.optString("taskName");
                    if (name.isEmpty()) return fail("任务名称不能为空");
                    if (s.find("pickupTasks", "taskName", name) != null) return fail("任务名称已存在");
                    JSONObject nature = s.find("siteNatures", "siteId", d.optLong("siteId"));
                    if (nature != null && "合同物流".equals(nature.optString("nature")) && d.optInt("hintFlag") == 0) {
                        return fail("寄件网点为合同物流网点，请选择产品类型").put("popupWindow", 1);
                    }
                    tasks.put(new JSONObject().put("taskId", 5000 + tasks.length() + 1).put("taskName", name)
                            .put("siteId", d.optLong("siteId")).put("createdBy", d.optLong("createdBy"))
                            .put("sendFlag", d.optInt("sendFlag")).put("nextSiteId", d.optLong("nextSiteId"))
                            .put("serviceTypeId", d.optLong("serviceTypeId")).put("taskStatus", 1).put("createdTime", now()));
                    return ok(null).put("errMessage", "新建任务成功");
                }
                case "S2": {
                    JSONArray out = new JSONArray();
                    for (int i = 0; i < tasks.length(); i++) {
                        JSONObject t = tasks.getJSONObject(i);
                        if (t.optLong("siteId") != d.optLong("siteId")) continue;
                        String time = t.optString("createdTime");
                        if (time.compareTo(d.optString("createTimeStart", "")) < 0) continue;
                        if (d.has("createTimeEnd") && time.compareTo(d.optString("createTimeEnd")) > 0) continue;
                        long id = t.getLong("taskId");
                        out.put(new JSONObject(t.toString()).put("carNo", "")
                                .put("succeedCount", count(s.table("pickups"), id))
                                .put("failCount", count(s.table("pickupFailures"), id))
                                .put("revocationCount", count(s.table("pickupCancellations"), id)));
                    }
                    return ok(out);
                }
                case "U": {
                    JSONObject t = s.find("pickupTasks", "taskId", d.optLong("taskId"));
                    if (t == null) return fail("任务不存在");
                    t.put("taskStatus", d.optInt("taskStatus")).put("modifiedBy", d.optLong("modifiedBy"));
                    return ok(null).put("errMessage", "任务已完成");
                }
                default:
                    return fail("operationType错误");
            }
        });
        // 限制网点: 本网点可直发的下一站
        s.code("201912112023", c -> {
            long siteId = params(c).optLong("siteId");
            JSONArray out = new JSONArray(), sites = s.table("sites");
            for (int i = 0; i < sites.length(); i++) {
                JSONObject site = sites.getJSONObject(i);
                if (site.getLong("siteId") != siteId && site.optInt("rdStatus") == 1) {
                    out.put(new JSONObject().put("limitSiteId", site.getLong("siteId")).put("limitSiteName", site.getString("siteName")));
                }
            }
            return ok(out);
        });
        // 三超限制参数
        s.code("202211251405", c -> ok(new JSONObject().put("superpieces", s.table("superpieces"))));
        // 限重校验: 录单前按订单查
        s.code("202305061601", c -> {
            JSONObject p = params(c), order = s.find("pickupOrders", "ewbNo", p.optString("ewbNo"));
            if (order == null) return fail("运单号" + p.optString("ewbNo") + "不存在");
            double maxWeight = s.table("superpieces").getJSONObject(0).getDouble("maxWeight");
            String phone = order.optString("receivePhone");
            JSONObject date = new JSONObject().put("volumeRestriction", order.optInt("volumeRestriction"))
                    .put("dispatchPhoneSms", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            if (p.optDouble("calWeight") > maxWeight) {
                date.put("message", "单件重量" + p.optDouble("calWeight") + "kg\n--&gt;超过" + maxWeight + "kg");
                return ok(date).put("errMessage", "录单限制，无法录单");
            }
            return ok(date.put("message", "正常录单")).put("errMessage", "满足录单限制要求，正常录单");
        });
        // 揽件录单
        s.code("201912161551", c -> {
            JSONObject p = params(c);
            String ewbNo = p.optString("ewbNo");
            JSONObject order = s.find("pickupOrders", "ewbNo", ewbNo);
            if (order == null) return status(false).put("Message", "运单号" + ewbNo + "不存在");
            JSONObject task = s.find("pickupTasks", "taskId", p.optLong("taskId"));
            if (task == null || task.optInt("taskStatus") != 1) return status(false).put("Message", "任务不在揽件中");
            JSONObject old = s.find("pickups", "ewbNo", ewbNo);
            boolean force = old != null && old.optLong("taskId") != p.optLong("taskId");
            if (force && p.optInt("forceScanFlag") != 1) {
                return status(false).put("Message", "该运单已在其他任务中揽件，如需加入本任务请开启强扫");
            }
            double weight = p.optDouble("weight_mini", 0), orderWeight = order.optDouble("orderWeight", 0);
            String failure = p.has("exceptionFlag") ? p.optString("exceptionMessage") : null;
            if (failure == null && orderWeight > 0 && weight > orderWeight * 1.5) {
                if (!p.has("secondUploadFlag")) {
                    return status(false).put("Message", "录入重量" + weight + "kg远超下单重量" + orderWeight + "kg，点击确认揽件成功，点击取消揽件失败");
                }
                if (p.optInt("secondUploadFlag") == 0) failure = "录入重量与下单重量差异过大";
            }
            if (failure == null && order.optLong("dispatchSiteId") == 0) failure = "地址无法匹配派送网点";
            JSONObject message = new JSONObject().put("ewbNo", ewbNo).put("piece", order.optInt("piece", 1))
                    .put("addressDeliveryType", order.optString("addressDeliveryType"))
                    .put("addressDeliveryRemark", order.optString("addressDeliveryRemark"))
                    .put("dispatchSiteId", order.optLong("dispatchSiteId"));
            if (failure != null) {
                remove(s.table("pickupFailures"), ewbNo);
                s.table("pickupFailures").put(new JSONObject().put("ewbNo", ewbNo).put("taskId", p.optLong("taskId"))
                        .put("siteId", p.optLong("sendSiteId")).put("weight", weight).put("vol", p.optDouble("vol", 0))
                        .put("gisDispatchSiteName", order.optString("dispatchSiteName"))
                        .put("addressDeliveryType", order.optString("addressDeliveryType"))
                        .put("addressDeliveryRemark", order.optString("addressDeliveryRemark"))
                        .put("exceptionMessage", failure).put("reuploadFlag", order.optLong("dispatchSiteId") == 0 ? 0 : 1)
                        .put("createdTime", now()));
                return status(true).put("Code", "0").put("Message", message);
            }
            if (force) {
                remove(s.table("pickups"), ewbNo);
                message.put("forceScanFlag", 1).put("weight", old.optDouble("weight")).put("vol", old.optDouble("vol"));
            }
            JSONObject pickup = new JSONObject(p.toString()).put("weight", force ? old.optDouble("weight") : weight)
                    .put("transcriptionStatus", 0).put("createdTime", now());
            remove(s.table("pickups"), ewbNo);
            s.table("pickups").put(pickup);
            if (order.has("addressSiteMiss")) message.put("addressSiteMiss", order.getString("addressSiteMiss"));
            return status(true).put("Code", "1").put("Message", message);
        });
        // 勾选运单上传（录单成功）
        s.code("202112041005", c -> {
            JSONArray ewbNos = params(c).optJSONArray("ewbNoList");
            for (int i = 0; i < ewbNos.length(); i++) {
                if (s.find("pickups", "ewbNo", ewbNos.getString(i)) == null) return status(false).put("Message", "运单" + ewbNos.getString(i) + "未揽件");
            }
            for (int i = 0; i < ewbNos.length(); i++) {
                s.find("pickups", "ewbNo", ewbNos.getString(i)).put("transcriptionStatus", params(c).optInt("transcriptionStatus"));
            }
            return status(true).put("Message", "上传成功" + ewbNos.length() + "票");
        });
        // 异常件上传（一个运单）与揽件失败撤销（一组运单）
        s.code("201909172026", c -> {
            Object p = new JSONArray("[" + c.form.get("params") + "]").get(0);
            if (p instanceof JSONObject) {
                JSONObject pickup = s.find("pickups", "ewbNo", ((JSONObject) p).optString("ewbNo"));
                if (pickup == null) return status(false).put("Message", "运单未揽件");
                pickup.put("exceptionUploaded", 1);
                return status(true).put("Message", "异常件上传成功");
            }
            JSONArray rows = (JSONArray) p;
            for (int i = 0; i < rows.length(); i++) {
                if (s.find("pickupFailures", "ewbNo", rows.getJSONObject(i).optString("ewbNo")) == null) {
                    return status(false).put("Message", "运单" + rows.getJSONObject(i).optString("ewbNo") + "不是揽件失败运单");
                }
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i), failed = remove(s.table("pickupFailures"), row.optString("ewbNo"));
                s.table("pickupCancellations").put(new JSONObject(row.toString()).put("taskId", failed.optLong("taskId")));
            }
            return status(true).put("Message", "撤销成功" + rows.length() + "票");
        });
        // 揽件失败查询，分页
        s.code("202006091050", c -> {
            JSONObject p = params(c);
            JSONArray found = new JSONArray(), all = s.table("pickupFailures");
            for (int i = 0; i < all.length(); i++) {
                JSONObject f = all.getJSONObject(i);
                String time = f.optString("createdTime");
                if (f.optLong("siteId") != p.optLong("siteId") || time.compareTo(p.optString("startTime")) < 0
                        || time.compareTo(p.optString("endTime")) > 0) continue;
                if (p.has("reuploadFlag") && f.optInt("reuploadFlag") != p.optInt("reuploadFlag")) continue;
                found.put(f);
            }
            int size = p.optInt("pageSize", 10), index = p.optInt("pageIndex", 1);
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < Math.min(found.length(), index * size); i++) page.put(found.get(i));
            return new JSONObject().put("status", true).put("results", new JSONObject().put("pageIndex", index)
                    .put("totalPage", (found.length() + size - 1) / size).put("result", page));
        });
        // 揽件失败重新上传
        s.code("202008071654", c -> {
            JSONArray rows = params(c).optJSONArray("ewbNos");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject f = s.find("pickupFailures", "ewbNo", rows.getJSONObject(i).optString("ewbNo"));
                if (f == null || f.optInt("reuploadFlag") != 1) {
                    return status(false).put("Message", "运单" + rows.getJSONObject(i).optString("ewbNo") + "不允许上传");
                }
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject f = remove(s.table("pickupFailures"), rows.getJSONObject(i).optString("ewbNo"));
                s.table("pickups").put(f.put("transcriptionStatus", 0));
            }
            return status(true).put("Message", "上传成功" + rows.length() + "票");
        });
        // 业务员
        s.code("employeeQuery", c -> {
            JSONObject p = params(c), site = s.find("sites", "siteId", p.optLong("siteId"));
            if (site == null) return new JSONObject().put("status", "F").put("errorMsg", "网点不存在");
            JSONArray out = new JSONArray(), all = s.table("employees");
            for (int i = 0; i < all.length(); i++) {
                JSONObject e = all.getJSONObject(i);
                if (e.getString("parentSiteCode").equals(site.getString("siteCode")) && e.optInt("bluse") == p.optInt("blUse")
                        && e.getString("employeeName").contains(p.optString("name"))) {
                    out.put(new JSONObject().put("employeeId", e.getLong("employeeId")).put("employeeCode", e.getString("employeeCode"))
                            .put("employeeName", e.getString("employeeName")));
                }
            }
            return new JSONObject().put("status", "S").put("results", out);
        });
        s.code("201810131030", c -> new JSONObject().put("result", "0").put("querywarestypeinfos", s.table("waresTypes")));
        s.code("201907292001", c -> new JSONObject().put("result", "0")
                .put("queryOrderinfos", new JSONArray().put(new JSONObject().put("shippingArray", s.table("shippingTypes")))));

        // 客户: 查询、新增、修改、删除
        s.code("201810171508", c -> {
            JSONObject p = params(c);
            JSONArray out = new JSONArray(), all = s.table("customers");
            for (int i = 0; i < all.length(); i++) {
                JSONObject k = all.getJSONObject(i);
                if (k.optLong("createdBy") == p.optLong("userID") && k.getString("appCustomerName").contains(p.optString("appCustomerName"))) out.put(k);
            }
            return new JSONObject().put("result", 0).put("queryBasicAppCustomerinfos", out);
        });
        s.code("201810171506", c -> {
            JSONObject p = params(c);
            JSONArray all = s.table("customers");
            for (int i = 0; i < all.length(); i++) {
                JSONObject k = all.getJSONObject(i);
                if (k.optLong("createdBy") == p.optLong("createdBy") && k.getString("appCustomerName").equals(p.optString("appCustomerName"))) {
                    return status(false).put("Message", "客户已存在");
                }
            }
            all.put(new JSONObject(p.toString()).put("appCustomerId", nextId(all, "appCustomerId", 7000)));
            return status(true).put("Message", "添加客户成功");
        });
        s.code("201902151331", c -> {
            JSONObject p = params(c), k = s.find("customers", "appCustomerId", p.optLong("appCustomerId"));
            if (k == null) return status(false).put("Message", "客户不存在");
            for (String key : new String[]{"appCustomerName", "appCustomerPhone", "smsModeId"}) k.put(key, p.opt(key));
            return status(true).put("Message", "修改客户成功");
        });
        s.code("201810171507", c -> {
            long id = params(c).optLong("appCustomerId");
            if (remove(s.table("customers"), "appCustomerId", id) == null) return status(false).put("Message", "客户不存在");
            return status(true).put("Message", "删除客户成功");
        });
        // 客户物品分类 (goodsClassifies) 与物品模板 (goodsModels)
        s.code("201909101422", c -> crud(s, params(c), "goodsClassifies", "goodsClassifyId", "appCustomerId", "goodsClassifyName", 8000));
        s.code("201909101423", c -> crud(s, params(c), "goodsModels", "goodsModelId", "goodsClassifyId", "goodsModelName", 9000));

        // 标签补打: 揽件运单的子单标签
        s.code("QUERY_PDA_PRINT_TAG", c -> {
            JSONObject order = s.find("pickupOrders", "ewbNo", c.param.optString("hewbNo"));
            if (order == null) return fail("运单" + c.param.optString("hewbNo") + "不存在");
            JSONObject pickup = s.find("pickups", "ewbNo", order.getString("ewbNo"));
            return ok(label(s, order, pickup).put("piece", c.param.optInt("piece", order.optInt("piece", 1))));
        });
        // 中科打印 (标签补打 of a 中科 order): its sub-bills, then their labels
        s.first("QUERY_HEWB_INFO_BY_EWBNO", c -> {
            JSONObject order = c.param.has("orderNo") ? s.find("pickupOrders", "orderNo", c.param.optString("orderNo")) : null;
            if (order == null) return null;
            JSONArray hewbs = new JSONArray();
            int piece = order.optInt("piece", 1);
            for (int i = 1; i <= piece; i++) hewbs.put(order.getString("ewbNo") + String.format("%04d%04d", piece, i));
            return ok(new JSONObject().put("ewbNo", order.getString("ewbNo")).put("hewbs", hewbs));
        });
        s.first("QUERY_PDA_PRINT_TAG", c -> {
            String ewbNo = c.param.optString("ewbNo");
            JSONObject order = c.param.has("hewbNos") ? s.find("pickupOrders", "ewbNo", ewbNo.length() > 13 ? ewbNo.substring(0, ewbNo.length() - 8) : ewbNo) : null;
            if (order == null) return null;
            for (int i = 0; i < c.param.getJSONArray("hewbNos").length(); i++) {
                String h = c.param.getJSONArray("hewbNos").getJSONObject(i).optString("hewbNo");
                if (!h.startsWith(order.getString("ewbNo"))) return fail("子单" + h + "不属于运单" + order.getString("ewbNo"));
            }
            s.table("labelPrints").put(new JSONObject(c.param.toString()).put("printTime", now()));
            return ok(label(s, order, s.find("pickups", "ewbNo", order.getString("ewbNo"))).put("piece", order.optInt("piece", 1)));
        });
        s.code("QUERY_EWB_BY_ORDER", c -> {
            JSONObject order = s.find("pickupOrders", "orderNo", c.param.optString("orderNo"));
            return order == null ? fail("订单号" + c.param.optString("orderNo") + "无运单") : ok(order.getString("ewbNo"));
        });
        // 项目客户打印: 箱号查子单
        StandInServer.Service box = c -> {
            boolean background = "QUERY_PRINTED".equals(c.code);
            JSONObject p = background ? c.param : params(c), b = s.find("printBoxes", "articleNumber", p.optString("articleNumber"));
            String type = b == null ? "" : b.getString("printType");
            boolean ofCode = background ? type.equals("萧山一部") : "202007171601".equals(c.code) ? type.equals("唯品会")
                    : type.equals("新华") || type.equals("码上打");
            if (!ofCode) {
                String msg = "箱号" + p.optString("articleNumber") + "无子单";
                return background ? fail(msg) : status(false).put("Message", msg);
            }
            JSONObject order = s.find("pickupOrders", "ewbNo", b.getString("ewbNo"));
            int piece = order.optInt("piece", 1);
            JSONObject l = label(s, order, s.find("pickups", "ewbNo", order.getString("ewbNo")));
            JSONObject d = new JSONObject().put("HEWB_NO", order.getString("ewbNo") + String.format("%04d%04d", piece, b.getInt("boxIndex")))
                    .put("dispatchCenterSiteName", l.get("dispatchCenterSiteName")).put("dispatchSiteName", l.get("dispatchSiteName"))
                    .put("receiveAddress", l.get("address")).put("receiveName", l.get("receiveName")).put("shippingMethodName", "送货上门")
                    .put("piece", piece).put("weight", l.get("weight")).put("tiji", l.get("volume"))
                    .put("FirstCenterSiteName", l.get("firstCenterSiteName")).put("ewbdate", order.optString("ewbDate"))
                    .put("packageType", l.get("packageType")).put("goodsName", l.get("goodsName")).put("sendSiteName", l.get("sendSiteName"))
                    .put("goodsCategory", 0).put("DispatchSecondSiteName", "0").put("customerVipFlag", 0).put("serviceType", "普通快运")
                    .put("routeInfo", l.get("routeInfo")).put("sectionsCode", l.get("sectionsCode")).put("storehouseTab", "");
            s.table("printed").put(new JSONObject().put("articleNumber", p.optString("articleNumber")).put("createdBy", p.opt("createdBy")));
            return background ? ok(d) : status(true).put("Message", d);
        };
        s.code("QUERY_PRINTED", box);
        s.code("202007171601", box);
        s.code("201909201357", box);

        // 订单地址查询 (msg_type QUERYECOMMERCEADDRESS, by path)
        StandInServer.Service address = c -> {
            JSONObject order = s.find("pickupOrders", "ewbNo", c.param.optString("ewbNo"));
            if (order == null) return new JSONObject().put("status", false).put("data", "未查询到订单" + c.param.optString("ewbNo"));
            return new JSONObject().put("status", true).put("data", new JSONObject()
                    .put("ewbNo", order.getString("ewbNo")).put("addressDeliveryType", order.getString("addressDeliveryType")).toString());
        };
        s.path("/iop/core/order", address);
        s.path("/core/order", address);
        // 新揽件上传 (form data + data_digest, by path)
        s.path("/UnConfirmedOrder/commitOrder", c -> {
            JSONArray rows = new JSONArray(c.form.get("data")), reason = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i), order = s.find("pickupOrders", "ewbNo", r.optString("ewbNo"));
                String err = order == null ? "运单号不存在" : r.optInt("piece") > order.optInt("piece", 1) ? "件数超过下单件数" : null;
                if (err != null) reason.put(new JSONObject().put("ewbNo", r.optString("ewbNo")).put("errMessage", err));
                else s.table("newPickups").put(new JSONObject(r.toString()).put("createdTime", now()));
            }
            return reason.length() == 0 ? new JSONObject().put("result", true) : new JSONObject().put("result", false).put("reason", reason);
        });
    }

    /** What the label of a bill shows: the order, with the weight and volume of its pickup when it was picked up. */
    static JSONObject label(StandInServer s, JSONObject order, JSONObject pickup) throws Exception {
        JSONObject send = s.find("sites", "siteId", order.optLong("sendSiteId"));
        return new JSONObject().put("dispatchCenterSiteName", order.optString("dispatchCenterSiteName"))
                .put("dispatchSiteName", order.optString("dispatchSiteName")).put("address", order.optString("receiveAddress"))
                .put("receiveName", order.optString("receiveName")).put("sendDate", order.optString("ewbDate"))
                .put("shippingMethodName", "送货上门").put("weight", pickup != null ? pickup.optDouble("weight") : order.optDouble("orderWeight", 0))
                .put("volume", pickup != null ? pickup.optDouble("vol", 0) : 0)
                .put("firstCenterSiteName", order.optString("firstCenterSiteName")).put("packageType", order.optString("packageType"))
                .put("goodsName", order.optString("goodsName")).put("sendSiteName", send == null ? "" : send.getString("siteName"))
                .put("goodsCategory", 0).put("dispatchSecondSiteName", "0").put("customerVipFlag", 0).put("customerCode", "")
                .put("serviceType", "普通快运").put("sectionsCode", order.optString("sectionsCode")).put("routeCode", "")
                .put("storehouseTab", "").put("routeInfo", new JSONArray().put(new JSONObject()
                        .put("routeSiteName", order.optString("dispatchCenterSiteName")).put("numberId", order.optString("sectionsCode"))));
    }

    /** S2 lists the rows of one parent, I adds, U renames or changes, D deletes; answers as the goods services do. */
    static JSONObject crud(StandInServer s, JSONObject p, String table, String key, String parent, String name, long base) throws Exception {
        JSONObject d = p.optJSONObject("operationData");
        JSONArray rows = s.table(table);
        switch (p.optString("operationType")) {
            case "S2": {
                JSONArray out = new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    if (rows.getJSONObject(i).optLong(parent) == d.optLong(parent)) out.put(rows.get(i));
                }
                return ok(out);
            }
            case "I": {
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject r = rows.getJSONObject(i);
                    if (r.optLong(parent) == d.optLong(parent) && r.optString(name).equals(d.optString(name))) return fail("名称已存在");
                }
                rows.put(new JSONObject(d.toString()).put(key, nextId(rows, key, base)));
                return ok(null).put("errMessage", "新增成功");
            }
            case "U": {
                JSONObject r = s.find(table, key, d.optLong(key));
                if (r == null) return fail("记录不存在");
                for (Iterator<String> k = d.keys(); k.hasNext(); ) {
                    String name2 = k.next();
                    r.put(name2, d.get(name2));
                }
                return ok(null).put("errMessage", "修改成功");
            }
            case "D":
                return remove(rows, key, d.optLong(key)) == null ? fail("记录不存在") : ok(null).put("errMessage", "删除成功");
            default:
                return fail("operationType错误");
        }
    }

    /** The form's "params" JSON. */
    static JSONObject params(StandInServer.Call c) throws Exception {
        String p = c.form.get("params");
        return p == null || p.isEmpty() ? new JSONObject() : new JSONObject(p);
    }

    static JSONObject status(boolean ok) throws Exception {
        return new JSONObject().put("Status", ok);
    }

    static int count(JSONArray rows, long taskId) {
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optLong("taskId") == taskId) n++;
        }
        return n;
    }

    static long nextId(JSONArray rows, String key, long base) {
        long max = base;
        for (int i = 0; i < rows.length(); i++) max = Math.max(max, rows.optJSONObject(i).optLong(key));
        return max + 1;
    }

    static JSONObject remove(JSONArray rows, String ewbNo) {
        for (int i = 0; i < rows.length(); i++) {
            if (ewbNo.equals(rows.optJSONObject(i).optString("ewbNo"))) return (JSONObject) rows.remove(i);
        }
        return null;
    }

    static JSONObject remove(JSONArray rows, String key, long id) {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optLong(key) == id) return (JSONObject) rows.remove(i);
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
