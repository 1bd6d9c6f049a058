/*
 * Lets the user search and pick one entry of a list. The list holds previous stations, next
 * stations, employees or sending sites, as chosen by the "index" intent extra. onCreate reads
 * index and the stored siteId, and initTitle then loads the unfiltered list and sets the titles.
 * initAdapter must run after initTitle, because it wraps that same list in the adapter and adds
 * the search and selection listeners. The choice goes back to the caller through setResult(1) with
 * the extras "id" and "name". Backing out through the left button or the back key also returns
 * code 1, with both extras empty.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaEmployeeDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaLinitSiteDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.station.adapter.QuerySiteAdapter;
import com.example.zto.zto56pdaunity.station.model.results.PdaLinitSite;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import java.util.List;

public class SiteOrUserQueryActivity extends BaseActivity implements View.OnClickListener
{
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    TextView tvNameTitle;//标题名称
    ListView lvInfo;
    EditText etPrama;

    /**
     * Every data source returns PdaLinitSite rows. This list object is filled in place on each
     * search, so the adapter sees the new contents.
     */
    List<PdaLinitSite> list;
    /**
     * Values 1 to 4 select the data source and the titles.
     */
    int index;
    /**
     * This is the station id stored in preferences. Only the station queries (index 1 and 2) use
     * it as a filter.
     */
    String siteID = "";
    private QuerySiteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("测试，我跳转了");
        setContentView(R.layout.activity_site_or_user_query);
        ButterKnife.bind(this);
        // If the caller sends no "index" extra, the value defaults to 1, which means
        // previous-station selection.
        index=this.getIntent().getIntExtra("index",1);
        siteID=PrefTool.getString(this, "siteId", "");
        initTitle();
        initAdapter();
    }

    /**
     * 初始化标题
     */
    public void initTitle()
    {
        leftBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.INVISIBLE);
        // An index outside 1 to 4 matches no case, so list is left unassigned and the titles stay
        // as the layout defines them.
        switch (index)
        {
            case 1://上一站选择
                titleText.setText("上一站");
                // The empty second argument is the search text for the first load, and the last
                // argument, 1 or 2, selects previous or next station.
                list=PdaLinitSiteDB.selectSite(siteID,"",1);
                tvNameTitle.setText("上一站");
                break;
            case 2://下一站选择
                titleText.setText("下一站");
                list=PdaLinitSiteDB.selectSite(siteID,"",2);
                tvNameTitle.setText("目的站");
                break;
            case 3://收货员查询
                list=PdaEmployeeDB.selectEmployee("");
                titleText.setText("业务员查询");
                tvNameTitle.setText("员工名称");
                break;
            case 4://揽件网点查询
                list= PdaSiteDB.selectStationSite("");
                titleText.setText("寄件网点查询");
                tvNameTitle.setText("网点名称");
                break;
        }
    }

    /**
     * 初始化适配器
     */
    public void initAdapter()
    {
        // The adapter is built on the list that initTitle loaded.
        adapter = new QuerySiteAdapter(list, this);
        lvInfo.setAdapter(adapter);
        //搜索框监听
        etPrama.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s)
            {
                // The same list object is cleared and refilled rather than replaced, so
                // notifyDataSetChanged below shows the new rows. The text is trimmed, so typing "
                // ab " queries "ab".
                list.clear();
                switch (index)
                {
                    case 1://上一站选择
                        list.addAll(PdaLinitSiteDB.selectSite(siteID,etPrama.getText().toString().trim(),1));
                        break;
                    case 2://下一站选择
                        list.addAll(PdaLinitSiteDB.selectSite(siteID,etPrama.getText().toString().trim(),2));
                        break;
                    case 3://收货员查询
                        list.addAll(PdaEmployeeDB.selectEmployee(etPrama.getText().toString().trim()));
                        break;
                    case 4://揽件网点查询
                        list.addAll(PdaSiteDB.selectStationSite(etPrama.getText().toString().trim()));
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });

        //适配器监听
        lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int id, long itemId)
            {
                Intent intent = new Intent();
                // For employees the row's site-id field holds a code, which is converted to a user
                // id before it is returned. For the other cases the id is passed back directly.
                // The parameter named id is actually the clicked row position.
                if(index!=3)
                    intent.putExtra("id",list.get(id).getLinitSiteId());
                else
                    intent.putExtra("id",PdaEmployeeDB.selectUserIdByCode(list.get(id).getLinitSiteId()));
                intent.putExtra("name",list.get(id).getLinitSiteName());
                // Result code 1 is the same as on the cancel paths, so callers can recognize a
                // cancel only by the empty "id" extra.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.left_title_button:
                // The left title button cancels the choice: it returns empty id and name and
                // closes the screen.
                Intent intent = new Intent();
                intent.putExtra("id","");
                intent.putExtra("name","");
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key returns the same empty result as the left button, and the event is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent intent = new Intent();
            intent.putExtra("id", "");
            intent.putExtra("name", "");
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
