/*
 * Stores and queries the per-waybill scan rows of the pdaNoNetWorkRtData SQLite table through the
 * shared PDAApplication.database handle. Most methods pick their key column from loadingType: 1
 * matches on ewbsListNo, and any other value matches on taskNum, so a string passed as ewbsListNo
 * then stands for a task number. Rows are inserted with an uploadStatus, counted and listed while
 * that status is 0, and flagged "1" one waybill at a time by update. updateRtData and
 * updateEwbListNoByTaskNum rewrite the task-level columns on rows that already exist. Write
 * methods are synchronized on the class, and exceptions from the database calls are logged and
 * turned into false, an empty string, "0" or an empty list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaNoNetWorkRtDataDB {

    /**
     * 同步执行insert操作
     *
     * @return
     * @param model
     */
    public synchronized static boolean insertData(PdaNoNetWorkRtDataModel model) {
        // Stays false unless execSQL returns without throwing, so a true result only means the
        // statement ran.
        boolean operateFlag = false;
        try {
            // The 23 placeholders match the 23 bindArgs entries by position, so a new column must
            // go into both lists at the same index.
            String sql = "insert into pdaNoNetWorkRtData(taskNum,ewbsListNo,sealNum,priorSiteId,priorSiteName,carportNo," +
                    "hewbNo,operationBy,loadingType,siteId,nextSiteId,dataSource,deviceCode," +
                    "belongTeam,belongGroup,scanTime,goodsTypeId,classId,employeeNo," +
                    "uploadType,handFlag,gatherNo,uploadStatus) " +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = {model.getTaskNum(),model.getEwbsListNo(),model.getSealNum(),model.getPriorSiteId(),model.getPriorSiteName(),model.getCarportNo(),
                    model.getHewbNo(),model.getOperationBy(),model.getLoadingType(),model.getSiteId(),model.getNextSiteId(),model.getDataSource(),model.getDeviceCode(),
                    model.getBelongTeam(),model.getBelongGroup(),model.getScanTime(),model.getGoodsTypeId(),model.getClassId(),model.getEmployeeNo(),
                    model.getUploadType(),model.getHandFlag(),model.getGatherNo(),model.getUploadStatus()};
            PDAApplication.database.execSQL(sql,bindArgs);
            operateFlag = true;
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return operateFlag;
    }

    /**
     * 判断hewbNo是否存在
     * @param hewbNo
     * @param ewbsListNo
     * @param loadingType
     * @return
     */
    public  static  String selectDataIsHave(String hewbNo, String ewbsListNo, int loadingType) {
        String sql = null;
        Cursor cursor = null;
        // An empty string means no matching row or a failed query; otherwise the stored hewbNo is
        // returned, so callers can test for emptiness.
        String count = "";
        // For example, selectDataIsHave("H1", "T9", 0) looks for hewbNo H1 under taskNum T9, while
        // loadingType 1 would look it up under ewbsListNo T9.
        if(loadingType == 1) {
            sql = "select hewbNo from pdaNoNetWorkRtData where hewbNo=? and ewbsListNo=? and loadingType=?";
        }else{
            sql = "select hewbNo from pdaNoNetWorkRtData where hewbNo=? and taskNum=? and loadingType=?";
        }
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{hewbNo,ewbsListNo,String.valueOf(loadingType)});
            // Only the first row is read, which is enough because the answer is only whether the
            // waybill exists.
            if(cursor.moveToNext()) {
                count = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 根据ewbsListNo值查询运单数量
     * @param  ewbsListNo
     * @param loadingType
     * @return
     */
    public static String selectDataCountByEwbs(String ewbsListNo,String loadingType) {
        // Only one of two fixed column names is spliced into the SQL text; the values are passed
        // as placeholders.
        String sql = "select count(hewbNo) from (select hewbNo from pdaNoNetWorkRtData where "
                + (loadingType.equals("1")?"ewbsListNo":"taskNum") + "=? and uploadStatus=? and loadingType=?)";
        Cursor cursor = null;
        String count = "0";
        try {
            // uploadStatus is bound as "0", so rows already flagged "1" by update are not counted;
            // each successful update on a matching row lowers this count by one.
            cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbsListNo,"0",loadingType});
            if(cursor.moveToNext()) {
                // count() always yields one row, so the result is the count as text, for example
                // "3"; the "0" default only remains when the query fails.
                count = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 根据hewbno值，删除数据
     *
     * @return
     * @param hewbNo
     */
    public synchronized static boolean deleteByHewbNo(String hewbNo, String ewbsListNo, int loadingType) {
        boolean operateFlag = false;
        String sql= null;
        if(loadingType == 1) {
            sql = "delete from pdaNoNetWorkRtData where hewbNo=? and ewbsListNo=? and loadingType=?";
        }else{
            sql = "delete from pdaNoNetWorkRtData where hewbNo=? and taskNum=? and loadingType=?";
        }
        try {
            // Returns true even when no row matched, because execSQL reports no affected-row
            // count.
            PDAApplication.database.execSQL(sql, new Object[]{hewbNo,ewbsListNo,loadingType});
            operateFlag = true;
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return operateFlag;
    }

    /**
     * 根据ewbsListNo值，删除数据
     *
     * @param ewbsListNo
     * @return
     */
    public static synchronized boolean deleteByHewbNo(String ewbsListNo, int loadingType) {
        boolean operateFlag = false;
        String sql = "delete from pdaNoNetWorkRtData where ewbsListNo=? and loadingType=?";
        try {
            PDAApplication.database.execSQL(sql, new Object[]{ewbsListNo,String.valueOf(loadingType)});
            operateFlag = true;
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }

        return operateFlag;
    }

    /**
     * @description: 根据ewbsListNo查询运单详情
     * @param: [ewbsListNo, loadingType, uploadStatus]
     * @return: java.util.List<com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtDataModel>
     */
    public static List<PdaNoNetWorkRtDataModel> selectEwbnoByewbsListNo(String ewbsListNo, int loadingType, int uploadStatus) {
        // An empty list is returned both when nothing matches and when the query fails.
        List<PdaNoNetWorkRtDataModel> pdanoNetWorkRtDataModellist=new ArrayList<PdaNoNetWorkRtDataModel>();
        String sql = "select ewbsListNo,sealNum,priorSiteId,priorSiteName,carportNo,hewbNo,operationBy," +
                "loadingType,siteId,nextSiteId,dataSource,deviceCode,belongTeam," +
                "belongGroup,scanTime,goodsTypeId,classId,employeeNo," +
                "uploadType,handFlag,gatherNo,uploadStatus " +
                "from pdaNoNetWorkRtData where ";
        // The key column follows the same rule: loadingType 1 filters on ewbsListNo, any other
        // value on taskNum.
        sql += (loadingType==1? "ewbsListNo=? and loadingType=? and uploadStatus=?": "taskNum=? and loadingType=? and uploadStatus=?") + ";";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbsListNo,String.valueOf(loadingType),String.valueOf(uploadStatus)});
            while(cursor.moveToNext()) {
                PdaNoNetWorkRtDataModel pdanoNetWorkRtDataModel=new PdaNoNetWorkRtDataModel();
                // taskNum is not in the select list, so it is filled from the argument; for
                // loadingType 1 that is the ewbsListNo value.
                pdanoNetWorkRtDataModel.setTaskNum(ewbsListNo);
                // The getString indexes follow the order of the select list, so reordering or
                // adding a selected column means shifting the indexes below.
                pdanoNetWorkRtDataModel.setEwbsListNo(cursor.getString(0));
                pdanoNetWorkRtDataModel.setSealNum(cursor.getString(1));
                pdanoNetWorkRtDataModel.setPriorSiteId(cursor.getString(2));

                pdanoNetWorkRtDataModel.setPriorSiteName(cursor.getString(3));
                pdanoNetWorkRtDataModel.setCarportNo(cursor.getString(4));
                pdanoNetWorkRtDataModel.setHewbNo(cursor.getString(5));
                pdanoNetWorkRtDataModel.setOperationBy(cursor.getString(6));

                pdanoNetWorkRtDataModel.setLoadingType(cursor.getString(7));
                pdanoNetWorkRtDataModel.setSiteId(cursor.getString(8));
                pdanoNetWorkRtDataModel.setNextSiteId(cursor.getString(9));
                pdanoNetWorkRtDataModel.setDataSource(cursor.getString(10));

                pdanoNetWorkRtDataModel.setDeviceCode(cursor.getString(11));
                pdanoNetWorkRtDataModel.setBelongTeam(cursor.getString(12));
                pdanoNetWorkRtDataModel.setBelongGroup(cursor.getString(13));
                pdanoNetWorkRtDataModel.setScanTime(cursor.getString(14));

                pdanoNetWorkRtDataModel.setGoodsTypeId(cursor.getString(15));
                pdanoNetWorkRtDataModel.setClassId(cursor.getString(16));
                pdanoNetWorkRtDataModel.setEmployeeNo(cursor.getString(17));
                pdanoNetWorkRtDataModel.setUploadType(cursor.getString(18));

                pdanoNetWorkRtDataModel.setHandFlag(cursor.getString(19));
                pdanoNetWorkRtDataModel.setGatherNo(cursor.getString(20));
                pdanoNetWorkRtDataModel.setUploadStatus(cursor.getString(21));

                pdanoNetWorkRtDataModellist.add(pdanoNetWorkRtDataModel);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return pdanoNetWorkRtDataModellist;
    }

    /**
     * 修改uploadStatus状态
     * @param hewbNo
     * @return
     */
    public static synchronized boolean update(String ewbsListNo, String hewbNo, String loadingType) {
        boolean operateFlag = false;
        String sql = null;
        if(loadingType.equals("1")) {
             sql = "update pdaNoNetWorkRtData set uploadStatus=? where hewbNo=? and ewbsListNo=? and loadingType=?";
        }else{
             sql = "update pdaNoNetWorkRtData set uploadStatus=? where hewbNo=? and taskNum=? and loadingType=?";
        }
        try {
            // The bind order must follow the placeholders: the new status first, then hewbNo, the
            // key value and loadingType.
            PDAApplication.database.execSQL(sql, new Object[]{"1",hewbNo,ewbsListNo,loadingType});
            operateFlag = true;
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return operateFlag;
    }

    /**
     * 更新数据
     * @return
     * @param ewbsListNo
     * @param loadingType
     * @param uploadStatus
     * @param taskNum
     * @param carportNo
     * @param priorSiteName
     * @param sealNum
     * @param priorSiteId
     * @param uploadType
     */
    public synchronized static boolean updateRtData(String ewbsListNo, int loadingType, int uploadStatus, String taskNum, String carportNo, String priorSiteName, String sealNum, String priorSiteId, int uploadType) {
        boolean operateFlag = false;
        // Only 0 takes this branch; here rows are found by taskNum and given the new ewbsListNo,
        // carportNo, statuses and prior-site fields, while sealNum is left unchanged.
        if(loadingType == 0){
            String sql = "update pdaNoNetWorkRtData set ewbsListNo=?,carportNo=?,uploadStatus=?,uploadType=?,priorSiteId=?,priorSiteName=? where taskNum=? and loadingType=?";
            try {
                PDAApplication.database.execSQL(sql,new Object[]{ewbsListNo,carportNo,String.valueOf(uploadStatus),String.valueOf(uploadType),priorSiteId,priorSiteName,taskNum,String.valueOf(loadingType)});
                operateFlag = true;
            }catch (Exception e){
                Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            }
        }else{
            // Any loadingType other than 0 lands here, and rows are found by their current
            // ewbsListNo.
            String sql = "update pdaNoNetWorkRtData set taskNum=?,ewbsListNo=?,sealNum=?,carportNo=?,uploadStatus=?,uploadType=?,priorSiteId=?,priorSiteName=? where ewbsListNo=? and loadingType=?";
            try {
                // taskNum is bound to both the taskNum and ewbsListNo columns. For example,
                // ewbsListNo "E1" and taskNum "T1" turn the rows under E1 into rows with taskNum
                // T1 and ewbsListNo T1.
                PDAApplication.database.execSQL(sql,new Object[]{taskNum,taskNum,sealNum,carportNo,String.valueOf(uploadStatus),String.valueOf(uploadType),priorSiteId,priorSiteName,ewbsListNo,String.valueOf(loadingType)});
                operateFlag = true;
            }catch (Exception e){
                Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            }
        }
        return operateFlag;
    }

    /**
     * 通过taskNum修改ewbsListNo
     * @param taskNum
     * @param ewbsListNo
     * @return
     */
    public synchronized static boolean updateEwbListNoByTaskNum(String taskNum, String ewbsListNo, int loadingType) {
        boolean flag = false;
        // ewbSListNo still names the ewbsListNo column because SQLite column names are
        // case-insensitive.
        String sql = "update pdaNoNetWorkRtData set ewbSListNo=? where taskNum=? and loadingType=?";
        try {
            PDAApplication.database.execSQL(sql, new Object[] {ewbsListNo, taskNum, String.valueOf(loadingType)});
            flag = true;
        } catch(Exception e) {
            Log.i("PdaNoNetWorkRtDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }
}
