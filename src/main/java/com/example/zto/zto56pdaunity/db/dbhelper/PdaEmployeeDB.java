/*
 * Reads and writes rows of the pdaEmployee table through the shared PDAApplication.database
 * handle, and every query method closes its own cursor in a finally block. One method inserts a
 * full employee row and one clears the table. The rest look up a single column or a partial record
 * by user id, login code, employee number, employee id or name, or run a substring search.
 * Failures are caught and logged instead of thrown, so callers only see a default: an empty
 * string, 0, false, null, or an empty or partial list. Only the insert, delete, fuzzy-search and
 * full-listing methods are synchronized on the class; the other lookups take no lock.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class PdaEmployeeDB {

    // 新增用户信息
    public static synchronized boolean insertDate(PdaEmployee pdaEmployee) {
        // Runs under the class lock, which it shares with deleteEmployee, selectEmployee and
        // selectAllEmployee, so none of those can interleave with an insert. Returns true once the
        // SQL ran without throwing, and false after logging any exception. A null pdaEmployee
        // counts as such an exception, because it fails at the first getter inside the try.
        try {
            // A null phoneSms is replaced with an empty string on the caller's own object before
            // binding. The stored column therefore gets "" instead of NULL, and the caller sees
            // the changed field afterwards.
            if (pdaEmployee.getPhoneSms() == null) {
                pdaEmployee.setPhoneSms("");
            }
            // The 17 bind values follow the same order as the 17 column names. A new column needs
            // its name, a ? and its getter at the same position in all three lists, or values land
            // in the wrong columns.
            PDAApplication.database.execSQL(
                    "insert into pdaEmployee(UserId,EmployeeName,EmployeeId,EmployeeCode,EmployeePinyin,ParentSiteCode,PdaPwd,EmployeeNo,RdStatus,BlUse,EmployeeGroup,LoginType,JobName,moveStatus,phoneSms,operationType,companyId) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{pdaEmployee.getUserId(), pdaEmployee.getEmployeeName(), pdaEmployee.getEmployeeId(),
                            pdaEmployee.getEmployeeCode(), pdaEmployee.getEmployeePinYin(), pdaEmployee.getParentSiteCode(),
                            pdaEmployee.getPdaPwd(), pdaEmployee.getEmployeeNo(), pdaEmployee.getRdStatus(), pdaEmployee.getBluse(),
                            pdaEmployee.getGroup(), pdaEmployee.getLoginType(), pdaEmployee.getJobName(), pdaEmployee.getMoveStatus(),
                            pdaEmployee.getPhoneSms(), pdaEmployee.getOperationType(), pdaEmployee.getCompanyId()});
        } catch (Exception e) {
            // The log entry joins the class name, a method name taken from a fixed frame of the
            // current thread's stack trace, and the exception's text. The same pattern repeats in
            // every catch block below.
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }


    // 删除用户信息表
    public static synchronized boolean deleteEmployee() {
        try {
            // Deletes every row, since there is no WHERE clause and the bind array is empty; false
            // comes back only if execSQL throws. insertDate does not check for an existing row, so
            // loading a fresh list without clearing first can leave several rows per key unless
            // the table itself forbids it. Many lookups below then pick the first or the last of
            // those rows.
            PDAApplication.database.execSQL("delete from pdaEmployee", new String[0]);
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;

    }


    /**
     * 根据用户id，查询用户操作类型
     */
    public static String selectOperationTypeByUserId(String userId) {
        // Starts as "" so that no match, a query failure and a logged exception all return the
        // same empty string.
        String operationType = "";
        Cursor cursor = null;
        try {
            // String.valueOf turns a null userId into the text "null", so a null argument searches
            // for that literal instead of failing.
            cursor = PDAApplication.database.rawQuery("select operationType from pdaEmployee where UserId=?",
                    new String[]{String.valueOf(userId)});
            // Every matching row overwrites the variable, so when several rows share a UserId the
            // last row the cursor returns wins.
            while (cursor.moveToNext()) {
                operationType = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            // The finally block closes the cursor on every path, including the exception path. The
            // null check covers a rawQuery that threw before the cursor was assigned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return operationType;

    }


    /**
     * 根据登录编码，查询用户名称
     */
    public static String selectEmployeeName(String employeeCode) {
        String EmployeeName = "";
        Cursor cursor = null;
        try {
            // Same last-row-wins loop as above, keyed by EmployeeCode, and a null code again
            // becomes the literal text "null". Returns "" when no code matches.
            cursor = PDAApplication.database.rawQuery("select EmployeeName from pdaEmployee where EmployeeCode=?",
                    new String[]{String.valueOf(employeeCode)});
            while (cursor.moveToNext()) {
                EmployeeName = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return EmployeeName;

    }


    /**
     * Returns the moveStatus of the first row whose userId matches. 0 comes back for no match or
     * an error, so a stored 0 cannot be told apart from a missing user. The column is written
     * userId here and UserId elsewhere; unquoted SQL column names are case-insensitive, so both
     * reach the same column.
     */
    public static int selectMoveStatus(String userId) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select moveStatus from pdaEmployee where userId=?", new String[]{String.valueOf(userId)});
            while (cursor.moveToNext()) {
                int moveStatus = cursor.getInt(0);
                // Returning from inside the loop still runs the finally block, so the cursor is
                // closed before the value leaves the method.
                return moveStatus;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


    /**
     * 根据EmployeeNo，查询用户名称
     */
    public static String selectBayContreEmployeeName(String employeeNo) {
        String EmployeeName = "";
        Cursor cursor = null;
        try {
            // Looks up by EmployeeNo instead of EmployeeCode. Otherwise it behaves like
            // selectEmployeeName, including the "null" text for a null argument and the
            // last-row-wins loop.
            cursor = PDAApplication.database.rawQuery("select EmployeeName from pdaEmployee where EmployeeNo=?",
                    new String[]{String.valueOf(employeeNo)});
            while (cursor.moveToNext()) {
                EmployeeName = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeName;

    }


    /**
     * 根据登录编码，密码匹配用户名称
     */
    public static String selectEmployeeIdAndPwd(String employeeCode, String pdaPwd) {
        String EmployeeName = "";
        Cursor cursor = null;
        try {
            // A name comes back only when the code and the password match in the same row. An
            // empty result means no such pair, an error, or a matching row whose name is empty, so
            // a caller testing for "" treats all three alike.
            cursor = PDAApplication.database.rawQuery("select EmployeeName from pdaEmployee where EmployeeCode=? and PdaPwd=?",
                    new String[]{employeeCode, pdaPwd});
            while (cursor.moveToNext()) {
                EmployeeName = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeName;

    }


    /**
     * 根据登录编码，查询UserId
     */
    public static String selectUserID(String employeeCode) {
        String userID = "";
        Cursor cursor = null;
        try {
            // Unlike the user-id and code lookups above, the argument is bound as given, without
            // String.valueOf, so a null code is not turned into the text "null". If the database
            // layer rejects a null bind value, the exception is logged and "" is returned.
            cursor = PDAApplication.database.rawQuery("select UserId from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                userID = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return userID;

    }


    /**
     * 根据EmployeeNo，查询UserId
     */
    public static String selectUserIDByEmployeeNo(String employeeNo) {
        String userID = "";
        Cursor cursor = null;
        try {
            // employeeNo is written in lower case here. SQL column names ignore case, so this
            // matches the EmployeeNo column filled by insertDate, and the last matching row's
            // UserId wins.
            cursor = PDAApplication.database.rawQuery("select UserId from pdaEmployee where employeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                userID = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return userID;

    }


    /**
     * 根据EmployeeNo查询员工岗位
     */
    public static String selectJobNameByEmployeeNo(String employeeNo) {
        String jobName = "";
        Cursor cursor = null;
        try {
            // Reads the same JobName column as selectEmployeeJOBByEmployeeNo further down, with
            // the same key, the same "" default and the same last-row-wins rule. The two therefore
            // return the same value for the same argument.
            cursor = PDAApplication.database.rawQuery("select jobName from pdaEmployee where employeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                jobName = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return jobName;

    }


    /**
     * 模糊查询
     */
    public synchronized static List<PdaLinitSite> selectEmployee(String keyword) {
        // Returns a new list even when nothing matches, so callers never get null. Rows added
        // before an exception stay in the list that is returned.
        List<PdaLinitSite> lst = new ArrayList<>();
        String queryEmployeeSql = "select EmployeeCode,employeeName"
                + " from pdaEmployee " + "where EmployeeCode like ? or employeeName like ?";
        // The keyword is wrapped in % on both sides, giving a substring match on either column;
        // for example "12" becomes "%12%" and matches code "A123" or any name containing "12". A
        // null keyword becomes "%null%". An empty one becomes "%%", which matches every row whose
        // code or name is not NULL.
        String pattern = "%" + keyword + "%";

        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(queryEmployeeSql, new String[]{pattern, pattern});

            PdaLinitSite pi = null;
            while (cursor.moveToNext()) {
                pi = new PdaLinitSite();
                // The employee's code fills both the id and the code fields of the PdaLinitSite,
                // and the name fills its name field. The site-shaped result therefore carries no
                // separate employee id.
                pi.setLinitSiteId(cursor.getString(0));
                pi.setLinitSiteCode(cursor.getString(0));
                pi.setLinitSiteName(cursor.getString(1));

                lst.add(pi);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return lst;
    }


    // 查询用户列表
    public static synchronized List<PdaEmployee> selectAllEmployee() {
        // Fetches every row, with no WHERE clause and therefore a null bind-argument array.
        List<PdaEmployee> lst = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = PDAApplication.database
                    .rawQuery(
                            "select UserId,EmployeeName,EmployeeId,EmployeeCode,EmployeePinyin,ParentSiteCode,PdaPwd,EmployeeNo,RdStatus,BlUse,EmployeeGroup,LoginType,JobName,moveStatus,phoneSms from pdaEmployee",
                            null);

            PdaEmployee pi = null;

            // Each row gets a fresh PdaEmployee. Because the fields are read by index, the setters
            // below must follow the SELECT's column order, from 0 for UserId to 14 for phoneSms.
            // operationType and companyId are not selected, so those fields keep whatever default
            // PdaEmployee gives them.
            while (cursor.moveToNext()) {
                pi = new PdaEmployee();

                // UserId and EmployeeId are read with getLong here, while the single-column
                // lookups read EmployeeId with getString. Both read the same stored value.
                pi.setUserId(cursor.getLong(0));
                pi.setEmployeeName(cursor.getString(1));
                pi.setEmployeeId(cursor.getLong(2));
                pi.setEmployeeCode(cursor.getString(3));
                pi.setEmployeePinYin(cursor.getString(4));
                pi.setParentSiteCode(cursor.getString(5));
                pi.setPdaPwd(cursor.getString(6));
                pi.setEmployeeNo(cursor.getString(7));
                pi.setRdStatus(cursor.getInt(8));
                pi.setBluse(cursor.getInt(9));
                pi.setGroup(cursor.getInt(10));
                pi.setLoginType(cursor.getInt(11));
                pi.setJobName(cursor.getString(12));
                pi.setMoveStatus(cursor.getInt(13));
                pi.setPhoneSms(cursor.getString(14));

                lst.add(pi);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return lst;
    }


    /**
     * 根据用户名称，查询用户手机号码
     */
    public static String selectEmployeePhone(String employeeName) {
        // Names are not a unique key. If two employees share a name, the last matching row's phone
        // number is returned. insertDate never stores NULL in phoneSms; it stores "" instead.
        String phone = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select phoneSms from pdaEmployee where EmployeeName=?",
                    new String[]{employeeName});
            while (cursor.moveToNext()) {
                phone = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phone;
    }


    /**
     * 根据登录编码，查询EmployeeId
     */
    public static String selectEmployeeID(String employeeCode) {
        // EmployeeId is returned as text even though selectAllEmployee reads the same column as a
        // long. getString gives its string form, so a stored 1005 comes back as "1005"; "" means
        // no match or an error.
        String EmployeeId = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select EmployeeId from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                EmployeeId = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeId;

    }


    /**
     * 根据登录编码，查询EmployeeNo
     */
    public static String selectEmployeeNo(String employeeCode) {
        // Maps a login code to the employee number, with the last matching row winning.
        // selectEmployeeCodeByEmployeeNo below does the reverse mapping.
        String EmployeeNo = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select EmployeeNo from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                EmployeeNo = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeNo;

    }


    /**
     * 根据employeeNo，查询employeeId
     */
    public static String selectEmployeeIDByEmployeeNo(String employeeNo) {
        String EmployeeId = "";
        Cursor cursor = null;
        try {
            // Reads EmployeeId by EmployeeNo. With several matches the last row wins, and ""
            // stands for no match or an error.
            cursor = PDAApplication.database.rawQuery("select EmployeeId from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                EmployeeId = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeId;

    }


    /**
     * 根据用户名称，查询EmployeeId
     */
    public static String selectEmployeeIDByEmployeeName(String employeeName) {
        String EmployeeId = "";
        Cursor cursor = null;
        try {
            // Matches the exact name. Two employees with one name give the last row's id.
            cursor = PDAApplication.database.rawQuery("select EmployeeId from pdaEmployee where EmployeeName=?",
                    new String[]{employeeName});
            while (cursor.moveToNext()) {
                EmployeeId = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeId;

    }


    /**
     * 根据userID，查询EmployeeId
     */
    public static String selectEmployeeByUserID(String userID) {
        // Only EmployeeId is returned, as text. The first matching row is returned from inside the
        // loop, unlike the last-row-wins lookups. "" is returned both when nothing matches and
        // after a logged exception.
        String EmployeeId = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select EmployeeId from pdaEmployee where userID=?",
                    new String[]{userID});
            while (cursor.moveToNext()) {
                EmployeeId = cursor.getString(0);
                return EmployeeId;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";

    }


    /**
     * 根据登录编码，查询userID
     */
    public static String selectUserIdByCode(String EmployeeCode) {

        // Reads the same column as selectUserID for the same code, but takes the first matching
        // row instead of the last. The two results can differ only when the code appears in more
        // than one row.
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select userID from pdaEmployee where EmployeeCode=?",
                    new String[]{EmployeeCode});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";

    }


    /**
     * 根据登录编码，查询是否启用
     */
    public static int selectEmployeeBluse(String employeeCode) {
        // BlUse is read as an int with 0 as the default. A missing code, an error and a stored 0
        // therefore all return 0, and with several rows the last one decides.
        int EmployeeBluse = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select BlUse from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                EmployeeBluse = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeBluse;

    }

    /**
     * 根据EmployeeNo，查询是否启用
     */
    public static int selectEmployeeBluseBuyContre(String employeeNo) {
        int EmployeeBluse = 0;
        Cursor cursor = null;
        try {
            // The value is matched against EmployeeNo. 0 means no row, an error, or a stored 0.
            cursor = PDAApplication.database.rawQuery("select BlUse from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            // The last matching row wins, as in selectEmployeeBluse above.
            while (cursor.moveToNext()) {
                EmployeeBluse = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeBluse;

    }


    /**
     * 根据EmployeeNo，查询登录类型
     */
    public static int selectEmployeeLoginTypeBuyContre(String employeeNo) {
        // Returns the loginType int for an employee number. 0 doubles as the no-match and error
        // result, so a caller cannot tell a stored 0 from a missing row.
        int loginType = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select loginType from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                loginType = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return loginType;

    }

    /**
     * 根据登录编码，查询登录类型
     */
    public static int selectEmployeeLoginType(String employeeCode) {
        // Same as the employee-number variant above, but keyed by login code, with the last
        // matching row winning.
        int loginType = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select loginType from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                loginType = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return loginType;

    }


    /**
     * 根据登录编码，查询EmployeeGroup
     */
    public static String selectEmployeeGroupByEmployeeCode(String employeeCode) {
        // EmployeeGroup is read as a string here, while the full-record readers pass it to
        // setGroup through getInt; a stored 3 comes back as "3". The first matching row is
        // returned, and "" otherwise.
        String EmployeeGroup = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select EmployeeGroup from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                EmployeeGroup = cursor.getString(0);
                return EmployeeGroup;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";

    }


    /**
     * 根据EmployeeNo，查询companyId
     */
    public static String selectEmployeeCompanyIdByEmployeeNo(String employeeNo) {
        // Within this class, companyId is written by insertDate and read here and by
        // selectEmployeeInfo. This method returns the first matching row's value, or "" for no
        // match or an error.
        String companyId = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select companyId from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                companyId = cursor.getString(0);
                return companyId;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";

    }


    /**
     * 根据EmployeeNo，查询EmployeeGroup
     */
    public static String selectEmployeeGroupByEmployeeNo(String employeeNo) {
        String EmployeeGroup = "";
        Cursor cursor = null;
        try {
            // Employee-number version of the group lookup: the first matching row's value is
            // returned as text, or "" when none matches.
            cursor = PDAApplication.database.rawQuery("select EmployeeGroup from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                EmployeeGroup = cursor.getString(0);
                return EmployeeGroup;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";

    }


    /**
     * 根据EmployeeNo，查询登录基本信息
     */
    public static PdaEmployee selectEmployeeInfo(String employeeNo) {
        // Returns null both when no row has this EmployeeNo and after a logged exception, so a
        // null result does not say which case happened.
        PdaEmployee pi = null;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database
                    .rawQuery(
                            "select UserId,EmployeeName,EmployeeId,EmployeeCode,EmployeePinyin,ParentSiteCode,PdaPwd,EmployeeNo,RdStatus,BlUse,EmployeeGroup,LoginType,companyId from pdaEmployee where EmployeeNo=?",
                            new String[]{employeeNo});

            // Checking the row count first lets the method return null without building an empty
            // PdaEmployee. The finally block still closes the cursor on this early return.
            if (cursor.getCount() == 0)
                return null;

            // One object is reused for every row, so if several rows share the employee number,
            // the fields end up holding the last row's values. Column 12 is companyId here.
            // JobName, moveStatus, phoneSms and operationType are not selected and stay at
            // PdaEmployee's defaults.
            pi = new PdaEmployee();
            while (cursor.moveToNext()) {
                pi.setUserId(cursor.getLong(0));
                pi.setEmployeeName(cursor.getString(1));
                pi.setEmployeeId(cursor.getLong(2));
                pi.setEmployeeCode(cursor.getString(3));
                pi.setEmployeePinYin(cursor.getString(4));
                pi.setParentSiteCode(cursor.getString(5));
                pi.setPdaPwd(cursor.getString(6));
                pi.setEmployeeNo(cursor.getString(7));
                pi.setRdStatus(cursor.getInt(8));
                pi.setBluse(cursor.getInt(9));
                pi.setGroup(cursor.getInt(10));
                pi.setLoginType(cursor.getInt(11));
                pi.setCompanyId(cursor.getString(12));
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return pi;
    }


    /**
     * 根据EmployeeId，查询登录基本信息
     */
    public static PdaEmployee selectEmployeeInfoByTmId(String id) {
        PdaEmployee pi = null;
        Cursor cursor = null;
        try {
            // Same mapping as selectEmployeeInfo, but keyed by EmployeeId and without companyId,
            // so the result's company id is left at its default.
            cursor = PDAApplication.database
                    .rawQuery(
                            "select UserId,EmployeeName,EmployeeId,EmployeeCode,EmployeePinyin,ParentSiteCode,PdaPwd,EmployeeNo,RdStatus,BlUse,EmployeeGroup,LoginType from pdaEmployee where EmployeeId=?",
                            new String[]{id});

            if (cursor.getCount() == 0)
                return null;

            // As above, every row writes into the same object, so the last matching row's values
            // are the ones returned.
            pi = new PdaEmployee();
            while (cursor.moveToNext()) {
                pi.setUserId(cursor.getLong(0));
                pi.setEmployeeName(cursor.getString(1));
                pi.setEmployeeId(cursor.getLong(2));
                pi.setEmployeeCode(cursor.getString(3));
                pi.setEmployeePinYin(cursor.getString(4));
                pi.setParentSiteCode(cursor.getString(5));
                pi.setPdaPwd(cursor.getString(6));
                pi.setEmployeeNo(cursor.getString(7));
                pi.setRdStatus(cursor.getInt(8));
                pi.setBluse(cursor.getInt(9));
                pi.setGroup(cursor.getInt(10));
                pi.setLoginType(cursor.getInt(11));
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return pi;
    }


    /**
     * 根据EmployeeNo，密码匹配用户名称
     */
    public static String selectEmployeeIdAndPwdBuyContre(String employeeNo, String pdaPwd) {
        String EmployeeName = "";
        Cursor cursor = null;
        try {
            // Employee-number counterpart of selectEmployeeIdAndPwd. A name comes back only when
            // the number and the password match in one row; otherwise "" is returned, after no
            // match or a logged error.
            cursor = PDAApplication.database.rawQuery("select EmployeeName from pdaEmployee where EmployeeNo=? and PdaPwd=?",
                    new String[]{employeeNo, pdaPwd});
            while (cursor.moveToNext()) {
                EmployeeName = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeName;

    }


    /**
     * 根据employeeNo，查询登录编码
     */
    public static String selectEmployeeCodeByEmployeeNo(String employeeNo) {
        String EmployeeCode = "";
        Cursor cursor = null;
        try {
            // Reverse of selectEmployeeNo. The last matching row wins, and "" means none matched.
            cursor = PDAApplication.database.rawQuery("select EmployeeCode from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                EmployeeCode = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return EmployeeCode;

    }


    // 根据EmployeeNo和用户名称查询EmployeeNo
    public static String selectEmployeeNoByEmployeeNoAndEmployeeName(PdaEmployee pi) {

        // Works as an existence check: it returns the number the caller already passed in when a
        // row has both that number and that name. When none does, it returns null instead of "". A
        // null pi throws on its getter inside the try, so that case is logged and also yields
        // null.
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(
                    "select EmployeeNo from pdaEmployee where EmployeeNo=? and EmployeeName=?",
                    new String[]{pi.getEmployeeNo(), pi.getEmployeeName()});

            // The first match is enough, so the method returns on the first row, and the finally
            // block closes the cursor before the value leaves.
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }

        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * 根据EmployeeNo，查询用户岗位
     */
    public static String selectEmployeeJOBByEmployeeNo(String employeeNo) {
        String employeeJOB = "";
        Cursor cursor = null;
        try {
            // Same query as selectJobNameByEmployeeNo above. The column is written JobName here
            // and jobName there; both name one column, since SQL identifiers ignore case.
            cursor = PDAApplication.database.rawQuery("select JobName from pdaEmployee where EmployeeNo=?",
                    new String[]{employeeNo});
            while (cursor.moveToNext()) {
                employeeJOB = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return employeeJOB;

    }


    /**
     * 根据登录编码，查询用户岗位
     */
    public static String selectEmployeeJOB(String employeeCode) {
        String employeeJOB = "";
        Cursor cursor = null;
        try {
            // Login-code variant of the job lookup. The last matching row wins, and "" means no
            // match or an error.
            cursor = PDAApplication.database.rawQuery("select JobName from pdaEmployee where EmployeeCode=?",
                    new String[]{employeeCode});
            while (cursor.moveToNext()) {
                employeeJOB = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return employeeJOB;

    }


    /**
     * 根据userId，查询EmployeeNo和EmployeeName
     */
    public static EmployeeModel selectEmployeeCodeAndNameByUserId(String userId) {
        // The model is created up front but is returned only once at least one row was read; the
        // flag turns an empty result into null. The EmployeeNo column goes into the model's
        // employeeCode field, so a caller reading getEmployeeCode gets the employee number.
        EmployeeModel employeeModel = new EmployeeModel();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select EmployeeNo,EmployeeName from pdaEmployee where userId=?", new String[]{userId});
            //判断查询是否有结果
            boolean flage = false;
            // When several rows share one userId, each row overwrites both fields, so the last
            // row's number and name are returned together.
            while (cursor.moveToNext()) {
                employeeModel.setEmployeeCode(cursor.getString(0));
                employeeModel.setEmployeeName(cursor.getString(1));
                flage = true;
            }
            if (!flage) {
                return null;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return employeeModel;
    }


    /**
     * 根据EmployeeId，查询EmployeeNo和PdaPwd
     */
    public static PdaEmployee selectEmployeeInfoById(String id) {
        // Builds a PdaEmployee that holds only EmployeeNo and PdaPwd for the given EmployeeId;
        // every other field stays at its default. The flag makes the method return null when no
        // row matched, and a logged exception also gives null.
        PdaEmployee pi = new PdaEmployee();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database
                    .rawQuery(
                            "select EmployeeNo,PdaPwd from pdaEmployee where EmployeeId=?",
                            new String[]{id});
            //判断查询是否有结果
            boolean flage = false;
            // Each row overwrites both fields, so with duplicate EmployeeId rows the last row's
            // number and password are returned.
            while (cursor.moveToNext()) {
                pi.setEmployeeNo(cursor.getString(0));
                pi.setPdaPwd(cursor.getString(1));
                flage = true;
            }
            if (!flage) {
                return null;
            }
        } catch (Exception e) {
            Log.i(PdaEmployeeDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pi;
    }


}
