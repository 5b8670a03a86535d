package selberio.usecase

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** The recipes pinned to cook today are today's planned recipes in the meal plan. */
internal fun selbeRioDay(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
