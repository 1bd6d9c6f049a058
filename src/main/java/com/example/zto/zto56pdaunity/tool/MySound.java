package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.example.zto.zto56pdaunity.R;

/**
 * 提示音与震动. playSound 的序号: 0 新任务, 1 默认提示(错误), 2 扫描成功, 3 重复, 4 高价值,
 * 5 需确认, 6 错装; 声音设置关了提示音 (pda_is_voice 为 "0") 时不播放
 */
public class MySound {
    private static final int[] SOUNDS = {R.raw.new_task, R.raw.warning, R.raw.scan_ok,
            R.raw.repeat, R.raw.high_value, R.raw.confirm, R.raw.wrong_load};

    private static MySound mySound;
    private final SoundPool soundPool;
    private final int[] soundIds = new int[SOUNDS.length];
    private final Vibrator vibrator;
    private final Context context;

    private MySound(Context context) {
        this.context = context;
        soundPool = new SoundPool(SOUNDS.length, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < SOUNDS.length; i++) {
            soundIds[i] = soundPool.load(context, SOUNDS[i], 1);
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized MySound getMySound(Context context) {
        if (mySound == null) {
            mySound = new MySound(context.getApplicationContext());
        }
        return mySound;
    }

    public void playSound(int index) {
        // 声音设置 (VoiceActivity) 关了提示音
        if ("0".equals(PrefTool.getString(context, "pda_is_voice", "1"))) return;
        soundPool.play(soundIds[index], 1, 1, 0, 0, 1);
    }

    /** 扫描结果提示音: 成功或失败 */
    public void scansoundTrueOrFalse(boolean ok) {
        playSound(ok ? 2 : 1);
    }

    public void Vibrate(long milliseconds) {
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
