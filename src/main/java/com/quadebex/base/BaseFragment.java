/*
 * Abstract base for fragments that inflates the subclass layout, binds it with ButterKnife and,
 * unless isShowToolbar is overridden to return true, looks up the shared toolbar views. Data
 * loading is deferred: initData runs from setUserVisibleHint only after onCreateView has marked
 * the view as created. onActivityCreated re-sends a true hint, so a fragment already visible at
 * that point loads immediately. The chained toolbar setters and nextActivity use the views and
 * host activity captured along the way.
 */
package com.quadebex.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadebex.R;

public abstract class BaseFragment extends Fragment {
    private boolean isVisible = false;
    /**
     * True only between onCreateView and onDestroyView; lazy loading is gated on it so initData
     * never runs without a view.
     */
    private boolean isInitView = false;
    private boolean isFirstLoad = true;

    /**
     * 懒加载
     */
    private void lazyLoad() {
        // Runs every time setUserVisibleHint(true) arrives while the view exists, so a fragment
        // hidden and shown again loads its data again.
        initData();
        isFirstLoad = false;
    }

    /**
     * 当fragment可见或者不可见的时候会调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInitView) {
            isVisible = true;
            lazyLoad();
        }
    }

    public View convertView;
    public Activity mActivity;
    private String TAG;
    private SharedPreferences sharedPreferences;
    Dialog dialog;
    private Dialog progressDialog;

    private Toolbar toolbar;
    private TextView title;
    private TextView sideTitle;
    private Unbinder unbinder;
    private OnClickListnerOfToolBar onClickListnerOfToolBar;

    /**
     * 初始化 toolbar
     */
    public BaseFragment InitToolbarView(View view) {
        toolbar = view.findViewById(R.id.common_toolbar);
        title = view.findViewById(R.id.toolbar_tv_title);
        sideTitle = view.findViewById(R.id.toolbar_tv_right);
        return this;
    }

    public BaseFragment setToolbarCenterTitle(String s) {
        title.setText(s);
        return this;
    }

    public BaseFragment setToolbarSideTitle(String s) {
        sideTitle.setText(s);
        return this;
    }

    public BaseFragment setToolTitle(String title) {
        toolbar.setTitle(title);
        return this;
    }

    public BaseFragment setToolSubTitle(String subTitle) {
        toolbar.setSubtitle(subTitle);
        return this;
    }

    public BaseFragment setToolbarIco(int resid) {
        toolbar.setNavigationIcon(resid);
        return this;
    }


    public interface OnClickListnerOfToolBar {
        void Onclick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured here; nextActivity uses it to build intents.
        mActivity = getActivity();

    }

    /**
     * Returns its argument unchanged; onCreateView passes false, so the toolbar is looked up
     * unless a subclass overrides this.
     */
    public boolean isShowToolbar(boolean isShow) {
        return isShow;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    public BaseFragment setToolbarIcoListner(final OnClickListnerOfToolBar onClickListnerOfToolBar) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListnerOfToolBar.Onclick();
            }
        });
        return this;
    }

    public BaseFragment setToolbarIcoListner(final OnClickListnerOfToolBar onClickListnerOfToolBar, final OnClickListnerOfToolBar onClickRightListnerOfToolBar) {
        // Unlike the one-listener version, the first listener goes on the whole toolbar rather
        // than its navigation icon, so a tap anywhere on it fires.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, since the fragment manager adds
        // the returned view itself. Binding must follow inflation so that bound fields resolve.
        convertView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, convertView);
        isInitView = true;

        if (!isShowToolbar(false)) {
            InitToolbarView(convertView);
        }
        return convertView;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The hint is true by default. A fragment not driven by setUserVisibleHint, or one marked
        // visible before its view existed, only gets initData through this replay.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops visibility changes from calling initData until onCreateView runs
        // again.
        isInitView = false;

        if (!getUserVisibleHint()) {

        }
    }

    public String getTAG() {
        // Caches the fully qualified class name on the first call, so each subclass gets its own
        // tag.
        if ((TAG == null || "".equals(TAG)) && this.toString() != null) {
            TAG = this.getClass().getName();
        }
        return TAG;
    }


    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in onCreateView before the fragment is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void nextActivity(Class cls) {
        nextActivity(cls, null);
    }

    public void nextActivity(Class cls, Bundle bundle) {
        Intent i = new Intent(mActivity, cls);
        // nextActivity(cls) passes null here, so it starts the activity with no extras.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }
}
