package com.quavalio.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Util {

	private SQLiteDatabase database;
	List<String> users = new ArrayList<String>();

	public Util(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns up to 10 acceptMessageTime values ordered by _id, with " ;" removed. It queries the
	 * database argument, not the field, and clears and reuses the same users list on each call.
	 */
	public List<String> getShoujianData(SQLiteDatabase database, int nowId,
			boolean flag) {
		users.clear();
		int id = 0;
		int limit = 10;
		// id为查询偏移量，limit为查询条数
		if (flag) {
			if (nowId < 0 || nowId >= 10) {
				id = nowId - 10;
			} else {
				limit = nowId;
				id = 0;
			}
		} else {
			if (nowId > 10) {
				id = nowId - 10;
			} else {
				limit = nowId;
				id = 0;
			}
		}
		Cursor cursor = database.rawQuery(
				"select * from Shoujian order by _id asc limit ?,?",
				new String[] { String.valueOf(id), String.valueOf(limit) });
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String time = cursor.getString(cursor
					.getColumnIndex("acceptMessageTime"))
					.replaceAll(" ;", "");
			users.add(time);
		}
		cursor.close();
		return users;

	}

	public long getCount() {
		Cursor cursor = database.rawQuery("select count(*) from Shoujian", null);// 返回了一行一列   就是  cursor有一条数据  就是sum值
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * Decodes ASCII hex pairs, e.g. "1A02" becomes {0x1A, 0x02}. Odd length throws, as does a
	 * non-hex pair.
	 */
	public static byte[] hex2byte(byte[] b) {
		if ((b.length % 2) != 0) {
			throw new IllegalArgumentException("长度不是偶数");
		}
		byte[] b2 = new byte[b.length / 2];
		for (int n = 0; n < b.length; n += 2) {
			String item = new String(b, n, 2);
			// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}

		return b2;
	}

	/**
	 * Removes spaces, then the first 8 and last 4 characters: e.g. "AABBCCDD1234EEFF" keeps
	 * "1234".
	 */
	public static String getPowerNumberString(String number) {
		number=number.replaceAll(" ", "");
		char[] data=number.toCharArray();
		String numberString = "";
		for (int i = 4 * 2; i < data.length - 2 * 2; i++) {
			numberString = numberString + data[i];
		}
		return numberString;
	}

	public static String getCurrentNumberString(String number) {
		number=number.replaceAll(" ", "");
		char[] data=number.toCharArray();
		String numberString = "";
		for (int i = 4 * 2; i < data.length - 2 * 2; i++) {
			numberString = numberString + data[i];
		}
		return toStringHex1(numberString);
	}
	
/**
 * An odd last character is dropped; a bad pair is logged and left as 0.
 */
public static String toStringHex1(String s) {
	byte[] baKeyword = new byte[s.length() / 2];
	for (int i = 0; i < baKeyword.length; i++) {
		try {
			baKeyword[i] = (byte) (0xff & Integer.parseInt(
					s.substring(i * 2, i * 2 + 2), 16));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	try {
		s = new String(baKeyword, "ASCII");
	} catch (Exception e1) {
		e1.printStackTrace();
	}
	return s;
}

/**
 * data[1] must equal the field count minus 4, and fields 1 to length-3 summed, minus field
 * length-2, must be a multiple of 16: e.g. "AA 01 03 04 55" passes.
 */
public static boolean checkCurrentNumber(String numberString){
	String[] split = numberString.split(" ");
	int[] data=new int[split.length];
	for(int i=0;i<split.length;i++){
		data[i]=Integer.parseInt(split[i], 16);
	}
	int sum=0;
	for(int index=1;index<split.length-2;index++){
		sum+=data[index];
	}
	 if((split.length-5+1)==data[1]&&(sum-data[split.length-2])%16==0){
		 return true;
	 }else{
		 return false;
	 }
}

}
