package com.vallelia.veryfitpro.data.database.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list property of an entity as a JSON array in one TEXT column.
 */
public class JsonListConverter<T> implements PropertyConverter<List<T>, String> {

    private static final Gson GSON = new Gson();
    private final Class<T[]> arrayType;

    public JsonListConverter(Class<T[]> arrayType) {
        this.arrayType = arrayType;
    }

    @Override
    public List<T> convertToEntityProperty(String databaseValue) {
        T[] array = GSON.fromJson(databaseValue, arrayType);
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    @Override
    public String convertToDatabaseValue(List<T> entityProperty) {
        return GSON.toJson(entityProperty);
    }
}
