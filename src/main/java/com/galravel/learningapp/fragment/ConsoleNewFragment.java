/*
 * Loads and shows the menu groups for the current user. onCreateView builds a vertical list backed
 * by the shared groups list, then loadMenu fetches the groups over HTTP. The response callback
 * checks that the fragment is still attached and unwraps the success flag. It then parses data
 * with Gson into the same groups list and refreshes the adapter and the empty view. The adapter
 * and the request each read the user id from GlobalApplication once.
 */
package com.galravel.learningapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ConsoleAdapter;
import com.galravel.learningapp.bean.ConsoleBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.OnSucessParamTool;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台 (the students' Workbench tab): the menu groups the server lists for the signed-in user
 * (getAppMenuList), each group a grid of items that open their screens through ConsoleInAdapter.
 */
public class ConsoleNewFragment extends Fragment {

    private RecyclerView recyclerView;
    private View emptyView;
    private ConsoleAdapter adapter;
    /**
     * Final and shared with the adapter from construction on, so loadMenu refills this same list
     * in place instead of replacing it.
     */
    private final List<ConsoleBean.DataDTO> groups = new ArrayList<>();
    private AbHttpUtil mAbHttpUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_console_new, container, false);
        recyclerView = view.findViewById(R.id.console_recycler);
        emptyView = view.findViewById(R.id.console_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The user id passed here is read once, when the view is created.
        adapter = new ConsoleAdapter(R.layout.item_console, groups, getContext(), getActivity(), userId());
        recyclerView.setAdapter(adapter);
        loadMenu();
        return view;
    }

    private String userId() {
        User user = GlobalApplication.getInstance().getUserBean();
        // With no signed-in user, and none restorable from saved login parameters, the id becomes
        // an empty string rather than null.
        return user == null ? "" : user.getId();
    }

    /** Asks the server for the signed-in user's menu and shows it. */
    private void loadMenu() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getContext());
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userId());
        mAbHttpUtil.get("https://api.example:17300/scTrainApiV3/user/getAppMenuList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply can arrive after the fragment is detached, when getContext() returns
                // null. isAdded() ends that case before any toast or view update, and a failing
                // OnSucessParamTool check also returns here.
                if (!isAdded() || !OnSucessParamTool.onSucessResult(getContext(), content)) {
                    return;
                }
                JsonObject root = JsonParser.parseString(content).getAsJsonObject();
                // A missing success key counts as failure. The toast shows the server's error
                // text, or the fixed message when error is absent or JSON null.
                if (!root.has("success") || !root.get("success").getAsBoolean()) {
                    JsonElement error = root.get("error");
                    AbToastUtil.showToast(getContext(), error == null || error.isJsonNull() ? "获取工作台失败" : error.getAsString());
                    return;
                }
                // Gson reads data as a list of DataDTO. A missing or null data value yields null,
                // which the check below handles.
                List<ConsoleBean.DataDTO> data = new Gson().fromJson(root.get("data"),
                        new TypeToken<List<ConsoleBean.DataDTO>>() {
                        }.getType());
                groups.clear();
                if (data != null) {
                    groups.addAll(data);
                }
                adapter.setNewData(groups);
                // For example, data [] leaves groups empty, so emptyView shows; a reply with two
                // groups hides it again.
                emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (isAdded()) {
                    // Guarded by isAdded() for the same detached case as onSuccess.
                    AbToastUtil.showToast(getContext(), error.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
