/*
 * Fragment with the fragment_main layout whose initData sets the center title of its own toolbar
 * to the fragment_loaded string.
 */
package com.quadebex.app;

import com.quadebex.R;
import com.quadebex.base.BaseFragment;

/**
 * MainActivity's fragment: its toolbar tells when the lazy load has run.
 */
public class MainFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
        setToolbarCenterTitle(getString(R.string.fragment_loaded));
    }
}
