/*
 * On API 23 and higher, requests only the permissions not yet granted and returns true when none
 * are missing. A false return means a request was sent, and its result arrives in the activity's
 * permission callback with requestCode. Below API 23 it returns true without checking.
 */
package com.drarito.IdReader.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

	public static boolean checkPermission(Activity context, String permission, int requestCode) {
		return checkPermission(context, new String[] { permission }, requestCode);
	}

	public static boolean checkPermission(Activity context, String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 判断权限
			List<String> per = new ArrayList<String>();
			for (String p : permissions) {
				if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
					per.add(p);
				}
			}
			if (per.size() > 0) {
				context.requestPermissions(per.toArray(new String[per.size()]), requestCode);
				return false;
			}
		}
		return true;
	}
}
