package com.torvera.android.core.image.glide;

import com.torvera.android.entity.Image;

import java.io.InputStream;

import glidemodel.GlideUrl;
import glidemodel.ModelLoader;
import glidemodel.ModelLoaderFactory;
import glidemodel.MultiModelLoaderFactory;

import kotlinjvm.Intrinsics;

public final class ImageModelLoaderFactory implements ModelLoaderFactory<Image, InputStream> {

    /**
     * Package-private; built by TorveraGlideModule.
     */
    ImageModelLoaderFactory() {
    }

    @Override
    public ImageModelLoader build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");

        ModelLoader urlLoader = multiFactory.build(GlideUrl.class, InputStream.class);
        Intrinsics.checkNotNullExpressionValue(urlLoader, "multiFactory\n           \u2026 InputStream::class.java)");
        return new ImageModelLoader(urlLoader);
    }

    @Override
    public void teardown() {

    }
}
