/*
 * Renders the older settings list from SettingVisitable items, each shown in a view built in code
 * rather than inflated. Switch items get a SwitchCompat and every other item a borderless Button,
 * chosen by view type. Callers replace the whole list through setItems, which redraws every row.
 * The logout row fetches LogoutInSettingsUseCase from Koin at tap time and runs it in the process
 * lifecycle scope.
 */
package com.app.android.settings.views.adapters

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.settings.logout.LogoutInSettingsUseCase
import com.torvera.android.settings.R
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The rows of the older settings list: a titled row, a titled switch, the invite-friends row and the logout button,
 * which logs the user out and restarts the app.
 */
class SettingVisitableAdapter : RecyclerView.Adapter<SettingVisitableAdapter.RowHolder>() {

    sealed interface SettingVisitable

    data class SettingItem(val titleRes: Int, val onClick: () -> Unit) : SettingVisitable

    data class SwitchSettingItem(
        val titleRes: Int,
        val onToggle: (Boolean) -> Unit,
        val isChecked: Boolean,
        val isLoading: Boolean = false,
    ) : SettingVisitable

    data class InviteFriendsItem(val onClick: () -> Unit) : SettingVisitable

    class LogoutButtonSettingItem : SettingVisitable

    class RowHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    private var items: List<SettingVisitable> = emptyList()

    fun setItems(items: List<SettingVisitable>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * There are only two view types, 1 for switches and 0 for everything else, so a Button holder
     * can show any non-switch item.
     */
    override fun getItemViewType(position: Int) = if (items[position] is SwitchSettingItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // Both views are TextView subclasses, which is why a single RowHolder type can hold either
        // one.
        val row = if (viewType == 1) SwitchCompat(parent.context) else Button(parent.context, null, android.R.attr.borderlessButtonStyle)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        when (val item = items[position]) {
            is SettingItem -> {
                row.setText(item.titleRes)
                row.setOnClickListener { item.onClick() }
            }
            is SwitchSettingItem -> (row as SwitchCompat).apply {
                // The old listener is cleared before isChecked is set, so setting the state on a
                // recycled row does not call the previous item's onToggle.
                setOnCheckedChangeListener(null)
                setText(item.titleRes)
                isChecked = item.isChecked
                // While isLoading is true the switch cannot be toggled again.
                isEnabled = !item.isLoading
                setOnCheckedChangeListener { _, checked -> item.onToggle(checked) }
            }
            is InviteFriendsItem -> {
                row.setText(R.string.settings_invite_friends)
                row.setOnClickListener { item.onClick() }
            }
            is LogoutButtonSettingItem -> {
                row.setText(R.string.logout)
                row.setOnClickListener {
                    val logout = KoinJavaComponent.get<LogoutInSettingsUseCase>(LogoutInSettingsUseCase::class.java)
                    // The process scope outlives this list, so the logout keeps running even if
                    // the screen is closed partway through.
                    ProcessLifecycleOwner.get().lifecycleScope.launch { logout() }
                }
            }
        }
    }
}
