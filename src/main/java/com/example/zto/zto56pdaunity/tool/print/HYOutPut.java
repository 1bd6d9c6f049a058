/*
 * Lays out shipping labels by sending one command sequence per form through the static
 * HPRTPrinterHelper API. Each print method starts a 790-dot form with printAreaSize, places boxes,
 * lines, text, barcodes, QR codes and bitmaps at fixed dot coordinates, and ends with Form and
 * Print. print3, print4, print7 and print8 take a SignPrintModel for signing and retained copies;
 * print9, print5 and print6 take a Template5, while the other print7 overload and newPrint7 take a
 * Template5 from the customer model package. The print methods open no connection themselves:
 * bluetoothConnect reads a saved MAC address, then on a worker thread opens a Bluetooth port, runs
 * print5 and closes the port. Several Template5 methods write trimmed values back into the model
 * they are given, so the caller's object changes.
 */
package com.example.zto.zto56pdaunity.tool.print;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.tool.CodeUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import java.util.Date;

import org.json.JSONObject;

/**
 * Only bluetoothConnect sets the two fields below. Each print method turns SETMAG, SetMag, SetBold
 * and Underline on around the elements that need them and sets them back to 1 1 or 0 afterwards,
 * so elements placed after a reset print at normal size and weight.
 */
public class HYOutPut {
    /**
     * Holds the most recent worker started by bluetoothConnect; each call replaces it, and nothing
     * in this class reads it after start.
     */
    private Thread thread;
    /**
     * MAC address that bluetoothConnect reads from preferences; its worker reads it again to build
     * the "Bluetooth," port string.
     */
    private String toothAddress;
    /**
     * 签收联（竖向）
     */
    public void print3(SignPrintModel entity) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("80", "50", "600", "750", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("80", "200", "270", "200", "2");
        //矩形框-小竖线
        HPRTPrinterHelper.Line("170", "50", "170", "750", "2");
        // Full-height dividers at x 170, 270, 410 and 510 split the 80..600 box into bands. The
        // short rule at y 200 above spans only x 80..270, so it divides just the first two bands,
        // which hold the service-mode and piece entries printed at y 180.
        HPRTPrinterHelper.Line("270", "50", "270", "750", "2");
        // The band from x 270 to 410 holds the vertical barcode (x 280, height 110) and the amount
        // lines at x 280..370. The band from 410 to 510 holds the signature, ID and date prompts
        // at x 420..480.
        HPRTPrinterHelper.Line("410", "50", "410", "750", "2");
        // The last band, 510..600, carries the inspection notice at x 515 and the print timestamp
        // at x 545.
        HPRTPrinterHelper.Line("510", "50", "510", "750", "2");
        //文字打印-服务方式
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "90", "180", "服务方式");
        // The value sits 30 dots further along x than its caption at x 90, so caption and value
        // stack inside the 80..170 band of the rotated layout.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "120", "180", entity.getPickGoodsModeName());
        //文字打印-件数
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "180", "180", "件数");
        // Concatenating with "" turns the piece count into the String that Text takes; every
        // coordinate and value in this class is passed as a string.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "210", "180", entity.getPiece() + "");
        //文字打印-标题
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "10", "150", "签收联");
        //文字打印-运单号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "50", "400", entity.getEwbNO());
        //文字打印-收货人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "190", "720", "收货人：" + entity.getReceiveLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "190", "460", "电话：" + entity.getReceivePhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "230", "720", "地址：" + entity.getReceiveAddress());
        //文字打印-收件人签名
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "420", "720", "收件人签名：");
        //文字打印-身份证号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "450", "720", "身份证号：");
        //文字打印-备注
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "480", "720", "备注：");
        //文字打印-送货方式
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "420", "435", "送货方式:" + entity.getShippingmethod());
        //文字打印-年月日
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "450", "250", "年    月    日");
        //条形码打印-运单号
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "0", "1", "110", "280", "735", false, "7", "0", "0", entity.getEwbNO());
        //文字打印-到付金额
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "280", "435", "到付金额：" + entity.getFreightChange());
        //文字打印-代收货款
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "310", "435", "代收货款：" + entity.getCodCharge());
        //文字打印-保价金额
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "340", "435", "保价金额：" + entity.getInsuredAmount());
        //文字打印-回单号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "370", "435", "回单号：" + entity.getRewbNo());
        //文字打印-结算重量
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "280", "250", "结算重量：" + entity.getWeight());
        //文字打印-包装类型
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "310", "250", "包装类型：" + entity.getPackageType());
        //文字打印-托运人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "100", "720", "托运人：" + entity.getSendLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "100", "460", "电话：" + entity.getSendPhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "140", "720", "地址：" + entity.getSendAddress());
        //文字打印-声明
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "515", "720", "签收前请查验货物，您的签名意味着货物已正常签收");
        //文字打印-当前系统时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "545", "720", "当前系统时间：" + DateUtil.getDateTime(new Date()));
        //打印结束
        HPRTPrinterHelper.Form();
        // Form then Print close every method in this class, so all drawing calls for one label sit
        // between printAreaSize and this pair.
        HPRTPrinterHelper.Print();
    }


    /**
     * 留存联（竖向）
     */
    public void print4(SignPrintModel entity) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("80", "50", "600", "750", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("330", "50", "330", "750", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("510", "50", "510", "750", "2");
        //文字打印-标题
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "10", "150", "留存联");
        //文字打印-运单号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "30", "400", entity.getEwbNO());
        //文字打印-托运人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "100", "730", "托运人：" + entity.getSendLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "100", "480", "电话：" + entity.getSendPhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "140", "730", "地址：" + entity.getSendAddress());
        //文字打印-收货人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "190", "730", "收货人：" + entity.getReceiveLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "190", "480", "电话：" + entity.getReceivePhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "230", "730", "地址：" + entity.getReceiveAddress());
        //文字打印-备注
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "290", "730", "备注：" + entity.getRemark());
        //二维码打印-运单号
        HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.VBARCODE, "130", "225", "2", "7", entity.getEwbNO());
        //条形码打印-运单号
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "0", "1", "150", "340", "730", false, "7", "0", "0", entity.getEwbNO());
        //文字打印-到付金额
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "340", "400", "到付金额：" + entity.getFreightChange());
        //文字打印-代收货款
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "370", "400", "代收货款：" + entity.getCodCharge());
        //文字打印-保价金额
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "400", "400", "保价金额：" + entity.getInsuredAmount());
        //文字打印-件数
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "430", "380", "件数：" + entity.getPiece());
        //文字打印-物品名称
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "470", "400", "物品名称：" + entity.getGoodsName());
        //文字打印-声明
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "515", "730", "签收前请查验货物，您的签名意味着货物已正常签收");
        //文字打印-当前系统时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "545", "730", "当前系统时间：" + DateUtil.getDateTime(new Date()));

        //打印结束
        HPRTPrinterHelper.Form();
        // Uses the same Form/Print closing pair as print3. print4 keeps the identical 790-dot area
        // but a three-band layout split at x 330 and 510, with a QR code and a barcode added.
        HPRTPrinterHelper.Print();
    }


    /**
     * 签收联（横向）
     */
    public void print7(SignPrintModel entity) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("5", "150", "600", "770", "2");
        //矩形框-分割线
        HPRTPrinterHelper.Line("5", "270", "600", "270", "2");
        // Horizontal rules at y 270 and 390 divide the 150..770 box into shipper, receiver and
        // lower sections.
        HPRTPrinterHelper.Line("5", "390", "600", "390", "2");
        // This vertical at x 430 runs only from y 150 to 390, carving a right-hand column beside
        // the shipper and receiver rows.
        HPRTPrinterHelper.Line("430", "150", "430", "390", "2");
        // Together with the y 270 rule, the rules at y 210 and 330 across x 430..600 split that
        // column into four 60-dot cells (150, 210, 270, 330, 390). They hold delivery method,
        // service mode, piece count and return number at y 165, 225, 285 and 345.
        HPRTPrinterHelper.Line("430", "210", "600", "210", "2");
        HPRTPrinterHelper.Line("430", "330", "600", "330", "2");
        //文字打印-标题、代收货款（放大）
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        // SETMAG 2 2 is written as raw GBK bytes so the title and the collection amount print
        // doubled; the SETMAG 1 1 after them restores normal size before the waybill number.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "5", "10", 595, 8, "签收联");
        // Passes the same 595 span as the title but a start x of -100, which moves the amount's
        // placement left of the title's.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "-100", "60", 595, 8, "代收：" + entity.getCodCharge());
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
        // Bold covers only the waybill number and the optional order tag; it is switched off
        // before the shipper block.
        HPRTPrinterHelper.SetBold("1");
        //文字打印-运单号
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "5", "120", 595, 8, entity.getEwbNO());
        //1688订单标识（反相）
        if (entity.getEcId().contains("1688") || entity.getEcId().contains("1621") || entity.getEcId().contains("1524")) {
            // The order tag prints when getEcId() contains any of three codes. contains matches
            // substrings, so an id with one of them embedded also triggers it. A null id throws
            // NullPointerException here, after the elements above have already been sent and
            // without reaching Form/Print.
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "400", "80", "1688订单");
            // Inverts x 390 to 510 (start x plus the width of 120) and y 70 to 110, which covers
            // the tag text at 400, 80 so it prints white on black.
            HPRTPrinterHelper.InverseLine("390", "70", "390", "110", "120");
        }
        HPRTPrinterHelper.SetBold("0");
        //文字打印-托运人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "15", "160", "托运人：" + entity.getSendLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "25", "190", "电话：" + entity.getSendPhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "25", "215", "地址：");
        // The caption is fixed at x 25 and AutLine places the address from x 100 with 310 as its
        // width argument; 100 plus 310 ends at 410, short of the column rule at x 430.
        HPRTPrinterHelper.AutLine("100", "215", 310, 8, false, false, entity.getSendAddress());
        //文字打印-收货人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "15", "280", "收货人：" + entity.getReceiveLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "25", "310", "电话：" + entity.getReceivePhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "25", "340", "地址：");
        // The receiver address uses the same 100/310 placement at y 340, inside the 270..390
        // receiver row.
        HPRTPrinterHelper.AutLine("100", "340", 310, 8, false, false, entity.getReceiveAddress());
        //文字打印-送货方式、服务方式、件数、回单号
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "420", "165", 180, 8, entity.getShippingmethod());
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "420", "225", 180, 8, entity.getPickGoodsModeName());
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "420", "285", 180, 8, entity.getPiece() + "件");
        // An empty return number prints "无" instead of a blank cell; equals is called on the value
        // itself, so a null return number throws.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "420", "345", 180, 8, entity.getRewbNo().equals("") ? "无" : entity.getRewbNo());
        // An ecId exactly equal to "2806" (equals, unlike the contains test above) selects a
        // boxed, doubled brand label beside a narrower barcode; every other id gets the wider
        // barcode at x 80.
        if (entity.getEcId().equals("2806")) {//得物
            //条形码打印-运单号（横向）
            HPRTPrinterHelper.Box("15", "400", "130", "500", "2");
            // Magnification is doubled only for the two-character brand text and restored before
            // the barcode is drawn.
            HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "0", "420", 100, 8, "得物");
            HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
            // The third barcode argument is 2 here against 3 in the other branch, and x moves to
            // 160, clearing the 15..130 box drawn above.
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "2", "1", "100", "160", "400", false, "7", "0", "0", entity.getEwbNO());
        } else {
            //条形码打印-运单号（横向）
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "3", "1", "100", "80", "400", false, "7", "0", "0", entity.getEwbNO());
        }
        // Bold stays on for package type, weight, the underlined collect amount, the second-level
        // site and the signer caption, and is cleared after the inverse strip.
        HPRTPrinterHelper.SetBold("1");
        //文字打印-包装类型
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "90", "510", "包装类型：" + entity.getPackageType());
        //文字打印-结算重量
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "90", "550", "结算重量：" + entity.getWeight());
        //文字打印-到付金额（下划线）
        HPRTPrinterHelper.Underline(true);
        // Underline is switched on for the collect-on-delivery amount only and off right after, so
        // the neighbouring lines print without it.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "90", "590", "到付金额：" + entity.getFreightChange());
        // The second-level site name is prefixed with "", so a null name prints as "null" instead
        // of throwing.
        HPRTPrinterHelper.Underline(false);
        //文字打印-派送二级站点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "400", "590", "" + entity.getDispatchSecondSiteName());
        //文字打印-签收人姓名（反相）
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "90", "630", "签收人姓名：");
        // Inverts x 85 to 235 and y 625 to 655, the strip under the signer caption at 90, 630.
        HPRTPrinterHelper.InverseLine("85", "625", "85", "655", "150");
        HPRTPrinterHelper.SetBold("0");
        //文字打印-年月日
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "400", "630", "年    月    日");
        //文字打印-声明
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "20", "8", "90", "680", "签收前请查验货物，您的签名意味着货物已正常签收");
        //文字打印-当前系统时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "50", "730", "" + DateUtil.getDateTime(new Date()));
        //文字打印-路由编码
        HPRTPrinterHelper.Box("350", "720", "560", "760", "2");
        // The route code sits in its own box from x 350 to 560, with a 220 span starting at x 350.
        // An empty code prints "暂无", and equals needs a non-null value.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "350", "730", 220, 8, entity.getRouteCode().equals("") ? "暂无" : entity.getRouteCode());
        //查询结束
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }


    /**
     * 留存联（横向）
     *
     * @param context 用于读取图片资源
     */
    public void print8(SignPrintModel entity, Context context) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //文字打印-代收货款
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        // The retained copy draws no frame. Its header repeats print7's doubled title and
        // collection amount, and size is reset before the waybill number.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "5", "10", 595, 8, "留存联");
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "-100", "60", 595, 8, "代收：" + entity.getCodCharge());
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
        // Bold here covers only the waybill number; it is switched on again later just for the
        // caption under the image.
        HPRTPrinterHelper.SetBold("1");
        //文字打印-运单号
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "5", "120", 595, 8, entity.getEwbNO());
        HPRTPrinterHelper.SetBold("0");
        //图片打印
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ztoky_pda_print_info);
        // The drawable is decoded on every call and passed through CodeUtils.zoomImage with 100 by
        // 100 before it is placed.
        Bitmap bm = CodeUtils.zoomImage(bitmap, 100, 100);
        // Placed at x 440, y 5 in the top right, beside the centred header text.
        HPRTPrinterHelper.Expanded("440", "5", bm, 0);
        HPRTPrinterHelper.SetBold("1");
        // The caption starts at y 105, which is the image's y of 5 plus the 100 zoom height, so it
        // sits directly under the image; its width argument is 80.
        HPRTPrinterHelper.AutLine("440", "105", 80, 8, false, false, "示例物流官方微信");
        HPRTPrinterHelper.SetBold("0");
        //文字打印-托运人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "10", "160", "托运人：" + entity.getSendLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "300", "160", "电话：" + entity.getSendPhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "30", "200", "地址：");
        // Addresses and the remark use a 400 width from x 100, wider than print7's 310 because
        // this copy has no right-hand column.
        HPRTPrinterHelper.AutLine("100", "200", 400, 8, false, false, entity.getSendAddress());
        //文字打印-收货人
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "10", "280", "收货人：" + entity.getReceiveLinkMan());
        //文字打印-电话
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "300", "280", "电话：" + entity.getReceivePhone());
        //文字打印-地址
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "30", "320", "地址：");
        HPRTPrinterHelper.AutLine("100", "320", 400, 8, false, false, entity.getReceiveAddress());
        //文字打印-备注
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "30", "400", "备注：");
        HPRTPrinterHelper.AutLine("100", "400", 400, 8, false, false, entity.getRemark());
        // Uses the same ecId "2806" switch as print7, shifted 80 dots lower (box 480..580, barcode
        // at y 480) so it follows the remark block.
        if (entity.getEcId().equals("2806")) {//得物
            //条形码打印-运单号（横向）
            HPRTPrinterHelper.Box("15", "480", "130", "580", "2");
            HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "0", "500", 100, 8, "得物");
            HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "2", "1", "100", "160", "480", false, "7", "0", "0", entity.getEwbNO());
        } else {
            //条形码打印-运单号（横向）
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "3", "1", "100", "80", "480", false, "7", "0", "0", entity.getEwbNO());
        }

        //文字打印-件数
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "10", "600", "件数：" + entity.getPiece() + "件");
        //文字打印-物品名称
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "200", "600", "物品名称：" + entity.getGoodsName());
        //文字打印-到付金额
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "90", "640", "到付金额：" + entity.getFreightChange());
        //文字打印-声明
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "20", "8", "90", "680", "签收前请查验货物，您的签名意味着货物已正常签收");
        //文字打印-当前系统时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "190", "730", "" + DateUtil.getDateTime(new Date()));
        //查询结束
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }


    /**
     * 标签打印（横向）
     *
     * @param context 用于读取图片资源
     */
    public void print9(Template5 templateMode, Context context) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("90", "150", "600", "770", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "250", "600", "250", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "305", "600", "305", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "360", "600", "360", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "460", "600", "460", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "510", "345", "510", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "560", "600", "560", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("345", "610", "600", "610", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "660", "600", "660", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("345", "150", "345", "250", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("220", "250", "220", "360", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("345", "250", "345", "360", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("470", "250", "470", "360", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("345", "460", "345", "660", "2");
        //文字打印-打印网点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "260", "10", "打印网点:" + templateMode.printSite);
        //文字打印-打印时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "10", "80", templateMode.printDate + "");
        //文字打印-集包号
        HPRTPrinterHelper.SetBold("1");//字体加粗
        // getSectionsCode() + "" prints "null" rather than throwing when the code is null. Bold
        // stays on through the batch number and the route columns that follow.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "300", "60", templateMode.getSectionsCode() + "");
        //文字打印-批次号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "90", "120", templateMode.taskNo);
        //文字打印-件数（最多4个流向）
        int routeInfoNum = templateMode.getRouteInfoModels().size();
        // Only the first four route entries fit the four columns between x 90 and 600. Further
        // entries are ignored, and an empty list prints none.
        if (templateMode.getRouteInfoModels().size() > 4) {
            routeInfoNum = 4;
        }
        // The column x is 110 + i*125, giving 110, 235, 360 and 485 for i 0..3, which matches the
        // cells split by the rules at 220, 345 and 470. Piece numbers print at y 320 under the
        // route names at y 265.
        for (int i = 0; i < routeInfoNum; i++) {
            //文字打印-件号
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "320", "" + templateMode.getRouteInfoModels().get(i).getNumBerid());
            //文字打印-流向编码
            if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                // Route names of 6, 7 or 8 characters are cut to their first 2, 3 or 4 characters;
                // a 7-character name, for example, keeps 3.
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2));
            } else if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3));
            } else if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 8) {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4));
            } else {
                // Every other length prints whole, including names shorter than six and names
                // longer than eight characters.
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName());
            }
        }
        HPRTPrinterHelper.SetBold("0");//字体加粗取消
        //文字打印-派送二级站点
        if (!TextUtils.isEmpty(templateMode.DispatchSecondSiteName) && !"0".equals(templateMode.DispatchSecondSiteName)) {
            // The site name prints only when it is non-empty and not "0". Over four characters it
            // is split: "ABCDEF" prints "ABCD" at y 475 and "EF" at y 520 in bold, while four or
            // fewer characters print once at double size.
            if (templateMode.DispatchSecondSiteName.length() > 4) {//>4位，需要截断显示
                String secondSiteName1 = templateMode.DispatchSecondSiteName.substring(0, 4);
                String secondSiteName2 = templateMode.DispatchSecondSiteName.substring(4, templateMode.DispatchSecondSiteName.length());
                HPRTPrinterHelper.SetBold("1");//字体加粗
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "475", secondSiteName1);
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "520", secondSiteName2);
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            } else {
                // Short names get SETMAG 2 2 instead of bold, and the reset follows immediately so
                // later text is normal size.
                HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "355", "490", templateMode.DispatchSecondSiteName);
                HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
            }
        }
        //文字打印-寄件地址
        String address = templateMode.address3;
        // A sender address over 20 characters wraps once: the first 20 print at y 370 and the
        // whole remainder at y 420, so a 50-character address puts 30 on the second line. A null
        // address3 throws on length().
        if (address.length() > 20) {//大于20个字,需截断
            String address1 = address.substring(0, 20);
            String address2 = address.substring(20, address.length());
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "100", "370", address1);
            //地址第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "100", "420", address2);
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "100", "370", address);
        }
        //重量
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "120", "520", templateMode.weight);
        //文字打印-产品类型
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "130", "570", templateMode.address4);
        //文字打印-始发站点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "130", "620", templateMode.startSite);
        //竖向条形码-运单号
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "0", "1", "80", "5", "520", false, "7", "0", "0", templateMode.code);
        //横向条形码
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "0", "1", "100", "120", "665", false, "7", "0", "0", templateMode.code);
        //文字打印-网点（去掉末尾的“中心”）
        if (templateMode.address1 != null && templateMode.address1.endsWith("中心")) {
            // Strips a trailing "中心" (two characters) and stores the shorter value back in
            // templateMode.address1, changing the caller's model. A six-character name ending in
            // it becomes four characters and so takes the double-size branch below.
            templateMode.address1 = templateMode.address1.substring(0, templateMode.address1.length() - 2);
        }
        // More than four characters splits into two bold lines at y 165 and 210; four or fewer
        // print once at double size. The same rule is applied to address2 in the cell right of the
        // x 345 rule.
        if (templateMode.address1.length() > 4) {//大于4个字,需截断
            String netPoint1 = templateMode.address1.substring(0, 4);
            String netPoint2 = templateMode.address1.substring(4, templateMode.address1.length());
            HPRTPrinterHelper.SetBold("1");//字体加粗
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "135", "165", netPoint1);
            //网点第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "135", "210", netPoint2);
            HPRTPrinterHelper.SetBold("0");//字体加粗取消
        } else {//放大两倍
            HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "110", "180", templateMode.address1);
            HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
        }
        // Applies the same trimming and write-back to address2 before its own length test.
        if (templateMode.address2 != null && templateMode.address2.endsWith("中心")) {
            templateMode.address2 = templateMode.address2.substring(0, templateMode.address2.length() - 2);
        }
        if (templateMode.address2.length() > 4) {//大于4个字,需截断
            String netPoint1 = templateMode.address2.substring(0, 4);
            String netPoint2 = templateMode.address2.substring(4, templateMode.address2.length());
            HPRTPrinterHelper.SetBold("1");//字体加粗
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "165", netPoint1);
            //网点第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "210", netPoint2);
            HPRTPrinterHelper.SetBold("0");//字体加粗取消
        } else {//放大两倍
            HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "355", "180", templateMode.address2);
            HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
        }
        //文字打印-单号
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));//放大
        // The number prints doubled between SETMAG 2 2 and 1 1, at x 130 in the row between the
        // rules at y 460 and 510.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "130", "470", templateMode.number);
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));//还原
        //文字打印-物品信息 包装类型 物品名称
        if ("1".equals(templateMode.goodsCategory)) {//易碎
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "360", "570", "【易碎品】" + templateMode.packageName);
        } else {
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "360", "570", templateMode.packageName);
        }
        // goodsCategory "1" adds a prefix to the package name. The goods name goes on the row
        // below at y 620, inside the 610..660 cell.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "360", "620", templateMode.goodsName);
        //插入图片
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
        // The logo is decoded at full size, unlike print8's zoomed image, and placed at the top
        // left before the form is closed.
        HPRTPrinterHelper.Expanded("10", "10", bitmap, 1);

        //查询结束
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }


    /**
     * 标签打印（竖向）
     *
     * @param context 用于读取图片资源
     */
    public void print5(Template5 templateMode, Context context) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("90", "50", "600", "750", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "680", "465", "680", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "365", "180", "365", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("180", "50", "180", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("270", "50", "270", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("350", "50", "350", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("400", "420", "400", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("270", "420", "600", "420", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("465", "420", "465", "750", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("400", "50", "400", "420", "2");
       //以下局部打印分割线
        HPRTPrinterHelper.Line("450", "50", "450", "420", "2");
        //矩形框-小横线
        HPRTPrinterHelper.Line("350", "300", "450", "300", "2");
        // vipFlag "0" prints the two captions. Any other value, null included, takes the VIP
        // branch, which leaves those captions out and inverts x 352..400, y 302..420 over the VIP
        // text.
        if ("0".equals(templateMode.vipFlag)) {
            //文字打印-包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "365", "405", "包装类型");
            //文字打印-物品名称
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "415", "405", "物品名称");
        } else {//vip
            //文字打印-VIP
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "365", "380", "VIP");
            //矩形框-小横线（反相）
            HPRTPrinterHelper.InverseLine("352", "302", "352", "420", "48");
        }
        //文字打印-打印网点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "0", "520", "打印网点:" + templateMode.printSite + "打印人:" + templateMode.printPerson);
        //文字打印-打印时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "25", "520", "打印时间:" + templateMode.printDate);
        //文字打印-集包号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "53", "520", templateMode.taskNo);

        //文字打印-派送二级站点
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        // Magnification is raised before the check and reset after it, so size is restored whether
        // or not the site name prints.
        if (!TextUtils.isEmpty(templateMode.DispatchSecondSiteName) && !"0".equals(templateMode.DispatchSecondSiteName)) {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "280", "400", templateMode.DispatchSecondSiteName);
        }
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));

        //文字打印-寄件地址
        String address = templateMode.address3;
        // The rotated layout allows 25 characters per address line instead of print9's 20; the
        // remainder prints as one line at x 225, however long it is.
        if (address.length() > 25) {//大于25个字,需截断
            String address1 = address.substring(0, 25);
            String address2 = address.substring(25, address.length());
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "195", "660", address1);
            //地址第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "225", "660", address2);
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "195", "660", address);
        }
        //重量
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "360", "630", templateMode.weight);
        //文字打印-产品类型
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "405", "660", templateMode.address4);
        //文字打印-始发站点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "435", "660", templateMode.startSite);
        //文字打印-打印日期
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "475", "680", templateMode.date);
        //横向条形码
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "0", "1", "65", "140", "683", false, "7", "0", "0", templateMode.code);
        //竖向条形码
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "0", "1", "105", "460", "390", false, "7", "0", "0", templateMode.code);
        //文字打印-网点（去掉末尾的“中心”）
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        // The trim writes back into templateMode.address1 as in print9, but here both names print
        // as single lines with no length split.
        if (templateMode.address1 != null && templateMode.address1.endsWith("中心")) {
            templateMode.address1 = templateMode.address1.substring(0, templateMode.address1.length() - 2);
        }
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "110", "660", templateMode.address1);
        // SETMAG 2 2 is sent again rather than reset, so address2 and the number both stay
        // doubled; only the reset after the number returns to normal size.
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        if (templateMode.address2 != null && templateMode.address2.endsWith("中心")) {
            templateMode.address2 = templateMode.address2.substring(0, templateMode.address2.length() - 2);
        }
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "110", "360", templateMode.address2);
        //文字打印-单号
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));//放大
        // The doubled number prints at x 290, inside the 270..350 band between the full-length
        // dividers.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "290", "630", templateMode.number);
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));//还原
        //文字打印-物品信息 包装类型 物品名称
        if ("1".equals(templateMode.goodsCategory)) {//易碎
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "365", "270", "【易碎品】" + templateMode.packageName);
        } else {
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "365", "270", templateMode.packageName);
        }
        // The goods name sits 50 dots along from the package name, past the divider at x 400.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "415", "270", templateMode.goodsName);
        //插入图片
        switch (DeviceManagerMy.getManufacturer()) {
            // Switches on DeviceManagerMy.getManufacturer(); a null result would throw
            // NullPointerException from the string switch. Only the two listed models under the
            // second case get the alternate drawable, and every branch places its image at 510,
            // 510.
            case "Zebra":
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
                HPRTPrinterHelper.Expanded("510", "510", bitmap, 1);
                break;
            case "EVROVEL":
                // Matches android.os.Build.MODEL exactly against either of two names; any other
                // model of that manufacturer falls to the standard logo.
                if ("EVROVEL_X9".equals(android.os.Build.MODEL) || "EVROVEL_X9S".equals(android.os.Build.MODEL)){//evrovel x9
                    Bitmap bitmap_major1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog_evrovel);
                    HPRTPrinterHelper.Expanded("510", "510", bitmap_major1, 1);
                }else {
                    Bitmap bitmap_minor1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
                    HPRTPrinterHelper.Expanded("510", "510", bitmap_minor1, 1);
                }
                break;
            default:
                Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
                HPRTPrinterHelper.Expanded("510", "510", bitmap2, 1);
                break;
        }
        //查询结束
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }

    /**
     * Repeats print5's frame, address, barcode and number layout. It differs in having three
     * vipFlag cases instead of two, an inverted cell behind the origin-network name, no
     * manufacturer switch, and the logo placed at x 500 instead of 510.
     */
    public void print6(Template5 templateMode, Context context) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("90", "50", "600", "750", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "680", "465", "680", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "365", "180", "365", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("180", "50", "180", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("270", "50", "270", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("350", "50", "350", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("400", "420", "400", "680", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("270", "420", "600", "420", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("465", "420", "465", "750", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("400", "50", "400", "420", "2");
        //以下局部打印分割线
        HPRTPrinterHelper.Line("450", "50", "450", "420", "2");
        //矩形框-小横线
        HPRTPrinterHelper.Line("350", "300", "450", "300", "2");
        // vipFlag "1" adds vipCode under the VIP text; any other value that is not "0", null
        // included, prints VIP and its inverse block alone.
        if ("0".equals(templateMode.vipFlag)) {
            //文字打印-包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "365", "405", "包装类型");
            //文字打印-物品名称
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "415", "405", "物品名称");
        } else if ("1".equals(templateMode.vipFlag)) {//vip
            //文字打印-VIP
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "365", "380", "VIP");
            //矩形框-小横线（反相）
            HPRTPrinterHelper.InverseLine("352", "302", "352", "420", "48");
            //文字打印-VIP编码
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "415", "390", templateMode.vipCode);

        } else {//vip
            //文字打印-VIP
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "16", "365", "380", "VIP");
            //矩形框-小横线（反相）
            HPRTPrinterHelper.InverseLine("352", "302", "352", "420", "48");

        }
        //文字打印-打印网点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "0", "520", "打印网点:" + templateMode.printSite + "打印人:" + templateMode.printPerson);
        //文字打印-打印时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "25", "520", "打印时间:" + templateMode.printDate);
        //文字打印-集包号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "64", "53", "520", templateMode.taskNo);

        //文字打印-派送二级站点
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        // As in print5, magnification brackets the check, so the site name prints doubled only
        // when it is non-empty and not "0".
        if (!TextUtils.isEmpty(templateMode.DispatchSecondSiteName) && !"0".equals(templateMode.DispatchSecondSiteName)) {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "280", "400", templateMode.DispatchSecondSiteName);
        }
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));

        //文字打印-寄件地址
        String address = templateMode.address3;
        // The address wraps after 25 characters exactly as in print5, with the remainder on one
        // line at x 225.
        if (address.length() > 25) {//大于25个字,需截断
            String address1 = address.substring(0, 25);
            String address2 = address.substring(25, address.length());
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "195", "660", address1);
            //地址第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "225", "660", address2);
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "195", "660", address);
        }
        //重量
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "360", "630", templateMode.weight);
        //文字打印-产品类型
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "405", "660", templateMode.address4);
        //文字打印-始发站点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "435", "660", templateMode.startSite);
        //文字打印-打印日期
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "8", "475", "680", templateMode.date);
        //横向条形码
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "0", "1", "65", "140", "683", false, "7", "0", "0", templateMode.code);
        //竖向条形码
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "0", "1", "105", "460", "390", false, "7", "0", "0", templateMode.code);
        //文字打印-网点（去掉末尾的“中心”）
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        // The trim writes back to the model. address1 prints doubled because SETMAG 2 2 was just
        // sent.
        if (templateMode.address1 != null && templateMode.address1.endsWith("中心")) {
            templateMode.address1 = templateMode.address1.substring(0, templateMode.address1.length() - 2);
        }
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "110", "660", templateMode.address1);
        // Inverts x 90..180 over y 365..680, the cell bounded by the box edge, the x 180 divider
        // and the y 365 rule, so the doubled address1 prints reversed.
        HPRTPrinterHelper.InverseLine("90", "680", "90", "365", "90");

        // Magnification is set to 2 2 again without a reset in between, as in print5, so address2
        // and the number also print doubled.
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
        if (templateMode.address2 != null && templateMode.address2.endsWith("中心")) {
            templateMode.address2 = templateMode.address2.substring(0, templateMode.address2.length() - 2);
        }
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "9", "16", "110", "360", templateMode.address2);
        //文字打印-单号
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));//放大
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "290", "630", templateMode.number);
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));//还原
        //文字打印-物品信息 包装类型 物品名称
        if ("1".equals(templateMode.goodsCategory)) {//易碎
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "365", "270", "【易碎品】" + templateMode.packageName);
        } else {
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "365", "270", templateMode.packageName);
        }
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, "8", "128", "415", "270", templateMode.goodsName);
        //插入图片
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
        // The logo is placed at x 500, 510 from the standard drawable, with no manufacturer check.
        HPRTPrinterHelper.Expanded("500", "510", bitmap, 1);

        //查询结束
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }


    /**
     * 标签打印（横向，带仓库标识）
     *
     * @param context 用于读取图片资源
     */
    public void print7(com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5 templateMode, Context context) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //矩形框-大框
        HPRTPrinterHelper.Box("90", "150", "600", "770", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "250", "600", "250", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "305", "600", "305", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "360", "600", "360", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "460", "600", "460", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "510", "345", "510", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "560", "600", "560", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("345", "610", "600", "610", "2");
        //矩形框-横线
        HPRTPrinterHelper.Line("90", "660", "600", "660", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("345", "150", "345", "250", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("220", "250", "220", "360", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("345", "250", "345", "360", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("470", "250", "470", "360", "2");
        //矩形框-竖线
        HPRTPrinterHelper.Line("345", "460", "345", "660", "2");
        //文字打印-打印网点
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "260", "10", "打印网点:" + templateMode.printSite);
        //文字打印-打印时间
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "10", "80", templateMode.printDate + "");
        //文字打印-集包号
        HPRTPrinterHelper.SetBold("1");//字体加粗
        // The batch, route and site blocks repeat print9; this overload differs in the
        // product-line and origin-site rows and in the manufacturer-dependent logo.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "300", "60", templateMode.getSectionsCode() + "");
        //文字打印-批次号
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "90", "120", templateMode.taskNo);
        //文字打印-件数（最多4个流向）
        int routeInfoNum = templateMode.getRouteInfoModels().size();
        // Caps the loop at four route columns, at x 110, 235, 360 and 485.
        if (templateMode.getRouteInfoModels().size() > 4) {
            routeInfoNum = 4;
        }
        for (int i = 0; i < routeInfoNum; i++) {
            //文字打印-件号
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "320", "" + templateMode.getRouteInfoModels().get(i).getNumBerid());
            //文字打印-流向编码
            if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                // Names of 6, 7 or 8 characters are shortened to 2, 3 or 4 characters, and all
                // other lengths print whole, as in print9.
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2));
            } else if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3));
            } else if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 8) {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4));
            } else {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "64", "" + String.valueOf((110 + (i * 125))), "265", "" + templateMode.getRouteInfoModels().get(i).getRouteSiteName());
            }
        }
        HPRTPrinterHelper.SetBold("0");//字体加粗取消
        //文字打印-派送二级站点
        if (!TextUtils.isEmpty(templateMode.DispatchSecondSiteName) && !"0".equals(templateMode.DispatchSecondSiteName)) {
            // Over four characters the name gets a bold two-line split after the fourth character;
            // otherwise it prints as one double-size line.
            if (templateMode.DispatchSecondSiteName.length() > 4) {//>4位，需要截断显示
                String secondSiteName1 = templateMode.DispatchSecondSiteName.substring(0, 4);
                String secondSiteName2 = templateMode.DispatchSecondSiteName.substring(4, templateMode.DispatchSecondSiteName.length());
                HPRTPrinterHelper.SetBold("1");//字体加粗
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "475", secondSiteName1);
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "520", secondSiteName2);
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            } else {
                HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "355", "490", templateMode.DispatchSecondSiteName);
                HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
            }

        }
        //文字打印-寄件地址
        String address = templateMode.address3;
        // Wraps after 20 characters, with the entire remainder on the second line at y 420.
        if (address.length() > 20) {//大于20个字,需截断
            String address1 = address.substring(0, 20);
            String address2 = address.substring(20, address.length());
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "100", "370", address1);
            //地址第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "100", "420", address2);
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "100", "370", address);
        }
        //重量
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "120", "520", templateMode.weight);
        //文字打印-产品类型
        if ("".equals(templateMode.storehouseTab)) {
            // An empty storehouseTab prints address4 alone. Any other value, null included, is
            // appended in parentheses, so "X" gives address4 + "(X)" and null gives "(null)".
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "130", "620", templateMode.address4);
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "130", "620", templateMode.address4 + "(" + templateMode.storehouseTab + ")");
        }
        // The origin site moves to y 570 with "P" appended and the product line to y 620, swapping
        // the two rows that print9 uses.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "8", "130", "570", templateMode.startSite + "P");

        //竖向条形码-运单号
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "0", "1", "80", "5", "520", false, "7", "0", "0", templateMode.code);
        //横向条形码
        HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "0", "1", "100", "120", "665", false, "7", "0", "0", templateMode.code);
        //文字打印-网点（去掉末尾的“中心”）
        if (templateMode.address1 != null && templateMode.address1.endsWith("中心")) {
            // Trims and writes back address1 exactly as print9 does, followed by the same
            // four-character split rule.
            templateMode.address1 = templateMode.address1.substring(0, templateMode.address1.length() - 2);
        }
        if (templateMode.address1.length() > 4) {//大于4个字,需截断
            String netPoint1 = templateMode.address1.substring(0, 4);
            String netPoint2 = templateMode.address1.substring(4, templateMode.address1.length());
            HPRTPrinterHelper.SetBold("1");//字体加粗
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "135", "165", netPoint1);
            //网点第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "135", "210", netPoint2);
            HPRTPrinterHelper.SetBold("0");//字体加粗取消
        } else {//放大两倍
            HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "110", "180", templateMode.address1);
            HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
        }
        if (templateMode.address2 != null && templateMode.address2.endsWith("中心")) {
            templateMode.address2 = templateMode.address2.substring(0, templateMode.address2.length() - 2);
        }
        // Applies the same over-four split or double-size rule to address2, printed right of the x
        // 345 rule.
        if (templateMode.address2.length() > 4) {//大于4个字,需截断
            String netPoint1 = templateMode.address2.substring(0, 4);
            String netPoint2 = templateMode.address2.substring(4, templateMode.address2.length());
            HPRTPrinterHelper.SetBold("1");//字体加粗
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "165", netPoint1);
            //网点第二行
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "380", "210", netPoint2);
            HPRTPrinterHelper.SetBold("0");//字体加粗取消
        } else {//放大两倍
            HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "9", "16", "355", "180", templateMode.address2);
            HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));
        }
        //文字打印-单号
        HPRTPrinterHelper.WriteData("SETMAG 2 2\r\n".getBytes("GBK"));//放大
        // The number prints doubled and size is reset right after, so the goods lines below are
        // normal size.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "130", "470", templateMode.number);
        HPRTPrinterHelper.WriteData("SETMAG 1 1\r\n".getBytes("GBK"));//还原
        //文字打印-物品信息 包装类型 物品名称
        if ("1".equals(templateMode.goodsCategory)) {//易碎
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "360", "570", "【易碎品】" + templateMode.packageName);
        } else {
            //包装类型
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "360", "570", templateMode.packageName);
        }
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, "8", "128", "360", "620", templateMode.goodsName);
        //插入图片
        switch (DeviceManagerMy.getManufacturer()) {
            // Uses the same manufacturer switch as print5, but every branch places the image at
            // 10, 10.
            case "Zebra":
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
                HPRTPrinterHelper.Expanded("10", "10", bitmap, 1);
                break;
            case "EVROVEL":
                if ("EVROVEL_X9".equals(android.os.Build.MODEL) || "EVROVEL_X9S".equals(android.os.Build.MODEL)){//evrovel x9
                    Bitmap bitmap_major1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog_evrovel);
                    HPRTPrinterHelper.Expanded("10", "10", bitmap_major1, 1);
                }else {
                    Bitmap bitmap_minor1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
                    HPRTPrinterHelper.Expanded("10", "10", bitmap_minor1, 1);
                }
                break;
            default:
                Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmaplog);
                HPRTPrinterHelper.Expanded("10", "10", bitmap2, 1);
                break;
        }
        //查询结束
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }


    /**
     * 标签打印（横向，带集包信息二维码）
     *
     * @param context 未使用
     */
    public void newPrint7(com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5 templateMode, Context context) throws Exception {
        //标签-标签纸声明
        HPRTPrinterHelper.printAreaSize("0", "200", "200", "790", "1");
        //文字打印-集包号
        HPRTPrinterHelper.SetBold("2");//字体加粗
        // Bold level 2 stays in force for the sections code. When getIfTemuName() is empty it also
        // covers the barcode and batch text, since the next reset happens inside the name branches
        // or the route loop.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "250", "50", 300, 4, templateMode.getSectionsCode());

        // A non-empty getIfTemuName() draws a 100 by 60 box (x 10..110, y 95..155) and shifts the
        // barcode from x 50 to 150 and the batch text from x -85 to -40. A null name throws on
        // length().
        if (templateMode.getIfTemuName().length() > 0) {
            //画方框
            HPRTPrinterHelper.Box("10", "95", "110", "155", "2");
            //TEMU
            if (templateMode.getIfTemuName().length() >= 1 && templateMode.getIfTemuName().length() < 3) {
                // One or two characters print with bold 2 and 4 as the fifth AutCenter argument;
                // exactly three use bold 3 and 8.
                HPRTPrinterHelper.SetBold("2");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "105", 100, 4, templateMode.getIfTemuName());
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            }
            if (templateMode.getIfTemuName().length() == 3) {
                HPRTPrinterHelper.SetBold("3");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "105", 100, 8, templateMode.getIfTemuName());
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            }
            // Four to six characters split after the third: a five-character name prints three
            // characters at y 100 and two at y 125. Seven or more leave the box empty.
            if (templateMode.getIfTemuName().length() > 3 && templateMode.getIfTemuName().length() < 7) {
                HPRTPrinterHelper.SetBold("2");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "100", 100, 8, templateMode.getIfTemuName().substring(0, 3));
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "125", 100, 8, templateMode.getIfTemuName().substring(3));
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            }
            //条形码打印-运单号
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "1", "1", "60", "150", "95", false, "7", "8", "10", templateMode.code);
            //批次号文字
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "-40", "158", 670, 4, templateMode.taskNo);
        } else {
            //条形码打印-运单号
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "2", "1", "60", "50", "95", false, "7", "8", "10", templateMode.code);
            //批次号文字
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "-85", "158", 670, 4, templateMode.taskNo);

        }
        //画方框
        HPRTPrinterHelper.Box("10", "195", "550", "730", "2");
        // Box calls with equal x or equal y coordinates draw single rules. These verticals at 145,
        // 280 and 415 split the 10..550 header into four route columns, each 135 wide.
        HPRTPrinterHelper.Box("145", "195", "145", "330", "2");
        HPRTPrinterHelper.Box("280", "195", "280", "330", "2");
        HPRTPrinterHelper.Box("415", "195", "415", "330", "2");

        // The horizontal rules at y 330 and 430 close the route header and the full-width address
        // row.
        HPRTPrinterHelper.Box("10", "330", "550", "330", "2");
        HPRTPrinterHelper.Box("10", "430", "550", "430", "2");
        // Verticals at x 190 and 390 from y 430 to 610 split the middle into left, centre and
        // right cells; the QR code is placed at 170, 410.
        HPRTPrinterHelper.Box("190", "430", "190", "610", "2");
        HPRTPrinterHelper.Box("390", "430", "390", "610", "2");
        // The left cell is divided at y 510 and 570 into address2 (y 440), the doubled number (y
        // 515) and the service type (y 570).
        HPRTPrinterHelper.Box("10", "510", "190", "510", "2");
        HPRTPrinterHelper.Box("10", "570", "190", "570", "2");

        // The right cell splits at y 530 and 570, giving the dispatch site above, the goods name
        // at y 535 and the VIP tag at y 575.
        HPRTPrinterHelper.Box("390", "570", "550", "570", "2");
        HPRTPrinterHelper.Box("390", "530", "550", "530", "2");
        // Bottom rows at y 610, 650 and 690, with a divider at x 280, hold origin site, printer
        // and print time on the left, and package and weight on the right.
        HPRTPrinterHelper.Box("10", "610", "550", "610", "2");
        HPRTPrinterHelper.Box("10", "650", "550", "650", "2");
        HPRTPrinterHelper.Box("10", "690", "280", "690", "2");
        HPRTPrinterHelper.Box("280", "610", "280", "730", "2");
        //件数（最多4个流向）
        int routeInfoNum = templateMode.getRouteInfoModels().size();
        // Only four route entries fit the four header columns; any more are skipped.
        if (templateMode.getRouteInfoModels().size() > 4) {
            routeInfoNum = 4;
        }
        // Piece numbers start at x (i*135)-10 and names at (i*135)+10, giving -10/10, 125/145,
        // 260/280 and 395/415 for i 0..3. Each uses a 135 span that lines up with the rules at
        // 145, 280 and 415.
        for (int i = 0; i < routeInfoNum; i++) {
            //文字打印-件号
            HPRTPrinterHelper.SetMag("2", "2");//字体放大
            HPRTPrinterHelper.SetBold("1");//字体加粗
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "" + ((i * 135) - 10), "270", 135, 4, templateMode.getRouteInfoModels().get(i).getNumBerid());
            HPRTPrinterHelper.SetMag("1", "1");//字体还原
            HPRTPrinterHelper.SetBold("0");//字体加粗取消
            //文字打印-流向编码
            if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 6) {
                HPRTPrinterHelper.SetBold("2");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "" + ((i * 135) + 10), "215", 135, 4, templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 2));
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            } else if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() == 7) {
                HPRTPrinterHelper.SetBold("2");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "" + ((i * 135) + 10), "215", 135, 4, templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 3));
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            } else if (templateMode.getRouteInfoModels().get(i).getRouteSiteName().length() >= 8) {
                // Unlike print9, every name of eight or more characters is cut to four; only names
                // shorter than six characters print whole.
                HPRTPrinterHelper.SetBold("2");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "" + ((i * 135) + 10), "215", 135, 4, templateMode.getRouteInfoModels().get(i).getRouteSiteName().substring(0, 4));
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            } else {
                HPRTPrinterHelper.SetBold("2");//字体加粗
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "" + ((i * 135) + 10), "215", 135, 4, templateMode.getRouteInfoModels().get(i).getRouteSiteName());
                HPRTPrinterHelper.SetBold("0");//字体加粗取消
            }
        }
        //省内
        if (templateMode.getIsProvinceIn().equals("1")) {
            // isProvinceIn "1" prints a doubled tag in the right of the header, then inverts x
            // 10..550, y 195..330, the whole route header. equals on the value throws if it is
            // null.
            HPRTPrinterHelper.SetMag("2", "2");//字体放大
            HPRTPrinterHelper.SetBold("1");//字体加粗
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "385", "235", 135, 4, "省内");
            HPRTPrinterHelper.SetMag("1", "1");//字体还原
            HPRTPrinterHelper.SetBold("0");//字体加粗取消
            HPRTPrinterHelper.InverseLine("10", "195", "10", "330", "540");
        }
        //寄件地址
        HPRTPrinterHelper.AutLine("20", "340", 520, 8, true, false, templateMode.address3);
        // address2 gets a 140 width in the 10..190 left cell, while address3 just above gets 520
        // across the full row.
        HPRTPrinterHelper.AutLine("20", "440", 140, 4, true, false, templateMode.address2);
        //TEMU反向黑色区域
        if (templateMode.getIfTemuInverse().equals("1")) {
            // getIfTemuInverse() "1" inverts x 10..190, y 430..510, the left cell that holds
            // address2.
            HPRTPrinterHelper.InverseLine("10", "430", "10", "510", "180");
        }
        //派送二级站点
        HPRTPrinterHelper.AutLine("400", "440", 140, 8, true, false, templateMode.getDispatchSecondSiteName());
        //获取集包号
        String[] secCodes = templateMode.getSectionsCode().split("--");
        // The sections code is split on "--" into up to three keys. "A--B" yields k1 "A", k2 "B"
        // and k3 "", while a code without "--" fills k1 only. Four or more parts match no branch
        // and leave k1..k3 out of the JSON.
        JSONObject qrcode = new JSONObject();
        if (secCodes.length == 1) {
            qrcode.put("k1", secCodes[0]);
            qrcode.put("k2", "");
            qrcode.put("k3", "");
        }
        // String.split drops trailing empty strings, so "A--" has one part and takes the
        // single-part branch.
        if (secCodes.length == 2) {
            qrcode.put("k1", secCodes[0]);
            qrcode.put("k2", secCodes[1]);
            qrcode.put("k3", "");
        }
        if (secCodes.length == 3) {
            qrcode.put("k1", secCodes[0]);
            qrcode.put("k2", secCodes[1]);
            qrcode.put("k3", secCodes[2]);
        }


        // k4 and k5 are added in every case. The JSON text is then prefixed with "ZTOKY=" and
        // turned into a bitmap by CodeUtils.createQrcode.
        qrcode.put("k4", templateMode.getTaskNo());
        qrcode.put("k5", templateMode.getServiceType());
        //二维码打印-集包信息
        HPRTPrinterHelper.Expanded("170", "410", CodeUtils.createQrcode("ZTOKY=" + qrcode.toString()), 0);
        //单号
        HPRTPrinterHelper.SetBold("2");//字体加粗
        // Bold 2 and doubled size apply to the number. Magnification is reset right after, but
        // bold 2 stays on for the remaining text until the final SetBold("0").
        HPRTPrinterHelper.SetMag("2", "2");//字体放大
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "0", "515", 180, 3, templateMode.number);
        HPRTPrinterHelper.SetMag("1", "1");//字体还原

        //服务类型
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "570", 180, 4, templateMode.serviceType);

        //物品名称（最多5个字）
        if (templateMode.goodsName.length() > 5) {
            // The goods name is cut to five characters and written back to templateMode.goodsName;
            // a seven-character name keeps its first five.
            templateMode.goodsName = templateMode.goodsName.substring(0, 5);
        }
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "390", "535", 180, 4, templateMode.goodsName);
        //VIP标识
        if (!"0".equals(templateMode.vipFlag)) {
            // vipFlag "1" prints the head-office tag, any other value that is not "0" (null
            // included) prints the network tag, and "0" prints nothing.
            if ("1".equals(templateMode.vipFlag)) {
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "390", "575", 180, 4, "总部VIP");
            } else {
                HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "390", "575", 180, 4, "网点VIP");
            }
        }
        //始发站点
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "615", 270, 4, templateMode.startSite + "P");
        //打印人
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "655", 270, 4, templateMode.getPrintPerson());
        //打印时间
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "10", "695", 270, 3, templateMode.getPrintDate());
        //物品类别
        if ("1".equals(templateMode.goodsCategory)) {//易碎
            //包装类型
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "280", "615", 270, 4, "【易碎品】" + templateMode.packageName);
        } else {
            //包装类型
            HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "280", "615", 270, 4, templateMode.packageName);
        }
        // Weight prints at y 670 in the 650..730 right cell; it is the last element before bold is
        // cleared and the form closed.
        HPRTPrinterHelper.AutCenter(HPRTPrinterHelper.TEXT, "280", "670", 270, 4, templateMode.weight);
        //查询结束
        HPRTPrinterHelper.SetBold("0");//字体加粗取消
        HPRTPrinterHelper.Form();
        //开始打印
        HPRTPrinterHelper.Print();
    }

    /**
     * Returns without printing after a toast when the saved address has no colon; otherwise it
     * starts one print5 job on a new thread and returns at once, without waiting for the print.
     */
    public void bluetoothConnect(final Template5 templateMode, final BaseActivity context1) {
        // Reads the preference key "blueToothMac" with "" as the default, so an address that was
        // never set fails the colon check below.
        toothAddress = PrefTool.getString(context1, "blueToothMac", "");//初始化mac地址
        if (!toothAddress.contains(":")) {
            //如果不包含，弹出提示控件
            Toast.makeText(context1, "请先前往设置连接蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        // 开启线程，进行打印连接蓝牙操作
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The constructed helper object is discarded; every call that follows is
                    // static.
                    new HPRTPrinterHelper(context1, HPRTPrinterHelper.PRINT_NAME_A310);
                    // Opens the port named "Bluetooth," plus the MAC and only logs the returned
                    // result, so print5 runs whether or not the open succeeded.
                    HPRTPrinterHelper.logcat("portOpen:" + HPRTPrinterHelper.PortOpen("Bluetooth," + toothAddress));
                    try {
                        // The inner catch keeps a print5 failure from reaching the outer catch; in
                        // either case the finally block closes the port.
                        print5(templateMode, context1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    try {
                        // PortClose runs after every attempt, even when construction or opening
                        // threw, and its own exception is only logged.
                        HPRTPrinterHelper.PortClose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Starting the thread keeps the Bluetooth work off the caller's thread. Failures are only
        // printed to the log and never reported back to the activity.
        thread.start();

    }
}
