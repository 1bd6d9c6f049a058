/*
 * Holds process-wide static lists that screens fill and read while a job runs, such as scanned
 * waybill details, seal check records, employee lists, menu entries and customer lookup data. It
 * also has one helper that removes employees who share an employee number. Each list is created
 * once when the class loads, and nothing here clears it, so entries stay for the life of the
 * process until a caller clears or replaces them. Callers share each list by reference, so a
 * change made on one screen is seen by every other reader.
 */
package com.example.zto.zto56pdaunity.tool.common;

import com.example.zto.zto56pdaunity.contre.model.CenterCompanyModel;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
import com.example.zto.zto56pdaunity.contre.model.RepealModel;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicDataModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CommodityInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CommodityTypeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.PayModeIDModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ShippingModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.VolModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.WaresTypeResult;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.station.model.results.PdaEmployee;
import com.example.zto.zto56pdaunity.station.model.results.WayBillScanDetails;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * @类说明：作业执行时临时存储数据
 */
public class BusinessArrayList {
    public static ArrayList<WayBillScanDetails> billScanDetailsList = new ArrayList<>();
    public static ArrayList<String> problemPhotoUrlList = new ArrayList<>();

    public static ArrayList<SignPrintModel> sealCheckEwbsnoList = new ArrayList<>();
    public static ArrayList<SignPrintModel> sealCheckSealList = new ArrayList<>();
    public static ArrayList<SignPrintModel> sealScanEwbsnoList = new ArrayList<>();
    public static ArrayList<SignPrintModel> sealScanSealList = new ArrayList<>();

    /**
     * Declared with the fully qualified name, but this is the same PdaEmployee type as the
     * imported one used in the next three lists.
     */
    public static ArrayList<com.example.zto.zto56pdaunity.station.model.results.PdaEmployee> pdaEmployees = new ArrayList<>();// PDA员工数据
    public static ArrayList<PdaEmployee> pdaEmployeeBasicXie = new ArrayList<>();// PDA基础作业人员
    public static ArrayList<PdaEmployee> pdaEmployeeBasicMa = new ArrayList<>();//码单作业人员
    public static ArrayList<PdaEmployee> pdaEmployeeBasicYi = new ArrayList<>();//叶操作业人员

    public static ArrayList<String> rtEwbsListNos = new ArrayList<>();//real time ewbs_no
    public static ArrayList<RepealModel> realTimeRepealList = new ArrayList<>();//real time repeal

    public static ArrayList<String> cageRepealBillNumList = new ArrayList<>();//笼车作业撤销运单号


    //新首页
    public static ArrayList<CenterTaskModel> centerTaskModelList = new ArrayList<>();
    public static ArrayList<MenuItemModel> menuItems = new ArrayList<>();
    public static ArrayList<MenuItemModel> topMenuItems = new ArrayList<>();
    public static ArrayList<MenuItemModel> toolMenuItems = new ArrayList<>();
    /**
     * Named like a constant, yet it is a mutable list like the others, so its contents can change
     * at run time.
     */
    public static ArrayList<Integer> URL_TYPE = new ArrayList<>();
    public static ArrayList<MenuItemModel> signForMenu = new ArrayList<>();
    public static ArrayList<MenuItemModel> bigCustomerMenu = new ArrayList<>();

    public static ArrayList<MenuItemModel> settingTopMenu = new ArrayList<>();

    public static ArrayList<QueryTaskModel> taskInfoList = new ArrayList<>();
    public static ArrayList<VolModel> volModels = new ArrayList<>();
    public static ArrayList<VolModel> volTwoModels = new ArrayList<>();
    public static ArrayList<PayModeIDModel> payModelList = new ArrayList<>();

    public static ArrayList<WaresTypeResult> articleTypeList = new ArrayList<>();
    public static ArrayList<ShippingModel> shippingModelList = new ArrayList<>();
    public static ArrayList<EmployeeModel> employeeModels = new ArrayList<>();

    public static ArrayList<CommodityTypeModel> commodityTypeList = new ArrayList<>();
    public static ArrayList<CommodityInfoModel> commodityInfoList = new ArrayList<>();
    public static ArrayList<PdaBasicDataModel> basicInfoList = new ArrayList<>();
    public static ArrayList<CenterCompanyModel> companyInfoList = new ArrayList<>();

    /**
     * 去除重复的用户信息
     *
     * @param pdaEmployeeList
     * @return
     */
    public static ArrayList<PdaEmployee> removeDuplicateUser(List<PdaEmployee> pdaEmployeeList) {
        // This TreeSet is ordered by employee number, so two employees with equal numbers count as
        // one element. A null number, a null element or a null list makes compareTo or addAll
        // throw.
        Set<PdaEmployee> set = new TreeSet<PdaEmployee>(new Comparator<PdaEmployee>() {
            @Override
            public int compare(PdaEmployee e1, PdaEmployee e2) {
                //字符串,则按照asicc码升序排列
                return e1.getEmployeeNo().compareTo(e2.getEmployeeNo());
            }
        });
        // addAll keeps the first employee seen for each number and ignores later ones; for
        // example, numbers B2, A1, B2 keep the first B2 and A1.
        set.addAll(pdaEmployeeList);
        // The copy comes back sorted by String.compareTo on the number, so [B2, A1] returns as
        // [A1, B2]. The input list is left unchanged, and an empty input gives an empty list.
        return new ArrayList<PdaEmployee>(set);
    }

}
