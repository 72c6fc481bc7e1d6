/*
 * Gives each health table a presenter built on one DAO. A subclass supplies dao(), and every read,
 * insert, update and delete fetches that DAO afresh from ProDbUtils.getDaoSession() and builds
 * greenDAO queries on it. Columns are found by property name, so the same day and MAC-address
 * filters serve every entity that declares them. addOrUpdate deletes the rows matching the
 * subclass's sameRecord conditions and then inserts, all in one transaction.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * The reads and writes the ProHealth*DataPresenters share, over one entity's DAO of the open
 * database.
 */
public abstract class BaseDataPresenter<T> {

    /**
     * Picks this presenter's DAO out of the given session; getDao calls it on each use rather than
     * caching a DAO.
     */
    abstract AbstractDao<T, Long> dao(DaoSession session);

    AbstractDao<T, Long> getDao() {
        return dao(ProDbUtils.getDaoSession());
    }

    /**
     * The conditions that find the stored copies of this record (e.g. same MAC address and day);
     * null where addOrUpdate only replaces by key.
     */
    WhereCondition[] sameRecord(T entity) {
        return null;
    }

    /**
     * Linear scan over the DAO's properties by field name (for example "macAddress", not the
     * column MAC_ADDRESS). An entity lacking the name makes every caller fail with
     * IllegalArgumentException.
     */
    private Property property(String name) {
        for (Property property : getDao().getProperties()) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        throw new IllegalArgumentException(name);
    }

    static WhereCondition eqOrNull(Property property, Object value) {
        // SQL equality with NULL never matches, so a null value becomes an IS NULL test, and
        // records stored without a value still match each other.
        return value == null ? property.isNull() : property.eq(value);
    }

    private QueryBuilder<T> query(WhereCondition... conditions) {
        QueryBuilder<T> builder = getDao().queryBuilder();
        // Each where call is ANDed with the earlier ones; with no conditions the builder selects
        // every row.
        for (WhereCondition condition : conditions) {
            builder.where(condition);
        }
        return builder;
    }

    private WhereCondition[] withMac(String macAddress, WhereCondition... conditions) {
        // Example: two custom conditions give an array of three, with the MAC test at index 0 and
        // the two conditions copied to indexes 1 and 2.
        WhereCondition[] all = new WhereCondition[conditions.length + 1];
        all[0] = eqOrNull(property("macAddress"), macAddress);
        System.arraycopy(conditions, 0, all, 1, conditions.length);
        return all;
    }

    WhereCondition[] day(int year, int month, int day) {
        return new WhereCondition[]{property("year").eq(year), property("month").eq(month), property("day").eq(day)};
    }

    public void add(T entity) {
        getDao().insert(entity);
    }

    public void addTx(List<T> list) {
        if (list != null && list.size() > 0) {
            getDao().insertInTx(list);
        }
    }

    public void update(T entity) {
        getDao().update(entity);
    }

    /**
     * Replaces the stored copies of the record (see sameRecord) with this one, in one transaction.
     */
    public void addOrUpdate(final T entity) {
        final WhereCondition[] sameRecord = sameRecord(entity);
        ProDbUtils.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (sameRecord != null) {
                    // The delete does not detach entities, so objects already loaded stay in the
                    // DAO's cache. insertOrReplace then writes this row, replacing any row with
                    // the same key.
                    query(sameRecord).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                getDao().insertOrReplace(entity);
            }
        });
    }

    public List<T> get(WhereCondition... conditions) {
        return query(conditions).list();
    }

    public List<T> get(int year, int month, int day) {
        return get(day(year, month, day));
    }

    public List<T> getWithMacAddressAndCustom(String macAddress, WhereCondition... conditions) {
        return get(withMac(macAddress, conditions));
    }

    public void deleteWithMacAddressAndCustom(String macAddress, WhereCondition... conditions) {
        query(withMac(macAddress, conditions)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delete(int year, int month, int day) {
        query(day(year, month, day)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
