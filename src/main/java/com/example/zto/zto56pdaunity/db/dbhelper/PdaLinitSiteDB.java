/*
 * Holds site-to-site links in pdaLinitSite and searches them against pdaSite. insertDate adds a
 * link, deleteData empties the table, and selectSite returns linked sites whose name or code
 * contains a search text.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaLinitSiteDB {
    /**
     * Stores one link of SiteId, LinitType and LinitSiteId, and returns false only when execSQL
     * throws.
     */
    public static synchronized boolean insertDate(PdaLinitSite m){
        boolean isSucess = true;
        try {
            PDAApplication.database.execSQL("insert into pdaLinitSite(SiteId,LinitType,LinitSiteId) values(?,?,?)"
                    ,new Object[]{m.getSiteId(),m.getLinitType(),m.getLinitSiteId()});
        }catch (Exception e){
            Log.i(PdaLinitSiteDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            isSucess = false;
        }
        return isSucess;
    }

    /**
     * Clears every link row regardless of site, and reports success once execSQL returns.
     */
    public static synchronized boolean deleteData(){
        boolean isSuccess = false;

        try {
            PDAApplication.database.execSQL("delete from pdaLinitSite"
                    ,new String[]{});
            isSuccess = true;
        }catch (Exception e){
            Log.i(PdaLinitSiteDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }

        return isSuccess;
    }

    /**
     * Joins each link of the given type from siteId to the pdaSite row whose siteID equals
     * LinitSiteId. It keeps rows whose name or code contains sitename, drops duplicates, and caps
     * the result at 50 rows. sitetype is bound as its decimal text.
     */
    public static synchronized List<PdaLinitSite> selectSite(String siteId,String sitename,int sitetype){
        List<PdaLinitSite> tmp = new ArrayList<PdaLinitSite>();
        Cursor c = null;
        PdaLinitSite m = null;
        String sql = "select distinct s.siteID,s.siteCode,s.siteName" +
                " from pdaLinitSite l,pdaSite s" +
                " where l.linitType=? and l.linitSiteID=s.siteID" +
                " and l.siteID=? and (s.sitename like ? or s.siteCode like ?) limit 50";
        // Wraps the search text for a substring match; a null sitename becomes "%null%" through
        // string concatenation.
        String pattern = "%" + sitename + "%";
        try{
            c = PDAApplication.database.rawQuery(sql
                ,new String[]{String.valueOf(sitetype),siteId,pattern,pattern});
            while (c.moveToNext()){
                // Fills only the linked site's id, code and name; other fields keep the model's
                // defaults.
                m = new PdaLinitSite();
                m.setLinitSiteId(c.getString(0));
                m.setLinitSiteCode(c.getString(1));
                m.setLinitSiteName(c.getString(2));

                tmp.add(m);
            }
        }catch (Exception e){
            Log.i(PdaLinitSiteDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }
}
