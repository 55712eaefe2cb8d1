/*
 * Maps LogBean to the LOG_BEAN table for the greenDAO session. Properties gives each column its
 * position and name, createTable builds the table, bindValues writes an entity into an insert or
 * update statement, and readEntity rebuilds an entity from a cursor row. All of these use the same
 * column order: _id at 0, then ID, ACTION, M_PARAMS, TIME and URL. Adding or reordering a column
 * therefore means changing every one of them together. The key is the autoincrement _id; after an
 * insert, the base class passes the new row id to updateKeyAfterInsert, which stores it on the
 * entity.
 */
package com.torlelor.mycommunity.sql.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlelor.mycommunity.sql.bean.LogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_BEAN".
 */
public class LogBeanDao extends AbstractDao<LogBean, Long> {

    public static final String TABLENAME = "LOG_BEAN";

    /**
     * Properties of entity LogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to the primary key column _id. This matches cursor offset 0 in readEntity
         * and bind index 1 in bindValues.
         */
        public final static Property id_ = new Property(0, Long.class, "id_", true, "_id");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property action = new Property(2, String.class, "action", false, "ACTION");
        public final static Property mParams = new Property(3, String.class, "mParams", false, "M_PARAMS");
        public final static Property time = new Property(4, String.class, "time", false, "TIME");
        public final static Property url = new Property(5, String.class, "url", false, "URL");
    }

    public LogBeanDao(DaoConfig config, SqlDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating an existing table is skipped instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"ACTION\" TEXT," +
                "\"M_PARAMS\" TEXT," +
                "\"TIME\" TEXT," +
                "\"URL\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogBean entity) {
        // Bindings are cleared first so that a field left unbound is written as NULL, rather than
        // keeping the value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        Long id_ = entity.getId_();
        // A null key stays unbound, which means NULL, so SQLite assigns the next autoincrement id.
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
        String[] values = {entity.getId(), entity.getAction(), entity.getMParams(), entity.getTime(), entity.getUrl()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Bind indexes start at 1 and the key takes index 1, so values[0] (id) goes to
                // index 2 and values[4] (url) goes to index 6. Null values stay unbound and are
                // stored as NULL.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogBean entity) {
        // This overload wraps the plain SQLite statement so that both overloads share the one
        // binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so its key sits at offset
        // itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LogBean readEntity(Cursor cursor, int offset) {
        LogBean entity = new LogBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LogBean entity, int offset) {
        // Each column is read at offset plus its property ordinal, and an SQL NULL becomes a null
        // field.
        entity.setId_(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMParams(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(LogBean entity, long rowId) {
        // The new row id is written back so the entity can later be updated or deleted by key.
        entity.setId_(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LogBean entity) {
        return entity != null ? entity.getId_() : null;
    }

    @Override
    public boolean hasKey(LogBean entity) {
        // This is true once id_ is set, which happens after an insert or when the entity is read
        // from the table.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by their key.
        return true;
    }
}
