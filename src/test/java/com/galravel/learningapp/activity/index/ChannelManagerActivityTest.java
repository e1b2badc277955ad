/*
 * Seeds the channel store with two selected channels and one unselected, then drives
 * ChannelManagerActivity's two grids and checks what it stores. A click in the other grid moves a
 * channel into the selected set. A click in the selected grid moves an editable channel out, while
 * one with is_edit 0 stays. Pressing back stores the result, sets RESULT_OK and finishes the
 * activity.
 */
package com.galravel.learningapp.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.view.index.ChannelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The home channels manager ("+" on the home page); the home page reloads what it stores. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerActivityTest {

    /**
     * Builds a ChannelItem whose type is always 2; selected 1 puts it on the home page, and isEdit
     * 0 marks it fixed.
     */
    private static ChannelItem channel(String id, String name, int selected, int isEdit, int order) {
        ChannelItem c = new ChannelItem();
        c.setId(id);
        c.setName(name);
        c.setSelected(selected);
        c.setIs_edit(isEdit);
        c.setType(2);
        c.setOrderId(order);
        return c;
    }

    @Test
    public void movedChannelsAreStoredForTheHomePage() {
        // The activity reads the same stored channels, so it sees the rows inserted here.
        ChannelService service = new ChannelService(RuntimeEnvironment.getApplication());
        service.insertSelectedChannelList(Arrays.asList(channel("0", "精选", 1, 0, 0), channel("11", "安全生产", 1, 1, 1)));
        service.insertNoselectChannelList(Arrays.asList(channel("12", "设备运维", 0, 1, 0)));

        Activity manager = Robolectric.buildActivity(ChannelManagerActivity.class).setup().get();
        GridView selected = manager.findViewById(R.id.channel_selected_grid);
        GridView other = manager.findViewById(R.id.channel_other_grid);
        other.performItemClick(null, 0, 0);        // 设备运维 joins the home page
        selected.performItemClick(null, 1, 1);     // 安全生产 leaves it
        selected.performItemClick(null, 0, 0);     // 精选 is fixed and stays
        // Back stores the grids' state; the queries below read it.
        manager.onBackPressed();

        // Selected channels come back in this order: 精选 first, then the newly added 设备运维.
        List<ChannelItem> shown = service.getChannelListBySelectedKownLege(1);
        assertEquals(2, shown.size());
        assertEquals("精选", shown.get(0).getName());
        assertEquals("设备运维", shown.get(1).getName());
        List<ChannelItem> others = service.getChannelListBySelectedKownLege(0);
        assertEquals(1, others.size());
        assertEquals("安全生产", others.get(0).getName());
        // RESULT_OK is what the caller receives when the manager finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertTrue(manager.isFinishing());
    }
}
