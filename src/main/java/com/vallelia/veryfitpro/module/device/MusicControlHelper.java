/*
 * Stores the chosen music player as JSON in preferences under one key and reads it back. When
 * nothing was saved, it falls back to a default entry with an empty package name.
 */
package com.vallelia.veryfitpro.module.device;

import android.text.TextUtils;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;

/**
 * The music player the band's music keys control.
 */
public class MusicControlHelper {

    private static final String SELECTED_MUSIC_KEY = "SELECTED_MUSIC";

    public static class MusicInfo {
        public String playName;
        public String packageName;

        public MusicInfo(String playName, String packageName) {
            this.playName = playName;
            this.packageName = packageName;
        }
    }

    /**
     * The chosen player, or the phone's default one (any app taking media keys).
     */
    public static MusicInfo getSelectedMusic() {
        String json = (String) SPUtils.get(SELECTED_MUSIC_KEY, "");
        if (TextUtils.isEmpty(json)) {
            // The default is built fresh on each call and never saved, so its label comes from the
            // current string resources.
            return new MusicInfo(IdoApp.getString(R.string.sport_music_default_player), "");
        }
        // Any non-empty stored value is parsed as a MusicInfo holding the name and package last
        // passed to setSelectedMusic.
        return GsonUtil.fromJson(json, MusicInfo.class);
    }

    public static void setSelectedMusic(MusicInfo info) {
        SPUtils.put(SELECTED_MUSIC_KEY, GsonUtil.toJson(info));
    }
}
