/*
 * Launcher screen: sets its layout, puts the app name as the toolbar's center title and adds one
 * MainFragment to main_content; the listener and message hooks do nothing.
 */
package com.quadebex.app;

import android.os.Bundle;
import android.os.Message;

import com.quadebex.R;
import com.quadebex.base.BaseActivity;

/**
 * 启动页: the app's name in the toolbar, one MainFragment below it.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initListner() {
    }

    @Override
    public void initView() {
        InitToolbarView().setToolbarCenterTitle(getString(R.string.app_name));
        // Skipped when a fragment is already there, as after recreation the fragment manager
        // restores the earlier one.
        if (getSupportFragmentManager().findFragmentById(R.id.main_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new MainFragment()).commit();
        }
    }

    @Override
    protected void handler(Message msg) {
    }
}
