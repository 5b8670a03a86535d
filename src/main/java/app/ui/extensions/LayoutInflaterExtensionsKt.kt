package app.ui.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Gives any ViewGroup a LayoutInflater built from its own context.
 */
val ViewGroup.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)
