/*
 * Debug screen whose three buttons each run one of Test's static sample-data writers, then confirm
 * with a toast.
 */
package com.vallelia.veryfitpro.module;

import android.view.View;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.data.database.sync.Test;

/**
 * Hidden screen (triple tap on the system settings' title) that stores Test's sample data:
 * a GPS run with its workout, and two sleeps.
 */
public class TestActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
        onClick(R.id.btn_test_gps, new Runnable() {
            @Override
            public void run() {
                Test.testGps();
            }
        });
        onClick(R.id.btn_test_first_sleep, new Runnable() {
            @Override
            public void run() {
                Test.insertFirstSleepData();
            }
        });
        onClick(R.id.btn_test_second_sleep, new Runnable() {
            @Override
            public void run() {
                Test.insertSecondSleepData();
            }
        });
    }

    /**
     * The action runs synchronously inside the click on the main thread. The toast therefore
     * appears only after the action returns, and an exception thrown by the action skips the
     * toast.
     */
    private void onClick(int id, final Runnable action) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
                showToast(R.string.test_done);
            }
        });
    }
}
