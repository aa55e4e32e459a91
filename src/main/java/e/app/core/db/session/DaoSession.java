/*
 * Builds the DAO for stat events over the given database and registers it with the session, so the
 * session's generic entity calls reach it.
 */
package e.app.core.db.session;

import com.taldatec.mars24.db.dao.LogEventEntityDao;

import e.app.core.db.entity.LogEventEntity;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the app's database; it holds the DAO of each entity.
 */
public class DaoSession extends AbstractDaoSession {
    private final LogEventEntityDao logEventEntityDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, LogEventEntityDao.class);
        // With no identity scope, each load builds new entity objects instead of reusing cached
        // ones.
        config.initIdentityScope(IdentityScopeType.None);
        logEventEntityDao = new LogEventEntityDao(config, this);
        registerDao(LogEventEntity.class, logEventEntityDao);
    }

    public LogEventEntityDao getLogEventEntityDao() {
        return logEventEntityDao;
    }
}
