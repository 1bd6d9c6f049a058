package com.example.zto.zto56pdaunity.station.billing;

import static org.junit.Assert.assertEquals;

import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CalcFeeGetModel;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.CostPermissionVO;
import com.example.zto.zto56pdaunity.station.activity.business.billing.tool.FeeParseUtils;
import com.example.zto.zto56pdaunity.station.model.FeeShowModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FeeParseUtilsTest {

    private static final CalcFeeGetModel REPLY = new Gson().fromJson("{\"fee_1\":\"12.5\",\"fee_5\":\"0\",\"fee_6\":\"\","
            + "\"fee_10\":\"3\",\"fee_15\":\"1\",\"fee_21\":\"8\",\"fee_22\":\"4\",\"fee_80\":\"100\","
            + "\"fee_209\":\"2.00\",\"fee_257\":\"x\"}", CalcFeeGetModel.class);

    private static String rows(List<FeeShowModel> list) {
        List<String> out = new ArrayList<>();
        for (FeeShowModel m : list) {
            out.add(m.getFee_key() + " " + m.getName() + " " + m.getValue() + (m.isSepicial() ? " *" : ""));
        }
        return String.join(", ", out);
    }

    /** Only real fees other than 0 count: no sub-items, no cap, no empty or non-numeric values; 代收货款 fees are special. */
    @Test
    public void feesThatCount() {
        assertEquals("fee_1 运费 12.5, fee_10 保价费 3, fee_21 加固费 8, fee_209 代收货款-非法人手续费 2.00 *",
                rows(FeeParseUtils.parseResponse(REPLY)));
    }

    /** Fees the employee may not see are left out. */
    @Test
    public void hiddenFeesLeftOut() {
        CostPermissionVO permission = new CostPermissionVO();
        permission.setEmployeeNotCostInfo(Arrays.asList("fee_10", "fee_209"));
        assertEquals("fee_1 运费 12.5, fee_21 加固费 8", rows(FeeParseUtils.parseResponseWithPermission(permission, REPLY)));
    }
}
