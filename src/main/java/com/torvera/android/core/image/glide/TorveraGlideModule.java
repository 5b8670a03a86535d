package com.torvera.android.core.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.torvera.android.entity.Image;

import glidemodule.GlideModuleBase;

import kotlinjvm.Intrinsics;

import java.io.InputStream;

/**
 * The only component this module sets up: Image, InputStream and a new ImageModelLoaderFactory are
 * passed to registry.o.
 */
public final class TorveraGlideModule extends GlideModuleBase {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");

        registry.o(Image.class, InputStream.class, new ImageModelLoaderFactory());
    }
}
