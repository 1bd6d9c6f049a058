package com.drarito.IdReader.domain;

/**
 * 二代证读卡包解出的文字(UTF-16 解码后的原文)和 1024 字节照片数据
 */
public class TeID2rdCardInfo {
    public String sz2rdName;
    public String sz2rdSex;
    public String sz2rdNation;
    public String sz2rdBirthday;
    public String sz2rdNo;
    public String sz2rdAddress;
    public String sz2rdSignedDepartment;
    public String sz2rdValidityPeriodBegin;
    public String sz2rdValidityPeriodEnd;
    public byte[] arr2rdPhoto;
}
