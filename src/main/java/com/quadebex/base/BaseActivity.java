/*
 * Abstract base for the app's activities. onCreate runs a fixed sequence: no-title window, a local
 * receiver that finishes the screen, the subclass layout, ButterKnife binding, then subclass view
 * and listener setup. Chained toolbar helpers act on the views found by InitToolbarView. One
 * static main-looper handler is shared by all instances: onResume installs an IHandler for the
 * resumed activity, and postDelayed and onDestroy use the activity as token so each screen clears
 * only its own callbacks. A RESULT_CLOSE result from a child closes this screen as well.
 */
package com.quadebex.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadebex.R;

public abstract  class BaseActivity extends AppCompatActivity {

    /**
     * 无参广播
     */
    public final static String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public final static String ACTION_PUSH_DATA = "fm.data.push.action";
    public final static String ACTION_NEW_VERSION = "apk.update.action";
    /**
     * Static, so every instance shares this one handler; onResume replaces its IHandler with the
     * resumed activity's own each time.
     */
    protected static UIHandler handler = new UIHandler(Looper.getMainLooper());
    protected IDataCallback<MData<? extends Domine>> dataCallback;
    protected static final int RESULT_CLOSE = 100;

    private Toolbar toolbar;
    private TextView title;
    private TextView sideTitle;
    private RadioGroup radioGroup;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature only takes effect before content is set, so setBase must stay ahead
        // of initContentView. ButterKnife.bind needs the inflated layout, and initView and
        // initListner run last so that bound fields are already filled.
        this.setBase();
        this.receiverAllFinish();
        this.initContentView(savedInstanceState);
        ButterKnife.bind(this);
        this.initView();
        this.initListner();
    }

    /**
     * 注册广播BroadcastReceiver
     */
    private void receiverAllFinish() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("unregister.account");
        // Any local broadcast with action unregister.account finishes this activity, so one such
        // broadcast closes every BaseActivity that registered a receiver here in onCreate.
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                finish();
            }
        }, intentFilter);
    }

    /**
     * 初始化 toolbar
     */
    public BaseActivity InitToolbarView() {
        // The current layout must contain these three ids, or the fields stay null and the setters
        // below throw NullPointerException. Call this after initContentView and before any other
        // toolbar setter.
        toolbar = findViewById(R.id.common_toolbar);
        title = findViewById(R.id.toolbar_tv_title);
        sideTitle = findViewById(R.id.toolbar_tv_right);
        return this;
    }

    public BaseActivity setToolbarCenterTitle(String s) {
        title.setText(s);
        return this;
    }

    public BaseActivity setToolbarSideTitle(String s) {
        sideTitle.setText(s);
        return this;
    }

    public BaseActivity setToolTitle(String title) {
        toolbar.setTitle(title);
        return this;
    }

    public BaseActivity setToolSubTitle(String subTitle) {
        toolbar.setSubtitle(subTitle);
        return this;
    }

    public BaseActivity setToolbarIco(int resid) {
        toolbar.setNavigationIcon(resid);
        return this;
    }

    public BaseActivity setToolbarRightIco(int resid) {
        sideTitle.setBackgroundResource(resid);
        return this;
    }

    public interface OnClickListnerOfToolBar {
        void Onclick();
    }
    private OnClickListnerOfToolBar onClickListnerOfToolBar;


    /**
     * Stores the listener and makes the navigation icon call it; a later call replaces the earlier
     * click listener.
     */
    public BaseActivity setToolbarIcoListner(final OnClickListnerOfToolBar  onClickListnerOfToolBar) {
        this.onClickListnerOfToolBar = onClickListnerOfToolBar;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListnerOfToolBar.Onclick();
            }
        });
        return this;
    }

    /**
     * Wires the navigation icon to the first listener and the right-hand text view to the second;
     * neither listener is stored in onClickListnerOfToolBar.
     */
    public BaseActivity setToolbarIcoListner(final OnClickListnerOfToolBar onClickListnerOfToolBar, final OnClickListnerOfToolBar onClickRightListnerOfToolBar) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListnerOfToolBar.Onclick();
            }
        });
        sideTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRightListnerOfToolBar.Onclick();
            }
        });
        return this;
    }

    public BaseActivity InitRadioGruop(int id) {
        radioGroup = findViewById(id);
        return this;
    }

    public interface RadioGroupListener {
        void RadioGroupOnClickListener(RadioGroup group, int checkedId);
    }

    /**
     * 基础设置
     */
    private void setBase() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    protected abstract void initContentView(Bundle savedInstanceState);

    public abstract void initListner();

    public abstract void initView();

    /**
     * Called from the IHandler that onResume installs on the shared handler, once for each message
     * that IHandler is given.
     */
    protected abstract void handler(Message msg);

    protected void addLeftMenu(boolean transparent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception thrown while restoring state is caught and dropped, so the activity
        // carries on with whatever was restored before it.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NETWORK_CHANGE); // 网络
        filter.addAction(ACTION_PUSH_DATA); // push数据
        filter.addAction(ACTION_NEW_VERSION);
        // The activity in front receives the shared handler's messages.
        handler.setHandler(new IHandler() {
            @Override
            public void handleMessage(Message msg) {
                handler(msg);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setDataCallback(IDataCallback<MData<? extends Domine>> dataCallback) {
        this.dataCallback = dataCallback;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started for result that finishes with RESULT_CLOSE closes this screen and passes
        // the same code up. If A starts B and B starts C for result, and C returns 100, then B
        // sets 100 and finishes, and A receives 100 and finishes too.
        if (resultCode == RESULT_CLOSE) {
            setResult(RESULT_CLOSE);
            finish();
        }
    }

    public void postDelayed(Runnable runnable, long time) {
        // The delay becomes an absolute uptime: with uptimeMillis at 5000 and time 300, the
        // runnable is due at 5300.
        if (handler != null) {
            // Posted with this activity as token, so onDestroy can remove what it still holds.
            handler.postAtTime(runnable, this, SystemClock.uptimeMillis() + time);
        }
    }

    Dialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only the callbacks and messages posted with this activity as token, leaving
        // other activities' entries on the shared handler pending.
        handler.removeCallbacksAndMessages(this);

    }


}
