/*
 * Two outcomes of creating a dish: a created name, or an error text.
 */
package quareno

import com.torvera.android.entity.Text

sealed class AddDishEvent {
    data class OnDishCreated(val dishName: String) : AddDishEvent()
    data class OnDishCreateError(val error: Text) : AddDishEvent()
}
