/*
 * Holds the problem-type dictionary in the pdaProblem table. Entries are stored one at a time with
 * insertDate, wiped together with deleteProblems, and filtered by site category with
 * selectBySiteType. selectListIsHave is a schema helper that asks sqlite_master whether a table's
 * CREATE statement mentions a given column name. Errors are logged and turned into false or an
 * empty list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.results.PdaProblem;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 1.问题件字典增删改查操作
 */

public class PdaProblemDB {
    //新增问题件字典表
    public static synchronized boolean insertDate(PdaProblem pdaProblem) {
        try {
            // Eight columns; the value from getProblemPinYin is stored in ProblemPinyin.
            String sql = "insert into pdaProblem(ProblemId,ProblemCode,ProblemName,ProblemPinyin,ParentProblemCode,RdStatus,IsUploadAnnex,ProblemTypeBelong) values(?,?,?,?,?,?,?,?)";
            PDAApplication.database.execSQL(sql, new Object[]{pdaProblem.getProblemId(), pdaProblem.getProblemCode(), pdaProblem.getProblemName(), pdaProblem.getProblemPinYin(), pdaProblem.getParentProblemCode(), pdaProblem.getRdStatus(), pdaProblem.getIsUploadAnnex(), pdaProblem.getProblemTypeBelong()});
            return true;
        } catch (Exception e) {
            Log.i("PdaProblemDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //删除全部
    public static synchronized boolean deleteProblems() {
        try {
            String sql="delete from pdaProblem";
            // An empty argument array is passed, as the statement has no placeholders.
            PDAApplication.database.execSQL(sql, new String[]{});
            return true;
        } catch (Exception e) {
            Log.i("PdaProblemDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //根据不同网点类别获得问题件
    public static List<PdaProblem> selectBySiteType(int siteType) {
        Cursor cursor = null;
        List<PdaProblem> pdaProblemList = new ArrayList<>();
        String sql="";
        // The site type picks which ProblemTypeBelong values apply: 1 gets 1 and 3, 2 gets 2 and
        // 3, 4 gets 4 and 5, and only rows with RdStatus=1 are listed. Any other value leaves sql
        // as the empty string.
        switch (siteType){
            case 1:
                sql = "select ProblemId,ProblemName,IsUploadAnnex from pdaProblem where RdStatus=1 and (ProblemTypeBelong=1 or ProblemTypeBelong=3)";
                break;
            case 2:
                sql = "select ProblemId,ProblemName,IsUploadAnnex from pdaProblem where RdStatus=1 and (ProblemTypeBelong=2 or ProblemTypeBelong=3)";
                break;
            case 4:
                sql = "select ProblemId,ProblemName,IsUploadAnnex from pdaProblem where RdStatus=1 and (ProblemTypeBelong=4 or ProblemTypeBelong=5)";
                break;
                default:
        }
        try {
            cursor = PDAApplication.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                PdaProblem pdaProblem = new PdaProblem();
                // Only the id, name and attachment flag are filled; the other fields of each
                // PdaProblem keep their defaults.
                pdaProblem.setProblemId(cursor.getLong(0));
                pdaProblem.setProblemName(cursor.getString(1));
                pdaProblem.setIsUploadAnnex(cursor.getInt(2));
                pdaProblemList.add(pdaProblem);
            }
        } catch (Exception e) {
            Log.i("PdaProblemDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaProblemList;
    }

    /**
     * 查询列是否重复
     *
     * @param tabName
     * @param Column
     */
    public static boolean selectListIsHave(String tabName, String Column) {
        Cursor cursor = null;
        // sqlite_master keeps each object's CREATE text. LIKE with %Column% matches the name
        // anywhere in that text, so a column whose name merely contains Column also counts.
        // SQLite's LIKE ignores case for ASCII letters.
        String sql = "select type from sqlite_master where name = ? and sql like ?";
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(tabName), "%" + Column + "%"});
            while (cursor.moveToNext()) {
                String type = cursor.getString(0);
                // Entries of other types, such as indexes, are skipped, so only a table gives
                // true.
                if ("table".equals(type)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.i("PdaProblemDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no table entry matched or the query failed.
        return false;
    }

}
