/*
 * Collects a first-launch profile. initData loads the current user, fills a zero year, height or
 * weight with its default, and wires each row to a DialogUtil wheel. Each wheel's callback writes
 * into userBean and redraws the rows through showValues. Nothing is stored until done, which saves
 * the whole bean through ProSpDataManager and then runs onSaved.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import android.widget.TextView;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DialogUtil;

/**
 * First-launch profile: gender, birthday, height and weight, each picked on DialogUtil's wheels.
 * Done stores them in the current user, ends the first launch and opens the home screen
 * (the Me tab's MineInfoActivity only goes back).
 */
public class PersonInfoActivity extends BaseActivity {
    private static final int DEFAULT_YEAR = 1990;
    private static final int DEFAULT_HEIGHT = 170;
    private static final int DEFAULT_WEIGHT = 60;

    private TextView genderTv;
    private TextView birthdayTv;
    private TextView heightTv;
    private TextView weightTv;
    private UserBean userBean;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initData() {
        userBean = ProSpDataManager.getCurrentUserBean();
        // Zero counts as unset, so a stored profile keeps its values while a new one opens at
        // 1990, 170 and 60.
        if (userBean.year == 0) {
            userBean.year = DEFAULT_YEAR;
        }
        if (userBean.height == 0) {
            userBean.height = DEFAULT_HEIGHT;
        }
        if (userBean.weight == 0) {
            userBean.weight = DEFAULT_WEIGHT;
        }
        genderTv = findViewById(R.id.person_gender);
        birthdayTv = findViewById(R.id.person_birthday);
        heightTv = findViewById(R.id.person_height);
        weightTv = findViewById(R.id.person_weight);
        genderTv.setOnClickListener(v -> DialogUtil.showWheelSexDialog(this, userBean.gender, (sex, unused1, unused2) -> {
            userBean.gender = sex;
            showValues();
        }));
        // Only the year is kept: the wheel opens on 1 January of the stored year, and the chosen
        // month and day are dropped.
        birthdayTv.setOnClickListener(v -> DialogUtil.showWheelBirthDayDialog(this, new int[]{userBean.year, 1, 1}, (year, month, day) -> {
            userBean.year = year;
            showValues();
        }));
        heightTv.setOnClickListener(v -> DialogUtil.showWheelHeightDialog(this, userBean.height, (height, unused1, unused2) -> {
            userBean.height = height;
            showValues();
        }));
        // The wheel works in the band's unit while userBean keeps whole kilograms. For 60 kg in
        // pounds the wheel opens at round(60 / 0.45359237) = 132; picking 150 stores round(68.04)
        // = 68, which shows again as 150.
        weightTv.setOnClickListener(v -> DialogUtil.showWheelWeightDialog(this, Math.round(userBean.weight / kgPerUnit()), (weight, unused1, unused2) -> {
            userBean.weight = Math.round(weight * kgPerUnit());
            showValues();
        }));
        findViewById(R.id.person_done).setOnClickListener(v -> {
            ProSpDataManager.setCurrentUserBean(userBean);
            onSaved();
        });
        showValues();
    }

    /** After done has stored the profile. */
    protected void onSaved() {
        // The flag is cleared only after the profile has been saved.
        SPUtils.put("first_start_app", false);
        startActivity(MainActivity.class);
        // Finishing removes this screen, so going back from the home screen does not return here.
        finish();
    }

    private void showValues() {
        String[] sexes = IdoApp.getStringArray(R.array.unit_sex);
        // An index outside unit_sex shows an empty value instead of throwing.
        String sex = userBean.gender >= 0 && userBean.gender < sexes.length ? sexes[userBean.gender] : "";
        genderTv.setText(getString(R.string.person_info_row, getString(R.string.person_info_gender), sex));
        birthdayTv.setText(getString(R.string.person_info_row, getString(R.string.person_info_birthday), String.valueOf(userBean.year)));
        heightTv.setText(getString(R.string.person_info_row, getString(R.string.person_info_height), String.valueOf(userBean.height)));
        weightTv.setText(getString(R.string.person_info_row, getString(R.string.person_info_weight), String.valueOf(Math.round(userBean.weight / kgPerUnit()))));
    }

    /** Kilograms in one step of the weight wheel, which shows the band's weight unit (1 kg, 2 lb, 3 st). */
    private static float kgPerUnit() {
        // Any other unit falls back to 1, so the wheel shows kilograms. For example, unit 3 turns
        // 60 kg into round(60 / 6.35029318) = 9.
        switch (BleSdkWrapper.getWeightUnit()) {
            case 2:
                return 0.45359237f;
            case 3:
                return 6.35029318f;
            default:
                return 1;
        }
    }
}
