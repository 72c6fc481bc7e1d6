/*
 * Looks up the required medicine_list view in the source and casts it into the target activity's
 * mListView field. Unbind sets that field back to null.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.swipemenulistview.SwipeMenuListView;

public class RemindMedicineActivity$$ViewBinder<T extends RemindMedicineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is missing.
    view = finder.findRequiredView(source, R.id.medicine_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.medicine_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
