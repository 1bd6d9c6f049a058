/*
 * Maps integer scan-type codes to Chinese labels, and maps item-category words to the code strings
 * 0, 1 and 2.
 */
package com.example.zto.zto56pdaunity.tool.common;

public class ScanType {
    public static final int None = 0;
    /**
     * Each doc comment in this block sits after the constant it describes, so the 收件扫描 text
     * belongs to ReceiveScan, and DetainScan (8) has no doc comment.
     */
    public static final int ReceiveScan = 1;/**< 收件扫描*/
    public static final int SendScan = 2;
/**< 发件机扫描*/
    public static final int ArriveScan = 3;
/**< 到件扫描*/
    public static final int DispatchScan = 4;
/**< 派件扫描*/
    public static final int NormalSignScan = 5;
/**< 签收扫描（单独签收时使用(即快速签收),不适用于一般签收）*/
    public static final int ProblemScan = 7;
/**< 问题件扫描*/
    public static final int DetainScan = 8;
    public static final int TransitScan = 9;//转单扫描


    public static String getSanTypeString(int scanType) {
        String billsType = "";
        switch (scanType) {
            case ReceiveScan:
                billsType = "收件扫描";
                break;
            case SendScan:
                billsType = "发件扫描";
                break;
            case ArriveScan:
                billsType = "到件扫描";
                break;
            case DispatchScan:
                billsType = "派件扫描";
                break;
            case DetainScan:
                billsType = "留仓件扫描";
                break;
            case NormalSignScan:
                billsType = "签收扫描";
                break;
            case ProblemScan:
                billsType = "问题件扫描";
                break;
            case TransitScan:
                billsType = "转单扫描";
                break;
            default:
                // Unmatched codes, including None (0) and 6, which no constant uses, get the
                // unknown label with the number appended; for example, 6 gives 未知的类型6.
                billsType = "未知的类型" + scanType;
        }
        return billsType;
    }

    /**
     * 获取物品类型
     *
     * @param scanType
     * @return
     */
    public static String getItemType(String scanType) {
        //物品、文件、混合件，1:物品 0：文件 2，混合件
        String itemType = "1";
        // The result starts as 1, so null, an unknown word or any other text also returns "1", the
        // same as 物品.
        if ("物品".equals(scanType)) {
            itemType = "1";
        } else if ("文件".equals(scanType)) {
            itemType = "0";
        } else if ("混合件".equals(scanType)) {
            itemType = "2";
        }
        return itemType;
    }
}
