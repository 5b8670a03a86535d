/*
 * Holds four composable lambdas as properties of a single object, so each property is created once
 * and every read returns the same lambda instance. Three of them call o3_2.e with a different
 * first argument, a null contentDescription and the theme's icon color as tint. The fourth emits
 * nothing.
 */
package media.preview.components

import androidx.compose.runtime.Composable
import app.holder.a_2
import k1.b_2
import l1.e_2
import l1.j_2
import p1.o3_2
import app.mise.compose.AppTheme2

internal object DorveToCropHeaderSingletons {
    val `lambda-1` =
        @Composable {
            emptyCropHeaderContent()
        }

    val `lambda-2` =
        @Composable {
            cropHeaderIconContent()
        }

    val `lambda-3` =
        @Composable {
            cropHeaderTitleContent()
        }

    val `lambda-4` =
        @Composable {
            cropHeaderPreviewContent()
        }

    /**
     * Emits no UI, so `lambda-1` fills a slot with nothing.
     */
    @Composable
    private fun emptyCropHeaderContent() {
        // No content
    }

    @Composable
    private fun cropHeaderPreviewContent() {
        o3_2.e(
            e_2.a(a_2.a.a()),
            contentDescription = null,
            tint = AppTheme2.colors.iconColor,
        )
    }

    @Composable
    private fun cropHeaderIconContent() {
        o3_2.e(
            b_2.a(a_2.a_3.a_4.a),
            contentDescription = null,
            tint = AppTheme2.colors.iconColor,
        )
    }

    @Composable
    private fun cropHeaderTitleContent() {
        o3_2.e(
            j_2.a(a_2.a.a()),
            contentDescription = null,
            tint = AppTheme2.colors.iconColor,
        )
    }
}
