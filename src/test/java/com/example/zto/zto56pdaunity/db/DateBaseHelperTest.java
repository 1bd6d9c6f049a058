package com.example.zto.zto56pdaunity.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateBaseHelperTest {

    @Test
    public void upgradeRunsEachStepInOrder() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // 46 creates the drafts table, 47 alters it, 48 adds the help work table
        new DateBaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 45, 48);

        db.execSQL("INSERT INTO pdaDraftsQuickData (electronicFlag) VALUES ('1')");
        Cursor drafts = db.rawQuery("SELECT electronicFlag, senderBooksAddressInfo FROM pdaDraftsQuickData", null);
        assertTrue(drafts.moveToFirst());
        assertEquals("1", drafts.getString(0));
        assertEquals("", drafts.getString(1));
        drafts.close();

        db.execSQL("INSERT INTO pdaHelpWorkData (ewbNum) VALUES ('123')");
        db.execSQL("DELETE FROM pdaHelpWorkData");
        db.execSQL("INSERT INTO pdaHelpWorkData (ewbNum) VALUES ('456')");
        Cursor help = db.rawQuery("SELECT Id FROM pdaHelpWorkData", null);
        assertTrue(help.moveToFirst());
        assertEquals(2, help.getInt(0));
        help.close();
    }
}
