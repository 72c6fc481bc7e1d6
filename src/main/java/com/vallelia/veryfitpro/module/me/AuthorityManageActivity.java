/*
 * Screen with five switches for the location, photo, network, phone and storage permissions, each
 * stored as a boolean in shared preferences. initData copies every stored flag into its switch,
 * defaulting to on when no value has been saved, and then attaches listeners that write each later
 * toggle back under the same key. The switches come from the @Bind fields, so binding must be done
 * before initData runs.
 */
package com.vallelia.veryfitpro.module.me;

import butterknife.Bind;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;

public class AuthorityManageActivity extends BaseActivity {
    @Bind(R.id.authority_location)
    ItemToggleLayout mLocationSwitch;
    @Bind(R.id.authority_photo)
    ItemToggleLayout mPhotoSwitch;
    @Bind(R.id.authority_net)
    ItemToggleLayout mNetSwitch;
    @Bind(R.id.authority_phone)
    ItemToggleLayout mPhoneSwitch;
    @Bind(R.id.authority_storage)
    ItemToggleLayout mStorageSwitch;

    @Override
    public void initViews() {
        super.initViews();
        // Title is set after the base initViews, which supplies commonTitleBarHelper.
        commonTitleBarHelper.setTitle(R.string.device_authority);
    }

    @Override
    public void initData() {
        // The cast works because the default is a Boolean; a key that has never been saved yields
        // true, so that switch starts open.
        boolean isOpen = (boolean) SPUtils.get("is_location_authority", true);
        mLocationSwitch.setOpen(isOpen);
        isOpen = (boolean) SPUtils.get("is_photo_authority", true);
        mPhotoSwitch.setOpen(isOpen);
        isOpen = (boolean) SPUtils.get("is_net_authority", true);
        mNetSwitch.setOpen(isOpen);
        isOpen = (boolean) SPUtils.get("is_phone_authority", true);
        mPhoneSwitch.setOpen(isOpen);
        isOpen = (boolean) SPUtils.get("is_storage_authority", true);
        mStorageSwitch.setOpen(isOpen);
        // Listeners are attached only after all stored states have been applied.
        initEvent();
    }

    private void initEvent() {
        // Each listener saves under the same key its switch was loaded from; if the keys differ,
        // the saved value is never read back.
        mLocationSwitch.setOnToggleListener(((itemToggleLayout, isOpen) -> {
            SPUtils.put("is_location_authority", isOpen);
        }));

        mPhotoSwitch.setOnToggleListener(((itemToggleLayout, isOpen) -> {
            SPUtils.put("is_photo_authority", isOpen);
        }));

        mNetSwitch.setOnToggleListener(((itemToggleLayout, isOpen) -> {
            SPUtils.put("is_net_authority", isOpen);
        }));

        mPhoneSwitch.setOnToggleListener(((itemToggleLayout, isOpen) -> {
            SPUtils.put("is_phone_authority", isOpen);
        }));

        mStorageSwitch.setOnToggleListener(((itemToggleLayout, isOpen) -> {
            SPUtils.put("is_storage_authority", isOpen);
        }));
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_authority_management;
    }
}
