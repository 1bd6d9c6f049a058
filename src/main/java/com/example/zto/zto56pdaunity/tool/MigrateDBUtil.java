/*
 * Prepares the app database at startup. migrateDB stores the context, copies a bundled database
 * from assets when none exists yet, then deletes leftover files. The asset is chosen by
 * Common.URL_TYPE: station.db for 0 and stationOfficial.db otherwise. migrate and deleteOldDB read
 * sContext, so they work only after migrateDB has set it.
 */
package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.zto.zto56pdaunity.db.DateBaseHelper;
import com.example.zto.zto56pdaunity.tool.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从assets复制初始数据库到应用的databases目录下
 */

public class MigrateDBUtil {
    private static final String TAG = "MigrateDBUtil";
    private static Context sContext;
    public static void migrateDB(Context context) {
        sContext = context;
        migrate();
        deleteOldDB();
    }
    private static void migrate() {
        //数据库路径
        File dbFile = sContext.getDatabasePath(DateBaseHelper.name);
        // An existing database file is never replaced, so a changed asset reaches only devices
        // that have no database file yet.
        if (!dbFile.exists()) {//若未存在数据库文件：复制数据库
            InputStream in = null;
            FileOutputStream fos = null;
            try {
                if(Common.URL_TYPE == 0){
                    in = sContext.getAssets().open("station.db");
                }else {
                    in = sContext.getAssets().open("stationOfficial.db");
                }
                dbFile.createNewFile();
                fos = new FileOutputStream(dbFile);
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = in.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written file is removed, so the next start retries the copy instead of
                // opening a truncated database.
                dbFile.delete();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }
    /**
     * Opens a readable database through DateBaseHelper.getInstance and does not run the migration
     * itself.
     */
    public static SQLiteDatabase initDatabase(Context context) {
        DateBaseHelper dbHelper = DateBaseHelper.getInstance(context);
        return dbHelper.getReadableDatabase();
    }
    /**
     * 删除遗留数据库文件
     */
    private static void deleteOldDB() {
        if (Common.URL_TYPE == 0) {
            // Context.deleteFile removes a file of that name from the app's private files
            // directory, not from the databases directory the copy went to.
            sContext.deleteFile("station.db");
        } else {
            sContext.deleteFile("stationOfficial.db");
        }
    }

}
