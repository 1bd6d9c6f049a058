/*
 * Builds the byte payload for one batch of user permission records. Each input map is turned into
 * a LockAuthInfo, and at most the first 100 of these become LockAuthInfoEntity items. A
 * LockAuthInfoBatchEntity then serializes them together with command 0x1E, the times, the alert id
 * and a count of packages still to follow. The bytes are computed once in the constructor, and
 * getData only returns them.
 */
package com.drarito.IdReader.ble.protocol;

import com.drarito.IdReader.ble.batch.LockAuthInfo;
import com.drarito.IdReader.ble.batch.LockAuthInfoBatchEntity;
import com.drarito.IdReader.ble.batch.LockAuthInfoEntity;
import com.drarito.IdReader.ble.batch.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批量添加用户权限包
 */
public class BatchWriteAuthInfoPackage extends Package {

    /**
     * Serialized batch, or null when the constructor received a null or empty list.
     */
    private byte[] data;

    public BatchWriteAuthInfoPackage(long timestampMillis, long currentTime, int alertId, List<HashMap<String, Object>> entities,
                                    boolean isVersionOld, boolean supportMultiValid){
        data = listToBytes(timestampMillis, currentTime, alertId, entities, isVersionOld, supportMultiValid);
    }

    private byte[] listToBytes(long timestampMillis, long currentTime, int alertId, List<HashMap<String, Object>> entities,
                               boolean isVersionOld, boolean supportMultiValid){
        if(entities == null || entities.size() <= 0) return null;
        // 提前转换
        List<LockAuthInfo> list = new ArrayList<>();
        for(HashMap<String, Object> map: entities){
            LockAuthInfo lockAuthInfo = new LockAuthInfo();
            lockAuthInfo.initWithDictionary(map);
            list.add(lockAuthInfo);
        }
        if(entities.size() > 0){
            LockAuthInfoBatchEntity batchEntity = new LockAuthInfoBatchEntity();
            batchEntity.setOldVersion(isVersionOld);
            batchEntity.setCurrentTime(currentTime);
            batchEntity.setCmdCode((byte)0x1E);
            // The batch timestamp is sent in whole seconds, so 1700000000999 ms becomes
            // 1700000000.
            batchEntity.setTimestamp(timestampMillis / 1000);
            batchEntity.setUserCount(Math.min(100, entities.size()));
            batchEntity.setAlertID((byte)alertId);

            if(LogHelper.isDebug()){
                LogHelper.debug("total:" + entities.size() + " this package:" + batchEntity.getUserCount());
            }

            // 剩余包数
            int remain = Math.max(0, (entities.size() - 100));
            batchEntity.setRemainPackageCount(remain/ 100 + (remain%100 > 0 ? 1 : 0));

            List<LockAuthInfoEntity> authInfoList = new ArrayList<>();
            // Only the first userCount converted records go into this package; the rest are left
            // for the packages counted above.
            for(int i = 0; i < batchEntity.getUserCount(); i++){
                authInfoList.add(LockAuthInfoEntity.parseFromDBRecord(list.get(i), isVersionOld, currentTime, supportMultiValid));
            }
            batchEntity.setList(authInfoList);
            batchEntity.setSupportMultiValid(supportMultiValid);
            return batchEntity.toBytes();
        }
        return null;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
