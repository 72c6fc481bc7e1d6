/*
 * Parses one sync message. It first fills in a missing "date" on the main record and on each item
 * from their year, month and day fields. It then picks a listener callback by the "type" string
 * and converts the JSON with a Gson that reads dates as epoch milliseconds or as formatted text.
 * Types that carry items get them as a list in array order, the rest get only the main record, and
 * an unknown type delivers nothing.
 */
package com.vallelia.ble;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallelia.ble.business.sync.ISyncDataListener;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityV3;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepV3;
import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportV3;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.List;

/**
 * Turns one health-data message of a sync ({"type", "data", "items"}) into the record objects
 * handed to the sync listener. A day's items come whole, so the listener replaces that day.
 */
class SyncRecords {
    /** Dates come as milliseconds, or as "yyyy-MM-dd HH:mm:ss" text. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
        @Override
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Expects a primitive; the numeric branch also covers the millisecond values that
            // withDate inserts.
            JsonPrimitive value = json.getAsJsonPrimitive();
            if (value.isNumber()) {
                return new Date(value.getAsLong());
            }
            try {
                // Text is read in the device's default time zone; a new formatter per call avoids
                // sharing SimpleDateFormat, which is not thread-safe.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value.getAsString());
            } catch (ParseException e) {
                // Wrapped so a bad date string fails the whole fromJson call.
                throw new JsonParseException(e);
            }
        }
    }).create();

    static void deliver(ISyncDataListener l, JsonObject msg) {
        String type = msg.get("type").getAsString();
        // withDate changes the JSON object in place and returns it, so the data is ready before it
        // is parsed below.
        JsonElement data = withDate(msg.get("data"));
        JsonArray items = BLEManager.array(msg, "items");
        // Return value ignored: each item object is changed in place inside the array.
        for (JsonElement item : items) {
            withDate(item);
        }
        switch (type) {
            case "sport":
                l.onGetSportData(GSON.fromJson(data, HealthSport.class), list(items, HealthSportItem.class), false);
                break;
            case "heartRate":
                l.onGetHeartRateData(GSON.fromJson(data, HealthHeartRate.class), list(items, HealthHeartRateItem.class), false);
                break;
            case "bloodPressure":
                l.onGetBloodPressureData(GSON.fromJson(data, HealthBloodPressed.class), list(items, HealthBloodPressedItem.class), false);
                break;
            case "pressure":
                l.onGetHealthPressureData(GSON.fromJson(data, HealthPressure.class), list(items, HealthPressureItem.class), false);
                break;
            case "spo2":
                l.onGetHealthSpO2Data(GSON.fromJson(data, HealthSpO2.class), list(items, HealthSpO2Item.class), false);
                break;
            case "gps":
                l.onGetGpsData(GSON.fromJson(data, HealthGps.class), list(items, HealthGpsItem.class), false);
                break;
            case "sleep":
                // Sleep is the one list type whose callback takes no third argument.
                l.onGetSleepData(GSON.fromJson(data, HealthSleep.class), list(items, HealthSleepItem.class));
                break;
            case "heartRateSecond":
                // From here on, the items array is not passed to the listener, even when present.
                l.onGetHealthHeartRateSecondData(GSON.fromJson(data, HealthHeartRateSecond.class), false);
                break;
            case "activity":
                l.onGetActivityData(GSON.fromJson(data, HealthActivity.class));
                break;
            case "swimming":
                l.onGetHealthSwimmingData(GSON.fromJson(data, HealthSwimming.class));
                break;
            case "activityV3":
                l.onGetHealthActivityV3Data(GSON.fromJson(data, HealthActivityV3.class));
                break;
            case "sleepV3":
                l.onGetHealthSleepV3Data(GSON.fromJson(data, HealthSleepV3.class));
                break;
            case "sportV3":
                l.onGetHealthSportV3Data(GSON.fromJson(data, HealthSportV3.class));
                break;
            // Unrecognised types are dropped without notice.
            default:
                break;
        }
    }

    /**
     * The band stamps records with year, month, day (and hour, minute, second); a record without
     * a date gets that moment, in local time, as its date.
     */
    private static JsonElement withDate(JsonElement record) {
        // Arrays, primitives and null pass through untouched, as does a record that already has a
        // date.
        if (record != null && record.isJsonObject()) {
            JsonObject o = record.getAsJsonObject();
            if (!o.has("date") && o.has("year") && o.has("month") && o.has("day")) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes every field, milliseconds included, so the result depends only on
                // the record's fields and not on the current time.
                c.clear();
                // Month is 1-based in the record and 0-based in Calendar: month 3, day 5 with no
                // hour, minute or second fields becomes the 5th of the Calendar's March at
                // 00:00:00 local time.
                c.set(o.get("year").getAsInt(), o.get("month").getAsInt() - 1, o.get("day").getAsInt(),
                        intOf(o, "hour"), intOf(o, "minute"), intOf(o, "second"));
                // Stored as a number, which the Date adapter reads through its millisecond branch.
                o.addProperty("date", c.getTimeInMillis());
            }
        }
        return record;
    }

    private static int intOf(JsonObject o, String key) {
        // Absent time fields count as 0, so a date-only record lands on local midnight.
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static <T> List<T> list(JsonArray items, Class<T> type) {
        // One object per item in array order; an empty array yields an empty list, never null.
        List<T> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(GSON.fromJson(item, type));
        }
        return list;
    }
}
