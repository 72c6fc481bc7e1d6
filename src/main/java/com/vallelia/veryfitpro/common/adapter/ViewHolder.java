/*
 * Caches a row's child views by id so repeated binds skip findViewById.
 */
package com.vallelia.veryfitpro.common.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * A list row's views, looked up once by id.
 */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing the holder as the tag lets LuAdapter recover it from a recycled row.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The first call for an id searches the row; later calls read the SparseArray.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
