/*
 * Reads two channel lists from ChannelService (selected 1 and selected 0), shows their names in
 * two GridViews, and uses one click handler to move items between the lists. Every move rebuilds
 * both adapters from the lists, so the two lists are the only state and the grids just mirror
 * them. onBackPressed renumbers both lists and writes them back before finishing; the goback
 * button also routes through it, so both ways out save.
 */
package com.galravel.learningapp.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.view.index.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home channels: the ones shown on the home page above, the others below. A tap moves a
 * channel between the two (channels with is_edit 0 stay where they are); leaving stores both
 * lists in their order, and the home page reloads its channels.
 */
public class ChannelManagerActivity extends Activity implements AdapterView.OnItemClickListener {

    private ChannelService channelService;
    private List<ChannelItem> selectedList;
    private List<ChannelItem> otherList;
    private GridView selectedGrid;
    private GridView otherGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_channel_manager);
        channelService = new ChannelService(this);
        selectedList = channelService.getChannelListBySelectedKownLege(1);
        otherList = channelService.getChannelListBySelectedKownLege(0);
        selectedGrid = (GridView) findViewById(R.id.channel_selected_grid);
        otherGrid = (GridView) findViewById(R.id.channel_other_grid);
        selectedGrid.setOnItemClickListener(this);
        otherGrid.setOnItemClickListener(this);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        showLists();
    }

    private void showLists() {
        // Fresh adapters over fresh name lists are built after every change. This keeps each grid
        // position equal to the index in selectedList or otherList, which onItemClick relies on.
        selectedGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_index_a_channel_item, R.id.text_item, names(selectedList)));
        otherGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_index_a_channel_item, R.id.text_item, names(otherList)));
    }

    private List<String> names(List<ChannelItem> items) {
        List<String> names = new ArrayList<String>();
        for (ChannelItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == selectedGrid) {
            ChannelItem item = selectedList.get(position);
            // An is_edit of 0 pins a channel in the upper grid. The lower grid has no such check,
            // so any channel there can be moved up.
            if (item.getIs_edit() == 0) {
                return;
            }
            selectedList.remove(position);
            otherList.add(item);
        } else {
            // remove(position) returns the removed item, so it is taken from the lower list and
            // appended to the end of the upper one in one step.
            selectedList.add(otherList.remove(position));
        }
        showLists();
    }

    @Override
    public void onBackPressed() {
        // Order ids follow list positions. For example, the third channel in the upper grid gets
        // orderId 2, and channels moved in a session were appended, so they come last.
        for (int i = 0; i < selectedList.size(); i++) {
            selectedList.get(i).setSelected(1);
            // Upper-grid channels are also set to selected 1 and type 2 before saving. The lower
            // list only receives new order ids.
            selectedList.get(i).setType(2);
            selectedList.get(i).setOrderId(i);
        }
        for (int i = 0; i < otherList.size(); i++) {
            otherList.get(i).setOrderId(i);
        }
        channelService.insertSelectedChannelList(selectedList);
        channelService.insertNoselectChannelList(otherList);
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
