package com.quavalio.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.quavalio.activity.R;

import java.util.HashMap;

public class SoundPoolPlayer1 {
	private SoundPool mSoundPool;
	private int mStreamId;
	private static SoundPoolPlayer1 instance;
	private static HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

	private SoundPoolPlayer1(Context mcontext) {
		mSoundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		soundMap.put(10, mSoundPool.load(mcontext, R.raw.test_2k_8820_200ms, 1));
		soundMap.put(11, mSoundPool.load(mcontext, R.raw.error, 1));
	}

	public void error() {
		// stop() takes a stream ID from play(), not a soundMap key.
		mSoundPool.stop(mStreamId);
		mStreamId = mSoundPool.play(soundMap.get(11), 1f, 1f, 0, 0, 1f);
	}

	public void success() {
		mSoundPool.stop(mStreamId);
		mStreamId = mSoundPool.play(soundMap.get(10), 1f, 1f, 0, 0, 1f);
	}

	/**
	 * The first call's context loads both sounds; later calls return that instance and ignore
	 * their context.
	 */
	public static SoundPoolPlayer1 newInstance(Context context) {
		if (instance == null) {
			instance = new SoundPoolPlayer1(context);
		}
		return instance;
	}
}
