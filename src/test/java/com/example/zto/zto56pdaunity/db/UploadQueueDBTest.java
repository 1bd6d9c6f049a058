package com.example.zto.zto56pdaunity.db;


import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanUploadDateDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadQueueDBTest {

    @Test
    public void keptScansAreListedByStatusUntilUploadedAndDeleted() {
        assertTrue(PdaScanUploadDateDB.insert(new PdaScanUploadDateModel("B1", "10", "1.5", "20", "0", "{}", "L1", "1")));
        assertTrue(PdaScanUploadDateDB.insert(new PdaScanUploadDateModel("B2", "10", "2.5", "20", "0", "{}", "L1", "1")));
        assertEquals(2, PdaScanUploadDateDB.selectAll(0, "L1", "1").size());
        assertEquals(0, PdaScanUploadDateDB.selectAll(0, "L1", "2").size());

        assertTrue(PdaScanUploadDateDB.update(new PdaScanUploadDateModel("B1", "10", "1.5", "20", "1", "{}", "L1", "1")));
        assertEquals("1", PdaScanUploadDateDB.selectUploadStatus("B1"));
        assertEquals("B2", PdaScanUploadDateDB.selectAll(0, "L1", "1").get(0).getBillNum());

        assertTrue(PdaScanUploadDateDB.deleteByBillNum("B2", "L1"));
        assertEquals("", PdaScanUploadDateDB.selectBillnum("B2"));
        assertEquals("0", PdaScanUploadDateDB.selectUploadStatus("B2"));
    }

    @Test
    public void cagesCountOnlyUploadedBills() {
        assertTrue(PdaSetCageDB.insertDate("C1", "B1", "L1"));
        assertTrue(PdaSetCageDB.insertDate("C1", "B2", "L1"));
        assertTrue(PdaSetCageDB.insertDate("C2", "B3", "L1"));
        assertEquals(Arrays.asList("B1", "B2"), PdaSetCageDB.selectBillByCage("L1", "C1"));
        assertEquals(2, PdaSetCageDB.selectCageIsExist("C1"));
        assertEquals(0, PdaSetCageDB.selectCageCount("L1"));

        assertTrue(PdaSetCageDB.updateUploadStatus("B1"));
        assertEquals(1, PdaSetCageDB.selectCageCount("L1"));
        assertTrue(PdaSetCageDB.deleteByUploadStatus());
        assertEquals(0, PdaSetCageDB.selectCageIsExist("C2"));
        assertEquals(1, PdaSetCageDB.selectCageIsExist("C1"));
    }
}
