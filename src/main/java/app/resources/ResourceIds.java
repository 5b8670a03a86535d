package app.resources;

import com.sellevik.android.recipe.search.restoftheworld.R;

/**
 * The view ids that the hand-written bindings of app/binding look up under this name; each part adds the ones its
 * layouts hold.
 */
public final class ResourceIds {
    public static final int zoomImage = R.id.zoomImage;
    public static final int progress = R.id.progress;

    private ResourceIds() {
    }
}
