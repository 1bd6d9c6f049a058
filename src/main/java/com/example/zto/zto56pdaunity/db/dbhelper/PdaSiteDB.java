/*
 * Stores and looks up site records in the pdaSite table through the shared PDAApplication.database
 * handle. Write methods bind a PdaSite's fields into insert or update statements and report
 * success as a boolean. Read methods run a parameterised query, copy the matching columns into a
 * String, Long, PdaSite or list, and close the cursor in a finally block. Every method catches any
 * Exception, logs it through tool.Log with the class name, and falls back to false, "", "0", 0L,
 * an empty list or a blank PdaSite. A caller therefore cannot tell a failed query from a missing
 * row. The write methods and the list searches are synchronized on the class; the single-value
 * reads and updateTime are not.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
import com.example.zto.zto56pdaunity.station.model.results.PdaSite;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.RegexTool;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no state of its own. Every method needs
 * PdaApplication.database to be set before the call: a null handle throws inside the try and shows
 * up only as the default result.
 */
public class PdaSiteDB {


    /***********************************************************************
     * @desc 	插入网点基础数据
     ***********************************************************************/
    public synchronized static boolean insertDate(PdaSite pdasite) {
        // This stays false unless execSQL returns without throwing. A false result covers a failed
        // statement, a throwing getter and a null database handle alike.
        boolean bool_return = false;
        try {
            // The twelve bind values must stay in the same order as the column list. No check for
            // an existing SiteId is made here, so whether a repeated insert fails or adds a second
            // row depends on the table definition.
            PDAApplication.database.execSQL(
                    "insert into pdaSite(SiteId,SiteCode,SiteName,SitePinyin,RdStatus," +
                            "FirstCenterSiteId,ParentSiteCode,SiteType," +
                            "SiteTypeID,UpdateTime,provinceAreaId," +
                            "provinceId) values(?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{ pdasite.getSiteId(),
                            pdasite.getSiteCode(),
                            pdasite.getSiteName(),
                            pdasite.getSitePinYin(),
                            pdasite.getRdStatus(),
                            pdasite.getFirstCenterSiteId(),
                            pdasite.getParentSiteCode(),
                            pdasite.getSiteType(),
                            pdasite.getSiteTypeID(),
                            pdasite.getUpdateTime(),
                            pdasite.getProvinceAreaId(),
                            pdasite.getProvinceId()

                    });
            bool_return = true;
        } catch (Exception e) {
            // The exception is logged and swallowed here; the caller sees only the false result.
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }
        return bool_return;
    }


    /***********************************************************************
     * @desc 	修改网点基础数据
     ***********************************************************************/
    public synchronized static boolean update(PdaSite pdasite) {
        boolean bool_return = false;
        try {
            // SiteId is the last bind value because it feeds the trailing where clause; the other
            // eleven follow the order of the set list. An unknown SiteId changes no rows and still
            // returns true, because execSQL returns nothing about how many rows were touched.
            PDAApplication.database.execSQL("update pdaSite set SiteCode=?,SiteName=?,SitePinyin=?,RdStatus=?,"
                            + "FirstCenterSiteId=?,ParentSiteCode=?,SiteType=?,"
                            + "SiteTypeID=?,UpdateTime=?,provinceAreaId=?,"
                            + "provinceId=? where SiteId=?",
                    new Object[]{ pdasite.getSiteCode(),
                            pdasite.getSiteName(),
                            pdasite.getSitePinYin(),
                            pdasite.getRdStatus(),
                            pdasite.getFirstCenterSiteId(),
                            pdasite.getParentSiteCode(),
                            pdasite.getSiteType(),
                            pdasite.getSiteTypeID(),
                            pdasite.getUpdateTime(),
                            pdasite.getProvinceAreaId(),
                            pdasite.getProvinceId(),
                            pdasite.getSiteId()

                    });
            bool_return = true;
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }
        return bool_return;
    }


    /***********************************************************************
     * @desc 	删除网点基础数据
     ***********************************************************************/
    public synchronized static boolean deletePdaSite() {
        boolean bool_return = false;
        try {
            // With no where clause this removes every site row. It still returns true when the
            // table was already empty.
            PDAApplication.database.execSQL("delete from pdaSite ", new String[]{});
            bool_return = true;
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }
        return bool_return;
    }


    /***********************************************************************
     * @desc 	根据部门代码查询网点类型id
     ***********************************************************************/
    public static Long selectTypeIDByCode(String siteCode) {
        Cursor cursor = null;
        // This stays 0 when no row has this code or the query throws, so 0 also means "not found".
        Long siteTypeID = 0L;
        try {
            cursor = PDAApplication.database.rawQuery("select SiteTypeID from pdaSite where SiteCode=?", new String[]{siteCode});
            // Only the first matching row is read. If several rows share a SiteCode, which one
            // comes first is up to SQLite, because the query has no order by.
            if (cursor.moveToNext()) {
                siteTypeID = cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The primitive read from the cursor is boxed here, so the result is never null: it is
        // either the stored value or the 0L default.
        return siteTypeID;
    }


    /***********************************************************************
     * @desc 	根据部门id查询网点类型id
     ***********************************************************************/
    public static Long selectTypeIDById(String siteId) {
        Cursor cursor = null;
        // This works like selectTypeIDByCode but is keyed on SiteId, which is passed as text; it
        // returns 0 when nothing matches.
        Long siteTypeID = 0L;
        try {
            cursor = PDAApplication.database.rawQuery("select SiteTypeID from pdaSite where SiteId=?", new String[]{siteId});
            if (cursor.moveToNext()) {
                siteTypeID = cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteTypeID;
    }


    /***********************************************************************
     * @desc 	选择网点基础数据更新时间
     ***********************************************************************/
    public static String selectUpdateTime(String siteId) {
        Cursor cursor = null;
        // An empty string comes back for a missing site or a failed query.
        String updateTime = "";
        try {
            // The value read here is the one last written by insertDate, update or the table-wide
            // updateTime method.
            cursor = PDAApplication.database.rawQuery("select UpdateTime from pdaSite where SiteId=?", new String[]{siteId});
            if (cursor.moveToNext()) {
                updateTime = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null)
                cursor.close();
        }
        return updateTime;
    }


    /***********************************************************************
     * @desc 	根据网点id，查询一级中心网点id
     ***********************************************************************/
    public static String selectFirstCenterSiteIdBySiteid(String siteID) {
        Cursor cursor = null;
        // The stored FirstCenterSiteId is returned as text, so a stored 1001 comes back as "1001";
        // no match gives "".
        String firstCenterSiteIdString = "";
        try {
            // SQLite column names are case-insensitive, so siteID here refers to the same SiteId
            // column as the other queries.
            cursor = PDAApplication.database.rawQuery("select FirstCenterSiteId from pdaSite where siteID=?;", new String[]{siteID});
            if (cursor.moveToNext()) {
                firstCenterSiteIdString = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firstCenterSiteIdString;
    }


    /***********************************************************************
     * @desc 	根据网点id，查询网点名称
     ***********************************************************************/
    public static PdaSite selectSiteNameBySiteID(Long siteID) {
        // This fresh PdaSite is returned even when nothing matches. Callers get an object holding
        // PdaSite's default name and type id rather than null.
        PdaSite site = new PdaSite();
        Cursor cursor = null;
        try {
            // String.valueOf turns a null siteID into the text "null", which matches no row, so
            // the result is then the blank PdaSite.
            cursor = PDAApplication.database.rawQuery("select SiteName,SiteTypeID from pdaSite where SiteId=?", new String[]{String.valueOf(siteID)});
            // The loop overwrites the same object for each row, so if SiteIds are duplicated the
            // last row read wins.
            while (cursor.moveToNext()) {
                site.setSiteName(cursor.getString(0));
                site.setSiteTypeID(cursor.getLong(1));
            }
        } catch (Exception e){
            Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return site;
    }


    /***********************************************************************
     * @desc 	根据网点id，查询网点信息
     ***********************************************************************/
    public static PdaSite selectSiteBySiteID(Long siteID) {
        // Fields not in the select list, UpdateTime among them, are left at PdaSite's defaults.
        PdaSite site = new PdaSite();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select SiteId,SiteCode,SiteName,"
                            + "SitePinyin,SiteType,SiteTypeID,"
                            + "ParentSiteCode,RdStatus,FirstCenterSiteId,"
                            + "provinceAreaId,provinceId from pdaSite "
                            + "where SiteId=?",
                    new String[]{String.valueOf(siteID)});
            // The cursor indexes follow the select list order, from 0 for SiteId to 10 for
            // provinceId. Adding or reordering a column in the query means shifting these indexes.
            // As in the other Long overload, the last matching row wins.
            while (cursor.moveToNext()) {
                site.setSiteId(cursor.getLong(0));
                site.setSiteCode(cursor.getString(1));
                site.setSiteName(cursor.getString(2));
                site.setSitePinYin(cursor.getString(3));
                site.setSiteType(cursor.getString(4));
                site.setSiteTypeID(cursor.getLong(5));
                site.setParentSiteCode(cursor.getString(6));
                site.setRdStatus(cursor.getLong(7));
                site.setFirstCenterSiteId(cursor.getLong(8));
                site.setProvinceAreaId(cursor.getString(9));
                site.setProvinceId(cursor.getString(10));
            }
        } catch (Exception e) {
            Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return site;
    }


    /***********************************************************************
     * @desc 根据网点名称，查询网点代码
     ***********************************************************************/
    public static String selectSiteCodeBySiteName(String siteName) {
        Cursor cursor = null;
        // This returns "" when no site has exactly this name. The match uses equality, unlike the
        // like searches further down.
        String siteCode = "";
        try {
            // String.valueOf turns a null name into the text "null", which is then searched for
            // literally.
            cursor = PDAApplication.database.rawQuery("select SiteCode from pdaSite where siteName=?",
                    new String[]{String.valueOf(siteName)});
            if (cursor.moveToNext()) {
                siteCode = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteCode;
    }


    /***********************************************************************
     * @desc 根据网点id，查询网点名称
     ***********************************************************************/
    public static String selectSiteNameBySiteID(String SiteId) {
        Cursor cursor = null;
        // This String overload matches SiteId as text and returns only the name, or "" when
        // missing; the Long overload returns a whole PdaSite instead.
        String siteName = "";
        try {
            cursor = PDAApplication.database.rawQuery("select SiteName from pdaSite where SiteId=?", new String[]{SiteId});
            if (cursor.moveToNext()) {
                siteName = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteName;
    }


    /***********************************************************************
     * @desc 根据网点id，查询网点代码
     ***********************************************************************/
    public static String selectSiteCodeBySiteID(String SiteId) {
        Cursor cursor = null;
        // A missing SiteId or a failed query leaves "".
        String siteCode = "";
        try {
            cursor = PDAApplication.database.rawQuery("select siteCode from pdaSite where SiteId=?", new String[]{SiteId});
            if (cursor.moveToNext()) {
                siteCode = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteCode;
    }


    /***********************************************************************
     * @desc 根据网点编码，查询网点id
     ***********************************************************************/
    public static String selectSiteIDBySiteCode(String siteCode) {
        Cursor cursor = null;
        // The SiteId is returned as text through getString, or "" if no site carries that code.
        String siteId = "";
        try {
            cursor = PDAApplication.database.rawQuery("select SiteId from pdaSite where siteCode=?", new String[]{siteCode});
            if (cursor.moveToNext()) {
                siteId = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteId;
    }


    /***********************************************************************
     * @desc 根据网点编码，查询网点SiteType
     ***********************************************************************/
    public static String selectSiteTypeBySiteCode(String siteCode) {
        Cursor cursor = null;
        // The result is "" when the code is unknown; only the first matching row is read.
        String siteType = "";
        try {
            cursor = PDAApplication.database.rawQuery("select SiteType from pdaSite where siteCode=?",
                    new String[]{siteCode});
            if (cursor.moveToNext()) {
                siteType = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteType;
    }


    /***********************************************************************
     * @desc 根据网点代码查询父代码id
     ***********************************************************************/
    public static String selectParentSiteCodeBySiteCode(String siteCode) {
        Cursor cursor = null;
        // The lookup resolves in two steps inside one statement. The subquery finds the
        // ParentSiteCode of the site with the given code, and the outer query returns the SiteId
        // of the site carrying that parent code. For example, code A with ParentSiteCode B yields
        // the SiteId of B's row. If A has no parent, or B is not in the table, nothing matches and
        // "" is returned.
        String parentSiteID = "";
        try {
            cursor = PDAApplication.database.rawQuery("select SiteId from pdaSite where SiteCode=(select ParentSiteCode from pdaSite where siteCode=?)",
                    new String[]{siteCode});
            if (cursor.moveToNext()) {
                parentSiteID = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return parentSiteID;
    }


    /***********************************************************************
     * @desc 根据网点名称查询网点id
     ***********************************************************************/
    public static String selectSiteIDBySiteName(String siteName) {
        Cursor cursor = null;
        // The match is on the exact name, and only the first matching row's id is returned.
        String siteId = "";
        try {
            cursor = PDAApplication.database.rawQuery("select SiteId from pdaSite where siteName=?", new String[]{siteName});
            if (cursor.moveToNext()) {
                siteId = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteId;
    }


    /***********************************************************************
     * @desc 根据网点名称，查询所属类型ID
     ***********************************************************************/
    public static String selectSiteTypeIDBySiteName(String siteName) {
        Cursor cursor = null;
        // Unlike selectTypeIDByCode, this returns text and defaults to "0", so callers must parse
        // it themselves.
        String siteTypeID = "0";
        try {
            cursor = PDAApplication.database.rawQuery("select SiteTypeID from pdaSite where siteName=?", new String[]{siteName});
            if (cursor.moveToNext()) {
                siteTypeID = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteTypeID;
    }


    /***********************************************************************
     * @desc 根据网点代码，查询网点所属区域Id
     ***********************************************************************/
    public static String selectSiteProvinceAreaIdBySiteCode(String siteCode) {
        Cursor cursor = null;
        // The result defaults to "0" rather than "" when the code is unknown or the query fails.
        String siteProvinceAreaId = "0";
        try {
            cursor = PDAApplication.database.rawQuery("select provinceAreaId from pdaSite where siteCode=?",
                    new String[]{siteCode});
            if (cursor.moveToNext()) {
                siteProvinceAreaId = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteProvinceAreaId;
    }


    /***********************************************************************
     * @desc 根据网点代码，查询网点所属省份Id
     ***********************************************************************/
    public static String selectSiteProvinceIdBySiteCode(String siteCode) {
        Cursor cursor = null;
        // As with the area id, "0" is returned when no site has this code.
        String siteProvinceId = "0";
        try {
            cursor = PDAApplication.database.rawQuery("select provinceId from pdaSite where siteCode=?",
                    new String[]{siteCode});
            if (cursor.moveToNext()) {
                siteProvinceId = cursor.getString(0);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return siteProvinceId;
    }


    /***********************************************************************
     * @desc  按网点名称或代码模糊查询网点
     ***********************************************************************/
    public synchronized static List<PdaLinitSite> selectSite(String Key) {
        List<PdaLinitSite> pdaLinitSites = new ArrayList<>();
        // The same pattern is bound to both placeholders, so a key can hit either the name or the
        // code. The limit of 50 caps the list, and with no order by, which 50 rows come back is
        // not fixed.
        String search_sql="select SiteId,SiteCode,SiteName from pdaSite where siteName like ? or siteCode like ? limit 50";
        // Wrapping the key in % makes this a contains match: key "12" becomes "%12%" and matches
        // code "A123" as well as any name containing 12. Percent or underscore characters in Key
        // are not escaped and act as wildcards, and a null Key becomes the text "%null%".
        String pattern = "%" + Key + "%";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(search_sql,new String[]{pattern, pattern});
            while (cursor.moveToNext()) {
                // Each row becomes a new PdaLinitSite that holds the id, code and name as text.
                PdaLinitSite pdaLinitSite=new PdaLinitSite();
                pdaLinitSite.setLinitSiteId(cursor.getString(0));
                pdaLinitSite.setLinitSiteCode(cursor.getString(1));
                pdaLinitSite.setLinitSiteName(cursor.getString(2));
                pdaLinitSites.add(pdaLinitSite);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is never null; it is empty when nothing matches or the query fails.
        return pdaLinitSites;
    }


    /***********************************************************************
     * @desc   根据一级中心网点id，返回下级网点id列表
     ***********************************************************************/
    public synchronized static List<String> selectSiteByFirstCenterSiteId(String SiteId){
        // This collects the SiteId of every row whose FirstCenterSiteId equals the argument, the
        // reverse of selectFirstCenterSiteIdBySiteid. The list is empty when none match or the
        // query fails.
        List<String> firstCenterSite= new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select SiteId from pdaSite where firstCenterSiteId=?", new String[]{SiteId});
            while (cursor.moveToNext()) {
                firstCenterSite.add(cursor.getString(0));
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firstCenterSite;
    }


    /***********************************************************************
     * @desc 按网点名称前缀查询非中心网点
     ***********************************************************************/
    public synchronized static List<PdaSite> selectSitePdd(String Key) {
        List<PdaSite> pdaSiteList = new ArrayList<PdaSite>();
        // Only a trailing % is added below, so this is a prefix match: key "Zh" matches names
        // beginning with Zh but not names that contain it later. No limit is set, so every prefix
        // match is read.
        String search_sql="select SiteId,SiteCode,SiteName,SiteTypeID,ParentSiteCode from pdaSite where siteName like ?";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(search_sql,new String[]{Key + "%"});
            while (cursor.moveToNext()) {
                PdaSite pdaSite = new PdaSite();
                pdaSite.setSiteId(cursor.getLong(0));
                pdaSite.setSiteCode(cursor.getString(1));
                pdaSite.setSiteName(cursor.getString(2));
                pdaSite.setSiteTypeID(cursor.getLong(3));
                pdaSite.setParentSiteCode(cursor.getString(4));
                // Filtering happens in Java after the query. A site is left out of the list when
                // RegexTool.isCentre returns true for its SiteTypeID, even though it was read from
                // the cursor.
                if(!RegexTool.isCentre(pdaSite.getSiteTypeID())) {
                    pdaSiteList.add(pdaSite);
                }
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaSiteList;
    }


    /**********************************************************************
     * @desc 在类型id为139、140、146的网点中按名称或代码模糊查询
     ***********************************************************************/
    public synchronized static List<PdaLinitSite> selectStationSite(String Key) {
        List<PdaLinitSite> pdaLinitStationSites=new ArrayList<>();
        // The inner select first narrows the table to rows with SiteTypeID 139, 140 or 146. The
        // outer where then applies the same contains match on name or code as selectSite, capped
        // at 50 rows. SiteTypeID is selected but not copied into the result.
        String search_sql="select SiteId,SiteCode,SiteName,SiteTypeID from(select SiteId,SiteCode,SiteName,SiteTypeID from pdaSite where SiteTypeID IN (139,140,146)) where siteName like ? or siteCode like ? limit 50";
        // The same pattern feeds both placeholders, so "%Key%" matches anywhere in the name or the
        // code.
        String pattern = "%" + Key + "%";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(search_sql,new String[]{pattern, pattern});
            while (cursor.moveToNext()) {
                PdaLinitSite pdaLinitSite=new PdaLinitSite();
                pdaLinitSite.setLinitSiteId(cursor.getString(0));
                pdaLinitSite.setLinitSiteCode(cursor.getString(1));
                pdaLinitSite.setLinitSiteName(cursor.getString(2));
                pdaLinitStationSites.add(pdaLinitSite);
            }
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaLinitStationSites;
    }


    /***********************************************************************
     * @desc 修改网点基础数据生效时点
     ***********************************************************************/
    public static boolean updateTime(String updateTime) {
        boolean bool_result = false;
        try {
            // With no where clause, every site row gets the same UpdateTime; selectUpdateTime then
            // returns this value for any SiteId. Unlike the other writes, this method is not
            // synchronized.
            PDAApplication.database.execSQL("update pdaSite set UpdateTime=?",
                    new Object[]{ updateTime
                    });
            bool_result = true;
        } catch (Exception e) {
            com.example.zto.zto56pdaunity.tool.Log.i("PdaSiteDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }
        return bool_result;
    }


}
