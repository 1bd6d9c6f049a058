/*
 * Represents one authorization item as an open-mode byte, an order byte and a data block whose
 * size comes from OpenModeTypeOnLock.getDataLength for the mode and the version flag.
 * parseFromDBRecord turns a comma-separated code string into items. toBytes writes the fixed 2 +
 * data-length form, and initWithBytes reads it back and returns the bytes consumed, so
 * LockAuthInfoEntity can step to the next item. The version flag must be set before any of these
 * lengths are computed.
 */
package com.drarito.IdReader.ble.batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LockAuthItemInfo extends HCEntity {
    private boolean isOldVersion;

    public boolean getIsOldVersion()
    {
        return isOldVersion;
    }
    public void setOldVersion( boolean isOldVersion){
        this.isOldVersion = isOldVersion;
    }
    private int openMode;
    public int getOpenMode()
    {
        return openMode;
    }
    public void setOpenMode(int openMode)
    {
        this.openMode = openMode;
    }
    private int openModeOrder;
    public int getOpenModeOrder()
    {
        return openModeOrder;
    }
    public void setOpenModeOrder(int openModeOrder)
    {
        this.openModeOrder = openModeOrder;
    }
    private byte[] data;
    public byte[] getData()
    {
        return data;
    }
    public void setData(byte[] data)
    {
        this.data = data;
    }

    /**
     * Returns 0 when the start index is outside the buffer or no order byte follows the mode byte.
     * Otherwise data gets the full mode length, zero-filled past the bytes that remain, and the
     * return counts only the bytes copied; for example, a mode of length 8 with only 3 bytes left
     * returns 2 + 3 = 5.
     */
    public int initWithBytes(byte[] bs,int intStartIndex)
    {
        int intBeginIndex = intStartIndex;
        int intLen = 0;
        if (intStartIndex < 0 || intStartIndex >= bs.length)
        {
            LogHelper.error("initWithBytes Failure.data length must greater than 2+" + intBeginIndex);
            return 0;
        }
        openMode = bs[intStartIndex]&0xFF;
        intStartIndex += 1;

        byte[] bytTmp = null;
        // The mode byte has to be read first because it selects the data length.
        intLen = OpenModeTypeOnLock.getDataLength(openMode , isOldVersion);
        if (bs.length >= intStartIndex + 1)
        {
            openModeOrder = bs[intStartIndex]&0xFF;
            intStartIndex += 1;

            bytTmp = new byte[intLen];
            int intCopyLen = Math.min(bytTmp.length, bs.length - intStartIndex);
            System.arraycopy(bs,intStartIndex,bytTmp,0,intCopyLen);
            data = bytTmp;
            intStartIndex += intCopyLen;
            try {
                LogHelper.info("parseItem:" + toJson());
            }catch (IOException ex){
                ex.printStackTrace();
            }
            return intStartIndex-intBeginIndex;
        }
        else
        {
            LogHelper.error("initWithBytes Failure.data length must greater than 2+" + intBeginIndex);
            return 0;
        }
    }
    /**
     * Matches the size of the array toBytes produces, whatever the actual length of data is.
     */
    public int getBytesLength()
    {
        return 2 + OpenModeTypeOnLock.getDataLength(openMode, isOldVersion);
    }
    public byte[] toBytes()
    {
        int intLen = 0;
        intLen = OpenModeTypeOnLock.getDataLength(openMode, isOldVersion);
        byte[] tmp = new byte[intLen +2];
        tmp[0] = (byte)(openMode&0xFF);
        tmp[1] = (byte)(openModeOrder&0xFF);
        for (int i=2;i<tmp.length; i++)
            tmp[i] = (byte)0;

        if (data != null)
        {
            // Data shorter than the mode length and at least 3 bytes long goes here; shorter data
            // is copied to the start and zero-padded.
            // Example: mode length 8 with 5 data bytes puts data[0..1] at tmp[2..3] and data[2..4]
            // at tmp[7..9].
            if (data.length < intLen &&data.length >= 3)
            {
                //数据较短时，末尾3字节对齐到缓冲区末尾
                System.arraycopy(data,0,tmp,2,data.length-3);
                System.arraycopy(data,data.length-3,tmp,tmp.length-3,3);
            }
            else
                System.arraycopy(data,0,tmp,2,Math.min(data.length,intLen));
        }
        return tmp;
    }
    //按每3个逗号分隔的字段为一组解析：第1个为序号，第3个为数据
    public static List<LockAuthItemInfo> parseFromDBRecord(String code, int mode, boolean isOldVersion)
    {
        if (code == null || code.length() == 0)
            return null;
        List<LockAuthItemInfo> items = new ArrayList<>();
        String []vals = code.split(",");
        for (int i=0;i<vals.length;i+=3)
        {
            LockAuthItemInfo item = new LockAuthItemInfo();
            item.setOldVersion(isOldVersion);
            item.setOpenMode(mode);
            try
            {
                item.setOpenModeOrder(Integer.parseInt(vals[i]));
            }
            catch(Exception ex)
            {
                LogHelper.e("解析数据出错："+code, ex);
                item.setOpenModeOrder(1);
            }
            if (vals.length > (i + 2))
            {
                String chipCode = vals[i + 2].trim();
                if (mode == 1)
                {
                    // A six-character mode-1 code is stored as the string's bytes in the default
                    // charset instead of being hex-decoded; when the version flag is false, it is
                    // zero-padded if the mode's data length is longer.
                    if (chipCode.length() == 6)
                    {
                        if(isOldVersion)
                            item.setData(chipCode.getBytes());
                        else
                        {
                            int nDataLenForMode = OpenModeTypeOnLock.getDataLength(mode, isOldVersion);
                            byte[] srcData = chipCode.getBytes();
                            if(nDataLenForMode <= srcData.length)
                                item.setData(srcData);
                            else
                            {
                                byte[] resultData = new byte[nDataLenForMode];
                                System.arraycopy(srcData,0,resultData,0,srcData.length);
                                for(int x=srcData.length; x< nDataLenForMode; x++)
                                {
                                    resultData[x] = 0;
                                }
                                item.setData(resultData);
                            }
                        }
                    }
                    else
                    {
                        item.setData(HexUtil.hexStrToByteArr(chipCode));
                    }
                }
                else if (mode == 2)
                {
                    //12453E6C 00 000000
                    if (chipCode.length() == 14)
                    {
                        // Inserting "00" after the first 8 characters turns 14 hex characters into
                        // 16, so the decoded data is 8 bytes instead of 7.
                        chipCode = chipCode.substring(0, 8) + "00" + chipCode.substring(8);
                    }
                    try
                    {
                        item.setData(HexUtil.hexStrToByteArr(chipCode));
                    }
                    catch (Exception e)
                    {
                        LogHelper.e("解析数据出错3："+code, e);
                    }
                }
                else
                {
                    try
                    {
                        item.setData(HexUtil.hexStrToByteArr(chipCode));
                    }
                    catch (Exception e)
                    {
                        LogHelper.e("解析数据出错3："+code, e);
                    }
                }
            }
            if(item.getData() != null && item.getData().length != 0)
                items.add(item);
        }
        return items;
    }
}
