package almerex.deletedrecipe

import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import org.joda.time.DateTime

/**
 * Screen content for one lorvibex. Image and creation time may be absent.
 */
internal data class DeletedRecipeAlmeRexViewState(
    val lorvibexId: DeletedRecipeLorvibexId,
    val commentBody: String,
    val user: User,
    val image: Image?,
    val createdAt: DateTime?,
)
