/*
 * Tests the home tab of MainActivity against a StubServer: how cards look for each signed-in sex,
 * switching between the two lists and to followed rooms, an empty list without a backend, the
 * notice bar, and the chat, call and sound icons. Each test serves fresh data and may edit the
 * config in server.data before start; rows are read through Launcher's item and text helpers.
 */
package com.mc.papapa.activity.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mc.papapa.AppSession;
import com.mc.papapa.R;
import com.mc.papapa.activity.ChatActivity;
import com.mc.papapa.activity.MainActivity;
import com.mc.papapa.activity.p2p.CallingForCustomerActivity;
import com.mc.papapa.util.PropertiesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.mc.papapa.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp tall screen lays out several rows at once, so item finds view holders for positions 0
 * to 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h2000dp")
public class HomeTabTest {

    @Before
    public void setUp() throws Exception {
        serve();
    }

    private static TabHomeFragment home(MainActivity activity) {
        return fragment(activity, TabHomeFragment.class);
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown; tests that tell those
     * two apart read getVisibility directly.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sexOneSeesTypeOneAsFemaleCards() throws Exception {
        MainActivity activity = start(1);
        assertEquals("推荐", home(activity).text_1.getText().toString());
        View first = item(activity, 0), second = item(activity, 1), third = item(activity, 2);
        assertEquals("小美", text(first, R.id.text_tuijian_name));
        // Cards are square: their height follows their width.
        assertEquals(first.getWidth(), first.getHeight());
        assertTrue(shown(first, R.id.rl_newpeople) && shown(first, R.id.img_sound) && shown(first, R.id.img_home_chat));
        // The score has two formats: the first card shows a whole number after a space, the second
        // one decimal place with no space.
        assertEquals("评价: 10", text(first, R.id.tv_user_score));
        assertEquals("声甜", text(first, R.id.tv_label_3));
        assertEquals("10金币/分钟", text(first, R.id.tv_home_price));
        assertFalse(shown(second, R.id.rl_newpeople) || shown(second, R.id.img_sound));
        assertEquals("暂无动态", text(second, R.id.tv_my_desc));
        assertEquals("评价:7.0", text(second, R.id.tv_user_score));
        assertTrue(shown(second, R.id.img_home_hascall) && !shown(second, R.id.img_home_chat));
        // A missing second label stays INVISIBLE and keeps its space, while the third card's first
        // label is GONE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_label_2).getVisibility());
        assertTrue(shown(third, R.id.img_home_call) && !shown(third, R.id.img_home_hascall));
        assertEquals(View.GONE, third.findViewById(R.id.tv_label_1).getVisibility());
    }

    @Test
    public void otherSexSeesTypeTwoAsRecommendCards() throws Exception {
        // Changed before start, so the first load already sees chatFreeSwitch 1.
        server.data.getAsJsonObject("config").addProperty("chatFreeSwitch", 1);
        MainActivity activity = start(2);
        TabHomeFragment home = home(activity);
        // With sex 2 the two titles are in the other order.
        assertEquals("最新", home.text_1.getText().toString());
        assertEquals("推荐", home.text_2.getText().toString());
        View row = item(activity, 1);
        assertEquals("大伟", text(row, R.id.text_tuijian_name));
        assertEquals("土豪值:1314", text(row, R.id.tv_exp));
        // With chatFreeSwitch 1 this card offers chat instead of a call and hides its price.
        assertTrue(shown(row, R.id.img_home_chat) && !shown(row, R.id.img_home_call));
        assertFalse(shown(row, R.id.tv_home_price));
    }

    @Test
    public void titlesSwitchListsCreatedOnce() throws Exception {
        MainActivity activity = start(1);
        TabHomeFragment home = home(activity);
        // tab_2 shows the other list and moves the selected colour and the underline to its title.
        tap(activity, "tab_2");
        assertEquals("阿强", text(item(activity, 0), R.id.text_tuijian_name));
        int selected = activity.getResources().getColor(R.color.online_select_textcolor);
        assertEquals(selected, home.text_2.getCurrentTextColor());
        assertNotEquals(selected, home.text_1.getCurrentTextColor());
        assertEquals(View.INVISIBLE, home.v_1.getVisibility());
        // Switching back must reuse the first list fragment and only hide the second, without
        // rebuilding either.
        TabMainFragment first = home.mainFragment;
        tap(activity, "tab_1");
        assertSame(first, home.mainFragment);
        assertTrue(home.mainFragmentTwo.isHidden() && !first.isHidden());
        assertEquals("小美", text(item(activity, 0), R.id.text_tuijian_name));
        assertEquals(View.VISIBLE, home.v_1.getVisibility());
    }

    @Test
    public void homeOpensEmptyWithoutTheBackend() throws Exception {
        // Nothing listens on port 1 of the local host, so the request fails and the home list is
        // expected to open with no rows.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SERVER_URL, "http://127.0.0.1:1");
        assertEquals(0, ((RecyclerView) find(start(1), "recyclerview")).getAdapter().getItemCount());
    }

    @Test
    public void followedRoomsOnlyWithWhiteListSwitchZero() throws Exception {
        MainActivity activity = start(1);
        // tab_3 shows the followed rooms; the room's second flow_tag child holds a tag text.
        tap(activity, "tab_3");
        View room = item(activity, 0);
        assertEquals("小美", text(room, R.id.text_nick));
        assertEquals("12", text(room, R.id.text_online));
        assertEquals("房间：甜蜜小屋", text(room, R.id.text_user_info));
        assertEquals("聊天", ((TextView) ((ViewGroup) room.findViewById(R.id.flow_tag)).getChildAt(1)).getText().toString());

        // A new serve resets the data; whiteListSwitch 1 then hides tab_3 on a fresh start.
        serve().data.getAsJsonObject("config").addProperty("whiteListSwitch", 1);
        assertEquals(View.GONE, home(start(1)).tab_3.getVisibility());
    }

    @Test
    public void noticeMaskedWithFacesUnlessSayHiSwitchOff() throws Exception {
        TabHomeFragment home = home(start(1));
        assertEquals(View.VISIBLE, home.ll_notice.getVisibility());
        CharSequence notice = home.runTextView.getText();
        // The 8-digit number in the notice is starred, matching StringUtil.contentFilter for runs
        // of 5 or more digits, and the face code stays as text under one ImageSpan.
        assertEquals("欢迎来到啪啪！客服QQ ******** [微笑]", notice.toString());
        assertEquals(1, ((Spanned) notice).getSpans(0, notice.length(), ImageSpan.class).length);

        // sayHiSwitch 0 hides the whole notice bar.
        serve().data.getAsJsonObject("config").addProperty("sayHiSwitch", 0);
        assertEquals(View.GONE, home(start(1)).ll_notice.getVisibility());
    }

    @Test
    public void chatCallAndSoundIcons() throws Exception {
        MainActivity activity = start(1);
        View first = item(activity, 0);
        // The click starts ChatActivity; building that activity from the intent shows the card's
        // nickname.
        first.findViewById(R.id.img_home_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("小美", text(Robolectric.buildActivity(ChatActivity.class, chat).setup().get().getWindow().getDecorView(), R.id.tv_nick));

        item(activity, 2).findViewById(R.id.img_home_call).performClick();
        // The third card's call icon stores group id 13 in AppSession before starting the call
        // screen.
        assertEquals(13, AppSession.getCurrentGroupId());
        CallingForCustomerActivity call = Robolectric.buildActivity(CallingForCustomerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("小丽", text(call.getWindow().getDecorView(), R.id.tv_nick));
        // Hanging up finishes the call screen.
        call.findViewById(R.id.btn_hangup).performClick();
        assertTrue(call.isFinishing());

        String record = server.url + "/sound/101.mp3";
        // Registers the record URL with a 1000 ms duration, because ShadowMediaPlayer rejects data
        // sources it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(record), new ShadowMediaPlayer.MediaInfo(1000, 0));
        first.findViewById(R.id.img_sound).performClick();
        TabMainFragment list = home(activity).mainFragment;
        // The sound icon plays the card's record, at server.url plus /sound/101.mp3, through the
        // list fragment's player.
        assertEquals(DataSource.toDataSource(record), shadowOf(list.player).getDataSource());
    }
}
