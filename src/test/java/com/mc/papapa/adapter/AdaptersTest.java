/*
 * Tests the list adapters on their own, each bound to a view placed in a bare BaseActivity: the
 * avatar grid's cap and badge, emoji images and tab covers, feature tag backgrounds, rooms with
 * missing parts, the view pager, and VIP price rows. Data comes from short JSON parsed with Gson,
 * and show lays each view out by setting it as the content view and idling the main looper.
 */
package com.mc.papapa.adapter;

import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.FeatureTagDO;
import com.mc.papapa.model.UserModel;
import com.mc.papapa.model.bigemoji.FaceItemModel;
import com.mc.papapa.model.bigemoji.FaceModel;
import com.mc.papapa.model.room.RoomModel;
import com.mc.papapa.model.vip.VipPriceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.mc.papapa.Launcher.serve;
import static com.mc.papapa.Launcher.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        // A plain BaseActivity only hosts the views; no server or user is needed except in the
        // emoji image test.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Gson's fromJson parses leniently, so the tests' unquoted keys and single quotes are read;
     * missing fields keep their defaults.
     */
    private static <T> List<T> list(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    private void show(View view) {
        activity.setContentView(view);
        // Idling lets layout and posted work run, so rows exist before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private RecyclerView recycler(RecyclerView.Adapter<?> adapter, RecyclerView view) {
        // A RecyclerView lays out no rows without a layout manager.
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        show(view);
        return view;
    }

    private static View row(RecyclerView view, int position) {
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Robolectric records which drawable resource a background was made from; this reads that
     * record.
     */
    private static int resource(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void avatarGridShowsSixAtMostAndBadgesRealUsers() {
        // Ten users, of whom only the first is marked real.
        List<UserModel> users = list("[{nick:'a',real:true},{nick:'b'},{},{},{},{},{},{},{},{}]", UserModel.class);
        GridView grid = new GridView(activity);
        AvatarGridAdapter adapter = new AvatarGridAdapter(users, activity);
        grid.setAdapter(adapter);
        show(grid);
        // The grid shows six users at most.
        assertEquals(6, grid.getCount());
        View cell = grid.getChildAt(0);
        assertEquals("a", text(cell, R.id.tv_nick_attend));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_isauther).getVisibility());
        // Binding position 1 into cell reuses that view and resets the badge, so a recycled cell
        // does not keep the last user's badge.
        assertSame(cell, adapter.getView(1, cell, grid));
        assertEquals("b", text(cell, R.id.tv_nick_attend));
        assertEquals(View.GONE, cell.findViewById(R.id.img_isauther).getVisibility());
        // With fewer than six users, all of them are shown.
        assertEquals(4, new AvatarGridAdapter(users.subList(0, 4), activity).getCount());
    }

    @Test
    public void bigEmojiLoadsTheImageOnlyOfFacesWithOne() throws Exception {
        // Starts a server only so that the face image URL answers.
        String url = serve().url;
        RecyclerView view = new RecyclerView(activity);
        BigEmojiAdapter adapter = new BigEmojiAdapter(view, activity);
        // The second face has no imgUrl.
        adapter.setDatas(list("[{imgUrl:'" + url + "/pic/face1'},{}]", FaceItemModel.class));
        recycler(adapter, view);
        ImageView loaded = (ImageView) row(view, 0).findViewById(R.id.iv);
        // Waits up to 250 rounds of 20 ms, about 5 s, for Glide to finish; its cross-fade sets a
        // TransitionDrawable.
        for (int i = 0; i < 250 && !(loaded.getDrawable() instanceof TransitionDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(loaded.getDrawable() instanceof TransitionDrawable);
        // The face without a URL gets no image at all, not even a placeholder.
        assertNull(((ImageView) row(view, 1).findViewById(R.id.iv)).getDrawable());
    }

    @Test
    public void emojiTabsLoadCoversAndTheLastShowsMore() {
        RecyclerView view = new RecyclerView(activity);
        EmojiTabAdapter adapter = new EmojiTabAdapter(view, activity);
        // Three empty faces: the last row is expected to show the more icon instead of a cover.
        adapter.setDatas(list("[{},{},{}]", FaceModel.class));
        recycler(adapter, view);
        ImageView cover = (ImageView) row(view, 1).findViewById(R.id.iv_tab);
        // A face without a cover shows the default photo drawable.
        assertEquals(R.drawable.ic_gf_default_photo, shadowOf(cover.getDrawable()).getCreatedFromResId());
        ImageView more = (ImageView) row(view, 2).findViewById(R.id.iv_tab);
        assertEquals(R.drawable.icon_pro, shadowOf(more.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void featureTagsAppendAndCycleTheirBackgrounds() {
        ListView listView = new ListView(activity);
        FeatureTagAdapter<Object> adapter = new FeatureTagAdapter<>(activity);
        listView.setAdapter(adapter);
        // The two addTags calls append, so 6 and then 2 tags make 8 rows, not 2.
        adapter.addTags(list("[{},{},{},{},{},{}]", FeatureTagDO.class));
        adapter.addTags(list("[{},{tagName:'幽默'}]", FeatureTagDO.class));
        show(listView);
        assertEquals(8, listView.getCount());
        View tag = listView.getChildAt(7);
        assertEquals("幽默", text(tag, R.id.tv_tag));
        // The eighth tag's background is color_bg3 although its data names only a tag, so the
        // background follows position, not data.
        assertEquals(R.drawable.color_bg3, resource(tag.findViewById(R.id.tv_tag)));
    }

    @Test
    public void roomsWithoutUserOrGroupStillBind() {
        RecyclerView view = new RecyclerView(activity);
        RoomAdapter adapter = new RoomAdapter(view, activity);
        // One room lacks a group and the other a user; binding must not fail, and it fills in the
        // parts that are present.
        adapter.setDatas(list("[{user:{nick:'a'}},{group:{persons:3,tagModels:[{tagName:'b'}]}}]", RoomModel.class));
        recycler(adapter, view);
        assertEquals("a", text(row(view, 0), R.id.text_nick));
        assertEquals("3", text(row(view, 1), R.id.text_online));
    }

    @Test
    public void viewPagerShowsTheGivenPagesAndTitles() {
        ViewPager pager = new ViewPager(activity);
        TextView first = new TextView(activity), second = new TextView(activity);
        // Pages and titles are passed as two separate lists.
        pager.setAdapter(new ViewPagerAdapter(Arrays.<View>asList(first, second), Arrays.asList("A", "B")));
        show(pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Instantiating a page adds the given view itself to the pager.
        assertSame(pager, first.getParent());
        assertEquals("B", pager.getAdapter().getPageTitle(1));
        // A null page list counts as zero pages, and a null title list gives null titles.
        assertEquals(0, new ViewPagerAdapter(null, Arrays.asList("A")).getCount());
        assertNull(new ViewPagerAdapter(Arrays.<View>asList(first), null).getPageTitle(0));
    }

    @Test
    public void vipPricesShowOldPricesSelectionAndTaps() {
        // The month card's initPrice is above its price; the year card's two prices are equal.
        VipPriceAdapter adapter = new VipPriceAdapter(list("[{title:'月卡',desc:'30天',initPrice:30,price:25},"
                + "{title:'年卡',initPrice:200,price:200,presented:200}]", VipPriceModel.class), activity);
        final int[] tapped = {-1};
        adapter.setOnItemClickListener(new VipPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View canvasContainer, int position) {
                tapped[0] = position;
            }
        });
        // Set before binding, so the year row binds with the selected background.
        adapter.setSelectedPosition(1);
        RecyclerView view = recycler(adapter, new RecyclerView(activity));
        View month = row(view, 0), year = row(view, 1);
        assertEquals("月卡", text(month, R.id.vip_price_title));
        assertEquals("30天", text(month, R.id.vip_price_mouth));
        assertEquals("25元", text(month, R.id.tv_now_price));
        TextView old = (TextView) month.findViewById(R.id.tv_old_price);
        assertEquals("30元", old.getText().toString());
        // The old price shows, struck through, only when it differs from the price.
        assertTrue(old.getVisibility() == View.VISIBLE && (old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, year.findViewById(R.id.tv_old_price).getVisibility());
        assertEquals(R.drawable.vip_item_bg, resource(month.findViewById(R.id.rl_vip_item)));
        assertEquals(R.drawable.vip_item_selected_bg, resource(year.findViewById(R.id.rl_vip_item)));
        // A tap on the whole row reports the row's position to the listener.
        year.performClick();
        assertEquals(1, tapped[0]);
    }
}
