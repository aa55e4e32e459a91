package com.taldatec.mars24.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import e.app.core.db.entity.LogEventEntity;
import e.app.core.db.session.DaoSession;

import j.b.a.a;
import j.b.a.g_2;
import j.b.a.h.c_2;

/**
 * DAO for LOG_EVENT_ENTITY, keyed by a Long id stored in the autoincrement _id column, with the
 * payload in the JSON text column.
 */
public class LogEventEntityDao extends a<LogEventEntity,Long> {

    public static final String TABLENAME = "LOG_EVENT_ENTITY";

    public static class Properties {
        public final static g_2 idProperty = new g_2(0, Long.class, "id", true, "_id");
    }


    public LogEventEntityDao(j.b.a.j.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(j.b.a.h.a db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.f("CREATE TABLE " + constraint + "\"LOG_EVENT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSON\" TEXT);"); // 1: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(j.b.a.h.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_EVENT_ENTITY\"";
        db.f(sql);
    }
    @Override
    public LogEventEntity s(Cursor cursor, int offset) {
        LogEventEntity entity = new LogEventEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json
        );
        return entity;
    }

    @Override
    public final Long u(LogEventEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long t(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final void c(SQLiteStatement stmt, LogEventEntity entity) {
        // Bindings are cleared first so that a null id or json leaves its parameter unbound,
        // meaning NULL, instead of keeping the previous entity's value. With a NULL id, SQLite
        // assigns the next autoincrement key.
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
    public final void d(c_2 stmt, LogEventEntity entity) {
        // Same binding rules as the SQLiteStatement variant, applied through the wrapper
        // statement.
        stmt.e();

        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.a(2, json);
        }
    }

}
