/*
 * Holds one lock authorization record and converts it to and from a length-prefixed byte record.
 * The record carries grant bits, a user ID, an optional user type, three times and a list of
 * LockAuthItemInfo entries. parseFromDBRecord builds it from a LockAuthInfo, turns each code
 * string into items and then stores the computed length. toBytes writes the fixed header followed
 * by each item's bytes, and initWithBytes reads the same layout back, handing each trailing item
 * to LockAuthItemInfo.initWithBytes. Both sides must use the same containUserType flag, since it
 * adds or removes one byte at offset 6 and shifts every later field.
 */
package com.drarito.IdReader.ble.batch;

import java.util.ArrayList;
import java.util.List;

public class LockAuthInfoEntity
{
    /**
     * Set in parseFromDBRecord, but neither toBytes nor initWithBytes reads or writes it, so it is
     * not part of the byte record.
     */
    private byte alertID;

    public int getUserType()
    {
        return userType;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    private int userType;

    public byte getAlertID()
    {
        return alertID;
    }

    public void setAlertID(byte alertID)
    {
        this.alertID = alertID;
    }

    /**
     * Passed to each item that initWithBytes or parseFromDBRecord creates, and items use it to
     * look up their data length, so it must be set before initWithBytes or item boundaries are
     * computed with the wrong size.
     */
    private boolean isOldVersion;

    public boolean getIsOldVersion()
    {
        return isOldVersion;
    }

    public void setOldVersion(boolean isOldVersion)
    {
        this.isOldVersion = isOldVersion;
    }

    private int userID;
    private int grantType;
    /**
     * After parsing, holds the first byte of the record, which toBytes fills with the total length
     * including the header; parseFromDBRecord sets it from getBytesLength.
     */
    private int dataLength;

    public int getGrantType()
    {
        return grantType;
    }

    public void setGrantType(int grantType)
    {
        this.grantType = grantType;
    }

    public int getDataLength()
    {
        return dataLength;
    }

    public void setDataLength(int dataLength)
    {
        this.dataLength = dataLength;
    }

    public int getUserID()
    {
        return userID;
    }

    public void setUserID(int userID)
    {
        this.userID = userID;
    }

    private long beginTime;
    private long endTime;
    /**
     * Each time is a long in memory but only 4 bytes on the wire, namely bytes 4 to 7 of the
     * 8-byte form from ByteUtil, so bytes 0 to 3 are lost when writing.
     */
    private long nextVerifyTime;

    public long getBeginTime()
    {
        return beginTime;
    }

    public void setBeginTime(long beginTime)
    {
        this.beginTime = beginTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public long getNextVerifyTime()
    {
        return nextVerifyTime;
    }

    public void setNextVerifyTime(long nextVerifyTime)
    {
        this.nextVerifyTime = nextVerifyTime;
    }

    private List<LockAuthItemInfo> items;

    public List<LockAuthItemInfo> getItems()
    {
        return items;
    }

    public void setItems(List<LockAuthItemInfo> items)
    {
        this.items = items;
    }

    /**
     * Gives the same size as the array toBytes builds; for example, with the user type and two
     * items whose mode data length is 4, the result is 19 + 6 + 6 = 31.
     */
    public int getBytesLength(boolean containUserType)
    {
        int intMaxLength = containUserType ? 19 : 18;//1+1+4+4+4+4;
        if (items != null)
            for (LockAuthItemInfo item : items)
                intMaxLength += item.getBytesLength();
        return intMaxLength;
    }

    /**
     * Returns the number of bytes consumed, which the caller can add to its index, or 0 when fewer
     * than 18 or 19 bytes remain from intStartIndex.
     */
    public int initWithBytes(byte[] bs, int intStartIndex, boolean containUserType)
    {
        int intLength = containUserType ? 19 : 18;
        if (bs.length >= (intStartIndex + intLength)) {
            int intBeginIndex = intStartIndex;
            dataLength = bs[intStartIndex] & 0xFF;
            intStartIndex += 1;
            LogHelper.info("parse Auth len:" + dataLength);

            grantType = bs[intStartIndex] & 0xFF;
            intStartIndex += 1;

            userID = ByteUtil.getInt(bs, intStartIndex);
            intStartIndex += 4;

            if (containUserType) {
                userType = bs[intStartIndex] & 0xFF;
                intStartIndex += 1;
            }

            // Each 4-byte time is placed in slots 4 to 7 of an 8-byte buffer before
            // ByteUtil.getLong, mirroring toBytes; the buffer is reused and only those slots are
            // overwritten, so slots 0 to 3 stay zero for all three times.
            byte[] vl_bytes_long = new byte[8];
            for (int i = 0; i < 8; i++) {
                vl_bytes_long[i] = 0;
            }
            System.arraycopy(bs, intStartIndex, vl_bytes_long, 4, 4);
            beginTime = ByteUtil.getLong(vl_bytes_long);
            intStartIndex = intStartIndex + 4;
            System.arraycopy(bs, intStartIndex, vl_bytes_long, 4, 4);
            endTime = ByteUtil.getLong(vl_bytes_long);
            if (LogHelper.isDebug() && endTime < 0) {
                LogHelper.debug("endtime <0,bytes:" + HexUtil.byteArrToHexStr(vl_bytes_long));
            }
            intStartIndex = intStartIndex + 4;
            System.arraycopy(bs, intStartIndex, vl_bytes_long, 4, 4);
            nextVerifyTime = ByteUtil.getLong(vl_bytes_long);
            intStartIndex = intStartIndex + 4;

            // Besides the length limit, parsing also stops at the end of the buffer or when an
            // item reports 0 bytes, and a truncated last item counts only the bytes it actually
            // read.
            List<LockAuthItemInfo> itemlist = new ArrayList<>();
            // 按首字节给出的长度解析后续各项
            while (intStartIndex < (dataLength + intBeginIndex) && (intStartIndex) < bs.length)
            {
                LockAuthItemInfo item = new LockAuthItemInfo();
                item.setOldVersion(isOldVersion);
                int intItemLength = item.initWithBytes(bs, intStartIndex);
                if (intItemLength <= 0)
                    break;
                intStartIndex += intItemLength;
                itemlist.add(item);
            }
            items = itemlist;
            return intStartIndex - intBeginIndex;
        } else {
            LogHelper.error("LockAuthor Entity initWithBytes Failure.data length must greater than [" + intLength + "] bytes.");
            return 0;
        }
    }

    /**
     * Layout: length byte, grant byte, 4 userID bytes, optional userType byte, then begin, end and
     * next-verify times of 4 bytes each, then the items in list order.
     */
    public byte[] toBytes(boolean containUserType)
    {
        int intMaxLength = containUserType ? 19 : 18;//1+1+4+4+4+4;
        if (items != null)
            for (LockAuthItemInfo item : items)
                intMaxLength += item.getBytesLength();
        byte tmp[] = new byte[intMaxLength];
        // Uses the array's own length rather than the dataLength field, cast to a byte, so a
        // record over 255 bytes wraps.
        tmp[0] = (byte) tmp.length;
        tmp[1] = (byte) grantType;

        byte[] vl_bytes_long = ByteUtil.getBytes(userID);
        System.arraycopy(vl_bytes_long, 0, tmp, 2, vl_bytes_long.length);


        int nStartIndex = 6;
        if (containUserType) {
            tmp[nStartIndex] = (byte) (userType & 0xFF);
            nStartIndex += 1;
        }

        vl_bytes_long = ByteUtil.getBytes(beginTime);
        System.arraycopy(vl_bytes_long, 4, tmp, nStartIndex, vl_bytes_long.length - 4);
        nStartIndex += 4;

        vl_bytes_long = ByteUtil.getBytes(endTime);
        System.arraycopy(vl_bytes_long, 4, tmp, nStartIndex, vl_bytes_long.length - 4);
        nStartIndex += 4;
        if (LogHelper.isDebug() && endTime < 0) {
            LogHelper.debug("endtime <0,bytes:" + HexUtil.byteArrToHexStr(vl_bytes_long));
        }
        vl_bytes_long = ByteUtil.getBytes(nextVerifyTime);
        System.arraycopy(vl_bytes_long, 4, tmp, nStartIndex, vl_bytes_long.length - 4);
        nStartIndex += 4;

        if (items != null)
            for (LockAuthItemInfo item : items) {
                byte[] tmpitem = item.toBytes();
                System.arraycopy(tmpitem, 0, tmp, nStartIndex, tmpitem.length);
                nStartIndex += tmpitem.length;
            }
        return tmp;

    }

    /**
     * Returns null for a null record, and sets dataLength only after setItems, because
     * getBytesLength depends on the item list.
     */
    public static LockAuthInfoEntity parseFromDBRecord(LockAuthInfo cardAuthInfo, boolean isOldVersion, long nextVerifyTime, boolean containUserType)
    {
        if (cardAuthInfo == null) {
            return null;
        }
        LockAuthInfoEntity readerAuthInfo = new LockAuthInfoEntity();
        readerAuthInfo.setOldVersion(isOldVersion);
        readerAuthInfo.setAlertID((byte) cardAuthInfo.getAlertID());

        // Bits 0x01, 0x02 and 0x08 are each set when the matching getter returns 10, and 0x04 is
        // always set; for example, if only getIsIcCode() returns 10, the result is 0x02 | 0x04 =
        // 0x06.
        int intGrantType = (cardAuthInfo.getIsPinCode() == 10 ? 0x01 : 0) |
                (cardAuthInfo.getIsIcCode() == 10 ? 0x02 : 0) |
                (0x04) |
                (cardAuthInfo.getIsFingerprintCode() == 10 ? 0x08 : 0);

        // 状态为20时授权类型置0
        readerAuthInfo.setGrantType((cardAuthInfo.getUserId() > 100000 && (cardAuthInfo.getStatus() == 20) || cardAuthInfo.getStatus() == 20)
                ? 0x00 : intGrantType);

        readerAuthInfo.setUserID(cardAuthInfo.getUserId());
        readerAuthInfo.setUserType(cardAuthInfo.getUserType());
        readerAuthInfo.setBeginTime(cardAuthInfo.getBeginTime() / 1000);
        readerAuthInfo.setEndTime(cardAuthInfo.getEndTime() / 1000);
        readerAuthInfo.setNextVerifyTime(cardAuthInfo.getNextVerifyTime() / 1000);
        if (readerAuthInfo.getNextVerifyTime() <= readerAuthInfo.getBeginTime()) {
            readerAuthInfo.setNextVerifyTime(readerAuthInfo.getBeginTime());//下次校验时间不晚于起始时间时，取起始时间
        }
        if (readerAuthInfo.getEndTime() < 0) {
            LogHelper.debug("auth endtime <0 -->" + readerAuthInfo.getEndTime() + " unsigned:" + (Integer.MAX_VALUE - readerAuthInfo.getEndTime()));
        }

        // Items are appended from getPinCode with mode 1, getIcCode with mode 2,
        // getFingerprintCode with mode 4, then getIdCode with mode 3, and toBytes keeps that
        // order.
        List<LockAuthItemInfo> items = new ArrayList<LockAuthItemInfo>();

        if (cardAuthInfo.getPinCode() != null && cardAuthInfo.getPinCode().length() > 0) {
            List<LockAuthItemInfo> pinItems = LockAuthItemInfo.parseFromDBRecord(cardAuthInfo.getPinCode(), 1, isOldVersion);
            if (pinItems != null && pinItems.size() > 0)
                items.addAll(pinItems);
        }
        if (cardAuthInfo.getIcCode() != null && cardAuthInfo.getIcCode().length() > 0) {
            List<LockAuthItemInfo> icItems = LockAuthItemInfo.parseFromDBRecord(cardAuthInfo.getIcCode(), 2, isOldVersion);
            if (icItems != null && icItems.size() > 0)
                items.addAll(icItems);
        }
        if (cardAuthInfo.getFingerprintCode() != null && cardAuthInfo.getFingerprintCode().length() > 0) {
            List<LockAuthItemInfo> fprFlags = LockAuthItemInfo.parseFromDBRecord(cardAuthInfo.getFingerprintCode(), 4, isOldVersion);
            if (fprFlags != null && fprFlags.size() > 0)
                items.addAll(fprFlags);
        }
        if (cardAuthInfo.getIdCode() != null && cardAuthInfo.getIdCode().length() > 0) {
            List<LockAuthItemInfo> idFlags = LockAuthItemInfo.parseFromDBRecord(cardAuthInfo.getIdCode(), 3, isOldVersion);
            if (idFlags != null && idFlags.size() > 0)
                items.addAll(idFlags);
        }

        readerAuthInfo.setItems(items);

        readerAuthInfo.setDataLength(readerAuthInfo.getBytesLength(containUserType));

        return readerAuthInfo;
    }
}
