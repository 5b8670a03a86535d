/*
 * Holds fixed composable lambdas that render ObvoZoMultiAddFolderItem with sample data, plus a
 * tinted icon. Each lambda delegates to a private composable. Unselected and selected samples
 * share the same id, name, count and modifier.
 */
package app.obvozo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import l1.a

internal object ObvoZoMultiAddFolderItemSingletons {
  /**
   * Wrapping the call in a stored lambda lets callers pass it wherever a composable slot is
   * expected, without allocating a new lambda each time.
   */
  val `lambda-1`: @Composable () -> Unit = { iconContent() }

  val `lambda-2`: @Composable () -> Unit = { unselectedItemContent() }

  val `lambda-3`: @Composable () -> Unit = { selectedItemContent() }

  @Composable
  private fun unselectedItemContent() {
    val modifier: Modifier =
      Modifier.background(AppTheme.colors.background).fillMaxWidth()
    // The third constructor argument is false here and true in selectedItemContent. This is one of
    // the two values that differ between the samples.
    val folderItem =
      OrganizeStatusFolderItem(
        BookmarkFolderId(1L),
        "夏のレシピ",
        false,
        10,
      )
    // The second argument is true here and false in the selected sample. All three callbacks are
    // no-ops, so interactions in these samples change nothing.
    ObvoZoMultiAddFolderItem(
      folderItem,
      true,
      { it: OrganizeStatusFolderItem ->
      },
      { it: OrganizeStatusFolderItem ->
      },
      { it: OrganizeStatusFolderItem ->
      },
      modifier,
    )
  }

  @Composable
  private fun selectedItemContent() {
    val modifier: Modifier =
      Modifier.background(AppTheme.colors.background).fillMaxWidth()
    val folderItem =
      OrganizeStatusFolderItem(
        BookmarkFolderId(1L),
        "夏のレシピ",
        true,
        10,
      )
    ObvoZoMultiAddFolderItem(
      folderItem,
      false,
      { it: OrganizeStatusFolderItem ->
      },
      { it: OrganizeStatusFolderItem ->
      },
      { it: OrganizeStatusFolderItem ->
      },
      modifier,
    )
  }

  @Composable
  private fun iconContent() {
    // contentDescription is null, so accessibility services treat the icon as decorative. The tint
    // follows the theme's iconTint.
    Icon(
      Icons.Default.a,
      contentDescription =
          null,
      tint =
          AppTheme.colors.iconTint,
    )
  }
}
