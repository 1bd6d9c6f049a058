/*
 * Converts a batch of lock authorization entries to and from a byte packet whose first byte is
 * command 30. initWithBytes reads a header (remaining-package count, two four-byte time values, an
 * alert ID in the new version, and an entry count). It then hands each entry to LockAuthInfoEntity
 * until the count or the data runs out. toBytes writes the same layout back from the fields and
 * the list. The isOldVersion flag drops the alert ID byte in both directions. supportMultiValid
 * must be set before either call because it is passed to every entry's parse and encode.
 */
package com.drarito.IdReader.ble.batch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LockAuthInfoBatchEntity {

    /**
     * Packet byte 1; it is parsed as unsigned and written back as its low eight bits.
     */
    private int remainPackageCount;
    private int cmdCode;
    /**
     * Seconds since the epoch; toBytes replaces any value below 1000 with the current time in
     * seconds before writing it.
     */
    private long currentTime;
    /**
     * Treated as seconds, since the debug log in initWithBytes multiplies it by 1000 to build a
     * Date.
     */
    private long timestamp;
    private int userCount;
    /**
     * Single byte shared by the batch and its entries; after parsing it takes the first entry's
     * value, overriding the header byte.
     */
    private byte alertID;
    /**
     * Passed to each entry's parse, length and encode calls, so it changes how many bytes each
     * entry occupies.
     */
    private boolean supportMultiValid;
    private boolean isOldVersion;


    //save user info.
    List<LockAuthInfoEntity> list;

    public boolean isSupportMultiValid() {
        return supportMultiValid;
    }

    public void setSupportMultiValid(boolean supportMultiValid) {
        this.supportMultiValid = supportMultiValid;
    }

    public boolean getIsOldVersion() {
        return isOldVersion;
    }

    public void setOldVersion(boolean oldVersion) {
        isOldVersion = oldVersion;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public byte getAlertID() {
        return alertID;
    }

    public void setAlertID(byte alertID) {
        this.alertID = alertID;
    }

    public int getRemainPackageCount() {
        return remainPackageCount;
    }

    public void setRemainPackageCount(int remainPackageCount) {
        this.remainPackageCount = remainPackageCount;
    }

    public int getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<LockAuthInfoEntity> getList() {
        return list;
    }

    public void setList(List<LockAuthInfoEntity> list) {
        this.list = list;
    }

    public LockAuthInfoBatchEntity(){
        alertID =0;
    }

    public  LockAuthInfoBatchEntity(boolean isOldVersion){
        this.isOldVersion = isOldVersion;
    }

    /**
     * Returns the offset just past the last parsed entry, or 0 for input shorter than the header
     * (11 bytes, or 12 in the new version). Parsing
     * stops at userCount or at the end of data, so the list can be shorter than userCount.
     */
    public int initWithBytes(byte[] data) {
        // The header is command, remaining count, two four-byte times and the user count,
        // 1+1+4+4+1 = 11 bytes, plus the alert ID byte in the new version for 12.
        if (data.length >= (isOldVersion ? 11 : 12)) {
            cmdCode = 30;
            remainPackageCount = data[1] & 0xFF;

            byte[] currentTimeBytes = new byte[8];
            for (int i = 0; i < 8; i++) {
                currentTimeBytes[i] = 0;
            }
            // Bytes 2..5 go into the last four slots of the eight-byte buffer, so its first four
            // stay zero when ByteUtil.getLong reads it.
            System.arraycopy(data, 2, currentTimeBytes, 4, 4);
            currentTime = ByteUtil.getLong(currentTimeBytes);

            byte[] timestampBytes = new byte[8];
            for (int i = 0; i < 8; i++) {
                timestampBytes[i] = 0;
            }
            System.arraycopy(data, 6, timestampBytes, 4, 4);
            timestamp = ByteUtil.getLong(timestampBytes);

            if (LogHelper.isDebug()){
                LogHelper.debug("<-timestamp:"+timestamp + " date:"+ DateHelper.stringFromDate(new Date(timestamp* 1000), "yyyy-MM-dd HH:mm:ss") );
            }

            int offset = 10;
            if (!isOldVersion){
                alertID = data[offset];
                offset +=1;
            }
            // The user count sits at offset 10 in the old version and at offset 11 in the new one.
            userCount = data[offset] & 0xFF;
            offset += 1;
            int index = 0;
            List<LockAuthInfoEntity> list = new ArrayList<>();
            while (offset < data.length && index < userCount) {
                LockAuthInfoEntity entity = new LockAuthInfoEntity();
                entity.setOldVersion(isOldVersion);
                entity.setAlertID(alertID);
                int consumed = entity.initWithBytes(data, offset,supportMultiValid);
                // A zero return means the entry could not be parsed; breaking here keeps the loop
                // from retrying the same offset forever.
                if (consumed == 0) {
                    break;
                }
                offset += consumed;
                list.add(entity);
                index++;
            }
            this.list = list;
            if (list.size()>0){
                alertID = list.get(0).getAlertID();
            }
            return offset;
        } else {
            LogHelper.error("initWithBytes Failure.data length must greater than 6.");
            return 0;
        }
    }

    public byte[] toBytes() {
        // Fixed header: command, remaining count, four timestamp bytes, alert ID and count make 8;
        // the old version has no alert ID, giving 7.
        int len = 8;
        if (isOldVersion) {
            len = 7;
        }
        if (list != null && list.size() > 0){
            // An unset batch alert ID is taken from the first entry and copied to every entry so
            // the header and entries agree.
            if (alertID == 0 ){
                alertID = list.get(0).getAlertID();
                if (alertID != 0){
                    for (LockAuthInfoEntity entity : list){
                        entity.setAlertID(alertID);
                    }
                }
            }
        }

        if (currentTime < 1000){
            currentTime = System.currentTimeMillis()/1000;
        }

        // currentTime adds four bytes; for example the new version with two 10-byte entries gives
        // 8 + 4 + 20 = 32.
        if (currentTime > 1000){
            len += 4;
        }

        if (list != null) {
            for (LockAuthInfoEntity entity : list) {
                len += entity.getBytesLength(supportMultiValid);
            }
        }

        byte[] data = new byte[len];
        data[0] = 30;
        data[1] = (byte) remainPackageCount;
        int pos = 2;

        if (currentTime>1000){
            byte[] currentTimeByte = ByteUtil.getBytes(currentTime);
            // Only the last four of the eight bytes from ByteUtil.getBytes are copied, matching
            // how initWithBytes reads them back.
            System.arraycopy(currentTimeByte, 4, data, pos, currentTimeByte.length -4 );
            pos += 4;
        }

        byte[] timestampByte = ByteUtil.getBytes(timestamp);
        System.arraycopy(timestampByte, 4, data, pos, timestampByte.length -4 );
        pos += 4;
        if (!isOldVersion) {
            data[pos] = alertID;
            pos += 1;
        }

        if (list != null) {
            // The cast keeps the low eight bits, so a list of more than 255 entries does not fit
            // the count byte.
            data[pos] = (byte) list.size();
        }else {
            data[pos] = 0;
        }
        pos += 1;

        if (list != null) {
            for (LockAuthInfoEntity entity : list) {
                byte[] entityData = entity.toBytes(supportMultiValid);
                // Entries follow the header in list order, each sized by the same
                // supportMultiValid value used for len.
                System.arraycopy(entityData, 0, data, pos, entityData.length);
                pos += entityData.length;
            }
        }


        return data;
    }
}
