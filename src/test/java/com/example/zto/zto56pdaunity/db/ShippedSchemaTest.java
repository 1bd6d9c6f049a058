package com.example.zto.zto56pdaunity.db;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShippedSchemaTest {

    @Test
    public void bothShippedDatabasesUpgradeToTheCurrentVersion() throws Exception {
        for (String asset : new String[]{"station.db", "stationOfficial.db"}) {
            Context context = RuntimeEnvironment.getApplication();
            File file = context.getDatabasePath(asset + ".test");
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(asset)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            SQLiteDatabase db = new DateBaseHelper(context, file.getPath(), null, DateBaseHelper.version).getWritableDatabase();
            assertEquals(DateBaseHelper.version, db.getVersion());
            // a column of the first schema, one added by a step, one table created by a step
            db.execSQL("INSERT INTO pdaRealTimeCarOperation (ewbsListNo, areaName) VALUES ('L1', 'A')");
            db.execSQL("INSERT INTO pdaHelpWorkData (ewbNum) VALUES ('123')");
            Cursor c = db.rawQuery("SELECT areaName, isNoTask FROM pdaRealTimeCarOperation WHERE ewbsListNo = 'L1'", null);
            assertTrue(c.moveToFirst());
            assertEquals("A", c.getString(0));
            assertEquals(0, c.getInt(1));
            c.close();
            db.close();
        }
    }
}
