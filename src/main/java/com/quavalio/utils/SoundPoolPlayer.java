package com.quavalio.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Plays prompt tones from two pools: the ring-stream pool when flag is true, otherwise the
 * voice-call pool. Sounds load from copies under filesDir/.hyco/raw.
 */
public class SoundPoolPlayer {
	private SoundPool nSoundPool = null;
	private SoundPool rSoundPool = null;
	private Context mcontext;
	public float VOICE_COLUME = 1f;
	private boolean flag;

	private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> soundMap2 = new HashMap<Integer, Integer>();

	public SoundPoolPlayer(Context context, boolean flag) {
		mcontext = context;
		this.flag = flag;
		init();
	}

	private String getFilesDir() {
		return mcontext.getFilesDir() + "/.hyco/raw";
	}

	private void copy(String fileName) {
		File dirs = new File(getFilesDir());
		if (!dirs.exists()) {
			Log.i("dpcC",
					"创建文件夹" + dirs.getPath() + "  " + dirs.mkdir());
		}
		File file = new File(getFilesDir(), fileName);
		if (!file.exists()) {
			try {
				Log.i("log:SplashActivity","开始拷贝了。。。。file.createNewFile() ="
						+ file.createNewFile());
				InputStream is = mcontext.getAssets().open("raw/" + fileName);// 得到raw资源文件的输入流
				FileOutputStream fos = new FileOutputStream(file);// 得到一个输出流用于写入file中
				byte[] buffer = new byte[1024*8];// 定义缓冲区大小为1024*8长度的byte数组
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				is.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The copies must exist before load() reads those paths. Loading is asynchronous, so a play
	 * right after construction may be silent.
	 */
	public void init() {
		nSoundPool = new SoundPool(4, AudioManager.STREAM_RING, 0);
		rSoundPool = new SoundPool(4, AudioManager.STREAM_VOICE_CALL, 0);
		Log.i("dpcC", "nSoundPool = "+nSoundPool);
		FileUtil.copy(mcontext, "raw/", "beep100ms.wav");
		FileUtil.copy(mcontext, "raw/", "rsine4khz.wav");
		FileUtil.copy(mcontext, "raw/", "jingyin10ms.wav");
		FileUtil.copy(mcontext, "raw/", "rsine500hz.wav");
		// Keys differ per pool: jingyin10ms.wav is 10 in soundMap but 2 in soundMap2, and
		// rsine500hz.wav is loaded only into rSoundPool.
		soundMap.put(0, nSoundPool.load(this.getFilesDir() + "/beep100ms.wav", 0));
		soundMap.put(1, nSoundPool.load(this.getFilesDir() + "/rsine4khz.wav", 0));
		soundMap.put(10, nSoundPool.load(this.getFilesDir() + "/jingyin10ms.wav", 0));
		soundMap2.put(0, rSoundPool.load(this.getFilesDir() + "/beep100ms.wav", 0));
		soundMap2.put(1, rSoundPool.load(this.getFilesDir() + "/rsine4khz.wav", 0));
		soundMap2.put(2, rSoundPool.load(this.getFilesDir() + "/jingyin10ms.wav", 0));
		soundMap2.put(3, rSoundPool.load(this.getFilesDir() + "/rsine500hz.wav", 0));
	}

	/**
	 * Expects a 0–10 step: e.g. 7 gives 0.7f and 10 gives full volume.
	 */
	public void setColume(int colume) {
		VOICE_COLUME = colume * 0.1f;
	}

	/**
	 * The notice beep always plays at 0.8 with priority 1, whatever VOICE_COLUME is.
	 */
	public void playNoticeVoice() {
		if (this.flag) {
			nSoundPool.play(soundMap.get(0), 0.8f, 0.8f, 1, 0, 1f);
		} else {
			rSoundPool.play(soundMap2.get(0), 0.8f, 0.8f, 1, 0, 1f);
		}
	}

	public void playScanData() {
		if (this.flag) {
			nSoundPool.play(soundMap.get(1), VOICE_COLUME, VOICE_COLUME, 0, 0,
					1f);
		} else {
			rSoundPool.play(soundMap2.get(1), VOICE_COLUME, VOICE_COLUME, 0, 0,
					1f);
		}
	}
	
	public void playdetectdata() {
		rSoundPool.play(soundMap2.get(3), VOICE_COLUME, VOICE_COLUME, 0, 0, 1f);
	}

	public void play() {
		rSoundPool.play(soundMap2.get(2), VOICE_COLUME, VOICE_COLUME, 0, 0, 1f);
	}
	
	public void playResponse() {
		
	}

	public void playGetCharge() {
		
	}

	/**
	 * Loop -1 repeats until stopped; the stream ID is not kept, so in this class only release()
	 * ends it.
	 */
	public void nplay() {
		if (this.flag) {
			nSoundPool.play(soundMap.get(10), VOICE_COLUME, VOICE_COLUME, 0, -1, 1f);
		} else {
			rSoundPool.play(soundMap2.get(2), VOICE_COLUME, VOICE_COLUME, 0, -1, 1f);
		}	
	}

	public void release() {
		nSoundPool.release();
		rSoundPool.release();
	}
}
