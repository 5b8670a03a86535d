/*
 * Renders one month page of a meal-plan calendar: a header row of short weekday names, then week
 * rows built from a flat list of dates. Each cell shows the day number, muted when the date falls
 * outside the page's month, and one line per recipe planned on that date. CalendarGrid splits the
 * dates into rows of seven and hands each planned entry to CalendarGridRecipeListItem, which shows
 * a title or free text and nothing for deleted entries. Clicking a cell passes its date to
 * onDateClicked.
 */
package app.mealplan.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.mise.compose.MiseTheme
import com.torvera.android.entity.plan.PlannedRecipe
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.LocalDate

@Composable
internal fun CalendarGrid(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    monthForPage: LocalDate,
    calendarDates: List<LocalDate>,
    onDateClicked: (date: LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    // Rebuilt only when the list changes. A 42-date list gives six rows of seven. A length not
    // divisible by seven leaves a shorter last row, and its cells grow wider because each one uses
    // weight(1f).
    val twoDimensionCalendarDates = remember(calendarDates) {
        calendarDates.chunked(7)
    }

    // Names follow DayOfWeek order, Monday first, so calendarDates must start on a Monday for the
    // header and the cells to line up. With no key, the names are computed once while this stays
    // in composition.
    val daysOfTheWeek = remember {
        DayOfWeek.entries.map { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
    }

    Column {
        //Days of the week horizontal
        Row(
            modifier = Modifier
                .background(MiseTheme.colors.surface)
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            daysOfTheWeek.forEach { dayOfWeek ->
                Text(
                    modifier = Modifier.weight(1f),
                    style = MiseTheme.typography.bodyMedium,
                    text = dayOfWeek,
                    textAlign = TextAlign.Center
                )
            }
        }


        // The onSurfaceVariant background shows through the 1.dp gaps and padding between
        // surface-coloured cells, which draws the grid lines. The caller's modifier applies here
        // and not to the header row.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MiseTheme.colors.onSurfaceVariant)
                .padding(horizontal = 0.5.dp, vertical = 1.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            twoDimensionCalendarDates.forEach { datesForOneWeek: List<LocalDate> ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(1.dp)
                ) {
                    // Only the month is compared, not the year. For example, 31 March on an April
                    // page gets the muted colour.
                    datesForOneWeek.forEach { date ->
                        val textColor =
                            if (date.month == monthForPage.month) MiseTheme.colors.onSurface else MiseTheme.colors.onSurfaceVariant
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(MiseTheme.colors.surface)
                                .clickable { onDateClicked(date) }
                        ) {
                            Text(
                                modifier = Modifier.padding(4.dp),
                                style = MiseTheme.typography.bodyMedium,
                                text = date.dayOfMonth.toString(),
                                color = textColor
                            )
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                // Dates with no entry in the map show only the day number. The
                                // lookup needs an exactly equal LocalDate key.
                                plannedDateToRecipesMap[date]?.forEach { recipe ->
                                    CalendarGridRecipeListItem(
                                        modifier = Modifier
                                            .padding(horizontal = 2.dp)
                                            .fillMaxWidth()
                                            .background(MiseTheme.colors.surfaceVariant)
                                            .padding(2.dp),
                                        recipe = recipe
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CalendarGridRecipeListItem(
    recipe: PlannedRecipe,
    modifier: Modifier = Modifier
) {
    // Deleted entries draw nothing. Recipe and Text entries both render as one ellipsized line and
    // differ only in which field supplies the string.
    when (recipe) {
        is PlannedRecipe.Deleted -> { /* do nothing */ }
        is PlannedRecipe.Recipe -> {
            Text(
                modifier = modifier,
                style = MiseTheme.typography.bodySmall,
                text = recipe.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        is PlannedRecipe.Text -> {
            Text(
                modifier = modifier,
                style = MiseTheme.typography.bodySmall,
                text = recipe.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
