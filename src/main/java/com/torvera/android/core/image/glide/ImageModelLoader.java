package com.torvera.android.core.image.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.torvera.android.entity.Image;

import java.io.InputStream;

/**
 * Loads an Image from its URL through Glide's GlideUrl loader; an Image without a URL is not handled.
 */
public final class ImageModelLoader implements ModelLoader<Image, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    ImageModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Image model, int width, int height, Options options) {
        return urlLoader.buildLoadData(new GlideUrl(model.getUrl()), width, height, options);
    }

    @Override
    public boolean handles(Image model) {
        return model.hasUrl();
    }
}
