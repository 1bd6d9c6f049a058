/*
 * Static string helpers. Some mask card and phone numbers, and some test strings for mobile
 * format, emptiness or numeric content. Others generate random digits and order numbers, join
 * arrays, and search for a pattern from the front or the back. Each method works on its own
 * arguments and keeps no state. The masking helpers build on maskChar, and maskMobile first checks
 * the input with isMobile.
 */
package com.drarito.IdReader.utils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public final static String DEFAULT_ENCODING = "UTF-8";

    public final static String EMPTY = "";

    /**
     * 银行卡显示大段隐藏
     * 
     * @param cardNo
     * @return
     */
    public static String maskBankCardNumber(String cardNo) {
        // Keeps the first three and the last four characters and puts exactly four '*' between
        // them, whatever the length: "6222021234567890" becomes "622****7890". Input shorter than
        // four characters makes substring throw.
        return cardNo.substring(0, 3) + maskChar('*', 4) + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 手机号显示大段隐藏
     * 
     * @param cardNo
     * @return
     */
    public static String maskMobile(String cardNo) {

        // Input that is not an eleven-digit number starting with 1 comes back unchanged, so the
        // fixed offsets below always fit.
        if (!isMobile(cardNo)) {
            return cardNo;
        }

        // Replaces characters 3 to 6: "13812345678" becomes "138****5678".
        return cardNo.substring(0, 3) + maskChar('*', 4) + cardNo.substring(7);
    }

    /**
     * 身份证显示大段隐藏
     * 
     * @param cardNo
     * @return
     */
    public static String maskCardId(String cardNo) {
        // Uses the same three-prefix, four-star, four-suffix layout as maskBankCardNumber, so an
        // 18-character ID shows 11 characters.
        return cardNo.substring(0, 3) + maskChar('*', 4) + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 验证是否是手机号码
     * 
     * @param str
     * @return
     */
    public static boolean isMobile(String str) {
        if (isEmpty(str)) {
            return false;
        }

        // The whole string must be a 1 followed by exactly ten digits.
        return str.matches("^1\\d{10}$");
    }

    public static boolean isEmpty(String str) {
        return (str == null || str.isEmpty());
    }

    /**
     * 替换字符
     * 
     * @param c
     * @param n
     * @return
     */
    public static String maskChar(char c, int n) {
        // For n of zero or less the loop never runs and the result is empty.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < n; i++) {
            sb.append(c);
        }

        return sb.toString();
    }

    /**
     * 产生定长度的随机数
     * 
     * @param length
     * @return
     */
    public static String getRand(int length) {
        Random random = new Random();

        // Draws the first digit again until it is 1–9, so the result has no leading zero.
        int firstValue = random.nextInt(10);

        while (firstValue == 0) {
            firstValue = random.nextInt(10);
        }

        String strRand = String.valueOf(firstValue);
        // Appends length - 1 more digits, so a length of 0 or 1 still gives one digit.
        for (int i = 1; i < length; i++) {
            strRand += String.valueOf(random.nextInt(10));
        }

        return strRand;
    }

    /**
     * 订单号13位为正常召回，其他都会作为加急召回
     * 
     * @param orderNo
     * @return boolean true 加急召回 false 正常召回
     */
    public static boolean isUrgentRecall(String orderNo) {
        // A null order number counts as a normal recall.
        if (orderNo == null) {
            return false;
        }

        /**
         * 订单长度为13位为正常召回、
         * 其他情况一律加急召回
         */
        if (orderNo.length() == 13) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 商户订单号生成规则: 前缀 + 系统当前时间(年月日时分秒) + 后缀
     * 
     * @param headNo
     * @param randNo
     * @return
     */
    public static String getOrderNo(String headNo, String randNo) {

        // The result is the optional prefix, then the current time as yyyyMMddHHmmss, then the
        // optional suffix. For example, prefix "P" and suffix "123" give "P" + 14 digits + "123".
        // A null part is left out.
        String strTime = DateUtil.format(DateUtil.getCurrentDate(), "yyyyMMddHHmmss");

        /**
         * 有前缀则加在时间之前
         */
        if (headNo != null) {
            strTime = headNo + strTime;
        }

        /**
         * 随意指定后面随机数
         */
        if (randNo != null) {
            strTime += randNo;
        }

        return strTime;
    }

    public static String join(String[] strArray, String delim) {

        if (strArray == null || strArray.length == 0) {
            return EMPTY;
        }

        // Adds the delimiter after every element and then cuts the last one off: {"a","b"} with
        // "," builds "a,b," and returns "a,b".
        StringBuilder sb = new StringBuilder(EMPTY);

        for (String iStr : strArray) {
            sb.append(iStr);
            sb.append(delim);
        }

        if (sb.length() > 0) {
            return sb.toString().substring(0, sb.length() - delim.length());
        }

        return sb.toString();
    }

    /*
     * @decrace 获取模式串的第一次匹配下标值（从0开始） 其中，- pattern p=o,o,o,o,o,o,o,o,o,8,\0 - 下标
     * i=0,1,2,3,4,5,6,7, 8 - i不能超出7，否则溢出
     * 
     * @return 从0开始的下标索引值
     */
    public static int getFirstMatchingIndex(String s, String p) {
        char[] sch = s.toCharArray(); // 原串
        char[] pch = p.toCharArray(); // 模式串

        int i = 0; // 表达式搜索题串游标-可变
        int q = 0; // 模式串游标
        int slen = s.length();
        int qlen = p.length();
        int index = -1;

        // Plain character-by-character search. On a mismatch, i goes back to one past where the
        // current attempt began, and q starts over.
        while (i < slen && q < qlen) {
            if (sch[i] == pch[q]) {
                i++;
                q++; // 步伐同步向前迈
            } else {

                // 文本串i回退到本次起点的下一位
                i = i - q + 1;
                q = 0; // 重新从模式串头开始匹配
            }
        }

        // 匹配成功，后一个指针游标q会指向模式串尾零“\0”
        if (q == qlen) {
            // When the loop ends on a full match, i is just past the match, so i - qlen is its
            // start. For "abcab" and "ab", i reaches 2 and the method returns 0. An empty pattern
            // skips the loop and gives -1.
            index = qlen > 1 ? i - qlen : i - 1;
        }

        System.out.println("first matching index:" + index);

        return index;
    }

    /**
     * @description 获取模式串的最后一次匹配下标值（从0开始）
     * @param s
     * @param p
     * @return
     */
    public static int getLastMatchingIndex(String s, String p) {
        char[] sch = s.toCharArray(); // 原串
        char[] pch = p.toCharArray(); // 模式串

        int slen = s.length();
        int qlen = p.length();
        int i = slen - 1;
        int q = qlen - 1;
        int matchCnter = 0;
        int index = -1;

        // Mirrors the forward search, comparing from the last character of both strings and moving
        // left.
        while (i >= 0 && q >= 0) {

            if (sch[i] == pch[q]) {
                i--;
                q--;
                matchCnter++;
            } else {

                // 文本串i回退到本次起点的前一位
                if (matchCnter > 0)
                    i = i + matchCnter - 1;
                else
                    i--;

                q = qlen - 1; // 重新从模式串尾开始匹配
                matchCnter = 0;
            }

            System.out.println("i:" + i + ",q:" + q);
        }

        // 匹配成功，匹配计数等于模式串长度
        if (matchCnter == qlen) {
            // i stops one before the match, so i + 1 is its first index. For "abab" and "ab", the
            // first attempt matches at once, i ends at 1 and the result is 2.
            index = i + 1;
        }

        System.out.println("last matching index:" + index);

        return index;
    }

    /**
     * 判断某个字符在字符串中出现的次数
     * 
     * @param str
     * @param mark
     * @return
     */
    public static int appearNumber(String str, String mark) {
        int count = 0;
        // Treats mark as a regular expression and counts matches that do not overlap: "aa" in
        // "aaaa" counts 2 and in "aaa" counts 1.
        Matcher mat = Pattern.compile(mark).matcher(str);
        while (mat.find()) {
            count++;
        }
        return count;
    }

    /**
     * 所有参数都为null和empty
     * 
     * @param str
     * @return
     */
    public static boolean isAllNull(Object... str) {

        if (str == null) {
            return true;
        }

        for (Object iStr : str) {

            // Any non-null value that is not a String counts as filled in, so true needs every
            // argument to be null or an empty String. An empty argument list also gives true.
            if (iStr != null && !(iStr instanceof String)) {

                // 有参数不为空
                return false;
            }

            else if (iStr instanceof String) {

                if (!isEmpty((String) iStr)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 所有参数都不为null和empty 此方法有利于判断数组或列表对象是否已经初始化了
     * 
     * @param str
     * @return
     */
    public static boolean isNotAllNull(Object... str) {

        // Returns false on the first null or empty String. A null or empty argument list, and any
        // non-String object, pass as present.
        if (str != null) {
            for (Object iStr : str) {
                if (iStr == null) {
                    return false;
                }
                
                else if (iStr instanceof String) {
                    if (isEmpty((String) iStr)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static String capUpperCase(String str) {
        if (isEmpty(str)) {
            return str;
        }

        // Uppercases only the first character and leaves the rest as it is.
        return str.substring(0, 1).toUpperCase().concat(str.substring(1));
    }

    /**
     * 是否是number
     * 
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        try {

            // Accepts whatever Double.parseDouble accepts, so "1.5", "-3" and "1e3" all count as
            // numeric.
            Double.parseDouble(str);
            return true;

        } catch (NumberFormatException e) {
            System.out.println("异常：\"" + str + "\"不是数字/整数...");
        }

        return false;
    }
}
