/*
 * Offers two static hooks: warmContext fetches the application context through MarsApplication,
 * and prepare has an empty body.
 */
package app.context;

import com.taldatec.mars24.app.MarsApplication;

public class AppContext {

    public static void warmContext() {
        // wake up the context
        MarsApplication.getAppContext().getApplicationContext();
    }

    public static void prepare() {
    }
}
