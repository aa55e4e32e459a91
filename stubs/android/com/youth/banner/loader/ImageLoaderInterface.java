package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the 1.x banner library's page loader, which no registry serves: makes the view of
 * one banner page and fills it with one image entry.
 */
public interface ImageLoaderInterface {

    View createImageView(Context context);

    void displayImage(Context context, Object path, View imageView);
}
