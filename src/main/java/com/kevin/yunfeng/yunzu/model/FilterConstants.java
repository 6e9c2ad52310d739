/*
 * Shared filter, sort and profile-menu tables plus static mutable selection state. Labels and
 * their query values are kept in arrays matched by index. Each value is a "low,high" string or an
 * empty string for no limit, and the last band uses a very large upper bound so it stays
 * open-ended.
 */
package com.kevin.yunfeng.yunzu.model;

import com.kevin.yunfeng.yunzu.R;

import java.io.Serializable;

public class FilterConstants implements Serializable {

    /**
     * Static and mutable, so any change is seen app-wide.
     */
    public static Float defaultFilterValue = 30f;

    /**
     * Same length and order as districtCodes: index i names the district whose code is
     * districtCodes[i], and index 0, 不限, pairs with "".
     */
    public static String[] districtNames = new String[]{"不限", "道里区", "道外区", "南岗区", "香坊区", "平房区", "松北区", "呼兰区"};

    public static String[] districtCodes = new String[]{"", "230102", "230104", "230103", "230110", "230108", "230109", "230111"};
    //0：不限
    public static String[] priceRanges = new String[]{"不限", "0-30万", "30-50万", "50-65万", "65-90万", "90-120万", "120-200万", "200万以上"};
    //0：不限
    public static String[] roomTypes = new String[]{"不限", "一室一厅", "两室一厅", "三室一厅", "三室两厅"};
    /**
     * Has seven pairs against priceRanges' eight labels, because there is no entry for 不限. For
     * example, 0-30万 is priceRanges[1] but priceRangeValues[0].
     */
    public static String[] priceRangeValues = new String[]{"0,30", "30,50", "50,65", "65,90", "90,120", "120,200", "200,9999999999"};

    //0：不限
    public static String[] areaRanges = new String[]{"不限", "0-40㎡", "40-60㎡", "60-80㎡", "80-120㎡", "120㎡以上"};
    /**
     * Six entries, one for each areaRanges label, index for index, with "" at index 0 for 不限.
     */
    public static String[] areaRangeValues = new String[]{"", "0,40", "40,60", "60,80", "80,120", "120,999999999"};

    public static String[] rentRanges = new String[]{"0-750元", "750-1000元", "1000-1250元", "1250-1500元", "1500-1750元", "1750-2000元", "2000元以上"};
    /**
     * Seven pairs matching rentRanges' seven labels index for index; neither array has a 不限 entry.
     */
    public static String[] rentRangeValues = new String[]{"0,750", "750,1000", "1000,1250", "1250,1500", "1500,1750", "1750,2000", "2000,99999999999"};
    public static String[] sortOptions = new String[]{"推荐排序", "价格从高到低", "价格从低到高", "面积从大到下", "面积从小到大"};

    public static String[] facilityNames = new String[]{"床", "暖气", "电视", "宽带", "阳台", "沙发", "冰箱", "衣柜", "热水器", "洗衣机", "独立卫生间", "空调"};

    public static String[] mineMenuItems = new String[]{"房租缴费", "预约维修", "智能门锁", "保洁查询", "合同管理", "入住须知", "租住投诉", "我的管家"};
    /**
     * Parallel to mineMenuItems. Both hold eight entries, so icon i belongs to item i.
     */
    public static Integer[] mineMenuIcons = new Integer[]{R.drawable.mine_house_rent, R.drawable.mine_appointment_service,
            R.drawable.mine_smart_door, R.drawable.mine_cleaning_query, R.drawable.mine_contract_management, R.drawable.mine_check_in_notes,
            R.drawable.mine_rent_complaint, R.drawable.mine_my_housekeeper};

    public static String[] mineOtherItems = new String[]{"活动管理", "邀请好友", "账号安全"};
    /**
     * Three icons, matching mineOtherItems by index.
     */
    public static Integer[] mineOtherIcons = new Integer[]{R.drawable.mine_activity_management, R.drawable.mine_invite_friends, R.drawable.mine_account_security};
    /**
     * These static selections start empty and, being static, are shared by every reader in the
     * process.
     */
    public static String selectedDistrict = "";
    public static String selectedPrice = "";
    public static String selectedArea = "";
    public static String selectedRoomType = "";
    public static String selectedSort = "";


}
