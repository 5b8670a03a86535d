package com.sellevik.android.recipe.search.chat_contact_search

import com.google.gson.reflect.TypeToken
import com.torvera.android.entity.Chat

// Keeps the element type of the list when it is serialized.
class SelectedChatsTypeToken : TypeToken<List<Chat>>()
