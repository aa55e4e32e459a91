package com.taldatec.mars24.base2.device;

/**
 * Vendor device-id (OAID) lookup. No vendor id service is bound here, so it reports none and
 * AppInfo falls back to its own id.
 */
public class DevicesIDsHelper {

    public interface OaidCallback {
        void onOaid(String oaid);
    }

    public static void getOaid(OaidCallback callback) {
        if (callback != null) {
            callback.onOaid(null);
        }
    }
}
