package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.brivitro.printer.DeviceInfo;
import com.brivitro.printer.listener.ConnectListener;
import com.brivitro.printer.listener.PrintListener;

/**
 * Each implementation assigns its own meaning to the argument positions, and the two shown differ.
 * For example, drawLine's first argument is an x coordinate in GKZKPrintImpl but is sent last in
 * HyPrintImpl. String arguments an implementation does not use are ignored.
 */
public interface IPrint {
    /**
     * The error codes are all negative, from -1 to -6. GKZKPrintImpl.Form always returns 0, and
     * HyPrintImpl.Form returns -1 when the query throws.
     */
    int ERROR_DISCONNECT = -1;

    int ERROR_OPENED_LID = -2;

    int ERROR_LACK_PAPER = -3;

    int ERROR_SUPERHEAT = -4;

    int ERROR_LOW_BATTERY = -5;

    int ERROR_UNKNOWN = -6;

    String getMacAddress();

    /**
     * A flag kept by the caller: neither implementation shown sets it when connecting or
     * disconnecting.
     */
    void setConnected(boolean isConnected);

    boolean isConnected();

    /**
     * 查询机器所处状态
     *
     * @return
     */
    int Form();

    /**
     * 连接打印机
     * @param btDev
     * @param flag
     * @return
     * @throws Exception
     */
    int connect(BluetoothDevice btDev, int flag) throws Exception;

     void disConnect(int timeout);
    /**
     * 设置打印区域大小
     * @param pHeight
     * @param pHeightMode
     * @param pTopBottom
     * @param pLeft
     * @param pWidth
     * @param pWidthMode
     * @throws Exception
     */
    void setPageSize(String pHeight, String pHeightMode, String pTopBottom, String pLeft, int pWidth, int pWidthMode) throws Exception;

    void setDeviceName(String name);

    /**
     * 打印一条线
     * @param width
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param degree
     * @throws Exception
     */
    void drawLine(int width, int x1, int y1, int x2, int y2, boolean degree) throws Exception;
    /**
     *
     * @param x 起始点x坐标
     * @param y 起始点y坐标
     * @param text 打印的文字
     * @param fontHeight 字体高度
     * @param fontWidth 字体宽度
     * @param direction 字体角度
     * @param underline 下划线
     * @param italics 斜体
     * @throws Exception
     */
    void drawText(String fontHeight, String fontWidth, String direction, int x, int y, String text, int rotate, int align, int curvedText, boolean  underline, boolean italics) throws Exception;

    /**
     *
     * @param x x坐标
     * @param y y坐标
     * @param tCodeType 条码类型
     * @param lTextWidth 条码宽度
     * @param lTextRatio 条码比率
     * @param lTextHeight 条码高度
     * @param tCodeContent  条码内容
     * @param tTextAlignment  条码对齐方式
     * @param h_1 人眼识别字符
     * @param font_xbig 字体
     * @param font_ysmall 字体大小
     * @param orient 条码角度
     * @param depth 字符间距
     * @param bold 是否加粗
     * @throws Exception
     */
    void drawBarCode(String tCodeType, int lTextWidth, int lTextRatio, String tCodeContent, int lTextHeight, int x, int y, int barSize, boolean tTextAlignment, String font_xbig, String font_ysmall, String orient, String depth, String bold, String h_1) throws Exception;


    void init(ConnectListener streamListener);
    /**
     * 打印水印
     * @param h
     * @param v
     * @param startAngle
     * @param ep
     * @param direction
     * @param fontSize
     * @throws Exception
     */
    void drawWatermarks(int h, int v, String startAngle, int ep, int direction, int fontSize) throws Exception;

    void cleanCache();

    DeviceInfo getDevice();
    /**
     *  文本高亮处理左对齐deep和font_direction参数
     * @param x 起始点x坐标
     * @param y 起始点y坐标
     * @param Max_x 打印最大x坐标
     * @param Max_y 打印最大y坐标
     * @param text 打印的文本信息
     * @param font 字体类型
     * @param bold boolean 加粗。
     * @param italics
     * @param underline
     * @throws Exception
     */
    void drawTextForCenter(int x, int y, int Max_x, int Max_y, String text, int font, int deep, boolean underline, boolean italics, boolean bold) throws Exception;

    /**
     *
     * @param x 起始点x坐标
     * @param y 起始点y坐标
     * @param Max_x 打印最大x坐标
     * @param Max_y 打印最大y坐标
     * @param text 打印的文本信息
     * @param font 字体类型
     * @param middle 中间线间隔
     * @param italics
     * @throws Exception
     */
    void drawTextLineFeed(int x, int y, int Max_x, int Max_y, String text, int font, int middle, boolean underline, boolean italics) throws Exception;



    /**
     * HyPrintImpl ignores both the listener and the count; GKZKPrintImpl forwards them.
     */
    void print(PrintListener sendlistener, int times) throws Exception;


    void drawBitmap(int x, int y, Bitmap b) throws Exception;
    /**
     * 反显
     */
    void Inverse(int startX, int startY, int endX, int endY, int depth) throws Exception;
    /**
     * 发送数据
     * @param data
     */
    void WriteData(byte[] data) throws Exception;
    void drawQRcode(String qrCodeType, int p_h, int p_v, String fontName, int qrCodeCellWidth, int erroCorrLev, int high, String qrSize, String qrCode) throws Exception;
    boolean IsOpened();


    /**
     * Arguments must be numeric strings. HyPrintImpl returns the helper's result; GKZKPrintImpl
     * always returns 0 and throws NumberFormatException on non-numeric input.
     */
    int drawBox(String startx, String starty, String length, String width, String depth) throws Exception;

}
