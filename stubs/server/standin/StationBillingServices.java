// Stand-in server services of the station's quick billing: the dispatch center's waybill and address
// calls (JSON under /api/pda/, encrypted): dictionaries, goods types and fee permissions, the address book of a site,
// address analysis (region, matched site, special areas), settle weight and fees from the seeded price rules, COD and
// to-pay checks, electronic waybill and receipt numbers, and the saved waybill, which lands in the table waybills.
// Seed tables: billingRegions (a county with the siteCode that delivers there; none: outside the service area),
// billingDicts, waresTypes, billingPrices, billingRules, specialAreas, billingSites, costPermissions, bankAccounts,
// addressBooks.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationBillingServices {
    static final String API = "/api/pda/";
    static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");

    static void register(StandInServer s) {
        s.path(API + "waybill/calcFeePermission", c -> {
            JSONObject p = s.find("costPermissions", "employeeId", c.data);
            return result(p != null ? p : new JSONObject().put("isHidecost", 0).put("employeeNotCostInfo", new JSONArray()));
        });
        s.path(API + "waybill/goods/typeList", c -> result(s.table("waresTypes")));
        s.path(API + "waybill/dict/query", c -> {
            JSONArray out = new JSONArray(), codes = c.param.getJSONArray("typeCodes");
            for (int i = 0; i < codes.length(); i++) {
                JSONArray children = new JSONArray();
                for (JSONObject d : rows(s.table("billingDicts"))) {
                    if (d.getString("typeCode").equals(codes.getString(i))) children.put(d);
                }
                if (children.length() > 0) out.put(new JSONObject().put("typeCode", codes.getString(i)).put("children", children));
            }
            return result(out);
        });

        s.path(API + "address/default", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : rows(s.table("addressBooks"))) {
                if (b.getString("siteId").equals(c.data) && "1".equals(b.optString("defaultFlag"))) out.put(b);
            }
            return result(out);
        });
        s.path(API + "address/page", c -> {
            List<JSONObject> found = books(s, c.param, c.param.optString("customerType"));
            int size = c.param.getInt("pageSize"), from = Math.max(c.param.getInt("pageIndex") - 1, 0) * size;
            return result(new JSONObject().put("data", new JSONArray(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))));
        });
        s.path(API + "address/search", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : books(s, c.param, c.param.optString("customerClass"))) {
                out.put(new JSONObject().put("customerName", b.optString("customerName")).put("customerNameAll", b.optString("customerNameAll"))
                        .put("rawPhone", b.optString("phone")).put("rawPhoneSms", b.optString("phoneSms"))
                        .put("provinceName", b.optString("provinceName")).put("cityName", b.optString("cityName"))
                        .put("countyName", b.optString("countyName")).put("fullAddress", b.optString("fullAddress")));
            }
            return result(out);
        });
        s.path(API + "address/saveOrUpdate", c -> {
            JSONObject p = c.param;
            if (p.optString("customerName").isEmpty()) return refuse("姓名不能为空");
            if (p.optString("phoneSms").isEmpty() && p.optString("phone").isEmpty()) return refuse("电话不能为空");
            if (s.find("billingRegions", "countyId", p.optString("countyId")) == null) return refuse("省市区不存在");
            JSONObject book = p.has("bookId") ? book(s, p.optString("siteId"), p.getString("bookId")) : null;
            if (p.has("bookId") && book == null) return refuse("地址不存在");
            if (book == null) {
                int id = 1;
                for (JSONObject b : rows(s.table("addressBooks"))) id = Math.max(id, b.getInt("bookId") + 1);
                book = new JSONObject().put("bookId", "" + id).put("siteId", p.get("siteId").toString()).put("defaultFlag", "0");
                s.table("addressBooks").put(book);
            }
            for (String key : new String[]{"customerType", "customerName", "customerNameAll", "phoneSms", "phone", "fullAddress", "matchSiteId"}) {
                if (p.has(key)) book.put(key, p.get(key));
            }
            for (String level : new String[]{"province", "city", "county"}) {
                JSONObject r = s.find("billingRegions", level + "Id", p.optString(level + "Id"));
                book.put(level + "Id", p.optString(level + "Id")).put(level + "Name", r == null ? "" : r.getString(level + "Name"));
            }
            return result("保存成功");
        });
        s.path(API + "address/setDefault", c -> {
            JSONObject book = book(s, c.param.optString("siteId"), c.param.optString("bookId"));
            if (book == null) return refuse("地址不存在");
            for (JSONObject b : rows(s.table("addressBooks"))) {
                if (b.getString("siteId").equals(book.getString("siteId")) && b.getString("customerType").equals(book.getString("customerType"))) {
                    b.put("defaultFlag", b == book ? "1" : "0");
                }
            }
            return result("设置成功");
        });
        s.path(API + "address/delete", c -> {
            JSONArray ids = c.param.getJSONArray("bookIds"), all = s.table("addressBooks"), kept = new JSONArray();
            int removed = 0;
            for (JSONObject b : rows(all)) {
                boolean hit = b.getString("siteId").equals(c.param.optString("siteId")) && has(ids, b.getString("bookId"));
                if (hit) removed++;
                else kept.put(b);
            }
            if (removed == 0) return refuse("地址不存在");
            s.tables.put("addressBooks", kept);
            return result("删除" + removed + "条");
        });
        s.path(API + "address/provinceList", c -> result(regions(s, "provinceId", "provinceName", null, null, c.param.optJSONArray("remove"))));
        s.path(API + "address/cityList", c -> result(regions(s, "cityId", "cityName", "provinceId", c.param.getJSONArray("provinceIds"), null)));
        s.path(API + "address/countyList", c -> result(regions(s, "countyId", "countyName", "cityId", c.param.getJSONArray("cityIds"), null)));
        s.path(API + "address/analysis", c -> result(analysis(s, c.param.optString("parseAddress"), "1".equals(c.param.optString("separateType")))));
        // quick billing reads the dictionaries it loads at its start when an address analysis answers: the analysis
        // waits until the screen has read its dictionaries (one call with each call for its default addresses)
        s.hold(API + "address/analysis", () -> dictionariesRead(s) >= s.received(API + "address/default").size());

        s.path(API + "waybill/ewbNoCheck", c -> {
            String ewbNo = c.param.optString("ewbNo");
            if (s.find("waybills", "ewbNo", ewbNo) != null) return refuse("运单号" + ewbNo + "已开单");
            if ("1".equals(c.param.optString("isEcTag")) && s.find("ecEwbNos", "ewbNo", ewbNo) == null) return refuse("电子面单号" + ewbNo + "不是本网点申请");
            return result("校验通过");
        });
        s.path(API + "waybill/getEcEwbNo", c -> {
            JSONObject site = s.find("sites", "siteId", c.data);
            if (site == null) return refuse("网点不存在");
            String no;
            for (int n = s.table("ecEwbNos").length() + 1; ; n++) {
                no = site.getString("siteCode") + String.format("%06d", n);
                if (s.find("waybills", "ewbNo", no) == null && s.find("ecEwbNos", "ewbNo", no) == null) break;
            }
            s.table("ecEwbNos").put(new JSONObject().put("ewbNo", no).put("siteId", c.data));
            return result(no);
        });
        s.path(API + "waybill/getEcReceiptNo", c -> {
            String no = String.format("HD%010d", Long.parseLong(c.param.optString("siteId")) * 10000 + s.table("ecReceiptNos").length() + 1);
            s.table("ecReceiptNos").put(new JSONObject().put("rewbNo", no));
            return result(no);
        });
        s.path(API + "waybill/receiptNoCheck", c -> s.find("waybills", "rewbNo", c.param.optString("ewbNo")) != null
                ? refuse("回单号" + c.param.optString("ewbNo") + "已使用") : result("校验通过"));
        s.path(API + "waybill/bankAccountList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : rows(s.table("bankAccounts"))) {
                if (a.getString("sendManPhone").equals(c.param.optString("sendManPhone"))) out.put(a);
            }
            return result(out);
        });
        s.path(API + "waybill//isWuSanLing", c -> {
            double weight = number(c.param.optString("weight")), vol = number(c.param.optString("vol"));
            return result("" + (weight > 0 && weight <= rule(s, "wuSanLingMaxWeight") && vol <= rule(s, "wuSanLingMaxVol")));
        });
        s.path(API + "waybill/calcWeight", c -> {
            double weight = number(c.param.optString("actualWeight")), vol = number(c.param.optString("volume"));
            if (!(weight > 0)) return refuse("实际重量必须大于0");
            return result(money(Math.max(weight, vol * rule(s, "volumeFactor"))));
        });
        s.path(API + "waybill/calcFee", c -> {
            JSONObject p = c.param;
            double weight = number(p.optString("settleWeight"));
            if (!(weight > 0)) weight = number(p.optString("actualWeight"));
            if (!(weight > 0)) return refuse("结算重量必须大于0");
            if (p.optString("dispatchSiteId").isEmpty()) return refuse("目的网点不能为空");
            JSONObject price = null;
            for (JSONObject r : rows(s.table("billingPrices"))) {
                boolean product = r.getString("productTypeId").equals(p.optString("productTypeId"));
                if (product && r.getString("toProvinceId").equals(p.optString("dispatchProvinceId"))) price = r;
                else if (product && r.getString("toProvinceId").isEmpty() && price == null) price = r;
            }
            if (price == null) return refuse("该服务类型没有价格");
            JSONObject fee = new JSONObject().put("fee_1", money(price.getDouble("firstPrice")
                    + Math.ceil(Math.max(weight - price.getDouble("firstWeight"), 0)) * price.getDouble("continuePrice")));
            double insured = number(p.optString("insuredAmount"));
            if (insured > 0) fee.put("fee_10", money(Math.max(insured * rule(s, "insuredRate"), rule(s, "insuredMin"))));
            JSONObject shipping = s.find("billingDicts", "dictId", p.optInt("shippingMethod"));
            if (shipping != null && shipping.optDouble("fee", 0) > 0) fee.put("fee_6", money(shipping.getDouble("fee")));
            if ("1".equals(p.optString("goodsCategory"))) fee.put("fee_21", money(rule(s, "fragileFee")));
            if ("2".equals(p.optString("siteVip"))) fee.put("fee_321", money(rule(s, "vipFee")));
            JSONObject area = s.find("specialAreas", "specialId", p.optString("inStorageAreaId"));
            if (area != null) fee.put("fee_181", money(area.getDouble("minCharge")));
            return result(fee);
        });
        s.path(API + "waybill/codChargeCheck", c -> check(s, c.param.optString("codCharge"), c.param.optString("dispatchSiteId"), "codLimit", "代收货款"));
        s.path(API + "waybill/arrivePayChargeCheck", c -> check(s, c.param.optString("arrivePayCharge"), c.param.optString("dispatchSiteId"), "arrivePayLimit", "到付款"));
        s.path(API + "waybill/save", c -> {
            JSONObject p = c.param, send = p.getJSONObject("sendCustomer"), receive = p.getJSONObject("receiveCustomer"), detail = p.getJSONObject("ewbDetail");
            String ewbNo = p.optString("ewbNo");
            if (s.find("waybills", "ewbNo", ewbNo) != null) return refuse("运单号" + ewbNo + "已开单");
            if (receive.optString("phone").isEmpty() && receive.optString("phoneSms").isEmpty()) return refuse("收件人电话不能为空");
            if (!(number(p.optString("weight")) > 0)) return refuse("实际重量必须大于0");
            JSONObject from = s.find("sites", "siteId", p.optString("sendSiteId")), to = s.find("sites", "siteId", p.optString("dispatchSiteId"));
            if (to == null) return refuse("收件地址不在服务范围内，没有派送网点");
            JSONObject stock = s.find("sites", "siteId", from.opt("firstCenterSiteId")), center = s.find("sites", "siteId", to.opt("firstCenterSiteId"));
            JSONObject waybill = new JSONObject().put("ewbNo", ewbNo).put("ewbDate", p.optString("ewbDate"))
                    .put("piece", Integer.parseInt(p.optString("piece"))).put("weight", number(p.optString("weight")))
                    .put("calcWeight", number(p.optString("calcWeight"))).put("vol", number(p.optString("vol")))
                    .put("sendSiteCode", from.getString("siteCode")).put("sendSiteName", from.getString("siteName"))
                    .put("dispatchSiteCode", to.getString("siteCode")).put("dispatchSiteName", to.getString("siteName"))
                    .put("nextOperateSite", to.getString("siteName")).put("stockSiteCode", stock.getString("siteCode"))
                    .put("disCenterSiteCode", center.getString("siteCode")).put("disCenterSiteName", center.getString("siteName"))
                    .put("servicesTypeId", detail.optString("servicesTypeId")).put("servicesType", detail.optString("serviceTypeName"))
                    .put("goodsName", detail.optString("goodsName")).put("packageType", detail.optString("packageType"))
                    .put("shippingMethodName", p.optString("shippingMethodName")).put("returnFlag", 0).put("highValue", 0).put("cargoNo", "")
                    .put("sendCustomer", send.optString("customerName")).put("sendPhone", phone(send)).put("sendAddress", send.optString("address"))
                    .put("receiveCustomer", receive.optString("customerName")).put("receiveName", receive.optString("customerName"))
                    .put("receivePhone", phone(receive)).put("receiveAddress", receive.optString("address"))
                    .put("insuredAmount", number(p.optString("insuredAmount"))).put("freightCharge", number(p.optString("freightCharge")))
                    .put("codCharge", number(p.optString("codCharge"))).put("totalAmount", number(p.optString("totalAmount")))
                    .put("payModeId", p.optString("payModeId")).put("rewbNo", p.optString("rewbNo")).put("remark", p.optString("remark"))
                    .put("createdBy", p.optString("createdBy"));
            s.table("waybills").put(waybill);
            return result("开单成功");
        });
    }

    // 地址解析: the county named in the text gives the region and the site that delivers there; a recognition
    // (separate) also takes the name and phone out of the text
    static JSONObject analysis(StandInServer s, String text, boolean separate) throws Exception {
        JSONObject out = new JSONObject().put("specialChargeArea", new JSONArray()).put("specialArea", new JSONArray()).put("showMapFlag", "0");
        String name = "", phone = "";
        if (separate) {
            Matcher m = PHONE.matcher(text);
            if (m.find()) {
                phone = m.group();
                text = text.replace(phone, " ");
            }
            for (String part : text.trim().split("[\\s,，]+")) {
                if (region(s, part) == null && name.isEmpty()) name = part;
            }
            if (!name.isEmpty()) text = text.replace(name, " ");
        }
        text = text.replaceAll("[\\s,，]+", "");
        JSONObject r = region(s, text);
        if (r == null) return out.put("fullAddress", "");
        String street = text;
        for (String key : new String[]{"provinceName", "cityName", "countyName"}) {
            if (street.startsWith(r.getString(key))) street = street.substring(r.getString(key).length());
        }
        String full = r.getString("provinceName") + r.getString("cityName") + r.getString("countyName") + street;
        JSONObject site = s.find("sites", "siteCode", r.optString("siteCode"));
        out.put("fullAddress", full).put("customerName", name).put("customerPhone", phone).put("countryId", "1")
                .put("provinceId", r.getString("provinceId")).put("provinceName", r.getString("provinceName"))
                .put("cityId", r.getString("cityId")).put("cityName", r.getString("cityName"))
                .put("districtId", r.getString("countyId")).put("districtName", r.getString("countyName"))
                .put("townshipId", "0").put("villageId", "0").put("aoiId", "0").put("location", "").put("distance", "0")
                .put("firstSiteId", site == null ? "" : site.get("siteId").toString()).put("firstSiteName", site == null ? "" : site.getString("siteName"))
                .put("secondSiteId", "0").put("secondSiteName", "").put("routeCode", site == null ? "" : site.getString("siteCode"))
                .put("addressDeliveryType", site == null ? "不派送" : "派送")
                .put("addressTips", site == null ? "该地址不在服务范围内，没有派送网点" : "");
        for (JSONObject a : rows(s.table("specialAreas"))) {
            if (!a.getString("countyId").equals(r.getString("countyId"))) continue;
            out.getJSONArray("specialChargeArea").put(new JSONObject(a.toString()).put("quoteList", new JSONArray()));
            if (!out.has("addressSpecialArea") && full.contains(a.getString("address"))) {
                out.put("addressSpecialArea", new JSONObject().put("id", a.getString("specialId")).put("name", a.getString("areaName"))
                        .put("address", a.getString("address")).put("remark", a.optString("remark"))
                        .put("minCharge", a.optString("minCharge")).put("cappingPrice", a.optString("acppingPrice")).put("sections", new JSONArray()));
            }
        }
        return out;
    }

    // the region whose county is named in the text
    static JSONObject region(StandInServer s, String text) throws Exception {
        for (JSONObject r : rows(s.table("billingRegions"))) {
            if (text.contains(r.getString("countyName"))) return r;
        }
        return null;
    }

    // distinct (id, name) of the regions whose parent is one of parents (all when null), less those in remove
    static JSONArray regions(StandInServer s, String id, String name, String parent, JSONArray parents, JSONArray remove) throws Exception {
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject r : rows(s.table("billingRegions"))) {
            String key = r.getString(id);
            if (seen.contains(key) || parents != null && !has(parents, r.getString(parent))) continue;
            if (remove != null && has(remove, key)) continue;
            seen.add(key);
            out.put(new JSONObject().put(id, Integer.parseInt(key)).put(name, r.getString(name)));
        }
        return out;
    }

    // the address book rows of the site and customer type that match the search text
    static List<JSONObject> books(StandInServer s, JSONObject p, String customerType) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        String text = p.optString("conditions");
        for (JSONObject b : rows(s.table("addressBooks"))) {
            if (!b.getString("siteId").equals(p.optString("siteId")) || !b.getString("customerType").equals(customerType)) continue;
            if ((b.optString("customerName") + b.optString("phone") + b.optString("phoneSms") + b.optString("fullAddress")).contains(text)) out.add(b);
        }
        return out;
    }

    static JSONObject book(StandInServer s, String siteId, String bookId) throws Exception {
        for (JSONObject b : rows(s.table("addressBooks"))) {
            if (b.getString("siteId").equals(siteId) && b.getString("bookId").equals(bookId)) return b;
        }
        return null;
    }

    // COD and to-pay amounts: the destination site must take them, up to its limit
    static JSONObject check(StandInServer s, String amount, String siteId, String limit, String what) throws Exception {
        JSONObject site = s.find("billingSites", "siteId", siteId);
        JSONObject pass = new JSONObject().put("checkPass", "0");
        if (site == null || site.optDouble(limit, 0) <= 0) return result(pass.put("errorMsg", "目的网点不支持" + what));
        if (number(amount) > site.getDouble(limit)) return result(pass.put("errorMsg", what + "超过目的网点上限" + money(site.getDouble(limit))));
        return result(new JSONObject().put("checkPass", "1").put("errorMsg", ""));
    }

    static double rule(StandInServer s, String name) throws Exception {
        return s.find("billingRules", "rule", name).getDouble("value");
    }

    static String phone(JSONObject customer) {
        return customer.optString("phoneSms").isEmpty() ? customer.optString("phone") : customer.optString("phoneSms");
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static String money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static boolean has(JSONArray values, String value) throws Exception {
        for (int i = 0; i < values.length(); i++) {
            if (values.get(i).toString().equals(value)) return true;
        }
        return false;
    }

    // the dictionary calls that quick billing has read: the defaults it then shows each start a fee calculation
    static int dictionariesRead(StandInServer s) {
        int read = 0;
        boolean asked = false;
        synchronized (s.calls) {
            for (StandInServer.Call c : s.calls) {
                if (c.path.equals(API + "waybill/dict/query")) {
                    asked = true;
                } else if (asked && c.path.equals(API + "waybill/calcFee")) {
                    read++;
                    asked = false;
                }
            }
        }
        return read;
    }

    static List<JSONObject> rows(JSONArray table) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) out.add(table.getJSONObject(i));
        return out;
    }

    // the dispatch center's reply shape (http/model/BaseResponse)
    static JSONObject result(Object result) throws Exception {
        return new JSONObject().put("success", true).put("code", 200).put("message", "成功").put("result", result);
    }

    static JSONObject refuse(String message) throws Exception {
        return new JSONObject().put("success", false).put("code", 500).put("message", message);
    }
}
