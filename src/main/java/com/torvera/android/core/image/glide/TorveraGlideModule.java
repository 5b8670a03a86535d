package com.torvera.android.core.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.torvera.android.entity.Image;

import com.bumptech.glide.module.LibraryGlideModule;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

/**
 * The only component this module sets up: Image, InputStream and a new ImageModelLoaderFactory are
 * passed to registry.append.
 */
public final class TorveraGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");

        registry.append(Image.class, InputStream.class, new ImageModelLoaderFactory());
    }
}
