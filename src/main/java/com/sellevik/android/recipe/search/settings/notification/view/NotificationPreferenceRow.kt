/*
 * Describes the rows of a notification preference list. Each row reports a layout resource through
 * getLayoutId and fills an already inflated view of that layout in bindView. Rows are made through
 * build, which runs a configuration block on a fresh instance, so every lateinit field must be set
 * inside that block before bindView runs.
 */
package com.sellevik.android.recipe.search.settings.notification.view

import android.support.annotation.LayoutRes
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.TextView
import com.torvera.settings.R

class NotificationPreferenceRow {
    interface Row {
        fun getLayoutId(): Int
        fun bindView(view: View)
    }

    /**
     * Header layout + content.
     */
    class HeaderRow : Row {
        @LayoutRes private val layoutRes = R.layout.list_item_notif_pref_header

        /**
         * Must be assigned before bindView, otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var headerName: String

        override fun getLayoutId() = layoutRes

        override fun bindView(view: View) {
            view.findViewById<TextView>(R.id.notifPrefItemHeaderText).text = headerName
        }

        companion object Builder {
            fun build(
                    init: HeaderRow.() -> Unit
            ): HeaderRow {
                val row = HeaderRow()
                row.init()
                return row
            }
        }
    }

    /**
     * SwitchRow layout + content.
     */
    class SwitchRow: Row {
        @LayoutRes private val layoutRes = R.layout.list_item_notif_pref

        lateinit var title: String
        lateinit var description: String
        lateinit var data: Data

        override fun getLayoutId() = layoutRes

        override fun bindView(view: View) {
            view.findViewById<TextView>(R.id.notifPrefItemTitle).text = title
            view.findViewById<TextView>(R.id.notifPrefItemDescription).text = description
            // The switch state is read from the enum constant, so two rows holding the same Data
            // value always show the same state.
            view.findViewById<SwitchCompat>(R.id.notifPrefItemSwitch).isChecked = data.onOff
        }

        companion object {
            fun build(
                    init: SwitchRow.() -> Unit
            ): SwitchRow {
                val row = SwitchRow()
                row.init()
                return row
            }
        }
    }

    /**
     * onOff is a mutable property on each constant and starts as false, so its value is
     * process-wide state shared by every reader of that constant.
     */
    enum class Data(var onOff: Boolean = false) {
        PUSH_CHAT_MESSAGE, PUSH_LORVIBEX, PUSH_TIPS,
        EMAIL_LORVIBEX, EMAIL_TIPS, EMAIL_NEWSLETTER;

        companion object
    }
}
