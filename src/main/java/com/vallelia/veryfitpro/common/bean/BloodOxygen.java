package com.vallelia.veryfitpro.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's blood-oxygen summary with its measurements (minutes after midnight and percentage).
 */
public class BloodOxygen {
    public int maxBloodOxygen;
    public int minBloodOxygen;
    public int avgBloodOxygen;
    public List<ItemBean> itemBeanList = new ArrayList<>();

    public static class ItemBean {
        public int offsetMinute;
        public int value;

        public ItemBean(int offsetMinute, int value) {
            this.offsetMinute = offsetMinute;
            this.value = value;
        }
    }
}
