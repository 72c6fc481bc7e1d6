/*
 * Lists the fixed sports by their display names. A tap stores the chosen type under
 * RUN_CHANGE_TYPE and opens the run screen, whose initData reads that key.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;

/**
 * Picks the sport of the next run and opens the run screen with it.
 */
public class SportTypeActivity extends BaseActivity<BasePresenter> {

    /**
     * List positions map to this array by index, so the order here is the order shown.
     */
    private static final int[] TYPES = {Constants.SPORT_TYPE_RUN, Constants.SPORT_TYPE_WALK,
            Constants.SPORT_TYPE_CYCLING, Constants.SPORT_TYPE_ONFOOT};

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_type;
    }

    @Override
    public void initViews() {
        super.initViews();
        commonTitleBarHelper.setTitle(R.string.sport_type_title);
        String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = SportDataHelper.getNameBySportType(TYPES[i], getResources());
        }
        ListView listView = findViewById(R.id.lv_sport_type);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before the run screen opens, so that screen reads the new type when it loads.
            SharePreferenceUtils.putInt(this, Constants.RUN_CHANGE_TYPE, TYPES[position]);
            startActivity(SportRunMainActivity.class);
        });
    }
}
