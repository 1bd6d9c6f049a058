package com.quavalio.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {
	static AssetManager assetManager;

	/**
	 * Caches the first caller's AssetManager for all later calls; returns null if the asset cannot
	 * be opened.
	 */
	public static InputStream getInputStream(Context mContext, String path) {
		if (assetManager == null) {
			assetManager = mContext.getResources().getAssets();
		}
		InputStream is = null;
		try {
			is = assetManager.open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}

}
