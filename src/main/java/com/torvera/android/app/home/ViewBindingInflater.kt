/*
 * Inflates a fresh MainBinding from the activity's layout inflater on each call, with no parent
 * view, and returns it as a ViewBinding.
 */
package com.torvera.android.app.home

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import ui.binding.MainBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        return MainBinding.inflate(activity.layoutInflater)
    }
}
