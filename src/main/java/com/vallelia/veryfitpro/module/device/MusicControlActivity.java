package com.vallelia.veryfitpro.module.device;

import android.content.Intent;
import android.widget.TextView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.keeplive.MusicContrlService;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;

/**
 * Music control screen, opened from the device tab: the on/off switch, sent to the band (which
 * stores it once the band takes it), and the player the band's music keys control. On, the band
 * enters music mode and MusicContrlService hands its keys to the player; off stops the service.
 */
public class MusicControlActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_music_control;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.contrl_music);
        ((TextView) findViewById(R.id.tv_music_player)).setText(MusicControlHelper.getSelectedMusic().playName);
        ItemToggleLayout toggle = findViewById(R.id.it_music_switch);
        toggle.setOpen(LocalDataManager.getMusicSwitch());
        toggle.setOnToggleListener((item, on) -> {
            if (!BLEManager.isConnected()) {
                showToast(R.string.disConnected);
                item.setOpen(!on);
                return;
            }
            BLEManager.setMusicSwitch(on);
            Intent service = new Intent(this, MusicContrlService.class);
            if (on) {
                BLEManager.enterMusicMode();
                startService(service);
            } else {
                stopService(service);
            }
        });
    }
}
