/*
 * Defines the contest analytics events. Each nested subclass of ContestLog captures its
 * constructor arguments, builds a fixed JSON object of snake_case properties once, and exposes the
 * same event string as logEventName. Callers create events through the companion factories. Every
 * class is annotated to serialize with LogCategorySerializer. EntryAdd and Visit accept a null
 * recipe id, page or find method, while EntryDelete and EntryUpdate require a recipe id and find
 * method.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Groups the contest events under one type; apart from the companion factories it declares no
 * members of its own beyond what LogCategory requires.
 */
abstract class ContestLog : LogCategory {

    @Serializable(LogCategorySerializer::class)
    class EntryAdd(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long,
    ) : ContestLog() {

        /**
         * Evaluated once at construction, so later reads return the same object. Null inputs are
         * written as JSON null, not dropped: entryAdd(null, null, 7) yields recipe_id: null,
         * find_method: null, contest_id: 7.
         */
        override val properties = buildJsonObject {
            put("event", "contest.entry_add")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
        }

        /**
         * Repeats the literal used for the "event" key above; changing one without the other makes
         * them disagree.
         */
        override val logEventName = "contest.entry_add"
    }

    @Serializable(LogCategorySerializer::class)
    class EntryDelete(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val contestId: Long,
    ) : ContestLog() {

        /**
         * Here recipeId and findMethod are non-null, so there is no null-safe call on findMethod
         * as in EntryAdd.
         */
        override val properties = buildJsonObject {
            put("event", "contest.entry_delete")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("contest_id", contestId)
        }

        override val logEventName = "contest.entry_delete"
    }

    @Serializable(LogCategorySerializer::class)
    class EntryUpdate(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val contestId: Long,
    ) : ContestLog() {

        override val properties = buildJsonObject {
            put("event", "contest.entry_update")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("contest_id", contestId)
        }

        override val logEventName = "contest.entry_update"
    }

    @Serializable(LogCategorySerializer::class)
    class Visit(
        private val page: Int?,
        private val findMethod: FindMethod?,
        private val contestId: Long,
    ) : ContestLog() {

        override val properties = buildJsonObject {
            put("event", "contest.visit")
            // page is an Int? and, like find_method, is stored as JSON null when absent.
            put("page", page)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
        }

        override val logEventName = "contest.visit"
    }

    companion object {

        /**
         * Each factory only forwards named arguments, and its inferred return type is the concrete
         * subclass rather than ContestLog.
         */
        fun entryAdd(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long,
        ) = EntryAdd(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
        )

        fun entryDelete(
            recipeId: Long,
            findMethod: FindMethod,
            contestId: Long,
        ) = EntryDelete(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
        )

        fun entryUpdate(
            recipeId: Long,
            findMethod: FindMethod,
            contestId: Long,
        ) = EntryUpdate(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
        )

        fun visit(
            page: Int?,
            findMethod: FindMethod?,
            contestId: Long,
        ) = Visit(
            page = page,
            findMethod = findMethod,
            contestId = contestId,
        )
    }
}
