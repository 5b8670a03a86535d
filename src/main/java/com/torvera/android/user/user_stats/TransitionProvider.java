package com.torvera.android.user.user_stats;

import com.torvera.android.ui.views.image.Transition;

import kotlin.jvm.functions.Function0;

/** The transition that started the stats screen (its start intent's extra), STACK when it was started without one. */
final class TransitionProvider implements Function0<Transition> {
   private final UserStatsActivity activity;

   TransitionProvider(UserStatsActivity activity) {
      this.activity = activity;
   }

   @Override
   public Transition invoke() {
      Transition transition = (Transition)this.activity.getIntent().getSerializableExtra(UserStatsActivity.companion.getTransitionKey());
      return transition != null ? transition : Transition.STACK;
   }
}
