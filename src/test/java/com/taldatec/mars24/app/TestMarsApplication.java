package com.taldatec.mars24.app;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric, which uses this class in place of MarsApplication by its name:
 * Robolectric gives the app no native library folder, so SoLoader (started by Fresco) must not
 * look for one. Everything else is MarsApplication's own start.
 */
public class TestMarsApplication extends MarsApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
