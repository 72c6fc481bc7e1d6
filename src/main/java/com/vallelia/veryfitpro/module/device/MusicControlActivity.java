package com.vallelia.veryfitpro.module.device;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.keeplive.MusicContrlService;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Music control screen, opened from the device tab: the on/off switch, sent to the band (which
 * stores it once the band takes it), and the player the band's music keys control. On, the band
 * enters music mode and MusicContrlService hands its keys to the player; off stops the service.
 * Tapping the player offers the default one and the installed apps that take media buttons.
 */
public class MusicControlActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_music_control;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.contrl_music);
        TextView player = findViewById(R.id.tv_music_player);
        player.setText(MusicControlHelper.getSelectedMusic().playName);
        player.setOnClickListener(v -> choosePlayer(player));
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

    private void choosePlayer(TextView player) {
        PackageManager pm = getPackageManager();
        final List<MusicControlHelper.MusicInfo> players = new ArrayList<>();
        players.add(new MusicControlHelper.MusicInfo(getString(R.string.sport_music_default_player), ""));
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0)) {
            players.add(new MusicControlHelper.MusicInfo(info.loadLabel(pm).toString(), info.activityInfo.packageName));
        }
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = players.get(i).playName;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    MusicControlHelper.setSelectedMusic(players.get(which));
                    player.setText(names[which]);
                })
                .show();
    }
}
