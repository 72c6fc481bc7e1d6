package com.vallelia.veryfitpro.module.muilsport;

import android.widget.TextView;

/**
 * The run settings dialog's choices: the sport type picked, and a tap on the tip frequency
 * (given its label to update).
 */
public interface ShowRunSettingListener {
    void selectType(int type);

    void selectText(TextView textView);
}
