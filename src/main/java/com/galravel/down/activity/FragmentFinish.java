/*
 * Shows finished downloads read from DownloadDbService in a ListView, through a
 * DownloadFinishAdapter. initAdapter builds the adapter once and later reloads the same list in
 * place. The edit, select-all and delete calls from the hosting activity are passed to the
 * adapter, and only after it exists.
 */
package com.galravel.down.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galravel.down.adapter.DownloadFinishAdapter;
import com.galravel.down.adapter.OnDownloadCheckedListener;
import com.galravel.down.service.DownloadDbService;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载
 */
public class FragmentFinish extends Fragment {

    private ListView listView;
    private List<DownloadLesson> finishList=new ArrayList<DownloadLesson>();
    private DownloadFinishAdapter finishAdapter;
    private DownloadDbService dbService;

    private int from;//来源
    private OnDownloadCheckedListener mOnCheckedListener;//记录checkbox接口
    private String user_id;//用户id

    private GlobalApplication myApp;//全局变量

    private Context mContext;

    /**
     * The listener given here is handed to the adapter so selection changes reach the activity.
     * The context is replaced by the activity in onCreateView if it is null.
     */
    public FragmentFinish(Context context,OnDownloadCheckedListener listener){
        mContext = context;
        mOnCheckedListener = listener;
    }

    /**
     * With this constructor, no listener or source is set, so the adapter receives a null listener
     * and a source of 0 unless setFrom is called.
     */
    public FragmentFinish(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.download_listview, null);
        listView=  view.findViewById(R.id.download_listview);

        if(mContext==null){
            mContext = getActivity();
        }
        myApp = (GlobalApplication) mContext.getApplicationContext();

        // When no user is logged in, user_id stays null and is still handed to the adapter.
        if(myApp.getUserBean()!=null){
            user_id = myApp.getUserBean().getId();
        }

        dbService=new DownloadDbService(mContext);

        initAdapter();

        return view;
    }

    /**
     * This needs onCreateView to have run, because listView and dbService are set there. The first
     * call creates the adapter around the database list. Later calls refill that same list object
     * and notify, so the adapter's reference stays valid.
     */
    public void initAdapter(){
        if(finishAdapter==null){
            finishList=dbService.getFinishList();
            finishAdapter=new DownloadFinishAdapter(this.getActivity(),R.layout.download_listview_item, finishList);

            finishAdapter.setOnCheckedListener(mOnCheckedListener);
            finishAdapter.setFromAndUserid(from,user_id);

            listView.setAdapter(finishAdapter);
        }else {
            finishList.clear();
            finishList.addAll(dbService.getFinishList());
            // The adapter is set again only if the ListView is showing a different one, which
            // avoids resetting the scroll position on every refresh.
            if(listView.getAdapter()!=finishAdapter){
                listView.setAdapter(finishAdapter);
            }
            finishAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 改变编辑状态
     * @param isEdit 编辑模式
     */
    public void changeDownloadEdit(boolean isEdit) {
        // Each of these three calls does nothing until initAdapter has created the adapter.
        if(finishAdapter!=null){
            finishAdapter.initAdapterEdit(isEdit);
        }
    }

    /**
     * 改变checkbox状态
     * @param isChecked
     */
    public void changeChecked(boolean isChecked) {
        if(finishAdapter!=null){
            finishAdapter.initCheckedALL(isChecked);
        }
    }


    /**
     * 删除选中的下载状态
     */
    public void deleteCheckedDownload() {
        if(finishAdapter!=null){
            finishAdapter.deleteCheckedItem();
        }
    }

    /**
     * The source value is handed to the adapter only when it is created, so setFrom has to come
     * before the first initAdapter, as the activity does.
     */
    public void setFrom(int from){
        this.from = from;
    }
}
