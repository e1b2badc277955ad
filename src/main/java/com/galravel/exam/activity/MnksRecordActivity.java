/*
 * Lists the saved mock-exam records for one question bank, which the service loads by the
 * "tiku_id" extra and shows in a list through MnksRecordAdapter. An edit toggle switches the
 * adapter into selection mode and shows a bar with select-all and delete buttons. Select-all flips
 * the adapter's check flag, but only while edit mode is on. Delete walks the checked positions,
 * removes each record from the database and from the adapter, then resets the selection state.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.adapter.MnksRecordAdapter;
import com.galravel.exam.bean.MnksRecord;
import com.galravel.exam.dbservice.MnksService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 模拟考试记录的界面
 *
 */
public class MnksRecordActivity extends Activity implements OnClickListener {

    private ImageView go_back;
    private ListViewForScrollView list_view;
    private MnksService mnksService;
    /**
     * This empty list is replaced by the service result in initData, and the adapter is built from
     * that replacement list.
     */
    private List<MnksRecord> dataList = new ArrayList<>();
    private MnksRecordAdapter recordAdapter;
    private TextView all_record;
    private TextView del_record;
    private RelativeLayout btn_layout;
    private TextView record_edit;
    /**
     * True while edit mode is on; the select-all button does nothing unless it is set.
     */
    boolean ischeck = false;
    boolean check = false;
    private String tiku_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mnks_record_list);
        tiku_id=getIntent().getExtras().getString("tiku_id");
        mnksService = new MnksService(MnksRecordActivity.this);
        // initView must run before initAdapter so the list view exists, and initData must run
        // before it so the adapter receives the loaded records.
        initView();
        initData();
        initAdapter();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        overrideFontScale(base);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale= 1;
        applyOverrideConfiguration(configuration);
    }
    //根据题库id获取模拟考试记录
    private void initData(){
        dataList=mnksService.getRecordByTikuid(tiku_id);
    }

    private void initView(){
        go_back = (ImageView) findViewById(R.id.goback);
        go_back.setOnClickListener(this);
        list_view = (ListViewForScrollView) findViewById(R.id.simulation_record_list);
        all_record = (TextView) findViewById(R.id.all_record);
        all_record.setOnClickListener(this);
        del_record = (TextView) findViewById(R.id.del_record);
        del_record.setOnClickListener(this);
        record_edit = (TextView) findViewById(R.id.record_edit);
        record_edit.setOnClickListener(this);
        btn_layout = (RelativeLayout) findViewById(R.id.btn_relayout);
    }
    private void initAdapter(){
        // The delete text view is handed to the adapter together with the loaded list.
        recordAdapter = new MnksRecordAdapter(MnksRecordActivity.this, R.layout.mnks_record_list_item, dataList,del_record);
        list_view.setAdapter(recordAdapter);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.all_record:
                if(ischeck){
                    // Flips the adapter's current all-checked flag and sets the button label to
                    // the action the next tap will perform.
                    if(recordAdapter.getCheck()){
                        recordAdapter.setCheck(false);
                        recordAdapter.notifyDataSetChanged();
                        all_record.setText("全选");
                    }else{
                        recordAdapter.setCheck(true);
                        recordAdapter.notifyDataSetChanged();
                        all_record.setText("全不选");
                    }
                }
                break;
            case R.id.del_record:
                // The check map is keyed by positions as they were before this deletion pass
                // began.
                Map<Integer, Boolean> checkMap=recordAdapter.getCheckMap();
                // The count is captured before the loop because it shrinks with each removed row.
                int deleteCount=recordAdapter.getCount();
                for (int i = 0; i < deleteCount; i++) {
                    // 已删除的条目会使后面的位置前移
                    int dele=i-(deleteCount-recordAdapter.getCount());
                    if(checkMap.get(i)!=null&& checkMap.get(i)){
                        // Each record is deleted from the database first, then its map entry is
                        // dropped under the original index i, and finally its row is removed at
                        // the shifted index.
                        mnksService.deleteRecord(dataList.get(dele));
                        recordAdapter.getCheckMap().remove(i);
                        recordAdapter.remove(dele);
                    }
                }
                // After the pass, the check map is reset through configCheckMap(false) and the
                // delete button label is restored.
                recordAdapter.configCheckMap(false);
                recordAdapter.notifyDataSetChanged();
                del_record.setText("删除");
                break;
            case R.id.record_edit:
                // Leaving edit mode hides the button bar. Entering it shows the bar, clears all
                // checks and resets the select-all label, so the label matches an empty selection.
                if(ischeck){
                    ischeck = false;
                    btn_layout.setVisibility(View.GONE);
                    record_edit.setText(getResources().getString(R.string.edit));
                    recordAdapter.setBoolean(ischeck);
                    recordAdapter.notifyDataSetChanged();
                }else{
                    ischeck =true;
                    btn_layout.setVisibility(View.VISIBLE);
                    // The cancel label is taken from a library's R class rather than the app's own
                    // resources.
                    record_edit.setText(getResources().getString(com.lxj.xpopup.R.string.cancel));
                    recordAdapter.setBoolean(ischeck);
                    recordAdapter.setCheck(false);
                    all_record.setText("全选");
                    recordAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

}
