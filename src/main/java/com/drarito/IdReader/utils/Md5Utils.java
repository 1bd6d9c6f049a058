/*
 * Computes MD5 digests as lowercase hex strings. It also builds request signatures by hashing
 * sorted key and value pairs followed by a secret key.
 */
package com.drarito.IdReader.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

public class Md5Utils {
	private static final String TAG = "Md5Utils";

	/**
	 * Return a hexadecimal MD5 for the input text.
	 *
	 * @param string
	 *            the input text.
	 * @return the MD5 value for the input text.
	 */
	public static String getMD5Str(String string) {
		byte[] hash = null;
		// 1、获取MessageDigest对象
		MessageDigest md = null;
		try {
			// 2、MD5加密
			md = MessageDigest.getInstance("MD5");
			// 3、确定计算方法
			md.reset();
			// 4、加密是对字节进行的，所以这里需要取字符串的UTF-8字节
			md.update(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each byte becomes two hex digits, with a leading zero when toHexString gives only one,
		// so 0x0A gives "0a" and the result is 32 characters.
		hash = md.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < hash.length; i++) {
			if (Integer.toHexString(0xFF & hash[i]).length() == 1)
				sb.append("0").append(Integer.toHexString(0xFF & hash[i]));
			else
				sb.append(Integer.toHexString(0xFF & hash[i]));
		}
		return sb.toString();
	}

	public static String createSign(Map<String, String> paramMap, String[] signKeys, String[] isNeedUrlDecode,
			String key) {
		if (paramMap == null) {
			return null;
		}
		if (key == null) {
			return null;
		}
		String[] sortedKeys = signKeys;
		if (sortedKeys == null) {
			return null;
		}
		// Sorts the caller's signKeys array in place. For keys b and a, map a=1, b=2 and key K,
		// the hashed text is "a|1|b|2|K". A key missing from the map adds an empty value between
		// its separators.
		Arrays.sort(sortedKeys);
		StringBuilder sb = new StringBuilder();
		for (String k : sortedKeys) {
			Object objV = paramMap.get(k);
			String v = (objV != null ? objV.toString() : "");
			boolean isNeedDecode = false;
			if (isNeedUrlDecode != null && isNeedUrlDecode.length > 0) {
				for (String s : isNeedUrlDecode) {
					if (s.equals(k)) {
						isNeedDecode = true;
						break;
					}
				}
			}
			sb.append(k).append("|");
			if (isNeedDecode) {
				// Only keys listed in isNeedUrlDecode are decoded, and only when their value
				// contains a percent sign.
				if (v.indexOf("%") >= 0) {
					v = URLDecoder.decode(v);
				}
				sb.append(v);
			} else {
				sb.append(v);
			}
			sb.append("|");
		}
		sb.append(key);
		return strToMd5(sb.toString(), true);
	}
	
	// 转为MD5加密编码，fullLength为false时只取中间16位
	public static String strToMd5(String src,Boolean fullLength) {
		if (src == null || src.length() == 0) {
			return null;
		}
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset here, unlike the UTF-8 bytes in
			// getMD5Str, so non-ASCII input can hash differently between the two methods.
			md.update(src.getBytes());
			byte[] dis = md.digest();
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < dis.length; i++) {
				int b = dis[i];
				if (b < 0) {
					b += 256;
				}
				if (b < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(b & 0xff));
			}
			// With fullLength false, characters 8 to 23 of the 32-digit hex string are returned,
			// giving 16 characters.
			return ((fullLength) ? sb.toString() : sb.toString().substring(8, 24));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
