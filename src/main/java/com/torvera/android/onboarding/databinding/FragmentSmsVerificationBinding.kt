/*
 * Binds the SMS verification screen: a toolbar, six separate code fields found by the ids
 * smsCodeEditText1 to smsCodeEditText6 in that order, a status text, and the verify and resend
 * buttons. A field's position in the constructor is its number in the id, so reordering the
 * arguments would swap fields.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_sms_verification, in the generator's plain form.
 */
class FragmentSmsVerificationBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val smsCodeEditText1: EditText,
    val smsCodeEditText2: EditText,
    val smsCodeEditText3: EditText,
    val smsCodeEditText4: EditText,
    val smsCodeEditText5: EditText,
    val smsCodeEditText6: EditText,
    val statusText: TextView,
    val verifyButton: Button,
    val resendButton: Button
) : ViewBinding {

    /**
     * The view bind was given.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so Java can call bind without Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSmsVerificationBinding = FragmentSmsVerificationBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.smsCodeEditText1),
            rootView.findViewById(R.id.smsCodeEditText2),
            rootView.findViewById(R.id.smsCodeEditText3),
            rootView.findViewById(R.id.smsCodeEditText4),
            rootView.findViewById(R.id.smsCodeEditText5),
            rootView.findViewById(R.id.smsCodeEditText6),
            rootView.findViewById(R.id.statusText),
            rootView.findViewById(R.id.verifyButton),
            rootView.findViewById(R.id.resendButton)
        )
    }
}
