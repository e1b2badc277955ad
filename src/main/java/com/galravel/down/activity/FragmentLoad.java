/*
 * Shows the downloads still in progress in a ListView. When its view is created, it takes the
 * download list held by the application object, adds the rows the database still reports as
 * downloading, and binds the result to a DownloadAdapter. The owning screen then drives edit mode,
 * select-all, deletion and handler cleanup through the public methods. Each of those methods
 * forwards to the adapter and does nothing until onCreateView has built it.
 */
package com.galravel.down.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galravel.down.adapter.DownloadAdapter;
import com.galravel.down.adapter.OnDownloadCheckedListener;
import com.galravel.down.service.DownloadDbService;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;

import java.util.List;

public class FragmentLoad extends Fragment {

    private ListView listView;
    private Activity mActivity;
    private DownloadDbService dbService;
    private List<DownloadLesson> list;
    private DownloadAdapter dAdapter;
    private GlobalApplication myApp;//和下载有关的全局变量
    private OnDownloadCheckedListener  mOnCheckedListener;

    public FragmentLoad() {
    }

    /**
     * This listener is passed on to the adapter in initAdapter, and the adapter calls it whenever
     * the checked count changes. The no-argument constructor leaves it null.
     */
    public FragmentLoad(OnDownloadCheckedListener monCheckedListener) {
        mOnCheckedListener = monCheckedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.download_listview, null);
        mActivity = getActivity();
        dbService = new DownloadDbService(getActivity());
        //获取全局数据对象
        myApp = (GlobalApplication) mActivity.getApplication();
        listView = (ListView) rootView.findViewById(R.id.download_listview);
        // This same list object is later handed to the adapter, so rows the adapter removes on
        // delete are removed from it as well.
        list = myApp.getDownloadList();
        initAdapter();
        return rootView;
    }

    /** 初始化DownloadAdapter
     * 查询数据库，重新为fragment加载正在下载的数据和adapter
     * */
    private void initAdapter() {
        //1.每次fragment加载时，都会重新查询SQLite的正在下载列表数据 -->保存下载信息的SQLite
        List<DownloadLesson> glist = dbService.getDownloadingList();
        //2.如果list数据为空，则直接添加数据;否则遍历，只添加list中还没有的数据
        if (list != null && list.size() != 0) {
            // Rows are merged by lesson id: a database row is added only when no row already in
            // the list has an equal id. For example, a list holding A and B plus database rows B
            // and C gives A, B, C, and the B object already in the list is the one kept.
            for (DownloadLesson dLesson : glist) {
                boolean isAdd = false;
                for (DownloadLesson dLesson2 : list) {
                    if (dLesson.getLessonid().equals(dLesson2.getLessonid())) {
                        isAdd = true;
                    }
                }
                // isAdd being true means the id was found among the existing rows, so this
                // database row is skipped.
                if (isAdd == false) {
                    list.add(dLesson);
                }

            }
        } else {
            list.addAll(glist);
        }

        //3.new  DownloadAdapter(...)，初始化droapdown下载适配器adapter
        dAdapter = new DownloadAdapter(mActivity, R.layout.download_listview_item, list);

        dAdapter.setOnCheckedListener(mOnCheckedListener);

        //4.listView 设置Adapter
        listView.setAdapter(dAdapter);
    }

    public void changeDownloadEdit(boolean isEdit) {
        if (dAdapter != null) {
            dAdapter.initAdapterEdit(isEdit);
        }
    }

    public void changeChecked(boolean isChecked) {
        if (dAdapter != null) {
            dAdapter.initCheckedALL(isChecked);
        }
    }

    public void deleteCheckedDownload() {
        if (dAdapter != null) {
            dAdapter.deleteCheckedItem();
        }
    }

    /**
     * Clears every pending callback on the adapter's handler, which stops all the once-per-second
     * progress refreshes and any redraws still queued.
     */
    public void removeAdapterHandler() {
        if (dAdapter != null) {
            dAdapter.removeHandler();
        }
    }

    public DownloadAdapter getDownloadAdapter() {
        return dAdapter;
    }
}
