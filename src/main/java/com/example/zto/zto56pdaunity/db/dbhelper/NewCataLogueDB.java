/*
 * Stores catalogue scan rows in the newCatalogueInfo table of the shared PDAApplication.database
 * and reads them back by upload status and main bill (isMain). insertData adds a row stamped with
 * the current time and marked unselected. The readers list the rows, sum weight or volume, count
 * bills, or return one entry per main bill. The updaters move a main bill's rows between status
 * values, record upload errors and toggle selection. Every method catches its own exceptions, so a
 * failure shows only as false, an empty list or the method's starting value.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.NewCatalogueScanMainModel;
import com.example.zto.zto56pdaunity.station.model.NewCatalogueScanModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新编目数据库
 */
public class NewCataLogueDB {

    //插入
    public synchronized static boolean insertData(NewCatalogueScanModel m) {
        // This flag becomes true only when execSQL returns without throwing; any exception leaves
        // it false.
        boolean isSuccess = false;
        try {
            // The date column gets the insert time from DateUtil.getDateTime, and isSelect starts
            // at "0", so a new row stays unselected until updateMainBillIsSelect changes it.
            PDAApplication.database.execSQL(
                    "insert into newCatalogueInfo(bill,weight,volume,price,isMain,uploadStatus,date,isSelect) values(?,?,?,?,?,?,?,?)",
                    new Object[]{m.getBill(), m.getWeight(), m.getVolume(), m.getPrice(), m.getIsMain(), m.getUploadStatus(), DateUtil.getDateTime(new Date()), "0"});

            isSuccess = true;
        } catch (Exception e) {
            // The string from toString is discarded, so a failed insert leaves no trace beyond the
            // false result.
            e.toString();
        }
        return isSuccess;
    }

    //查询
    public static List<NewCatalogueScanModel> selectAll(int uploadStatus, String isMain) {
        // The list is empty when nothing matches or the query throws; rows read before an
        // exception stay in it.
        List<NewCatalogueScanModel> list = new ArrayList<NewCatalogueScanModel>();
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select bill,weight,volume,price,isMain from newCatalogueInfo where uploadStatus=? and isMain=?", new String[]{String.valueOf(uploadStatus), isMain});

            // Only the five queried columns are copied into each model; uploadStatus, date and
            // selection are not read here.
            while (c.moveToNext()) {
                NewCatalogueScanModel m = new NewCatalogueScanModel();

                m.setBill(c.getString(0));
                m.setWeight(c.getString(1));
                m.setVolume(c.getString(2));
                m.setPrice(c.getString(3));
                m.setIsMain(c.getString(4));

                list.add(m);
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (c != null)
                c.close();
        }
        return list;
    }

    //查询重量
    public static String selectWeight(int uploadStatus, String isMain) {
        // In SQLite, sum over zero matching rows yields NULL, so s becomes null when nothing
        // matches; "0" comes back only if the query throws before a row is read.
        String s = "0";
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select sum(weight) from newCatalogueInfo where uploadStatus=? and isMain=?", new String[]{String.valueOf(uploadStatus), isMain});
            while (c.moveToNext()) {
                s = c.getString(0);
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (c != null)
                c.close();
        }
        return s;
    }

    //查询数量
    public static String selectPrice(int uploadStatus, String isMain) {
        // count ignores NULL bills and always yields one row, so a status and main bill with no
        // rows gives "0".
        String s = "0";
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select count(bill) from newCatalogueInfo where uploadStatus=? and isMain=?", new String[]{String.valueOf(uploadStatus), isMain});
            while (c.moveToNext()) {
                s = c.getString(0);
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (c != null)
                c.close();
        }
        return s;
    }

    //查询总体积
    public static String selectVolume(int uploadStatus, String isMain) {
        // This behaves like selectWeight: null when nothing matches, and "0" only on an exception.
        String s = "0";
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select sum(volume) from newCatalogueInfo where uploadStatus=? and isMain=?", new String[]{String.valueOf(uploadStatus), isMain});
            while (c.moveToNext()) {
                s = c.getString(0);
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (c != null)
                c.close();
        }
        return s;
    }

    //查询
    public static List<NewCatalogueScanMainModel> selectAll(int uploadStatus) {
        // Grouping by isMain yields one entry per main bill; SQLite fills the other selected
        // columns from one row of each group, so uploadError and isSelect reflect that row only.
        List<NewCatalogueScanMainModel> list = new ArrayList<NewCatalogueScanMainModel>();
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select bill,weight,volume,price,isMain,uploadError,isSelect from newCatalogueInfo where uploadStatus=?  group by isMain", new String[]{String.valueOf(uploadStatus)});

            while (c.moveToNext()) {
                NewCatalogueScanMainModel m = new NewCatalogueScanMainModel();

                // Column 4 (isMain) becomes the main bill number; columns 0 to 3 (bill, weight,
                // volume, price) are fetched but not used.
                m.setMainBill(c.getString(4));
                m.setMainUploadError(c.getString(5));
                //0不选中，1选中
                if (c.getString(6).equals("1"))
                    m.setIsSelect(true);
                else
                    m.setIsSelect(false);

                // Each entry's selection comes from the stored text, where "1" means selected and
                // any other value means not selected.
                list.add(m);
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (c != null)
                c.close();
        }
        return list;
    }

    /**
     * 根据运单号查询
     */
    public static String selectHewbNo(String bill) {
        // The method returns the first matching bill, or "" when the bill is not stored or the
        // query fails; the finally block still closes the cursor after the early return.
        String s = "";
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select bill from newCatalogueInfo where bill=?", new String[]{bill});
            while (c.moveToNext()) {
                s = c.getString(0);
                return s;
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (c != null)
                c.close();
        }
        return s;
    }

    //清理历史数据
    public synchronized static boolean deleteClearData(String date) {
        boolean isSuccess = false;
        try {
            // This deletes rows whose date text sorts before midnight of the given day; the
            // comparison is on strings, so date must use the same layout DateUtil.getDateTime
            // writes in insertData.
            PDAApplication.database.execSQL("delete from newCatalogueInfo where date<?",
                    new Object[]{date + " 00:00:00"});
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    //修改上传状态
    public synchronized static boolean updateMainBill(int uploadStatus, String isMain) {
        boolean isSuccess = false;
        try {
            // Every row of this main bill that has the given status moves to status "1"; all
            // values are bound as strings.
            PDAApplication.database.execSQL("update newCatalogueInfo set uploadStatus=? where uploadStatus=? and isMain=?",
                    new String[]{"1", String.valueOf(uploadStatus), isMain});
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    //修改上传状态
    public synchronized static boolean updateMainBillAndTypeString(int uploadStatus, String typeString, String isMain) {
        boolean isSuccess = false;
        try {
            // The rows go back to status "0", and typeString is stored in uploadError, which
            // selectAll(int) reports per main bill.
            PDAApplication.database.execSQL("update newCatalogueInfo set uploadStatus=?,uploadError=? where uploadStatus=? and isMain=?",
                    new String[]{"0", typeString, String.valueOf(uploadStatus), isMain});
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    //删除数据
    public synchronized static boolean deleteData(int uploadStatus, String isMain) {
        boolean isSuccess = false;
        try {
            // Only one main bill's rows at the given status are removed; delete below clears the
            // whole table whatever the status.
            PDAApplication.database.execSQL(
                    "delete from newCatalogueInfo  where uploadStatus=? and isMain=?", new String[]{String.valueOf(uploadStatus), isMain});
            isSuccess = true;
        } catch (Exception e) {

        }
        return isSuccess;
    }

    //删除所有数据
    public synchronized static boolean delete() {
        boolean isSuccess = false;
        try {
            PDAApplication.database.execSQL(
                    "delete from newCatalogueInfo ", new String[]{});
            isSuccess = true;
        } catch (Exception e) {

        }
        return isSuccess;
    }

    //修改为选中
    public synchronized static boolean updateMainBillIsSelect(int uploadStatus, String isMain) {
        boolean isSuccess = false;
        try {
            // Selection is stored as the text "1", which selectAll(int) reads back as selected;
            // updateMainBillIsNoSelect writes "0" for the same rows.
            PDAApplication.database.execSQL("update newCatalogueInfo set isSelect=? where uploadStatus=? and isMain=?",
                    new String[]{"1", String.valueOf(uploadStatus), isMain});
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }


    //修改为不选中
    public synchronized static boolean updateMainBillIsNoSelect(int uploadStatus, String isMain) {
        boolean isSuccess = false;
        try {
            PDAApplication.database.execSQL("update newCatalogueInfo set isSelect=? where uploadStatus=? and isMain=?",
                    new String[]{"0", String.valueOf(uploadStatus), isMain});
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    //全部修改为不选中
    public synchronized static boolean updateAllIsNoSelect(int uploadStatus) {
        boolean isSuccess = false;
        try {
            // This clears the selection of every main bill at this status at once.
            PDAApplication.database.execSQL("update newCatalogueInfo set isSelect=? where uploadStatus=? ",
                    new String[]{"0", String.valueOf(uploadStatus)});
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    public static boolean updateBill(NewCatalogueScanModel m) {
        boolean isSuccess = false;
        try {
            // Rows are matched by bill and by the model's uploadStatus text, so weight and volume
            // change on each row of that bill at that status; no match still returns true, because
            // execSQL reports no row count.
            PDAApplication.database.execSQL("update newCatalogueInfo set weight=?,volume=? where uploadStatus=? and bill=?",
                    new String[]{m.getWeight(), m.getVolume(), m.getUploadStatus(), m.getBill()});
            isSuccess = true;
        } catch (Exception e) {

        }
        return isSuccess;
    }
}
