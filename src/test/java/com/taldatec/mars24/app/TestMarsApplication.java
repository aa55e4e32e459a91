package com.taldatec.mars24.app;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import app.util.PrefsUtils;

/**
 * The host's part under Robolectric, which uses this class in place of MarsApplication by its name:
 * Robolectric gives the app no native library folder, so SoLoader (started by Fresco) must not
 * look for one, and Fresco keeps fetched images in Java memory rather than its native memory
 * (whose calls would fail on the fetch thread and leave every image on its placeholder).
 * Each test is a new start of the app, so the settings of an earlier test's app are let go.
 * Everything else is MarsApplication's own start.
 */
public class TestMarsApplication extends MarsApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        PrefsUtils.preferences = null;
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }
}
