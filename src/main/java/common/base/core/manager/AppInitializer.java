package common.base.core.manager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.taldatec.mars24.app.MarsApplication;

import app.splash.AdLoader;
import app.util2.UserSession;
import log.event.EventLogger;

/**
 * Main-process start-up work that nothing else starts, run once from MarsApplication.onCreate.
 */
public class AppInitializer {

    public static void init() {
        // Every MyImageView needs Fresco.
        Fresco.initialize(MarsApplication.getAppContext());
        UserSession.loadUser();
        EventLogger.start();
        // Splash waits for the ad loader to be ready.
        AdLoader.INSTANCE.loadAds();
    }
}
