package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;

/**
 * A band setting behind a device tab row, as one switch: it shows the stored state and sends
 * each flip through DeviceSetPresenter; the SDK keeps what the band took, so the row follows.
 * When the band refuses or is out of reach, the switch shows the stored state again.
 */
public abstract class SwitchSetActivity extends BaseActivity<DeviceSetPresenter>
        implements IDeviceSetView<Object> {
    protected final DevicePresenter stored = new DevicePresenter();
    protected ItemToggleLayout toggle;
    private final int titleId;

    protected SwitchSetActivity(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_switch_set;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(titleId);
        toggle = findViewById(R.id.toggleLayout);
        toggle.setLableText(titleId);
        showStored();
        toggle.setOnToggleListener((item, isOpen) -> send(isOpen));
    }

    /** Sets the switch to the state the SDK layer keeps. */
    protected abstract void showStored();

    /** Sends the new state, with this screen as the view of the band's answer. */
    protected abstract void send(boolean on);

    @Override
    public void success(Object setting) {
    }

    @Override
    public void error(Exception e) {
        showToast(isDeviceConnected() ? R.string.set_fail : R.string.disConnected);
        showStored();
    }
}
