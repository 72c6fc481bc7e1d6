package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * The remote camera screen. Opened from the device tab (isSendCmd absent, so true) or when the
 * band asks for the camera (isSendCmd false). With isSendCmd the band is told to leave camera mode
 * when the screen closes.
 */
public class CameraActivity extends BaseActivity {
    private boolean isSendCmd;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.camera);
        isSendCmd = getIntent().getBooleanExtra("isSendCmd", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSendCmd) {
            BLEManager.exitCameraMode();
        }
    }
}
