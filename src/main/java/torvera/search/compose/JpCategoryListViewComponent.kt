/*
 * Renders a category section: a title, then the items laid out three per row between dividers,
 * then a centred link that asks for more categories. Taps on a cell or on the link go to the two
 * callbacks; nothing is kept here.
 */
package torvera.search.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.search.CategoryItem

@Composable
fun JpCategoryListViewComponent(
    categoryItemList: List<CategoryItem>,
    onCategoryClicked: (CategoryItem) -> Unit,
    onSeeMoreCategoryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "カテゴリ",
            style = AppTheme2.typography.title,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Divider()
        // chunked(3) groups the items into rows. With 7 items this gives rows of 3, 3 and 1, each
        // followed by a divider. An empty list yields no rows, only the header divider followed by
        // the link.
        categoryItemList.chunked(3).forEach { rowCategoryItemList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                rowCategoryItemList.forEach { categoryItem ->
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                onCategoryClicked(categoryItem)
                            }
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(20.dp),
                            painter = painterResource(id = categoryItem.icon),
                            contentDescription = categoryItem.name,
                        )
                        Text(
                            text = categoryItem.name,
                            style = AppTheme2.typography.label,
                        )
                    }
                }
            }
            Divider()
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onSeeMoreCategoryClicked()
                }
                .padding(vertical = 16.dp),
            text = "カテゴリをもっと見る",
            textAlign = TextAlign.Center,
            color = AppTheme2.colors.text,
            style = AppTheme2.typography.label,
        )
        // Closes the section below the link, matching the dividers between rows.
        Divider()
    }
}
