package com.example.zto.zto56pdaunity.station.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;

/**
 * 声音设置: 提示音开关, 存于 pda_is_voice ("1" 开, "0" 关); MySound 关时不播放提示音
 */
public class VoiceActivity extends BaseActivity {

    private Switch swVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.station_voice_title);
        findViewById(R.id.left_title_button).setOnClickListener(v -> finish());
        swVoice = (Switch) findViewById(R.id.sw_voice_sound);
        swVoice.setChecked(PrefTool.getString(this, "pda_is_voice", "1").equals("1"));
        swVoice.setOnCheckedChangeListener((button, isChecked) -> {
            PrefTool.setString(VoiceActivity.this, "pda_is_voice", isChecked ? "1" : "0");
            if (isChecked) {
                // 试听: 扫描成功提示音
                MySound.getMySound(VoiceActivity.this).playSound(2);
            }
        });
    }
}
