package com.torvera.android.user.user_stats;

import kotlin.jvm.functions.Function0;

/** Makes the stats screen's adapter, on its first use. */
final class StatsAdapterProvider implements Function0<StatsAdapter> {
   static final StatsAdapterProvider INSTANCE = new StatsAdapterProvider();

   @Override
   public StatsAdapter invoke() {
      return new StatsAdapter();
   }
}
