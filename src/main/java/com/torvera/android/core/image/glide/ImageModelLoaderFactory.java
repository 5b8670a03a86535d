/*
 * Glide factory for loading Image models as InputStream. build asks Glide for its existing
 * GlideUrl-to-InputStream loader and hands it to a new ImageModelLoader, so Image loads go through
 * Glide's URL loading. The constructor is package-private, and teardown has nothing to release.
 */
package com.torvera.android.core.image.glide;

import com.torvera.android.entity.Image;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ImageModelLoaderFactory implements ModelLoaderFactory<Image, InputStream> {

    /**
     * Package-private; built by TorveraGlideModule.
     */
    ImageModelLoaderFactory() {
    }

    @Override
    public ImageModelLoader build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");

        // Looking the loader up through multiFactory reuses whatever GlideUrl loader the Glide
        // registry holds.
        ModelLoader urlLoader = multiFactory.build(GlideUrl.class, InputStream.class);
        Intrinsics.checkNotNullExpressionValue(urlLoader, "multiFactory\n           \u2026 InputStream::class.java)");
        return new ImageModelLoader(urlLoader);
    }

    @Override
    public void teardown() {

    }
}
