package com.example.zto.zto56pdaunity.station.activity.business.billing.tool;

import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CalcFeeGetModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CostPermissionVO;
import com.example.zto.zto56pdaunity.station.model.FeeShowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a fee calculation reply into the rows that quick billing shows and adds up. Only the fees
 * listed here count: the sub-items of 保价费 (fee_15) and 加固费 (fee_22 to fee_28) are already in
 * their parent, and fee_80 is a cap, not a fee. A fee shows when its value is a number other than
 * 0. The 代收/代付货款 fees are special (付现).
 */
public class FeeParseUtils {

    private static final String[][] FEES = {
            {"fee_1", "运费"}, {"fee_5", "提货费"}, {"fee_6", "送货费"}, {"fee_20", "包装费"},
            {"fee_29", "超尺寸附加费"}, {"fee_246", "中转费"}, {"fee_10", "保价费"}, {"fee_21", "加固费"},
            {"fee_81", "操作费"}, {"fee_82", "手工单操作费"}, {"fee_91", "份数操作费"}, {"fee_138", "派件通知"},
            {"fee_147", "返现手续费"}, {"fee_163", "偏远生鲜配送费"}, {"fee_165", "偏远生鲜提货费"},
            {"fee_181", "附加费"}, {"fee_190", "产品使用超量通知"}, {"fee_194", "代付货款"},
            {"fee_195", "无单确认号码费用"}, {"fee_198", "司机费用-运费"}, {"fee_199", "司机费用-提货费"},
            {"fee_205", "装箱费用"}, {"fee_206", "支机口打印费用"}, {"fee_208", "代收货款-非法人免费"},
            {"fee_209", "代收货款-非法人手续费"}, {"fee_210", "代收货款-非法人汇款费(非全网)"},
            {"fee_213", "代收货款-非法人汇款费(全网)"}, {"fee_214", "代收货款-非法人到付费"},
            {"fee_216", "代收货款-接单即打款"}, {"fee_251", "其他费用"}, {"fee_253", "实名认证费用"},
            {"fee_255", "二次运单费用"}, {"fee_257", "追加费"}, {"fee_275", "包有费"}, {"fee_331", "扫货费"},
            {"fee_343", "代收货款-到付非法人接收"}, {"fee_put_220", "代付货款-派件正常返回"},
            {"fee_pay_220", "代收货款-派件正常返回"}, {"fee_306", "代收货物款到付非法人"},
            {"fee_308", "有利到付提货费"}, {"fee_321", "VIP增收"}, {"fee_322", "VIP包月"}, {"fee_323", "VIP包单"},
            {"fee_324", "VIP代件"}, {"fee_329", "驿站送货费"}, {"fee_330", "自助提货费"},
            {"fee_341", "身份证快速打印费"}, {"fee_354", "身份证比对费用"}, {"fee_281", "代收货款-非法人安场"},
            {"fee_283", "代收货款到付非法人接收费用"}};

    public static List<FeeShowModel> parseResponse(CalcFeeGetModel data) {
        List<FeeShowModel> list = new ArrayList<>();
        for (String[] fee : FEES) {
            String value = valueOf(data, fee[0]);
            if (value != null) {
                FeeShowModel model = new FeeShowModel(fee[0], fee[1], fee[1].startsWith("代收") || fee[1].startsWith("代付"));
                model.setValue(value);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * As parseResponse, less the fees that the employee may not see (employeeNotCostInfo).
     */
    public static List<FeeShowModel> parseResponseWithPermission(CostPermissionVO permission, CalcFeeGetModel data) {
        List<FeeShowModel> shown = new ArrayList<>();
        for (FeeShowModel model : parseResponse(data)) {
            if (!permission.getEmployeeNotCostInfo().contains(model.getFee_key())) {
                shown.add(model);
            }
        }
        return shown;
    }

    private static String valueOf(CalcFeeGetModel data, String key) {
        try {
            Field field = CalcFeeGetModel.class.getDeclaredField(key);
            field.setAccessible(true);
            String value = (String) field.get(data);
            return value != null && Double.parseDouble(value.trim()) != 0 ? value.trim() : null;
        } catch (NumberFormatException | ReflectiveOperationException e) {
            return null;
        }
    }
}
