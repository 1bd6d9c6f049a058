package com.example.zto.zto56pdaunity.station.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.http.model.DispatchModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchWaitAdapterTest {

    private static DispatchModel item(String ewbNo, String phone, String rawPhone, String timeStatus) {
        DispatchModel m = new DispatchModel();
        m.setEwbNo(ewbNo);
        m.setReceiverPhone(phone);
        m.setRawPhone(rawPhone);
        m.setTimeStatus(timeStatus);
        m.setTimeRemaining("2小时");
        m.setFreightCharge("12");
        m.setCodCharge("0");
        return m;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A row masks the receiver's mobile, falls back to the raw phone, and shows overdue in red, time left in green. */
    @Test
    public void rowShowsPhoneTimeAndTags() {
        DispatchModel overdue = item("300001", "13812345678", "", "2");
        overdue.setVipTag("1");
        overdue.setDispatchTag("3");
        overdue.setProblemTag("是");
        RecyclerView rv = Rows.show(new DispatchWaitAdapter(Arrays.asList(
                overdue, item("300002", "", "0571-8888", "1"), item("300003", "021-5555", "", null))));

        View first = Rows.row(rv, 0);
        assertEquals("138****5678", text(first, R.id.phone));
        assertEquals("已超时：2小时", text(first, R.id.remaining_time));
        assertEquals(Color.parseColor("#FD3931"), ((TextView) first.findViewById(R.id.remaining_time)).getCurrentTextColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.problem_piece).getVisibility());
        RecyclerView tags = first.findViewById(R.id.dispatch_item_rv);
        assertEquals(2, tags.getAdapter().getItemCount());

        View second = Rows.row(rv, 1);
        assertEquals("0571-8888", text(second, R.id.phone));
        assertEquals("剩余时间：2小时", text(second, R.id.remaining_time));
        assertEquals(View.GONE, second.findViewById(R.id.problem_piece).getVisibility());

        View third = Rows.row(rv, 2);
        assertEquals("021-5555", text(third, R.id.phone));
        assertEquals(View.GONE, third.findViewById(R.id.remaining_time).getVisibility());
    }

    /** One row at a time is checked; choosing it again clears the choice. */
    @Test
    public void selectionTogglesOneRow() {
        DispatchWaitAdapter adapter = new DispatchWaitAdapter(Arrays.asList(item("1", "", "", null), item("2", "", "", null)));
        RecyclerView rv = Rows.show(adapter);
        adapter.setSelectedPos(1);
        adapter.notifyDataSetChanged();
        Rows.relayout(rv);
        assertFalse(((CheckBox) Rows.row(rv, 0).findViewById(R.id.list_item_dispatcher_checkbox)).isChecked());
        assertTrue(((CheckBox) Rows.row(rv, 1).findViewById(R.id.list_item_dispatcher_checkbox)).isChecked());

        adapter.setSelectedPos(1);
        adapter.notifyDataSetChanged();
        Rows.relayout(rv);
        assertEquals(-1, adapter.getSelectedPos());
        assertFalse(((CheckBox) Rows.row(rv, 1).findViewById(R.id.list_item_dispatcher_checkbox)).isChecked());
    }
}
