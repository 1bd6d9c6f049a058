package com.drarito.IdReader.ble.protocol;

import com.drarito.IdReader.ble.batch.LockAuthInfoBatchEntity;
import com.drarito.IdReader.ble.batch.LockAuthInfoEntity;
import com.drarito.IdReader.ble.batch.LockAuthItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockPackageTest {

    @Test
    public void packagesPutCommandThenFieldsInWireOrder() {
        assertArrayEquals(new byte[]{0x01, 0x01, 0x01, 0x02, 0x03, 0x04}, new LockPackage(0x01020304).unlock().getData());
        assertArrayEquals(new byte[]{0x01, 0x00, 0, 0, 0, 9}, new LockPackage(9).unlock().lock().getData());
        assertArrayEquals(new byte[]{0x10, 0x23, 0x45, 0x67, (byte) 0x89}, new ClockAlignmentPackage().time(0x123456789L).getData());
        assertArrayEquals(new byte[]{0x0E, 0x01}, new GetUnlockLogPackage().type(1).getData());
        assertEquals(10, new GetUnlockLogPackage().type(2).beginPosition(0).endPosition(5).getData().length);

        byte[] auth = new WriteAuthInfoPackage().setType(1).setUnlockModeSerial(2).setUserSerial(7)
                .setBeginTime(1).setEndTime(2).setVerifyTime(3).setData(new byte[]{9, 9}).getData();
        assertArrayEquals(new byte[]{0x0A, 1, 2, 0, 0, 0, 7, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 9, 9}, auth);
    }

    @Test
    public void settersRejectMalformedValues() {
        InitInstallPackage install = new InitInstallPackage();
        try {
            install.setLockno("0102");
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            install.setSecrytKey("short");
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            new SetNetworkConfigPackage().setServerType(6);
            fail();
        } catch (RuntimeException expected) {
        }
        byte[] data = install.setLockno("0102030405060708").setSecrytKey("abcdefghijkl").setNewSecrytKey("mnopqrstuvwx")
                .setTime(0).setServerAddress("lock.example").setServerPort(0x1F90).getData();
        assertEquals(69, data.length);
        assertEquals(0x14, data[0]);
        assertEquals(0x08, data[8]);
        assertEquals((byte) 0x90, data[68]);
    }

    private static HashMap<String, Object> user(int userId, int status, String pinCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status);
        map.put("isPinCode", 10);
        map.put("pinCode", pinCode);
        map.put("userType", 2);
        map.put("alertID", 3);
        map.put("beginTime", 1700000000000L);
        map.put("endTime", "1800000000000");
        return map;
    }

    @Test
    public void batchAuthPackageParsesBackIntoTheSameUsers() {
        List<HashMap<String, Object>> users = new ArrayList<>();
        users.add(user(7, 10, "1,x,123456"));
        users.add(user(8, 20, "1,x,654321"));
        byte[] data = new BatchWriteAuthInfoPackage(1700000100000L, 1700000200L, 3, users, false, true).getData();

        LockAuthInfoBatchEntity batch = new LockAuthInfoBatchEntity(false);
        batch.setSupportMultiValid(true);
        assertEquals(data.length, batch.initWithBytes(data));
        assertEquals(1700000100L, batch.getTimestamp());
        assertEquals(3, batch.getAlertID());
        assertEquals(2, batch.getUserCount());
        LockAuthInfoEntity first = batch.getList().get(0);
        assertEquals(7, first.getUserID());
        assertEquals(2, first.getUserType());
        assertEquals(0x05, first.getGrantType());
        assertEquals(1700000000L, first.getBeginTime());
        assertEquals(1800000000L, first.getEndTime());
        LockAuthItemInfo pin = first.getItems().get(0);
        assertEquals(1, pin.getOpenMode());
        assertArrayEquals(new byte[]{'1', '2', '3', '4', '5', '6', 0, 0}, pin.getData());
        // a user with status 20 loses every grant
        assertEquals(0, batch.getList().get(1).getGrantType());
    }

    @Test
    public void aFourDigitPinIsZeroPaddedInTheBatchAuthPackage() {
        List<HashMap<String, Object>> users = new ArrayList<>();
        users.add(user(9, 10, "1,x,1234"));
        byte[] data = new BatchWriteAuthInfoPackage(1700000100000L, 1700000200L, 3, users, false, true).getData();

        LockAuthInfoBatchEntity batch = new LockAuthInfoBatchEntity(false);
        batch.setSupportMultiValid(true);
        assertEquals(data.length, batch.initWithBytes(data));
        assertArrayEquals(new byte[]{0x12, 0x34, 0, 0, 0, 0, 0, 0}, batch.getList().get(0).getItems().get(0).getData());
    }

    @Test
    public void batchAuthPackageSplitsAtOneHundredUsers() {
        assertNull(new BatchWriteAuthInfoPackage(0, 0, 0, new ArrayList<HashMap<String, Object>>(), false, false).getData());
        List<HashMap<String, Object>> users = new ArrayList<>();
        for (int i = 0; i < 250; i++) users.add(user(i + 1, 10, ""));
        LockAuthInfoBatchEntity batch = new LockAuthInfoBatchEntity(true);
        batch.initWithBytes(new BatchWriteAuthInfoPackage(0, 1700000200L, 0, users, true, false).getData());
        assertEquals(100, batch.getUserCount());
        assertEquals(2, batch.getRemainPackageCount());
        assertEquals(100, batch.getList().get(99).getUserID());
    }
}
