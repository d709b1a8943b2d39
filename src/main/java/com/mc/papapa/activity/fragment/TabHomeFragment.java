/*
 * Runs the home screen: three tabs over a container (viewpager) into which child list fragments
 * are added on first use and then toggled with hide and show. Which list a tab opens depends on
 * the user's sex from AppSession. For sex 1, tab_1 shows list type 1 and tab_2 shows type 2; for
 * any other value the mapping is swapped and the labels read 最新 and 推荐. switchTab owns the three
 * child fields, and updateTabStyle sets the header look. A marquee notice bar is filled from
 * MainActivity.noticeText in both initData and onStart, and a stored switch shows or hides it.
 */
package com.mc.papapa.activity.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mc.papapa.AppSession;
import com.mc.papapa.FaceTextParser;
import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.activity.MainActivity;
import com.mc.papapa.util.PropertiesUtil;
import com.mc.papapa.util.StringUtil;
import com.mc.papapa.view.MarqueeTextView;

/**
 * 首页
 */
public class TabHomeFragment extends BaseFragment {


    @Bind(R.id.text_1)
    TextView text_1;
    @Bind(R.id.v_1)
    View v_1;
    @Bind(R.id.text_2)
    TextView text_2;
    @Bind(R.id.v_2)
    View v_2;
    @Bind(R.id.text_3)
    TextView text_3;
    @Bind(R.id.v_3)
    View v_3;

    @Bind(R.id.ll_notice)
    LinearLayout ll_notice;
    @Bind(R.id.img_notice)
    ImageView img_notice;
    @Bind(R.id.tv_run)
    MarqueeTextView runTextView;

    @Bind(R.id.tab_3)
    RelativeLayout tab_3;

    @Bind(R.id.viewpager)
    LinearLayout viewpager;


    public BaseActivity activity;

    /**
     * Each child is null until its tab is first chosen. switchTab creates it once, reuses it
     * afterwards and reloads its list on every later selection.
     */
    public TabMainFragment mainFragment;
    public TabMainFragment mainFragmentTwo;
    public TabAttendFragment attendFragment;


    /**
     * The child manager makes the list fragments belong to this fragment. It must be set here
     * before the first switchTab.
     */
    private FragmentManager fragmentManager;

    public TabHomeFragment() {
        super(R.layout.fragment_tab_home);
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();

        fragmentManager = getChildFragmentManager();
        // Both branches highlight the first tab position but show a different list there: type 1
        // for sex 1, type 2 otherwise.
        if (AppSession.getUser().getSex() == 1) {
            switchTab(1);
            updateTabStyle(0);
        } else {
            switchTab(2);
            updateTabStyle(0);
            text_1.setText("最新");
            text_2.setText("推荐");
        }

        ((AnimationDrawable) img_notice.getDrawable()).start();

        runTextView.setSingleLine(true); // 强制不换行
        runTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置跑马灯效果
        runTextView.setMarqueeRepeatLimit(-1);  // 设置无限重复


        // The same check runs in onStart(), so a pending notice is applied on both paths.
        if (!MainActivity.noticeText.equals("")) {
            showNotice(MainActivity.noticeText);
        }

    }

    @Override
    protected void onLazyLoad() {

    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.tab_3})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tab_1:
                // tab_1 and tab_2 swap list types by sex, the same way initData does; tab_3 always
                // opens the attend list.
                if (AppSession.getUser().getSex() == 1) {
                    switchTab(1);
                } else {
                    switchTab(2);
                }

                updateTabStyle(0);
                break;
            case R.id.tab_2:
                if (AppSession.getUser().getSex() == 1) {
                    switchTab(2);
                } else {
                    switchTab(1);
                }
                updateTabStyle(1);
                break;
            case R.id.tab_3:
                switchTab(3);
                updateTabStyle(2);
                break;
        }
    }

    /**
     * 点击更新tab样式的显示
     *
     * @param index 从0开始
     */
    private void updateTabStyle(int index) {
        //更新第一个tab的样式
        text_1.setTextColor(getResources().getColor(index == 0 ? R.color.online_select_textcolor : R.color.notselect_text_color));
        // Exactly one of indexes 0 to 2 is highlighted. INVISIBLE keeps each underline's space in
        // the layout while hiding it.
        v_1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);

        text_2.setTextColor(getResources().getColor(index == 1 ? R.color.online_select_textcolor : R.color.notselect_text_color));
        v_2.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);

        text_3.setTextColor(getResources().getColor(index == 2 ? R.color.online_select_textcolor : R.color.notselect_text_color));
        v_3.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void onFragmentShow() {

    }

    @Override
    protected void onFragmentHide() {
    }

    /**
     * Both switches default to 1 and are read again from PropertiesUtil on each resume and each
     * notice.
     */
    private int whiteListSwitch = 1;
    private int sayHiSwitch = 1;

    @Override
    public void onResume() {
        super.onResume();
        whiteListSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.WHITE_LISTSWITCH, 1);
        // Any nonzero stored value hides tab_3; this method only ever hides it.
        if (whiteListSwitch != 0) {
            tab_3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 切换tab
     */
    private void switchTab(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // All existing children are hidden first, so only the chosen one is visible after commit.
        // For example, the first pick of position 3 adds the attend fragment while both list
        // fragments are hidden. An unknown position only hides.
        hideFragments(fragmentTransaction);
        switch (position) {
            case 1:
                if (mainFragment != null) {
                    mainFragment.reloadList(1);
                    fragmentTransaction.show(mainFragment);
                } else {
                    mainFragment = new TabMainFragment();
                    mainFragment.setListType(1);
                    fragmentTransaction.add(
                            R.id.viewpager, mainFragment);
                }
                break;
            case 2:
                if (mainFragmentTwo != null) {
                    mainFragmentTwo.reloadList(2);
                    fragmentTransaction.show(mainFragmentTwo);
                } else {
                    mainFragmentTwo = new TabMainFragment();
                    mainFragmentTwo.setListType(2);
                    fragmentTransaction.add(
                            R.id.viewpager, mainFragmentTwo);
                }
                break;
            case 3:
                if (attendFragment != null) {
                    attendFragment.reloadAttendList();
                    fragmentTransaction.show(attendFragment);
                } else {
                    attendFragment = new TabAttendFragment();
                    fragmentTransaction.add(
                            R.id.viewpager, attendFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();

    }

    /**
     * Only children that already exist are hidden; null fields are skipped.
     */
    public void hideFragments(FragmentTransaction fragmentTransaction) {
        // 隐藏已添加的Fragment
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (mainFragmentTwo != null) {
            fragmentTransaction.hide(mainFragmentTwo);
        }
        if (attendFragment != null) {
            fragmentTransaction.hide(attendFragment);
        }

    }

    public void showNotice(String notice) {
        sayHiSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.SAY_HISWITCH, 1);
        // Only the exact value 1 shows the bar; 0 or any other value hides it, and the text below
        // is updated either way.
        if (sayHiSwitch != 1) {
            ll_notice.setVisibility(View.GONE);
        } else {
            ll_notice.setVisibility(View.VISIBLE);
        }
        // LinkMovementMethod makes links in the parsed text respond to taps.
        runTextView.setMovementMethod(LinkMovementMethod.getInstance());
        runTextView.setTextColor(activity.getResources().getColor(R.color.white));
        // The notice is filtered by StringUtil.contentFilter and then parsed by FaceTextParser
        // with activity as context, so initData must have set activity before this runs.
        runTextView.setText(FaceTextParser.parse(StringUtil.contentFilter(notice), activity));
    }


    @Override
    public void onStart() {

        super.onStart();
        // noticeText must be non-null here. An empty string skips the notice and leaves the bar as
        // it was.
        if (!MainActivity.noticeText.equals("")) {
            showNotice(MainActivity.noticeText);
        }
    }

}
