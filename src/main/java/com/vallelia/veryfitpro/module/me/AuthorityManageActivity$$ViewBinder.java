/*
 * Generated ButterKnife binder that fills the activity's five toggle fields from its layout and
 * clears them again. Each field is found with findRequiredView and then cast to the field's type
 * with castView. findRequiredView throws when the id is absent, and the quoted field name goes
 * into that message.
 */
package com.vallelia.veryfitpro.module.me;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class AuthorityManageActivity$$ViewBinder<T extends AuthorityManageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.authority_location, "field 'mLocationSwitch'");
        target.mLocationSwitch = finder.castView(view, R.id.authority_location, "field 'mLocationSwitch'");
        view = finder.findRequiredView(source, R.id.authority_photo, "field 'mPhotoSwitch'");
        target.mPhotoSwitch = finder.castView(view, R.id.authority_photo, "field 'mPhotoSwitch'");
        view = finder.findRequiredView(source, R.id.authority_net, "field 'mNetSwitch'");
        target.mNetSwitch = finder.castView(view, R.id.authority_net, "field 'mNetSwitch'");
        view = finder.findRequiredView(source, R.id.authority_phone, "field 'mPhoneSwitch'");
        target.mPhoneSwitch = finder.castView(view, R.id.authority_phone, "field 'mPhoneSwitch'");
        view = finder.findRequiredView(source, R.id.authority_storage, "field 'mStorageSwitch'");
        target.mStorageSwitch = finder.castView(view, R.id.authority_storage, "field 'mStorageSwitch'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the activity no longer holds the views after unbinding.
        target.mLocationSwitch = null;
        target.mPhotoSwitch = null;
        target.mNetSwitch = null;
        target.mPhoneSwitch = null;
        target.mStorageSwitch = null;
    }
}
