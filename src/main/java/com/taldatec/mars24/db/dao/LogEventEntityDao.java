/*
 * Maps LogEventEntity objects to the LOG_EVENT_ENTITY table, which holds an auto-increment key and
 * one JSON text column, using greenDAO. createTable and dropTable manage the schema, and
 * bindValues writes an entity into an insert or update statement. The readEntity overloads and
 * readKey read the same columns back from a cursor at a given offset. All of these share one
 * column order: id first, then JSON. That order appears as cursor positions 0 and 1 and as
 * statement bind indices 1 and 2.
 */
package com.taldatec.mars24.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import e.app.core.db.entity.LogEventEntity;
import e.app.core.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LogEventEntityDao extends AbstractDao<LogEventEntity,Long> {

    public static final String TABLENAME = "LOG_EVENT_ENTITY";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the cursor offsets used
         * when reading rows.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }


    public LogEventEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_EVENT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSON\" TEXT);"); // 1: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_EVENT_ENTITY\"";
        db.execSQL(sql);
    }
    @Override
    public LogEventEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. For example, offset 3 reads
        // id from column 3 and JSON from column 4.
        LogEventEntity entity = new LogEventEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(LogEventEntity entity, long rowId) {
        // Copies the row id that SQLite assigned on insert back into the entity, so later updates
        // and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LogEventEntity entity) {
        // Bindings persist on a reused statement, so clearing them first makes a null field bind
        // as NULL instead of keeping the previous entity's value. A null id is left unbound, which
        // lets AUTOINCREMENT choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LogEventEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public void readEntity(Cursor cursor, LogEventEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public Long getKey(LogEventEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LogEventEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
