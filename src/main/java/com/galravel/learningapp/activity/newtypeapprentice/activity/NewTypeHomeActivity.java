/*
 * Shows the apprentice plans returned by the server as a vertical list and opens a plan's detail
 * screen when an item's child view is tapped. initView builds an empty list, the adapter and the
 * listeners. initData then posts a request with no parameters and, if the reply carries a
 * non-empty data array, hands that array to the adapter. The field list is used both by that
 * refresh and by the child-click handler, so the plan id passed on a tap comes from the last list
 * received.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.NewTypeHomeAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.NewTypeHomeBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class NewTypeHomeActivity extends BaseActivity {

    private ImageView mBack;
    private TextView title;
    private RecyclerView mRecyclerHome;
    private NewTypeHomeAdapter newTypeHomeAdapter;
    private LinearLayoutManager linearLayoutManager;
    private AbHttpUtil httpUtil;
    private User userInfo;


    /**
     * Starts empty in initView and is replaced as a whole by the server's array; click positions
     * index into it.
     */
    private List<NewTypeHomeBean.DataDTO> list;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_type_home;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        mBack = findViewById(R.id.back);
        title = findViewById(R.id.title);
        mRecyclerHome = findViewById(R.id.recycler_home);
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts on the empty list, so no rows show until initData's reply arrives.
        newTypeHomeAdapter = new NewTypeHomeAdapter(R.layout.item_new_tye_home, list);
        mRecyclerHome.setLayoutManager(linearLayoutManager);
        mRecyclerHome.setAdapter(newTypeHomeAdapter);
        // Fires for child views registered inside an item, not for the row itself; position
        // indexes the list field.
        newTypeHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewTypeHomeActivity.this, NewTypeMessageActivity.class);
                // The field is read at click time, so after a reply it holds the server list; for
                // example, tapping the third row sends the id of data element 2.
                intent.putExtra("planId", list.get(position).getId());
                startActivity(intent);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
      // Created on first use and reused if initData runs again.
      if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(NewTypeHomeActivity.this);
        }
        // 20000 ms, that is a 20-second timeout.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        httpUtil.post("https://training-host.example:18431/scTalent/apprenticePlan/getApprenticePlan", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether the reply counts as a success; content is
                // parsed only then.
                if (OnSucessParamTool.onSucessResult(NewTypeHomeActivity.this, content)) {
                    if (StringHelper.toTrim(content).equals("")) return;
                    NewTypeHomeBean obj = GsonUtils.fromJson(content, NewTypeHomeBean.class);
                    if (obj==null) return;

                    // A missing or empty array is treated as no plans: the server's error text is
                    // toasted, the title says no plan exists, and the list stays empty.
                    if(obj.getData()!=null&&obj.getData().size()>0){

                        // The field is assigned before it goes to the adapter, so the click
                        // handler and the adapter share one list.
                        list = obj.getData();
                        newTypeHomeAdapter.setNewData(list);
                        newTypeHomeAdapter.notifyDataSetChanged();
                    }else {
                        AbToastUtil.showToast(NewTypeHomeActivity.this, obj.getError());
                        title.setText("暂无计划");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only the exception message is toasted; the list keeps its previous contents.
                AbToastUtil.showToast(NewTypeHomeActivity.this, error.getMessage());
            }
        });

    }
}
