/*
 * Static checks that classify scanned or typed strings. Bill numbers are matched against regular
 * expressions read from preferences under the keys zhuRule, ziRule and huiRule. List, seal, box,
 * car and cage numbers are judged by length alone, while ID, plate and phone numbers are matched
 * against fixed patterns. One helper strips punctuation instead of testing. The methods share no
 * state, and the preference-backed ones reread their rule on every call.
 */
package com.example.zto.zto56pdaunity.tool;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则判断工具类
 */
public class RegexTool {


    /**
     * 是否是主单
     */
    public static boolean isMasterBill(String billNo, Context context) {
        // The rule is read and trimmed on every call, so a changed preference applies at once;
        // String.matches needs the whole bill number to match, and a null billNo throws
        // NullPointerException.
        String zhuReg = PrefTool.getString(context, "zhuRule", "").trim();

        if (billNo.matches(zhuReg)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是子单
     */
    public static boolean isSonBill(String billNo, Context context) {
        String ziReg = PrefTool.getString(context, "ziRule", "").trim();
        if (billNo.matches(ziReg)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是回单
     */
    public static boolean isBackBill(String billNo, Context context) {
        String huiReg = PrefTool.getString(context, "huiRule", "").trim();

        if (billNo.matches(huiReg)) {
            return true;
        }
        return false;
    }

    /**
     * @param listNo
     * @return 是否可上传单号（17至19位）
     */
    public static boolean isEwbsListNo(String listNo) {

        // Only length is checked and any characters pass, e.g. an 18-character string gives true
        // and a 16-character one gives false.
        if (listNo.length() == 17 || listNo.length() == 18 || listNo.length() == 19) {
            return true;
        }
        return false;
    }

    /**
     * 是否是封条号（9位）
     *
     * @param context
     * @param seal
     * @return
     */
    public static boolean isSeal(Context context, String seal) {
        // Only the length counts, so any 9 characters, digits or not, pass.
        return (seal.length() == 9) ? true : false;
    }

    //是否是发货封条号
    public static boolean isSiteSeal(String seal) {
        boolean result = true;
        if (seal.length() != 9) {
            result = false;
        }
        return result;
    }


    public static boolean isBox(String boxNo) {
        boolean result = false;
        // Strictly longer than 20: length 21 gives true and length 20 gives false.
        if (boxNo.length() > 20) {
            result = true;
        }
        return result;
    }

    public static boolean isClerk(String clerk) {
        String jobTitle = "分拨装卸工、分拨装卸组长、分拨电叉工、分拨机叉工、分拨叉车组长、分拨外包工";
        // A substring test, so a single title from the list, or any fragment of the list, also
        // returns true.
        if (jobTitle.contains(clerk)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCentre(Long centreId) {
        // Returns true for every id except the three listed; the Long is unboxed for the
        // comparison, so a null id throws NullPointerException.
        if (centreId != 139 && centreId != 140 && centreId != 146) {
            return true;
        }
        return false;
    }

    /**
     * 判断车牌号
     *
     * @return
     */
    public static boolean isCarCode(String carCode) {
        // Passes on length 14 to 16, whatever the characters, or on that one literal value.
        if (carCode.length() == 14 || carCode.length() == 15 || carCode.length() == 16 || "888888".equals(carCode)) {
            return true;
        }
        return false;
    }

    /**
     * 判断笼车号
     *
     * @return
     */
    public static boolean isCageNum(String cageNum) {
        // Lengths 8 and 10 pass and 9 fails.
        if (cageNum.length() == 10 || cageNum.length() == 8) {
            return true;
        }
        return false;
    }


    /**
     * 过滤特殊字符串
     *
     * @param str
     * @return
     */
    public static String cleanIllegalCharacter2(String str) {
        //去掉换行
        str = str.replace("\n", "");

        // Removes ASCII and full-width punctuation and spaces after the newlines are gone, e.g. "a
        // b!c（d）" becomes "abcd".
        String regEx = "[`~!@#$%^&*()+=|{}':;' \\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }


    // 定义判断身份证号

    /**
     * 15位    2 + 12 + 1
     * 18位    4 + 13 + 1
     * 17位数字+1个字母
     */
    public static boolean isIDCard(String idCard) {
        String regex = "";
        if (idCard != null) {
            // Accepts 15 digits, 18 digits, or 17 digits followed by X or x; a null input skips
            // matching and returns false.
            regex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
            return idCard.matches(regex);
        }
        return false;
    }

    /**
     * 功能：判断字符串是否为车牌号<br>
     * <p>
     * 车牌号( 1个汉字 、1个大写英文字母、5个大写字母或数字)
     * 车牌号( 1个汉字 、1个大写英文字母、5个大写字母或数字)
     * 车牌号( 1个汉字 、1个大写英文字母、5个大写字母或数字)
     * 车牌号( 1个汉字 、1个大写英文字母、5个大写字母或数字)
     *
     * @return true代表是车牌号，false代表是不是车牌号，或者不是普通车牌
     */
    public static boolean isCarNo(String carNo) {
        // Length prefilter: only 7 or 8 characters reach the pattern.
        if (carNo.length() < 7 || carNo.length() > 8) {//新能源车8位
            return false;
        }
        // The first branch needs 8 characters: region char, letter, then either one of ABCDF plus
        // an alphanumeric and 4 digits, or 5 digits plus one of ABCDF. The second needs 7: region
        // char, uppercase letter, 4 uppercase letters or digits, and a final letter, digit or
        // suffix char, e.g. "京A12345".
        String regex = "^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[a-zA-Z](([ABCDF]((?![IO])[a-zA-Z0-9](?![IO]))[0-9]{4})|([0-9]{5}[ABCDF]))|[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1})$";

        return Pattern.compile(regex).matcher(carNo).matches();
    }


    /**
     * @param mobile
     * @return 是否是手机号
     */
    public static boolean isMobile(String mobile) {
        // Exactly 11 digits starting with 1, e.g. "13812345678".
        String regex = "^[1][0-9]{10}$";
        return Pattern.compile(regex).matcher(mobile).matches();
    }

    /**
     * @param mobile
     * @return 是否是虚拟号
     */
    public static boolean isVirtualMobile(String mobile) {
        // An 11-digit number with a second digit such as 3 to 9, one separator character
        // (punctuation, whitespace or a CJK char) and a 4-to-6-digit extension, e.g.
        // "13812345678-1234".
        String regex = "^[1][3,4,5,6,7,8,9]\\d{9}[+_\\-\\~!@#\\$%\\^&\\*\\.\\,\\?\\s\\u4e00-\\u9fa5]{1}\\d{4,6}$";
        return Pattern.compile(regex).matcher(mobile).matches();
    }

    /**
     * @param telephone
     * @return 是否是固定电话
     */
    public static boolean isTelephone(String telephone) {
        // An optional area code of 0 plus 3 or 4 digits with an optional hyphen, then 7 or 8
        // digits, then optionally one separator character and a 1-to-5-digit extension.
        String regex = "((^0\\d{3,4})-?)?\\d{7,8}(|([-?\\u8f6c]{1}\\d{1,5}))$";
        return Pattern.compile(regex).matcher(telephone).matches();
    }


    public static boolean isPhone(String phone) {
        Pattern patternTelephone = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");
        Pattern patternMobile = Pattern.compile("^[1-9]{1}[0-9]{5,8}$"); // 本地

        boolean m;
        // Length picks the pattern: "0571-8888888" (12 chars) is tested as 0, two or three digits
        // 1–9, a hyphen and 5–10 digits; "8888888" (7 chars) is tested as 6 to 9 digits not
        // starting with 0.
        if (phone.length() > 9) {
            m = patternTelephone.matcher(phone).matches();
        } else {
            m = patternMobile.matcher(phone).matches();
        }
        return m;

    }
}
