/*
 * Builds shipping labels and sign-off receipts and sends them to handheld printers. init chooses a
 * driver from a manufacturer string and stores it in one of the shared singleton's two fields.
 * print5 and newPrint5 draw through IPrint. newPrint5ForQr386A draws through PrintPP_CPCL.
 * newPrint8 prints the sign-off copy and then calls newPrint9 for the retained copy, whose print
 * callback can close the connection. init must set the matching field before printing, or the
 * first driver call fails on a null field. Several methods write trimmed values back into the
 * Template5 they receive, so the caller's object changes.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.tool.CodeUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;
import com.qr.print.PrintPP_CPCL;
import com.brivitro.printer.listener.PrintListener;

import java.util.Date;

import org.json.JSONObject;

/**
 * Each print method uses only the driver field that fits its layout, so which methods work depends
 * on which branch of init ran.
 */
public class PrintManager {

    /**
     * Created lazily by getInstance and shared by the whole app, including the newPrint9 callback,
     * which reaches the driver through it.
     */
    private static PrintManager printManager;
    /**
     * Set by the second and third branches of init; print5, newPrint5, newPrint8 and newPrint9
     * draw only through this field.
     */
    private IPrint iPrint;
    /**
     * Set only when the manufacturer string contains the first model substring checked in init;
     * only newPrint5ForQr386A uses it.
     */
    private PrintPP_CPCL printPP_cpcl;

    /**
     * The unlocked test skips the lock once the instance exists. The test inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static PrintManager getInstance() {
        if (printManager == null) {
            synchronized (PrintManager.class) {
                if (printManager == null) {
                    printManager = new PrintManager();
                }
            }
        }
        return printManager;
    }

    /**
     * The order of the checks matters: "QR-386A-2937" contains "QR", so the specific model must be
     * tested first or it would get HyPrintImpl. A null, empty or unmatched string changes nothing.
     * A later call sets one field without clearing the other, so both fields can hold drivers at
     * once.
     */
    public void init(String manufacturer) {
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("QR-386A-2937")) {
            printPP_cpcl = new PrintPP_CPCL();
        } else if (!TextUtils.isEmpty(manufacturer) && (manufacturer.contains("HM") || manufacturer.contains("QR"))) {
            iPrint = HyPrintImpl.getInstance();
        } else if (!TextUtils.isEmpty(manufacturer) && (manufacturer.contains("ZTO588") || manufacturer.contains("ZTO688"))) {
            iPrint = GKZKPrintImpl.getInstance();
        }

    }

    public IPrint getiPrint() {
        return iPrint;
    }

    public PrintPP_CPCL getPrintPP_CPCLPrint() {
        return printPP_cpcl;
    }

    /**
     * Draws the older label layout: the grid, header text, up to four route columns, the delivery
     * site, the address, the weight, two barcodes, the trimmed short addresses and the logo. It
     * then prints. address3 and every route site name must be non-null, because their length is
     * read. address1 and address2 are trimmed in place, so a second call on the same object can
     * trim them again.
     */
    public void print5(Template5 template5, Context context) throws Exception {
        iPrint.setPageSize("0", "200", "200", "1", 600, 790);
        iPrint.drawBox("90", "150", "600", "770", "2");
        iPrint.drawLine(2, 90, 250, 600, 250, true);
        iPrint.drawLine(2, 90, 305, 600, 305, true);
        iPrint.drawLine(2, 90, 360, 600, 360, true);
        iPrint.drawLine(2, 90, 460, 600, 460, true);
        iPrint.drawLine(2, 90, 510, 345, 510, true);
        iPrint.drawLine(2, 90, 560, 600, 560, true);
        iPrint.drawLine(2, 345, 610, 600, 610, true);
        iPrint.drawLine(2, 90, 660, 600, 660, true);
        iPrint.drawLine(2, 345, 150, 345, 250, true);
        iPrint.drawLine(2, 220, 250, 220, 360, true);
        iPrint.drawLine(2, 345, 250, 345, 360, true);
        iPrint.drawLine(2, 470, 250, 470, 360, true);
        iPrint.drawLine(2, 345, 460, 345, 660, true);

        //条码编号
        iPrint.WriteData(("SETMAG " + 1 + " " + 1 + "\r\n").getBytes("GBK"));
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 260, 10, "打印网点:" + template5.printSite, 24, 0, 0, false, false);//打印网点
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 10, 80, template5.printDate + "", 16, 0, 0, false, false);//日期
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 90, 120, template5.taskNo + "", 32, 0, 1, false, false);//任务单号
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 300, 60, template5.getSectionsCode() + "", 32, 0, 1, false, false);

        // SETMAG sets the text scale factors for width and height. They stay in effect for later
        // text until the next SETMAG, so this doubled size covers the route and delivery-site
        // block until the reset to 1 1.
        iPrint.WriteData(("SETMAG " + 2 + " " + 2 + "\r\n").getBytes("GBK"));
        //转运路由
        int allSize = template5.getRouteInfoModels().size();
        // Caps the count at four because the grid has four route columns (x 90–220–345–470–600).
        // For example, six routes print only the first four, and an empty list prints none.
        if (template5.getRouteInfoModels().size() > 4) {//只显示4个数据
            allSize = 4;
        } else {
            allSize = template5.getRouteInfoModels().size();
        }
        for (int i = 0; i < allSize; i++) {
            // Each column steps 125 dots, so i = 0..3 places the text at x 110, 235, 360 and 485.
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 110 + (i * 125), 320, template5.getRouteInfoModels().get(i).getNumBerid() + "", 32, 0, 1, false, false);//数字
            //网点名字
            if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                // Names of 6, 7 and 8 characters keep their first 2, 3 and 4 characters; a
                // 7-character name prints 3. Any other length, shorter or longer, prints whole.
                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 110 + (i * 125), 265, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2) + "", 32, 0, 1, false, false);//文字
            } else if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 110 + (i * 125), 265, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3) + "", 32, 0, 1, false, false);//文字
            } else if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 8) {
                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 110 + (i * 125), 265, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4) + "", 32, 0, 1, false, false);//文字
            } else {
                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "64", 110 + (i * 125), 265, template5.getRouteInfoModels().get(i).getRouteSiteName() + "", 32, 0, 1, false, false);//文字
            }
        }
        // Skipped when the name is null, empty or the string "0".
        if (!TextUtils.isEmpty(template5.DispatchSecondSiteName) && !"0".equals(template5.DispatchSecondSiteName)) {

            // Names longer than four characters split after the fourth onto two lines at size 32;
            // six characters give 4 and then 2. Names of up to four characters fit on one line at
            // size 48.
            if (template5.DispatchSecondSiteName.length() > 4) {

                String DispatchSecondSiteName1 = template5.DispatchSecondSiteName.substring(0, 4);
                String DispatchSecondSiteName2 = template5.DispatchSecondSiteName.substring(4, template5.DispatchSecondSiteName.length());//文字

                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 380, 475, DispatchSecondSiteName1, 32, 0, 1, false, false);//文字
                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 380, 520, DispatchSecondSiteName2, 32, 0, 1, false, false);//文字

            } else {
                iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 355, 490, template5.DispatchSecondSiteName, 48, 0, 1, false, false);//最终配送网点名称
            }
        }
        iPrint.WriteData(("SETMAG " + 1 + " " + 1 + "\r\n").getBytes("GBK"));

        // address3 wraps after 20 characters into exactly one more line that holds all the rest;
        // 27 characters print as 20 and then 7. A null value throws here.
        String yonghuArr = template5.address3;
        if (yonghuArr.length() > 20) {
            String yonghuArrStr = yonghuArr.substring(0, 20);
            String yonghuArrStrBack = yonghuArr.substring(20, yonghuArr.length());
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 100, 370, yonghuArrStr, 24, 0, 0, false, false);//用户住址
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 100, 420, yonghuArrStrBack, 24, 0, 0, false, false);//用户住址

        } else {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 100, 370, yonghuArr, 24, 0, 0, false, false);//用户住址
        }

        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 120, 520, template5.weight, 24, 0, 0, false, false);//重量
        // Only an empty tag leaves out the suffix in parentheses; every other value is appended
        // after address4.
        if ("".equals(template5.storehouseTab)) {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 130, 620, template5.address4, 24, 0, 0, false, false);
        } else {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 130, 620, template5.address4 + "(" + template5.storehouseTab + ")", 24, 0, 0, false, false);
        }
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "8", 130, 570, template5.startSite + "P", 24, 0, 0, false, false);//起始网点
        //生成条形码
        iPrint.drawBarCode(HPRTPrinterHelper.BARCODE, 120, 665, template5.code, 0, 0, 2, 100, false, "7", "0", "0", HPRTPrinterHelper.code128, "0", "1");

        // Prints the same code a second time in VBARCODE mode near the left edge, with a height of
        // 80 instead of 100.
        iPrint.drawBarCode(HPRTPrinterHelper.VBARCODE, 5, 520, template5.code, 0, 1, 2, 80, false, "7", "0", "0", HPRTPrinterHelper.code128, "0", "1");//竖向条形码
        iPrint.WriteData(("SETMAG " + 2 + " " + 2 + "\r\n").getBytes("GBK"));
        //小表地址1
        if (template5.address1 != null && template5.address1.endsWith("中心")) {
            // Drops the two-character suffix, then caps the result at six characters. For example,
            // 9 characters ending in the suffix become 7 and then 6. A null address1 skips both
            // trims.
            template5.address1 = template5.address1.substring(0, template5.address1.length() - 2);
            if (template5.address1.length() > 6) {
                template5.address1 = template5.address1.substring(0, 6);
            }
        } else {
            if (template5.address1 != null && template5.address1.length() > 6) {
                template5.address1 = template5.address1.substring(0, 6);
            }
        }
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "9", "16", 110, 180, template5.address1, 48, 0, 1, false, false);//小表地址1  （110,180）
        //小表地址2

        if (template5.address2 != null && template5.address2.endsWith("中心")) {
            // Same suffix trim as address1, but with no length cap here; the length left over
            // picks the layout below.
            template5.address2 = template5.address2.substring(0, template5.address2.length() - 2);
        }
        // Six characters or fewer print on one line at size 32. Longer values split after the
        // seventh at size 48, so a 7-character value prints whole on the first line with an empty
        // second line. A null value prints nothing.
        if (template5.address2 != null && template5.address2.length() <= 6) {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "9", "16", 355, 180, template5.address2, 32, 0, 1, false, false);//小表地址2
        } else if (template5.address2 != null) {
            // SETBOLD 1 and SETBOLD 0 bracket the two lines so that bold does not carry into the
            // text drawn after them.
            iPrint.WriteData("SETBOLD 1\r\n".getBytes("GBK"));// 加粗

            iPrint.drawText(HPRTPrinterHelper.TEXT90, "9", "128", 380, 165, template5.address2.substring(0, 7), 48, 0, 1, false, false);//小表地址2
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "9", "128", 380, 210, template5.address2.substring(7), 48, 0, 1, false, false);

            iPrint.WriteData("SETBOLD 0\r\n".getBytes("GBK"));// 取消加粗
        }
        // Sets double size again for the number, package and goods text that follow.
        iPrint.WriteData(("SETMAG " + 2 + " " + 2 + "\r\n").getBytes("GBK"));
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 130, 470, template5.number, 48, 0, 1, false, false);
        // goodsCategory "1" puts the fragile marker before the package name. Any other value, null
        // included, prints the package name alone.
        if ("1".equals(template5.goodsCategory)) {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 360, 570, "【易碎品】" + template5.packageName, 24, 0, 0, false, false);
        } else {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 360, 570, template5.packageName, 24, 0, 0, false, false);//包装类型
        }
        iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 360, 620, template5.goodsName, 24, 0, 0, false, false);//物品名称

        // getManufacturer must not return null here, since a switch on a null String throws
        // NullPointerException. Only the EVROVEL_X9 and EVROVEL_X9S models get the EVROVEL logo. Every
        // other device uses the default bitmap.
        String manufacturer = DeviceManagerMy.getManufacturer();
        switch (manufacturer) {
            case "EVROVEL":
                if ("EVROVEL_X9".equals(Build.MODEL) || "EVROVEL_X9S".equals(Build.MODEL)) {
                    iPrint.drawBitmap(10, 10, BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog_evrovel));
                } else {
                    iPrint.drawBitmap(10, 10, BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog));
                }
                break;
            default:
                iPrint.drawBitmap(10, 10, BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog));
                break;
        }
        iPrint.Form();//结束页面绘制
        // Both callbacks are empty, so the print result never reaches the caller of this method.
        iPrint.print(new PrintListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, 0);


    }

    /**
     * Draws the newer label: a header code, a barcode with an optional name box, the task number,
     * the grid, route columns, address, QR code, counts, a VIP tag and a footer, followed by the
     * optional inverse areas. It then prints. getIfTemuName, address2, goodsName, getIsProvinceIn
     * and getIfTemuInverse must be non-null, because they are read with length or equals.
     * goodsName is shortened in place.
     */
    public void newPrint5(final Template5 template5, final Context context) throws Exception {
        iPrint.setPageSize("0", "200", "200", "1", 600, 790);
        //条码编号
        iPrint.WriteData(("SETMAG " + 2 + " " + 2 + "\r\n").getBytes("GBK"));
        // Centres the sections code in the header strip spanning x 250 to 550 and y 0 to 65.
        iPrint.drawTextForCenter(250, 0, 550, 65, template5.getSectionsCode() + "", 32, 3, false, false, true);
        iPrint.WriteData(("SETMAG " + 1 + " " + 1 + "\r\n").getBytes("GBK"));

        // A non-empty name draws a 100 by 90 box at the left and moves the barcode right to x 150
        // with the narrower width 2. Without a name, the barcode starts at x 60 with width 3.
        if (template5.getIfTemuName().length() > 0) {
            iPrint.drawLine(2, 10, 65, 110, 65, false);
            iPrint.drawLine(2, 10, 155, 110, 155, false);
            iPrint.drawLine(2, 10, 65, 10, 155, false);
            iPrint.drawLine(2, 110, 65, 110, 155, false);
            // Font size depends on length: 1 or 2 characters use 48, and 3 uses 32. Lengths 4 to 6
            // split after the third character into the box's upper half (y 65–110) and lower half
            // (y 110–155). Seven or more characters leave the box empty.
            if (template5.getIfTemuName().length() >= 1 && template5.getIfTemuName().length() < 3) {
                iPrint.drawTextForCenter(10, 65, 110, 155, template5.getIfTemuName(), 48, 1, false, false, true);
            }
            if (template5.getIfTemuName().length() == 3) {
                iPrint.drawTextForCenter(10, 65, 110, 155, template5.getIfTemuName(), 32, 1, false, false, true);
            }
            if (template5.getIfTemuName().length() > 3 && template5.getIfTemuName().length() < 7) {
                iPrint.drawTextForCenter(10, 65, 110, 110, template5.getIfTemuName().substring(0, 3), 32, 1, false, false, true);
                iPrint.drawTextForCenter(10, 110, 110, 155, template5.getIfTemuName().substring(3), 32, 1, false, false, true);
            }

            iPrint.drawBarCode(HPRTPrinterHelper.BARCODE, 150, 65, template5.code, 0, 0, 2, 90, false, "7", "0", "0", HPRTPrinterHelper.code128, "0", "1");
        } else {
            iPrint.drawBarCode(HPRTPrinterHelper.BARCODE, 60, 65, template5.code, 0, 0, 3, 90, false, "7", "0", "0", HPRTPrinterHelper.code128, "0", "1");
        }

        iPrint.drawTextForCenter(10, 160, 550, 195, template5.taskNo + "", 32, 3, false, false, true);

        // The outer frame spans x 10–550 and y 195–730. The verticals at 145, 280 and 415 divide
        // the band between y 195 and 330 into four route columns.
        iPrint.drawLine(2, 10, 195, 550, 195, false);
        iPrint.drawLine(2, 10, 730, 550, 730, false);
        iPrint.drawLine(2, 10, 195, 10, 730, false);
        iPrint.drawLine(2, 550, 195, 550, 730, false);
        iPrint.drawLine(2, 145, 195, 145, 330, false);
        iPrint.drawLine(2, 280, 195, 280, 330, false);
        iPrint.drawLine(2, 415, 195, 415, 330, false);
        iPrint.drawLine(2, 10, 330, 550, 330, false);
        iPrint.drawLine(2, 10, 430, 550, 430, false);
        iPrint.drawLine(2, 190, 430, 190, 610, false);
        iPrint.drawLine(2, 390, 430, 390, 610, false);
        iPrint.drawLine(2, 10, 510, 190, 510, false);
        iPrint.drawLine(2, 10, 570, 190, 570, false);
        iPrint.drawLine(2, 390, 570, 550, 570, false);
        iPrint.drawLine(2, 390, 530, 550, 530, false);
        iPrint.drawLine(2, 10, 610, 550, 610, false);
        iPrint.drawLine(2, 10, 650, 550, 650, false);
        iPrint.drawLine(2, 10, 690, 280, 690, false);
        iPrint.drawLine(2, 280, 610, 280, 730, false);
        //转运路由
        int allSize = template5.getRouteInfoModels().size();
        if (template5.getRouteInfoModels().size() > 4) {//只显示4个数据
            allSize = 4;
        } else {
            allSize = template5.getRouteInfoModels().size();
        }
        for (int i = 0; i < allSize; i++) {
            // Columns step 135, so i = 3 gives a = 415 and b = 550, matching the last grid column.
            // The number fills y 260–330 and the site name fills y 195–260.
            int a = 10 + (i * 135);
            int b = 145 + (i * 135);
            iPrint.drawTextForCenter(a, 260, b, 330, template5.getRouteInfoModels().get(i).getNumBerid(), 56, 1, false, false, true);
            //网点名字转运路由
            if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                iPrint.drawTextForCenter(a, 195, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2) + "", 32, 1, false, false, true);
            } else if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                iPrint.drawTextForCenter(a, 195, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3) + "", 32, 1, false, false, true);
            } else if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() >= 8) {
                // Here any name of eight or more characters keeps its first four, so only names
                // shorter than six print whole.
                iPrint.drawTextForCenter(a, 195, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4) + "", 32, 1, false, false, true);
            } else {
                iPrint.drawTextForCenter(a, 195, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName() + "", 32, 1, false, false, true);
            }
        }
        //地址加大
        iPrint.drawTextLineFeed(20, 340, 540, 430, template5.address3 + "", 24, 1, false, false);//用户住址
        //大表地址
        if (template5.address2.length() > 5) {
            // address2 longer than five characters splits after the fifth, with the rest drawn 30
            // dots lower.
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 20, 440, template5.address2.substring(0, 5), 32, 0, 3, false, false);
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 20, 470, template5.address2.substring(5), 32, 0, 3, false, false);
        } else {
            iPrint.drawText(HPRTPrinterHelper.TEXT90, "8", "128", 20, 440, template5.address2, 32, 0, 3, false, false);
        }
        iPrint.drawTextLineFeed(400, 440, 540, 520, template5.getDispatchSecondSiteName() + "", 32, 3, false, false);

        // Builds the QR payload. The "--" separated parts fill k1..k3, and missing parts are left
        // blank; "A--B" gives k1 "A", k2 "B" and k3 "". An empty code splits into one empty part.
        // Four or more parts fill none of k1..k3, so only k4 and k5 are present.
        String[] section = template5.getSectionsCode().split("--");
        JSONObject object = new JSONObject();
        if (section.length == 1) {
            object.put("k1", section[0]);
            object.put("k2", "");
            object.put("k3", "");
        }
        if (section.length == 2) {
            object.put("k1", section[0]);
            object.put("k2", section[1]);
            object.put("k3", "");
        }
        if (section.length == 3) {
            object.put("k1", section[0]);
            object.put("k2", section[1]);
            object.put("k3", section[2]);
        }
        object.put("k4", template5.getTaskNo());
        object.put("k5", template5.getServiceType());
        // The payload is the fixed prefix followed by the JSON text. CodeUtils turns it into a
        // bitmap, which is drawn at (175, 410).
        iPrint.drawBitmap(175, 410, CodeUtils.createQrcode("ZTOKY=" + object.toString()));

        iPrint.drawTextForCenter(10, 510, 190, 570, template5.getNumber(), 32, 3, false, false, true);
        iPrint.drawTextForCenter(10, 570, 190, 610, template5.getServiceType(), 24, 3, false, false, true);
        // The truncation writes back into template5, so the caller's object keeps the
        // five-character name.
        if (template5.goodsName.length() > 5) {
            template5.goodsName = template5.goodsName.substring(0, 5);
        }
        iPrint.drawTextForCenter(390, 530, 550, 570, template5.goodsName, 24, 1, false, false, true);
        // "0" hides the tag and "1" prints the headquarters text. Any other value, null included,
        // prints the site text.
        if (!"0".equals(template5.vipFlag)) {
            if ("1".equals(template5.vipFlag)) {
                iPrint.drawTextForCenter(390, 570, 550, 610, "总部VIP", 24, 1, false, false, true);
            } else {
                iPrint.drawTextForCenter(390, 570, 550, 610, "网点VIP", 24, 1, false, false, true);
            }
        }

        iPrint.drawTextForCenter(10, 610, 280, 650, template5.startSite + "P", 24, 1, false, false, true);
        iPrint.drawTextForCenter(10, 650, 280, 690, template5.getPrintPerson(), 24, 1, false, false, true);
        iPrint.drawTextForCenter(10, 690, 280, 730, template5.getPrintDate(), 24, 1, false, false, true);
        if ("1".equals(template5.goodsCategory)) {
            iPrint.drawTextForCenter(280, 610, 550, 650, "【易碎品】" + template5.packageName, 24, 1, false, false, true);
        } else {
            iPrint.drawTextForCenter(280, 610, 550, 650, template5.packageName, 24, 1, false, false, true);
        }
        iPrint.drawTextForCenter(280, 650, 550, 730, template5.weight, 24, 1, false, false, true);
        iPrint.Form();//结束页面绘制
        // "1" draws the in-province text in the fourth route column and then inverts the whole
        // route band from (10, 195) to (550, 330).
        if (template5.getIsProvinceIn().equals("1")) {//是否省内件
            iPrint.drawTextForCenter(415, 220, 550, 330, "省内", 48, 1, false, false, true);
            iPrint.Inverse(550, 330, 10, 195, 0);
        }
        if (template5.getIfTemuInverse().equals("1")) {
            // "1" inverts the left column block between y 430 and 510.
            iPrint.Inverse(190, 510, 10, 430, 0);//反选
        }
        iPrint.print(new PrintListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, 0);
    }

    /**
     * Draws the same layout as newPrint5 through the CPCL driver, with the frame widened to x 570
     * and y 750. The QR code is drawn by the driver itself instead of as a bitmap. There is no
     * name box, no province text and no inverse step. It fails if init never set printPP_cpcl, and
     * it shortens goodsName in place.
     */
    public void newPrint5ForQr386A(final Template5 template5) throws Exception {
        printPP_cpcl.pageSetup(610, 790);

        //直线
        printPP_cpcl.drawLine(2, 10, 195, 570, 195, true);
        printPP_cpcl.drawLine(2, 10, 750, 570, 750, true);
        printPP_cpcl.drawLine(2, 10, 195, 10, 750, true);
        printPP_cpcl.drawLine(2, 570, 195, 570, 750, true);
        printPP_cpcl.drawLine(2, 145, 195, 145, 330, true);
        printPP_cpcl.drawLine(2, 280, 195, 280, 330, true);
        printPP_cpcl.drawLine(2, 415, 195, 415, 330, true);
        printPP_cpcl.drawLine(2, 10, 330, 570, 330, true);
        printPP_cpcl.drawLine(2, 10, 430, 570, 430, true);
        printPP_cpcl.drawLine(2, 190, 430, 190, 610, true);
        printPP_cpcl.drawLine(2, 390, 430, 390, 610, true);
        printPP_cpcl.drawLine(2, 10, 510, 190, 510, true);
        printPP_cpcl.drawLine(2, 10, 570, 190, 570, true);
        printPP_cpcl.drawLine(2, 390, 570, 570, 570, true);
        printPP_cpcl.drawLine(2, 390, 530, 570, 530, true);
        printPP_cpcl.drawLine(2, 10, 610, 570, 610, true);
        printPP_cpcl.drawLine(2, 10, 650, 570, 650, true);
        printPP_cpcl.drawLine(2, 10, 690, 280, 690, true);
        printPP_cpcl.drawLine(2, 280, 610, 280, 750, true);

        printPP_cpcl.drawText(250, 0, template5.sectionsCode, 4, 0, 1, false, false);
        //条码 编号
        printPP_cpcl.drawBarCode(60, 65, template5.code, 1, 0, 3, 90);
        printPP_cpcl.drawText(60, 160, template5.taskNo, 3, 0, 0, false, false);





        //转运路由
        int allSize = template5.getRouteInfoModels().size();
        if (template5.getRouteInfoModels().size() > 4) {//只显示4个数据
            allSize = 4;
        } else {
            allSize = template5.getRouteInfoModels().size();
        }
        for (int i = 0; i < allSize; i++) {
            // Columns step 140 here, so i = 0..3 start at x 10, 150, 290 and 430.
            int a = 10 + (i * 140);
            int b = 145 + (i * 140);
            printPP_cpcl.drawText(a, 260, b, 330, template5.getRouteInfoModels().get(i).getNumBerid(),4, 0, 1, false, false);
            //网点名字转运路由
            if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                printPP_cpcl.drawText(a, 200, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2) + "",3, 0, 1, false, false);
            } else if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                printPP_cpcl.drawText(a, 200, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3) + "",3, 0, 1, false, false);
            } else if (template5.getRouteInfoModels().get(i).getRouteSiteName().length() == 8) {
                printPP_cpcl.drawText(a, 200, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4) + "",3, 0, 1, false, false);
            } else {
                printPP_cpcl.drawText(a, 200, b, 260, template5.getRouteInfoModels().get(i).getRouteSiteName() + "",3, 0, 1, false, false);
            }
        }





        //收件人地址-----大号
        printPP_cpcl.drawText(20, 340, 540, 430, template5.address3 + "",2, 0, 0, false, false);


        if (template5.address2.length() > 5) {
            printPP_cpcl.drawText(20, 440, 200, 430, template5.address2.substring(0, 5), 3, 0, 1, false, false);
            printPP_cpcl.drawText(20, 470, 200, 470, template5.address2.substring(5), 3, 0, 1, false, false);
        } else {
            printPP_cpcl.drawText( 20, 440,template5.address2, 3, 0, 1, false, false);
        }

        printPP_cpcl.drawText( 400, 440,540, 520, template5.getDispatchSecondSiteName() + "",3, 0, 1, false, false);


        //二维码
        String[] section = template5.getSectionsCode().split("--");
        JSONObject object = new JSONObject();
        if (section.length == 1) {
            object.put("k1", section[0]);
            object.put("k2", "");
            object.put("k3", "");
        }
        if (section.length == 2) {
            object.put("k1", section[0]);
            object.put("k2", section[1]);
            object.put("k3", "");
        }
        if (section.length == 3) {
            object.put("k1", section[0]);
            object.put("k2", section[1]);
            object.put("k3", section[2]);
        }
        object.put("k4",template5.getTaskNo());
        object.put("k5",template5.getServiceType());
        printPP_cpcl.drawQrCode(210, 450,"ZTOKY="+ object.toString(), 0, 3, 10);

        printPP_cpcl.drawText( 15, 520,190, 570, template5.getNumber(), 2, 0, 1, false, false);
        printPP_cpcl.drawText( 15, 580,190, 610, template5.getServiceType(), 2, 0, 1, false, false);
        if (template5.goodsName.length() > 5) {
            template5.goodsName = template5.goodsName.substring(0, 5);
        }
        printPP_cpcl.drawText( 400, 540,550, 570, template5.goodsName, 2, 0, 0, false, false);


        // Same tag rule as newPrint5: "0" hides it, "1" prints the headquarters text, and anything
        // else prints the site text.
        if (!"0".equals(template5.vipFlag)) {
            if ("1".equals(template5.vipFlag)) {
                printPP_cpcl.drawText( 390, 570,550, 610, "总部VIP", 2, 0, 1, false, false);
            } else {
                printPP_cpcl.drawText( 390, 570,550, 610, "网点VIP", 2, 0, 1, false, false);
            }
        }


        printPP_cpcl.drawText( 15, 620, 280, 650, template5.startSite + "P",2, 0, 1, false, false);
        printPP_cpcl.drawText( 15, 660, 280, 690, template5.getPrintPerson(), 2, 0, 0, false, false);
        printPP_cpcl.drawText( 15, 700, 280, 730, template5.getPrintDate(), 2, 0, 0, false, false);


        if ("1".equals(template5.goodsCategory)) {
            printPP_cpcl.drawText( 290, 620, 550, 650, "【易碎品】" + template5.packageName, 2, 0, 0, false, false);
        } else {
            printPP_cpcl.drawText( 290, 620, 550, 650, template5.packageName, 2, 0, 0, false, false);
        }
        printPP_cpcl.drawText( 290, 660, 550, 730, template5.weight, 2, 0, 0, false, false);


        //打印
        printPP_cpcl.print(0, 1);

    }

    //签收联打印，随后打印留存联
    public void newPrint8(SignPrintModel signPrintModel, final Context context, final boolean isClose) throws Exception {
        // Prints the sign-off copy and then calls newPrint9 for the retained copy. Only newPrint9
        // acts on isClose, so the connection is closed only after the second copy's callback.
        // getEcId, both addresses and getRouteCode must be non-null.
        iPrint.setPageSize("0", "200", "200", "1", 600, 790);
        iPrint.drawLine(2, 0, 120, 600, 120, true);
        iPrint.drawLine(2, 0, 240, 400, 240, true);
        iPrint.drawLine(2, 0, 390, 600, 390, true);
        iPrint.drawLine(2, 400, 190, 600, 190, true);
        iPrint.drawLine(2, 400, 250, 600, 250, true);
        iPrint.drawLine(2, 400, 320, 600, 320, true);
        iPrint.drawLine(2, 400, 120, 400, 390, true);

        iPrint.drawText("T90", "8", "128", 280, 10, "签收联", 32, 0, 1, false, false);
        iPrint.drawText("T90", "8", "128", 180, 45, "代收：" + signPrintModel.getCodCharge() + "元", 32, 0, 1, false, false);
        iPrint.drawText("T90", "8", "128", 240, 80, signPrintModel.getEwbNO(), 32, 0, 1, false, false);

        //判断订单类型 1688, 1621, 1524三种类型
        if (signPrintModel.getEcId().contains("1688") || signPrintModel.getEcId().contains("1621") || signPrintModel.getEcId().contains("1524")) {
            // An ecId containing any of the three codes adds a label at the top right and inverts
            // the area spanning x 440–560 and y 20–65.
            iPrint.drawText("T90", "8", "128", 450, 30, "1688订单", 24, 0, 0, false, false);
            iPrint.Inverse(560,65,440,20,0);
        }

        iPrint.drawText("T90", "8", "128", 20, 130, "托运人:" + signPrintModel.getSendLinkMan() + "", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 45, 160, "电话:" + signPrintModel.getSendPhone() + "", 24, 0, 0, false, false);
        String sendAddress = signPrintModel.getSendAddress();
        // The sender address wraps at 12 characters into at most two lines, and characters past 24
        // are dropped. For example, 30 characters print as 0–12 and 12–24.
        if (sendAddress.length() <= 12) {
            iPrint.drawText("T90", "8", "128", 45, 190, "地址:" + sendAddress + "", 24, 0, 0, false, false);
        } else {
            iPrint.drawText("T90", "8", "128", 45, 190, "地址:" + sendAddress.substring(0, 12) + "", 24, 0, 0, false, false);
            iPrint.drawText("T90", "8", "128", 100, 215, sendAddress.length() <= 24 ? sendAddress.substring(12) : sendAddress.substring(12, 24), 24, 0, 0, false, false);
        }

        iPrint.drawText("T90", "8", "128", 410, 140, signPrintModel.getPickGoodsModeName(), 32, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 410, 210, signPrintModel.getShippingmethod(), 24, 0, 0, false, false);

        iPrint.drawText("T90", "8", "128", 20, 250, "收货人:" + signPrintModel.getReceiveLinkMan() + "", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 45, 280, "电话:" + signPrintModel.getReceivePhone() + "", 24, 0, 0, false, false);
        String receiveAddress = signPrintModel.getReceiveAddress();
        // The receiver address gets up to three lines of 12 characters. For example, 30 characters
        // print as 0–12, 12–24 and 24–30, and anything past 36 is dropped.
        if (receiveAddress.length() <= 12) {
            iPrint.drawText("T90", "8", "128", 45, 310, "地址:" + receiveAddress + "", 24, 0, 0, false, false);
        } else if (receiveAddress.length() <= 24) {
            iPrint.drawText("T90", "8", "128", 45, 310, "地址:" + receiveAddress.substring(0, 12) + "", 24, 0, 0, false, false);
            iPrint.drawText("T90", "8", "128", 100, 335, receiveAddress.substring(12), 24, 0, 0, false, false);
        } else {
            iPrint.drawText("T90", "8", "128", 45, 310, "地址:" + receiveAddress.substring(0, 12) + "", 24, 0, 0, false, false);
            iPrint.drawText("T90", "8", "128", 100, 335, receiveAddress.substring(12, 24), 24, 0, 0, false, false);
            iPrint.drawText("T90", "8", "128", 100, 360, receiveAddress.length() <= 36 ? receiveAddress.substring(24) : receiveAddress.substring(24, 36), 24, 0, 0, false, false);
        }

        iPrint.drawText("T90", "8", "128", 410, 265, signPrintModel.getPiece() + "件", 32, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 410, 345, signPrintModel.getRewbNo(), 24, 0, 0, false, false);

        // Needs an exact match, unlike the contains checks above. "2806" draws a 90 by 100 box
        // with a centred label and starts the barcode at x 130 with width 3. Every other value
        // starts it at x 60 with width 4.
        if (signPrintModel.getEcId().equals("2806")) {
            iPrint.drawLine(2, 10, 400, 100, 400, true);
            iPrint.drawLine(2, 10, 400, 10, 500, true);
            iPrint.drawLine(2, 100, 400, 100, 500, true);
            iPrint.drawLine(2, 10, 500, 100, 500, true);

            iPrint.drawTextForCenter(10, 400, 100, 500, "" + "得物", 32, 3, false, false, true);

            iPrint.drawBarCode("BARCODE", 130, 400, signPrintModel.getEwbNO(), 0, 0, 3, 100, false, "7", "0", "0", "128", "0", "1");
        } else {
            iPrint.drawBarCode("BARCODE", 60, 400, signPrintModel.getEwbNO(), 0, 0, 4, 100, false, "7", "0", "0", "128", "0", "1");
        }

        iPrint.drawText("T90", "8", "128", 120, 510, "包装类型:" + signPrintModel.getPackageType() + "", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 120, 550, "结算重量: " + signPrintModel.getWeight(), 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 120, 590, "到付金额:" + signPrintModel.getFreightChange(), 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 360, 590, signPrintModel.getDispatchSecondSiteName(), 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 120, 640, "收件人签名:", 24, 0, 0, false, false);
        // Inverts the area spanning x 110–260 and y 630–675, behind the signature prompt.
        iPrint.Inverse(260,675,110,630,0);
        iPrint.drawText("T90", "8", "128", 400, 640, "年  月  日", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 120, 690, "签收前请查验货物,您的签名意味着货物已正常签收.", 16, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 20, 720, DateUtil.getDateTime(new Date()) + "(P)", 24, 0, 0, false, false);
        // An empty route code prints a placeholder instead; a null route code throws.
        iPrint.drawText("T90", "8", "128", 350, 720, signPrintModel.getRouteCode().equals("") ? "暂无" : signPrintModel.getRouteCode(), 24, 0, 0, false, false);

        // Frames the route code at the bottom right.
        iPrint.drawBox("340", "710", "560", "750", "2");
        iPrint.Form();

        iPrint.print(new PrintListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, 0);

        // Runs after print has been called for the sign-off page, so the retained copy follows it.
        newPrint9(signPrintModel,context ,isClose);
    }

    public void newPrint9(SignPrintModel signPrintModel, final Context context ,final boolean isClose) throws Exception {
        // Prints the retained copy with an info image, sender and receiver blocks, a remark, a
        // barcode and a footer. Addresses wrap at 19 characters into at most two lines (38
        // characters), and the remark is capped at 19. getRemark and getEcId must be non-null.
        // When isClose is true, either callback closes the printer.
        iPrint.setPageSize("0", "200", "200", "1", 600, 790);
        iPrint.drawText("T90", "8", "128", 200, 20, "留存联", 32, 0, 1, false, false);
        iPrint.drawText("T90", "8", "128", 80, 70, "代收：" + signPrintModel.getCodCharge() + "元", 32, 0, 1, false, false);
        iPrint.drawText("T90", "8", "128", 140, 110, signPrintModel.getEwbNO(), 32, 0, 1, false, false);

        // The drawable is scaled to 140 by 140 before it is drawn at (400, 30).
        iPrint.drawBitmap(400, 30, CodeUtils.zoomImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ztoky_pda_print_info), 140.0, 140.0));
        iPrint.drawText("T90", "8", "128", 420, 180, "样例物流", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 420, 205, "官方微信", 24, 0, 0, false, false);

        iPrint.drawText("T90", "8", "128", 10, 210, "托运人:" + signPrintModel.getSendLinkMan() + "", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 35, 240, "电话:" + signPrintModel.getSendPhone() + "", 24, 0, 0, false, false);
        String sendAddress = signPrintModel.getSendAddress();
        // For example, a 45-character address prints as 0–19 and 19–38, and the last 7 characters
        // are dropped.
        if (sendAddress.length() <= 19) {
            iPrint.drawText("T90", "8", "128", 35, 270, "地址:" + sendAddress + "", 24, 0, 0, false, false);
        } else {
            iPrint.drawText("T90", "8", "128", 35, 270, "地址:" + sendAddress.substring(0, 19) + "", 24, 0, 0, false, false);
            iPrint.drawText("T90", "8", "128", 90, 295, sendAddress.length() <= 38 ? sendAddress.substring(19) : sendAddress.substring(19, 38), 24, 0, 0, false, false);
        }

        iPrint.drawText("T90", "8", "128", 20, 320, "收货人:" + signPrintModel.getReceiveLinkMan() + "", 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 35, 350, "电话:" + signPrintModel.getReceivePhone() + "", 24, 0, 0, false, false);
        String receiveAddress = signPrintModel.getReceiveAddress();
        if (receiveAddress.length() <= 19) {
            iPrint.drawText("T90", "8", "128", 35, 380, "地址:" + receiveAddress + "", 24, 0, 0, false, false);
        } else {
            iPrint.drawText("T90", "8", "128", 35, 380, "地址:" + receiveAddress.substring(0, 19) + "", 24, 0, 0, false, false);
            iPrint.drawText("T90", "8", "128", 90, 405, receiveAddress.length() <= 38 ? receiveAddress.substring(19) : receiveAddress.substring(19, 38), 24, 0, 0, false, false);
        }

        // Remarks of 19 or more characters are cut to the first 19.
        if (signPrintModel.getRemark().length() >= 19) {
            iPrint.drawText("T90", "8", "128", 35, 435, "备注:" + signPrintModel.getRemark().substring(0, 19), 24, 0, 0, false, false);
        } else {
            iPrint.drawText("T90", "8", "128", 35, 435, "备注:" + signPrintModel.getRemark(), 24, 0, 0, false, false);
        }

        // Same exact-match rule as the sign-off copy, but the other branch starts the barcode at x
        // 120 instead of 60.
        if (signPrintModel.getEcId().equals("2806")) {
            iPrint.drawLine(2, 10, 480, 100, 480, true);
            iPrint.drawLine(2, 10, 480, 10, 580, true);
            iPrint.drawLine(2, 100, 480, 100, 580, true);
            iPrint.drawLine(2, 10, 580, 100, 580, true);

            iPrint.drawTextForCenter(10, 480, 100, 580, "" + "得物", 32, 3, false, false, true);

            iPrint.drawBarCode("BARCODE", 130, 480, signPrintModel.getEwbNO(), 0, 0, 3, 100, false, "7", "0", "0", "128", "0", "1");
        } else {
            iPrint.drawBarCode("BARCODE", 120, 480, signPrintModel.getEwbNO(), 0, 0, 4, 100, false, "7", "0", "0", "128", "0", "1");
        }

        iPrint.drawText("T90", "8", "128", 170, 590, "件数:" + signPrintModel.getPiece(), 24, 0, 0, false, false);

        iPrint.drawText("T90", "8", "128", 120, 620, "物品名称:" + signPrintModel.getGoodsName(), 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 120, 650, "到付金额:" + signPrintModel.getFreightChange(), 24, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 120, 690, "签收前请查验货物,您的签名意味着货物已正常签收.", 16, 0, 0, false, false);
        iPrint.drawText("T90", "8", "128", 240, 720, DateUtil.getDateTime(new Date()) + "(P)", 24, 0, 0, false, false);
        iPrint.Form();

        iPrint.print(new PrintListener() {
            @Override
            public void onSuccess() {
                // 等待打印完成后关闭连接
                if (isClose) {
                    try {
                        // Blocks whichever thread runs this callback for 5 seconds, then closes
                        // the port and disconnects the shared driver. A failure is printed and
                        // swallowed, so the caller never hears of it.
                        Thread.sleep(5* 1000);
                        try {
                            HPRTPrinterHelper.PortClose();
                            PrintManager.getInstance().getiPrint().disConnect(0);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error path repeats the success path exactly, so the connection is closed
                // whatever the print result.
                if (isClose) {
                    try {
                        Thread.sleep(5* 1000);
                        try {
                            HPRTPrinterHelper.PortClose();
                            PrintManager.getInstance().getiPrint().disConnect(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0);
    }

}
