/*
 * Wraps the region list presenter's steps as RxJava function objects. ProvidersToModelsFunction
 * turns regions into CountryModel groups, FilterModelsFunction narrows those groups by the typed
 * text, and AdapterItemsFunction turns them into rows. DisplayRowsConsumer then hands the rows to
 * the view. The three functions hold the presenter and only forward to it, so the list's logic
 * lives in RegionSelectionPresenter.
 */
package com.torvera.android.onboarding.onboarding.regionselection;

import com.torvera.android.core.region.Region;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * The region list presenter's steps: the providers' languages as groups (without any, the current provider's own
 * entry), filtered by the text typed, as rows, shown.
 */
final class ProvidersToModelsFunction implements Function<List<Region>, List<CountryModel>> {
    /**
     * The presenter whose builders do the work; this class keeps no state of its own.
     */
    private final RegionSelectionPresenter presenter;

    /**
     * Package-private, like the class, so only code in this package can make one.
     */
    ProvidersToModelsFunction(RegionSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called once for each list of regions that reaches it.
     */
    @Override
    public List<CountryModel> apply(List<Region> providers) {
        // Zero regions fall back to callBuildDefaultModels with the provider that
        // RegionSelectionPresenter.providerOf gives for this presenter, so an empty input still
        // yields the presenter's default groups. One or more regions go to buildCountryModels.
        return providers.isEmpty()
                ? RegionSelectionPresenter.callBuildDefaultModels(presenter, RegionSelectionPresenter.providerOf(presenter))
                : presenter.buildCountryModels(providers);
    }
}

/**
 * A BiFunction, so each result needs both a model list and a filter string.
 */
final class FilterModelsFunction implements BiFunction<List<CountryModel>, String, List<CountryModel>> {
    /**
     * Held only to reach filterModels.
     */
    private final RegionSelectionPresenter presenter;

    FilterModelsFunction(RegionSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The filtering itself, including what an empty filter does, is decided by the presenter.
     */
    @Override
    public List<CountryModel> apply(List<CountryModel> models, String filter) {
        // Returns whatever filterModels gives for these models and this text.
        return presenter.filterModels(models, filter);
    }
}

/**
 * The step between filtered groups and the rows the adapter shows.
 */
final class AdapterItemsFunction implements Function<List<CountryModel>, List<AdapterItem>> {
    private final RegionSelectionPresenter presenter;

    AdapterItemsFunction(RegionSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs once for each filtered list.
     */
    @Override
    public List<AdapterItem> apply(List<CountryModel> models) {
        // Builds the rows through the presenter's toAdapterItems.
        return presenter.toAdapterItems(models);
    }
}

/**
 * The last step: it holds the view rather than the presenter, and returns nothing.
 */
final class DisplayRowsConsumer implements Consumer<List<AdapterItem>> {
    /**
     * The presenter's view, which receives the finished rows.
     */
    private final RegionSelectionPresenter.View view;

    DisplayRowsConsumer(RegionSelectionPresenter.View view) {
        this.view = view;
    }

    /**
     * Receives each row list that the steps above produce.
     */
    @Override
    public void accept(List<AdapterItem> rows) {
        // Passes the whole list at once, so the view shows exactly these rows.
        view.displayRows(rows);
    }
}
