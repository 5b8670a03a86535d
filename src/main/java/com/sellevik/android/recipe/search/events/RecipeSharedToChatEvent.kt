package com.sellevik.android.recipe.search.events

/** How a recipe's share to chats went. */
enum class Result { OK, ERROR }

/** Posted once for each chat a recipe was sent to. */
class RecipeSharedToChatEvent(val result: Result)
