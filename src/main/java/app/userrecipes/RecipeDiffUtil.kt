package app.userrecipes

import adapter.createItemCallback
import androidx.recyclerview.widget.DiffUtil
import com.torvera.android.entity.Recipe

val diffCallback: DiffUtil.ItemCallback<Recipe> = createItemCallback(
    areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
)
