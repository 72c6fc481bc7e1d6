/*
 * Connects ScanDeviceActivity to its layout. bind looks up each view id in source through the
 * ButterKnife finder, casts it to the target field's type and assigns it. It also routes taps on
 * the QR-code entry to target.onClick. unbind later drops the view references so the activity no
 * longer holds the view tree. bind has to run after the layout is in place, because every lookup
 * is required.
 */
package com.vallelia.veryfitpro.module.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder also serves subclasses of ScanDeviceActivity, whose inherited
 * fields are filled the same way.
 */
public class ScanDeviceActivity$$ViewBinder <T extends ScanDeviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the declared field type, here LinearLayout, and
        // reports the same description if the cast fails.
        target.layoutLeft = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.layout_left, "field 'layoutLeft'"), com.vallelia.veryfitpro.R.id.layout_left, "field 'layoutLeft'");
        target.layoutMid = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.layout_mid, "field 'layoutMid'"), com.vallelia.veryfitpro.R.id.layout_mid, "field 'layoutMid'");
        target.layoutRight = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.layout_right, "field 'layoutRight'"), com.vallelia.veryfitpro.R.id.layout_right, "field 'layoutRight'");
        target.layoutParent = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.layout_parent, "field 'layoutParent'"), com.vallelia.veryfitpro.R.id.layout_parent, "field 'layoutParent'");
        target.scanTitleTv = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_title_tv, "field 'scanTitleTv'"), com.vallelia.veryfitpro.R.id.scan_title_tv, "field 'scanTitleTv'");
        target.scanFailIv = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_fail_iv, "field 'scanFailIv'"), com.vallelia.veryfitpro.R.id.scan_fail_iv, "field 'scanFailIv'");
        target.scanDeviceDot = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_device_dot, "field 'scanDeviceDot'"), com.vallelia.veryfitpro.R.id.scan_device_dot, "field 'scanDeviceDot'");
        target.scanDeviceMid = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_device_mid, "field 'scanDeviceMid'"), com.vallelia.veryfitpro.R.id.scan_device_mid, "field 'scanDeviceMid'");
        target.startScanDevice = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.start_scan_device, "field 'startScanDevice'"), com.vallelia.veryfitpro.R.id.start_scan_device, "field 'startScanDevice'");
        target.lvDevice = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.lv_device, "field 'lvDevice'"), com.vallelia.veryfitpro.R.id.lv_device, "field 'lvDevice'");
        target.afterScanDevice = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.after_scan_device, "field 'afterScanDevice'"), com.vallelia.veryfitpro.R.id.after_scan_device, "field 'afterScanDevice'");
        target.scanProgress = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_progress, "field 'scanProgress'"), com.vallelia.veryfitpro.R.id.scan_progress, "field 'scanProgress'");
        target.scanTitlestrTv = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_titlestr_tv, "field 'scanTitlestrTv'"), com.vallelia.veryfitpro.R.id.scan_titlestr_tv, "field 'scanTitlestrTv'");
        target.scanDeviceProgress = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.scan_device_progress, "field 'scanDeviceProgress'"), com.vallelia.veryfitpro.R.id.scan_device_progress, "field 'scanDeviceProgress'");
        target.btnRefresh = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.btn_refresh, "field 'btnRefresh'"), com.vallelia.veryfitpro.R.id.btn_refresh, "field 'btnRefresh'");
        target.btnBind = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.btn_bind, "field 'btnBind'"), com.vallelia.veryfitpro.R.id.btn_bind, "field 'btnBind'");
        target.layoutScan = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.layout_scan, "field 'layoutScan'"), com.vallelia.veryfitpro.R.id.layout_scan, "field 'layoutScan'");
        target.layoutRoot = finder.castView((View) finder.findRequiredView(
                source, com.vallelia.veryfitpro.R.id.layout_root, "field 'layoutRoot'"), com.vallelia.veryfitpro.R.id.layout_root, "field 'layoutRoot'");
        // Only tv_scan_qcode gets a listener here. The activity attaches its own listeners to
        // btn_bind and btn_refresh in initData.
        View view;
        view = finder.findRequiredView(source, com.vallelia.veryfitpro.R.id.tv_scan_qcode, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a double tap starts the QR scan screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the field references. The click listener set on tv_scan_qcode stays on that
     * view.
     */
    @Override
    public void unbind(T target) {
        target.layoutLeft = null;
        target.layoutMid = null;
        target.layoutRight = null;
        target.layoutParent = null;
        target.scanTitleTv = null;
        target.scanFailIv = null;
        target.scanDeviceDot = null;
        target.scanDeviceMid = null;
        target.startScanDevice = null;
        target.lvDevice = null;
        target.afterScanDevice = null;
        target.scanProgress = null;
        target.scanTitlestrTv = null;
        target.scanDeviceProgress = null;
        target.btnRefresh = null;
        target.btnBind = null;
        target.layoutScan = null;
        target.layoutRoot = null;
    }
}
