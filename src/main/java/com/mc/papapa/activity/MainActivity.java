/*
 * Hosts two tab fragments in one container. Each fragment is created the first time its tab is
 * picked, and after that the tabs are hidden and shown. On creation the screen fetches /config,
 * stores three switches in preferences and keeps any non-blank notice in noticeText. It then opens
 * the home tab, even when the fetch fails. The first time the dynamic tab is opened, a guide
 * dialog shows, and a flag in preferences stops it from showing again.
 */
package com.mc.papapa.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.JsonObject;
import com.mc.papapa.R;
import com.mc.papapa.activity.fragment.TabDynamicFragment;
import com.mc.papapa.activity.fragment.TabHomeFragment;
import com.mc.papapa.http.HttpApi;
import com.mc.papapa.util.PropertiesUtil;
import com.mc.papapa.util.PropertiesUtil.SpKey;
import com.mc.papapa.util.StringUtil;

/**
 * The two bottom tabs, 首页 and 动态. The home tab opens once the backend's config is in, since
 * it reads the switches that the config stores.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared across the process. It stays empty unless a config carries a non-blank notice.
     */
    public static String noticeText = "";

    private TabHomeFragment homeFragment;
    private TabDynamicFragment dynamicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_dynamic).setOnClickListener(this);
        // HttpApi runs this callback on the main thread, so it can work with fragments directly.
        HttpApi.get("/config", JsonObject.class, new HttpApi.Callback<JsonObject>() {
            @Override
            public void onResult(JsonObject config) {
                // A null config means the request failed. The stores are skipped, but a tab is
                // still opened below.
                if (config != null) {
                    PropertiesUtil properties = PropertiesUtil.getInstance();
                    properties.setInt(SpKey.WHITE_LISTSWITCH, config.get("whiteListSwitch").getAsInt());
                    properties.setInt(SpKey.SAY_HISWITCH, config.get("sayHiSwitch").getAsInt());
                    properties.setInt(SpKey.CHAT_FREESWITCH, config.get("chatFreeSwitch").getAsInt());
                    String notice = config.get("notice").getAsString();
                    if (StringUtil.isNotBlank(notice)) {
                        noticeText = notice;
                    }
                }
                // Home opens here only if the user has not already opened the dynamic tab while
                // the config was loading. If home was clicked first, this call just shows it
                // again.
                if (dynamicFragment == null) {
                    switchTab(R.id.tab_home);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switchTab(view.getId());
    }

    /**
     * Hides every fragment that exists, then adds the chosen one on first use or shows it, so only
     * one is visible at a time.
     */
    private void switchTab(int tabId) {
        findViewById(R.id.tab_home).setSelected(tabId == R.id.tab_home);
        findViewById(R.id.tab_dynamic).setSelected(tabId == R.id.tab_dynamic);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
        if (tabId == R.id.tab_home) {
            if (homeFragment == null) {
                homeFragment = new TabHomeFragment();
                transaction.add(R.id.content, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
        } else if (dynamicFragment == null) {
            // Any tabId other than tab_home ends up on the dynamic tab.
            dynamicFragment = new TabDynamicFragment();
            transaction.add(R.id.content, dynamicFragment);
        } else {
            transaction.show(dynamicFragment);
        }
        transaction.commit();
        // Runs the commit at once, so dynamicFragment is attached before showGuideDialog uses it
        // below.
        getSupportFragmentManager().executePendingTransactions();
        PropertiesUtil properties = PropertiesUtil.getInstance();
        // The flag is stored before the dialog opens, so the guide shows only while the stored
        // flag is absent or false.
        if (tabId == R.id.tab_dynamic && !properties.getBoolean(SpKey.DYNAMIC_GUIDE_SHOWN, false)) {
            properties.setBoolean(SpKey.DYNAMIC_GUIDE_SHOWN, true);
            dynamicFragment.showGuideDialog();
        }
    }
}
