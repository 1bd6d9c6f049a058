package com.brivitro.printer;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zicox.cpcl.zkBluetoothPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZTOPrinterTest {

    @Test
    public void labelPrintsThroughTheZtoPrinterDriver() throws Exception {
        PrintManager printer = PrintManager.getInstance();
        printer.init("ZTO688-01");
        printer.getiPrint().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), 8000);
        zkBluetoothPrinter.sent().clear();
        Template5 label = new Template5();
        label.code = "300012345678";
        label.sectionsCode = "571--A3";
        label.address2 = "杭州萧山区城厢街道";
        label.ifTemuName = "拼多多";
        label.isProvinceIn = "1";
        label.routeInfoModels = new ArrayList<>(Arrays.asList(new RouteInfoModel("杭州分拨中心", "571")));
        printer.newPrint5(label, RuntimeEnvironment.getApplication());

        List<String> sent = zkBluetoothPrinter.sent();
        // the page loses 30 dots of its width; a name in the box moves the barcode right, two dots a bar
        assertEquals("PAGE 570 790", sent.get(0));
        assertTrue(sent.contains("TEXT-CENTER 10 65 110 155 32 1 拼多多"));
        assertTrue(sent.contains("BARCODE 150 65 0 0 2 90 300012345678"));
        // a six-character route site keeps two; a long address2 goes on two lines
        assertTrue(sent.contains("TEXT-CENTER 10 195 145 260 32 1 杭州"));
        assertTrue(sent.contains("TEXT 20 440 32 0 3 false false 杭州萧山区"));
        assertTrue(sent.contains("TEXT 20 470 32 0 3 false false 城厢街道"));
        // an in-province parcel's route grid is inverted, its corners given as x, y, right, bottom
        assertEquals("INVERSE 10 195 550 330", sent.get(sent.size() - 2));
        assertEquals("PRINT", sent.get(sent.size() - 1));
    }

    @Test
    public void labelQrCodeReachesTheHprtPrinterAsAnImage() throws Exception {
        PrintManager printer = PrintManager.getInstance();
        printer.init("HM-A300");
        printer.getiPrint().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), 8000);
        HPRTPrinterHelper.sent().clear();
        Template5 label = new Template5();
        label.code = "300012345678";
        label.sectionsCode = "571--A3";
        label.address2 = "杭州萧山区城厢街道";
        label.routeInfoModels = new ArrayList<>(Arrays.asList(new RouteInfoModel("杭州分拨中心", "571")));
        printer.newPrint5(label, RuntimeEnvironment.getApplication());

        // the QR bitmap is sent as a 200x200 image, not as its toString
        assertTrue(HPRTPrinterHelper.sent().toString(), HPRTPrinterHelper.sent().contains("EXPANDED-GRAPHICS 175 410 200x200 0"));
    }
}
