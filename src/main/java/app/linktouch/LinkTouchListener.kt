package app.linktouch

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.crash.report.MessageErrorListener

/**
 * Runs the click span of a linked text under a tap, without making the TextView focusable or scrollable the way a
 * movement method would. Touches outside a link are left to the view; an error in a link's click is logged.
 */
class LinkTouchListener(
    private val text: Spannable,
    private val logger: MessageErrorListener
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val textView = view as? TextView ?: return false
        val layout = textView.layout ?: return false
        if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_DOWN) return false
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        if (event.action == MotionEvent.ACTION_UP) {
            try {
                span.onClick(textView)
            } catch (e: RuntimeException) {
                logger.onError(e)
            }
        }
        return true
    }
}
