/*
 * Sends medicine reminders to the watch through a DeviceSetPresenter and keeps the saved list as
 * JSON in SPUtils under "SUPPORT_MEDICINE_REMIND". The remaining helpers convert the repeat value
 * and seven-entry week arrays. In that encoding, bit i+1 stands for array entry i, so bit 0 is
 * never used. getNormalWeek and getTempMedicine rotate an array by 2, 1 or 0 places, and for the
 * same index each undoes the other.
 */
package com.vallelia.veryfitpro.module.device;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.protocol.model.MedicineReminder;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;

import java.util.List;

public class MedicinePresenter extends BasePresenter<IMedicineView> {
    /**
     * Each reminder is sent through this presenter, and its IDeviceSetView callbacks report the
     * result.
     */
    private DeviceSetPresenter mDeviceSetPresenter = new DeviceSetPresenter();


    /**
     * Sends each reminder separately. Only the callback of the last index reports a result or
     * stores the list. A null or empty list reports success with nothing sent and an empty list
     * stored.
     */
    public void saveMedicine(List<MedicineReminder> list) {
        // Stores "[]" so that the saved state matches an empty list.
        if (list == null || list.size() == 0) {
            SPUtils.put("SUPPORT_MEDICINE_REMIND", "[]");
            getView().saveSuccess();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Copied into a local variable so that each anonymous callback captures its own index.
            int number = i;
            mDeviceSetPresenter.setMedicineReminder(list.get(i), new IDeviceSetView() {
                @Override
                public void success(Object data) {
                    // Callbacks for earlier indexes are ignored; only the last index decides
                    // success or failure.
                    if (number == list.size() - 1) {
                        if (getView() != null) {

                            // The list is stored only on this success, so a failure keeps whatever
                            // was saved before.
                            SPUtils.put("SUPPORT_MEDICINE_REMIND", GsonUtil.toJson(list));
                            getView().saveSuccess();
                        }
                    }

                }

                @Override
                public void error(Exception e) {
                    if (number == list.size() - 1) {
                        if (getView() != null) {
                            getView().saveError();
                        }
                    }
                }
            });
        }

    }

    /**
     * Sets bit i+1 for each true entry; {true, false, true} gives 2 | 8 = 10, and bit 0 is always
     * 0.
     */
    public int toByte(boolean[] booleanArray) {
        int result = 0;
        for (int i = 0; i < booleanArray.length; i++) {
            if (booleanArray[i]) {
                result |= 1 << (i + 1);
            }
        }
        return result;
    }

    /**
     * Builds the digits of |n| with the most significant first; 0 gives "". For negative n the
     * digits are left-padded with '1' up to eight characters, and no padding is added once there
     * are eight or more digits. Example: 5 gives "101".
     */
    public String int2Binary(int n) {
        String re = "";
        int a = 0;
        boolean nf = false;
        if (n < 0) {
            nf = true;//判断n是否为负数 负数则为true
            n = 0 - n;//将n转为其绝对值
        }
        //主要计算n绝对值的2进制数值
        while (n > 0) {
            if (n % 2 != 0) {
                re = "1" + re;
            } else {
                re = "0" + re;
            }
            n = n / 2;
            a++;
        }
        //下面主要是对负数进行高位的补1处理
        if (nf) {
            for (int i = 0; i < 8 - a; i++) {
                re = "1" + re;
            }
        }
        return re;
    }

    /**
     * Undoes toByte: value / 2 drops bit 0, and the digits are read from least significant into
     * result[0] onward. Example: 10 gives "101", so entries 0 and 2 are true. Values from 0 to 255
     * fit; 256 gives eight digits and overruns the seven entries.
     */
    public boolean[] int2BooleanArray(int value) {
        int temp = value / 2;
        String string = int2Binary(temp);
        char[] chars = string.toCharArray();
        boolean[] result = new boolean[7];
        if (chars.length > 0) {
            int count = 0;
            for (int i = chars.length - 1; i >= 0; i--) {
                System.out.println(count);

                result[count] = chars[i] == '1';

                count++;
            }

        }

        return result;
    }

    /**
     * Switches both flags off and sends the reminder; the result is ignored and SPUtils is not
     * updated.
     */
    public void deleteMedicine(MedicineReminder medicineReminder) {
        medicineReminder.on_off = 0;
        medicineReminder.do_not_disturb_on_off = 0;
        mDeviceSetPresenter.setMedicineReminder(medicineReminder, new IDeviceSetView() {
            @Override
            public void success(Object data) {

            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    public MedicineReminder getNewMedicineReminder(int taking_medicine_id) {
        MedicineReminder medicineReminder = new MedicineReminder();
        medicineReminder.on_off = 1;
        medicineReminder.taking_medicine_id = taking_medicine_id;
        medicineReminder.start_hour = 8;
        medicineReminder.end_hour = 20;
        medicineReminder.do_not_disturb_start_hour = 12;
        medicineReminder.do_not_disturb_end_hour = 14;
        // 254 sets bits 1 to 7, so int2BooleanArray turns it into all seven entries true.
        medicineReminder.repeat = 254;
        medicineReminder.interval = 60 * 4;
        return medicineReminder;
    }

    /**
     * Rotates left by 2 for index 0 and by 1 for index 1, and copies for index 2. Example, index
     * 1: [a,b,c,d,e,f,g] gives [b,c,d,e,f,g,a]. Any other index returns all false.
     */
    public boolean[] getNormalWeek(boolean[] booleans, int index) {
        boolean[] result = new boolean[booleans.length];
        switch (index) {
            case 0:
                for (int i = 0; i < booleans.length; i++) {
                    if (i < booleans.length - 2) {
                        result[i] = booleans[i + 2];
                    } else {
                        result[i] = booleans[i + 2 - booleans.length];
                    }
                }
                break;
            case 1:
                for (int i = 0; i < booleans.length; i++) {
                    if (i + 1 == booleans.length) {
                        result[i] = booleans[0];
                    } else {
                        result[i] = booleans[i + 1];
                    }
                }
                break;
            case 2:

                System.arraycopy(booleans, 0, result, 0, booleans.length);
                break;
        }

        return result;
    }

    /**
     * Rotates right, undoing getNormalWeek for the same index. Example, index 0: [a,b,c,d,e,f,g]
     * gives [f,g,a,b,c,d,e]. Any other index returns all false.
     */
    public boolean[] getTempMedicine(boolean[] booleans, int index) {
        boolean[] result = new boolean[booleans.length];

        switch (index) {
            case 0:
                for (int i = 0; i < booleans.length; i++) {
                    if (booleans.length - i > 2) {
                        result[i + 2] = booleans[i];
                    } else {
                        result[i + 2 - booleans.length] = booleans[i];
                    }
                }
                break;
            case 1:
                for (int i = 0; i < booleans.length; i++) {
                    if (booleans.length - i > 1) {
                        result[i + 1] = booleans[i];
                    } else {
                        result[i + 1 - booleans.length] = booleans[i];
                    }
                }
                break;
            case 2:
                System.arraycopy(booleans, 0, result, 0, booleans.length);
                break;
        }

        return result;
    }
}
