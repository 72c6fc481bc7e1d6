/*
 * Lets the user edit a list of medicine reminders, starting from the JSON list stored under
 * SUPPORT_MEDICINE_REMIND. Adding picks the lowest free taking_medicine_id from 1 to 5. A
 * swipe-delete removes a reminder and tells the presenter, and tapping a row opens
 * MedicineSettingActivity, whose result replaces that row. mMedicineLists is the one list that
 * rows, footer logic, change detection and saving all read, and medicineIds tracks its ids. Saving
 * hands the whole list to the presenter, which answers through saveSuccess or saveError.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.adapter.LuAdapter;
import com.vallelia.veryfitpro.common.adapter.ViewHolder;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.swipemenulistview.SwipeMenuCreator;
import com.vallelia.veryfitpro.customview.swipemenulistview.SwipeMenuItem;
import com.vallelia.veryfitpro.customview.swipemenulistview.SwipeMenuListView;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class RemindMedicineActivity extends BaseActivity<MedicinePresenter> implements IMedicineView {

    private static final int CUSTOM_MEDICINE_REQUEST_CODE = 1;
    /**
     * The working list: rows, footer decisions, change detection and saving all read it.
     */
    private List<MedicineReminder> mMedicineLists = new ArrayList<>();
    /**
     * taking_medicine_id values in use, which medicineOnClick checks to find a free id.
     */
    private List<Integer> medicineIds = new ArrayList<>();
    /**
     * Intent extra key used both to send a reminder to MedicineSettingActivity and to read the
     * edited one back.
     */
    public static String MEDICINE_REMINDER_BEAN = "MEDICINE_REMINDER_BEAN";

    /**
     * Stored JSON as loaded. getDataChanged compares the current list's JSON against it.
     */
    private String defaultAlarmStr;
    private View mView;

    @Bind(R.id.medicine_list)
    SwipeMenuListView mListView;
    private LuAdapter<MedicineReminder> mLuAdapter;
    private Dialog mTipsDialog;
    /**
     * Row last tapped. onActivityResult writes the edited reminder back at this index.
     */
    private int currentModifyIndex;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_remind_medicine;
    }

    @Override
    public void initViews() {
        super.initViews();
        commonTitleBarHelper.initLayout(1);
        // Leaving with unsaved edits asks first; otherwise the screen just closes.
        commonTitleBarHelper.setLeftOnClick(v -> {
            if (getDataChanged()) {
                showTipsDialog();
            } else {
                finish();
            }
        });
        commonTitleBarHelper.setTitle(R.string.remind_medicine).setRightAnimation(v -> {
            // Saving needs a connected device. Without one, the screen closes and the edits are
            // dropped.
            if (isDeviceConnected()) {
                commonTitleBarHelper.startRightAnimation();
                mPersenter.saveMedicine(mMedicineLists);
            } else {
                showToast(R.string.disConnected);
                finish();
            }
        }, true, true);
    }


    @Override
    public void initData() {
        // The stored JSON string is kept unchanged as the baseline for getDataChanged; nothing
        // stored reads as the empty list's JSON. A null parse result becomes an empty list.
        defaultAlarmStr = (String) SPUtils.get("SUPPORT_MEDICINE_REMIND", "[]");
        List<MedicineReminder> medicineReminders = GsonUtil.analysisJsonArrayToList(defaultAlarmStr, MedicineReminder[].class);
        if (medicineReminders == null) {
            medicineReminders = new ArrayList<>();
        }
        mMedicineLists.addAll(medicineReminders);
        for (MedicineReminder reminder : mMedicineLists) {
            medicineIds.add(reminder.taking_medicine_id);
        }
        mLuAdapter = new LuAdapter<MedicineReminder>(this, mMedicineLists, R.layout.item_medicine) {
            @Override
            public void convert(ViewHolder holder, MedicineReminder medicineReminder) {
                ItemLableValue view = (ItemLableValue) holder.getView(R.id.medicine_item);
                // The interval is divided by 60 and shown with the hour unit label.
                view.setValue(String.format(RemindMedicineActivity.this.getString(R.string.interval_time), medicineReminder.interval / 60, RemindMedicineActivity.this.getString(R.string.unit_hour)));
                view.setLable(RemindMedicineActivity.this.getString(R.string.remind_medicine));
            }
        };
        mListView.setAdapter(mLuAdapter);
        addFooterView();
        initEvent();

    }

    private void initEvent() {
        // create a MenuCreator
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            // set item background
            deleteItem.setBackground(R.color.progress_color);
            // set item width
            deleteItem.setWidth(ScreenUtil.dp2px(90));
            // set item text
            deleteItem.setText(R.string.delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener((position, menu, index) -> {
            // The menu holds a single delete item, so index 0 is the only case.
            switch (index) {
                case 0:
                    MedicineReminder medicineReminder = mMedicineLists.get(position);
                    // The Integer cast picks List.remove(Object), so the id value is removed
                    // rather than the element at that position. For example, id 3 must not remove
                    // index 3.
                    medicineIds.remove((Integer) medicineReminder.taking_medicine_id);
                    // The presenter is told first, then the row is dropped and the footer comes
                    // back if the count fell below the maximum.
                    mPersenter.deleteMedicine(medicineReminder);
                    mMedicineLists.remove(medicineReminder);
                    mLuAdapter.setDatas(mMedicineLists);
                    mLuAdapter.notifyDataSetChanged();
                    addFooterView();
                    break;
            }
            // false : close the menu; true : not close the menu
            return false;
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            currentModifyIndex = position;
            // The footer added with addFooterView(View) carries null data, so tapping it gives
            // null here and opens nothing.
            if (parent.getItemAtPosition(position) != null) {
                MedicineReminder medicineBean = (MedicineReminder) parent.getItemAtPosition(position);
                Intent intent = new Intent(getBaseContext(), MedicineSettingActivity.class);
                intent.putExtra(MEDICINE_REMINDER_BEAN, medicineBean);
                startActivityForResult(intent, CUSTOM_MEDICINE_REQUEST_CODE);
            }
        });
    }

    /**
     * Click handler that appends a new reminder using the lowest id from 1 to 5 not yet taken. Ids
     * [1, 3] give 2, and an empty set gives 1. With all five taken nothing is added, though the
     * adapter is still refreshed.
     */
    public void medicineOnClick(View view) {
        MedicineReminder medicineReminder = null;
        int size = medicineIds.size();
        if (size > 0) {
            for (int i = 1; i <= 5; i++) {
                if (!medicineIds.contains(i)) {
                    medicineReminder = mPersenter.getNewMedicineReminder(i);
                    break;
                }
            }
        } else {
            medicineReminder = mPersenter.getNewMedicineReminder(1);
        }
        if (medicineReminder != null) {
            mMedicineLists.add(medicineReminder);
        }
        mLuAdapter.setDatas(mMedicineLists);
        mLuAdapter.notifyDataSetChanged();
        // Records the new id so the next add skips it, then drops the footer once the maximum is
        // reached.
        getRemindIds();
        removeFooterView();
    }

    /**
     * Adds any id from the list that medicineIds lacks; ids already present are not duplicated.
     */
    public void getRemindIds() {
        if (mMedicineLists != null && mMedicineLists.size() > 0) {
            for (MedicineReminder reminder : mMedicineLists) {
                if (!medicineIds.contains(reminder.taking_medicine_id))
                    medicineIds.add(reminder.taking_medicine_id);
            }
        }
    }


    /**
     * Keeps the footer in step with the list size. At exactly the maximum, an attached footer is
     * removed. Below it, a new footer is inflated if none is attached, so after a delete from a
     * full list the footer comes back.
     */
    private void addFooterView() {
        if (mView != null && mMedicineLists.size() == Constants.MAX_REMIND_MEDICINE_COUNT) {
            mListView.removeFooterView(mView);
            mView = null;
        }
        if (mView == null && mMedicineLists.size() < Constants.MAX_REMIND_MEDICINE_COUNT) {
            mView = View.inflate(this, R.layout.medicine_list_footer, null);
            // AbsListView.LayoutParams are needed for a view that becomes a list row; its height
            // comes from the item_device_detail dimension.
            mView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.item_device_detail)));
            mListView.addFooterView(mView);
        }
    }

    private void removeFooterView() {
        // Unlike addFooterView, this only removes, and it uses >= so a count over the maximum also
        // drops the footer.
        if (mView != null && mMedicineLists.size() >= Constants.MAX_REMIND_MEDICINE_COUNT) {
            mListView.removeFooterView(mView);
            mView = null;
        }
    }

    private boolean getDataChanged() {
        // Any add, delete or reorder changes the serialized JSON and counts as a change.
        return !defaultAlarmStr.equals(GsonUtil.toJson(mMedicineLists));
    }

    private void showTipsDialog() {
        if (mTipsDialog == null) {
            // Built once and reused. Left discards the edits and closes; right saves if a device
            // is connected, else only shows a toast.
            mTipsDialog = DialogUtil.showSaveDataTipDialog(mActivity, new DialogUtil.IOnclickListener() {
                @Override
                public void leftButton() {
                    mTipsDialog.dismiss();
                    finish();
                }

                @Override
                public void rightButton() {
                    if (isDeviceConnected()) {
                        commonTitleBarHelper.startRightAnimation();
                        mPersenter.saveMedicine(mMedicineLists);
                    } else {
                        showToast(R.string.disConnected);
                    }
                }
            });
        }
        mTipsDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the row tapped in the item listener with the reminder sent back in the extra.
        if (requestCode == CUSTOM_MEDICINE_REQUEST_CODE && data != null) {
            MedicineReminder medicineBean = (MedicineReminder) data.getSerializableExtra(MEDICINE_REMINDER_BEAN);
            mMedicineLists.set(currentModifyIndex, medicineBean);
            mLuAdapter.setDatas(mMedicineLists);
            mLuAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void saveSuccess() {
        showToast(R.string.set_success);
        finish();
    }

    @Override
    public void saveError() {
        showToast(R.string.set_fail);
        finish();
    }
}
