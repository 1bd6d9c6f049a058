package com.example.zto.zto56pdaunity.contre.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;
import com.example.zto.zto56pdaunity.station.adapter.Rows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContreRowsTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    /** 协助作业: the assist status shows as 否/是/待确认/已撤销, and only 否 turns the row red. */
    @Test
    public void helpWorkStatus() {
        List<HelpWorkModel> list = new ArrayList<>();
        for (String status : new String[]{"0", "1", "2", "3"}) {
            HelpWorkModel m = new HelpWorkModel();
            m.setEwbNum("3000" + status);
            m.setWeight("1.5");
            m.setStatus(status);
            list.add(m);
        }
        RecyclerView rv = Rows.show(new HelpWorkAdapter(R.layout.rv_help_work_item, list));
        String[] shown = {"否", "是", "待确认", "已撤销"};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], text(Rows.row(rv, i), R.id.tv_unload_item_title_three));
            assertEquals(i == 0 ? Color.parseColor("#FFF52F1B") : Color.WHITE, background(Rows.row(rv, i), R.id.ll_unload_item_head));
        }
    }

    /** 卸车任务: a truck-line site (138, 143, 144) shows its line, others the list type; the chosen task is green. */
    @Test
    public void unloadTaskColumns() {
        List<CenterTaskModel> list = new ArrayList<>();
        for (int type : new int[]{143, 139}) {
            CenterTaskModel m = new CenterTaskModel();
            m.setSiteTypeId(type);
            m.setTruckLine("杭州-上海");
            m.setEwbsType("交接单");
            m.setItemIsSelectStatus(type == 143 ? 1 : 0);
            list.add(m);
        }
        RecyclerView rv = Rows.show(new CenterTaskAdapter(R.layout.rv_contre_task_item_unload, list));
        assertEquals("杭州-上海", text(Rows.row(rv, 0), R.id.tv_unload_item_title_three));
        assertEquals(Color.parseColor("#FF58E91F"), background(Rows.row(rv, 0), R.id.ll_unload_item_head));
        assertEquals("交接单", text(Rows.row(rv, 1), R.id.tv_unload_item_title_three));
        assertEquals(Color.WHITE, background(Rows.row(rv, 1), R.id.ll_unload_item_head));
    }
}
