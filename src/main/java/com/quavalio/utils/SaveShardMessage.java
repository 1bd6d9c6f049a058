package com.quavalio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存 W200 自适应得到的音量
 */
public class SaveShardMessage {

	private static final String NAME = "w200";
	private static final String KEY_VOLUME = "motion_volume";
	private final SharedPreferences preferences;

	public SaveShardMessage(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public void Sharedvolume(int volume) {
		preferences.edit().putInt(KEY_VOLUME, volume).apply();
	}

	/** 未自适应过时取 5，与自适应失败时保存的值相同 */
	public static int getMotion_volume(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY_VOLUME, 5);
	}
}
