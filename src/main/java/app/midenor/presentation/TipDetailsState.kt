/*
 * Models tip details as loading, failed or loaded, and only Success holds data: the details paired
 * with their logging context.
 */
package app.midenor.presentation

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.midenor.CookingTipDetails

sealed class TipDetailsState {
    object Loading : TipDetailsState()
    object Failure : TipDetailsState()

    data class Success(
        val cookingTipDetails: CookingTipDetails,
        val loggingContext: LoggingContext
    ) : TipDetailsState()
}
