/*
 * onCreate wires up the views, then asks KnowledgeDataUtils to load the knowledge list. Its
 * callback either fills the screen through showChannels or shows a failure hint; the confirm
 * button stays usable in both cases. channels and boxes are filled side by side, so index i in one
 * matches index i in the other, and onClick depends on this to map ticked boxes back to channels.
 * On confirm the chosen channels go to ChannelService, a preference flag is stored, and the
 * activity replaces itself with ActActivity.
 */
package com.galravel.learningapp.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.act.ActActivity;
import com.galravel.learningapp.activity.index.utils.KnowledgeDataUtils;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.support.utils.SPUtils;
import com.galravel.learningapp.view.index.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择兴趣知识 at a student's first sign-in: loads the knowledge channels (KnowledgeDataUtils
 * stores them with the two fixed ones), lets the student tick the ones to follow, marks those
 * selected, so they become home tabs, notes SP_INTEREST_KOWNLEGE and goes on to the start screen.
 */
public class SelectInterestKownlegeActivity extends Activity implements View.OnClickListener {

    private ChannelService channelService;
    private LinearLayout listLayout;
    private TextView hintView;
    private final List<ChannelItem> channels = new ArrayList<>();
    private final List<CheckBox> boxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_interest_kownlege);
        listLayout = (LinearLayout) findViewById(R.id.interest_list);
        hintView = (TextView) findViewById(R.id.interest_hint);
        findViewById(R.id.interest_confirm).setOnClickListener(this);
        channelService = new ChannelService(this);

        KnowledgeDataUtils knowledgeDataUtils = new KnowledgeDataUtils(this);
        knowledgeDataUtils.setCustomLoginFinishLisener(new KnowledgeDataUtils.LoginFinishLisener() {
            @Override
            public void loginSuccess() {
                showChannels();
            }

            @Override
            public void loginFailed() {
                hintView.setText("兴趣分类加载失败，可稍后在首页频道管理中选择");
            }
        });
        knowledgeDataUtils.initKnowledgeList();
    }

    /** Lists the knowledge channels not yet selected (type 2), one tick box each. */
    private void showChannels() {
        // Clearing the lists and the layout first keeps channels, boxes and the views aligned if
        // the callback runs more than once.
        channels.clear();
        boxes.clear();
        listLayout.removeAllViews();
        // Reads the unselected channels afresh each time; a null result is treated as an empty
        // list.
        List<ChannelItem> items = channelService.getChannelListBySelectedKownLege(0);
        if (items != null) {
            channels.addAll(items);
        }
        for (ChannelItem item : channels) {
            CheckBox box = new CheckBox(this);
            box.setText(item.getName());
            listLayout.addView(box);
            boxes.add(box);
        }
        hintView.setText(channels.isEmpty() ? "暂无可选的兴趣分类" : "可多选，选中的知识将显示在首页");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.interest_confirm) {
            return;
        }
        List<ChannelItem> chosen = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                chosen.add(channels.get(i));
            }
        }
        // A choice is required only when there was something to choose. With no channels, or after
        // a failed load, confirm goes ahead with an empty list.
        if (!channels.isEmpty() && chosen.isEmpty()) {
            AbToastUtil.showToast(this, "请至少选择一个感兴趣的知识");
            return;
        }
        // Only the ticked channels are passed; unticked ones are not sent at all.
        channelService.updateChannelList(chosen);
        SPUtils.put(this, "SP_INTEREST_KOWNLEGE", true);
        // Calling finish() after starting ActActivity takes this screen off the back stack.
        startActivity(new Intent(this, ActActivity.class));
        finish();
    }
}
