/*
 * Holds a drag's clip data, plus optional local state and flags that default to zero.
 */
package draganddrop2

import android.content.ClipData

class DragAndDropTransferData(
    val clipData: ClipData,
    val localState: Any? = null,
    val flags: Int = 0
)
