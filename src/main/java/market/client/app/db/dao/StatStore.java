/*
 * Stores stat event JSON strings in a local table and reads them back; both save and loadAll go
 * through one lazily opened session.
 */
package market.client.app.db.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.db.dao.LogEventEntityDao;

import e.app.core.db.entity.LogEventEntity;
import e.app.core.db.session.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

import java.util.List;

/**
 * Stat events waiting for upload, kept in the LOG_EVENT_ENTITY table of the database "log_event.db".
 */
public class StatStore {
    private static DaoSession session;

    /**
     * Synchronized so concurrent first callers still open a single helper and session.
     */
    public static synchronized DaoSession getSession() {
        if (session == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(MarsApplication.getAppContext(), "log_event.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs only when the database file is new; true adds IF NOT EXISTS to the
                    // create statement.
                    LogEventEntityDao.createTable(new StandardDatabase(db), true);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // Opening the writable database creates the file and runs onCreate on first use; the
            // session then stays for the life of the process.
            session = new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
        }
        return session;
    }

    public static void save(String json) {
        getSession().getLogEventEntityDao().insert(new LogEventEntity(null, json));
    }

    public static List<LogEventEntity> loadAll() {
        return getSession().getLogEventEntityDao().loadAll();
    }
}
