/*
 * Shows a swipeable full-screen gallery of images passed in the launching intent. The companion's
 * start methods put the images in the "imageKey" extra and can put a starting index in
 * "positionKey". onCreate sets the layout and registers a presenter and a logger as lifecycle
 * observers. When the presenter handles ON_CREATE it calls showImages, which reads both extras,
 * adds one fragment page per image to a pager adapter and moves to the starting index.
 */
package com.torvera.android.ui.views.image.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.components.TabPagerAdapter;
import com.sellevik.android.recipe.search.restoftheworld.R;

import app.imageviewer.ImageViewerFragment;
import com.torvera.android.entity.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageViewerActivity extends AppCompatActivity implements ImageViewerActivityPresenter.View {

    /**
     * Static holder for the launch helpers, reached as ImageViewerActivity.Companion.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views found by _$_findCachedViewById; created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Read from the intent on first use and then kept; the list from the extra becomes an array in
     * the same order.
     */
    private final Lazy imagesDelegate = LazyKt.lazy(() -> getIntent().<Image>getParcelableArrayListExtra("imageKey").toArray(new Image[0]));
    /**
     * Falls back to 0 when the extra is absent, as with start, so the pager opens on the first
     * image.
     */
    private final Lazy positionDelegate = LazyKt.lazy(() -> getIntent().getIntExtra("positionKey", 0));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the single image in a one-element list under the gallery key and sets no position,
         * so the viewer opens at index 0.
         */
        public final void start(Context context, Image image) {
            context.startActivity(new Intent(context, ImageViewerActivity.class).putParcelableArrayListExtra("imageKey", CollectionsKt.arrayListOf(new Image[]{image})));
        }

        public final void startAtPosition(Context context, List<Image> images, int position) {
            // Copies the list into a new ArrayList because the extra takes an ArrayList; the
            // position is passed on unchecked.
            context.startActivity(new Intent(context, ImageViewerActivity.class).putParcelableArrayListExtra("imageKey", new ArrayList(images)).putExtra("positionKey", position));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public void showImages() {
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.imagesViewPager);
        Context context = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(context, fragmentManager);
        for (Image image : getImages()) {
            // Each page has no title.
            adapter.addPage((Fragment) ImageViewerFragment.Companion.newInstance(image), null);
        }
        viewPager.setAdapter((PagerAdapter) adapter);
        // Runs after setAdapter so the pages exist when the pager moves to the start index.
        viewPager.setCurrentItem(getPosition());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is registered, because its ON_CREATE handler
        // calls showImages, which looks up the pager in this layout.
        setContentView(R.layout.activity_image_viewer);
        // The trailing arguments leave out the proxy, so the presenter creates its own.
        getLifecycle().addObserver((LifecycleObserver) new com.torvera.android.ui.views.image.viewer.ImageViewerActivityPresenter(this, null, 2, null));
        getLifecycle().addObserver((LifecycleObserver) new ActivityBugLogger((Activity) this));
    }

    private final Image[] getImages() {
        Lazy lazy = this.imagesDelegate;
        return (Image[]) lazy.getValue();
    }

    private final int getPosition() {
        Lazy lazy = this.positionDelegate;
        return ((Number) lazy.getValue()).intValue();
    }

    // Looks a view up once and keeps it for later calls.
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
