package com.torvera.android.search;

import android.os.Bundle;

import com.torvera.android.ui.views.navigation.NavWrapperActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.Destinations;

/** The promotion's confirm opens the premium home (where the service is bought); the tab goes back to the one given. */
final class PremiumDialogConfirmAction implements Function0<Unit> {
    private final SearchActivity activity;
    private final int position;

    PremiumDialogConfirmAction(SearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        activity.showTab(position);
        activity.startActivity(NavWrapperActivity.Launcher.createIntent(activity, Destinations.INSTANCE.getPremiumHome(), new Bundle()));
        return Unit.INSTANCE;
    }
}
