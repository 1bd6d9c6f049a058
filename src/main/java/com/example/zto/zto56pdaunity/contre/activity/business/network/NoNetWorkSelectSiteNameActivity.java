package com.example.zto.zto56pdaunity.contre.activity.business.network;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.station.adapter.QuerySiteAdapter;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;

import java.util.List;

/**
 * Offline site picker: lists the sites of the local site table (filtered by name or code as the
 * user types) and returns the chosen one as the extras "name", "siteId" and "siteCode". Going
 * back returns them empty, so the caller always gets its extras.
 */
public class NoNetWorkSelectSiteNameActivity extends BaseActivity {

    private EditText etSiteName;
    private List<PdaLinitSite> list;
    private QuerySiteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_select_site_name);
        // index 1: the next stop of an offline loading task
        int index = getIntent().getIntExtra("index", 1);
        ((TextView) findViewById(R.id.title_text)).setText(index == 1 ? "下一站" : "网点选择");
        findViewById(R.id.right_title_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.left_title_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        etSiteName = findViewById(R.id.et_site_name);
        ListView lvSiteName = findViewById(R.id.lv_site_name);
        list = PdaSiteDB.selectSite("");
        adapter = new QuerySiteAdapter(list, this);
        lvSiteName.setAdapter(adapter);
        etSiteName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                list.clear();
                list.addAll(PdaSiteDB.selectSite(etSiteName.getText().toString().trim()));
                adapter.notifyDataSetChanged();
            }
        });
        lvSiteName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PdaLinitSite site = list.get(position);
                setResult(RESULT_OK, new Intent()
                        .putExtra("name", site.getLinitSiteName())
                        .putExtra("siteId", site.getLinitSiteId())
                        .putExtra("siteCode", site.getLinitSiteCode()));
                finish();
            }
        });
    }

    private void back() {
        setResult(RESULT_CANCELED, new Intent().putExtra("name", "").putExtra("siteId", "").putExtra("siteCode", ""));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
