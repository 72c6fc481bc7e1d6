/*
 * Backs a list of scan results. Callers append found devices and set checkDevice, and getView
 * marks the row whose address equals checkDevice's. isConnecting, switched through setConnecting,
 * decides whether that row shows the spinner or the check image. setConnecting also redraws the
 * list, while changes made through setAdapterData, clear or checkDevice need the caller's
 * notifyDataSetChanged.
 */
package com.vallelia.veryfitpro.module.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bands found by a scan. checkDevice is the one the user tapped; while it connects its row
 * shows a spinner, afterwards a check mark.
 */
public class ScanAdapter extends BaseAdapter {
    /**
     * Rows are compared with it by mDeviceAddress only. A null device, or one with a null address,
     * leaves every row unchecked.
     */
    public BLEDevice checkDevice;
    private final Context context;
    private final List<BLEDevice> entities = new ArrayList<>();
    private boolean isConnecting;

    public ScanAdapter(Context context) {
        this.context = context;
    }

    public List<BLEDevice> getEntities() {
        return entities;
    }

    public void setAdapterData(BLEDevice device) {
        // Appends as given, with no duplicate check, so a device reported twice gives two rows.
        entities.add(device);
    }

    public void clear() {
        entities.clear();
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public BLEDevice getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when rows are cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is fully refilled below, both visibilities included, so nothing carries
        // over from the device it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_device, parent, false);
        }
        BLEDevice device = entities.get(position);
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(device.mDeviceName);
        ((TextView) convertView.findViewById(R.id.tv_device_mac)).setText(device.mDeviceAddress);
        boolean checked = checkDevice != null && checkDevice.mDeviceAddress != null
                && checkDevice.mDeviceAddress.equals(device.mDeviceAddress);
        ProgressBar connecting = convertView.findViewById(R.id.pb_device_connecting);
        ImageView check = convertView.findViewById(R.id.iv_device_check);
        // Only the checked row shows the spinner, and only while connecting; its check is hidden
        // meanwhile, and every other row keeps its unchecked image.
        connecting.setVisibility(checked && isConnecting ? View.VISIBLE : View.GONE);
        check.setVisibility(checked && isConnecting ? View.GONE : View.VISIBLE);
        check.setImageResource(checked ? R.drawable.scan_device_checked : R.drawable.scan_device_unchecked);
        return convertView;
    }
}
