package com.torvera.android.entity.search.yoursearchedrecipe

import com.torvera.android.entity.CommentTarget

fun YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem.toCommentTarget(): CommentTarget {
    // Only the lorvibex id comes from the item; the other arguments are fixed.
    return CommentTarget(
        this.id.value.toString(),
        false,
        "",
        "",
        CommentTarget.Type.ROOT_COMMENT,
        ""
    )
}
