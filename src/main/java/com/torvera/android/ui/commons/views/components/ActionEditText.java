/*
 * Edit text that hands a backspace at the start of its content to a replaceable listener instead
 * of editing. onCreateInputConnection wraps the normal connection in CustomInputConnection. That
 * wrapper turns a one-character deleteSurroundingText at selection 0 into DEL key events and sends
 * them through its own sendKeyEvent. There, a DEL with action 0 at selection 0 invokes
 * onBackKeyListener and returns false. The listener starts as a no-op, and setOnBackKeyListener
 * replaces it.
 */
package com.torvera.android.ui.commons.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionEditText extends AppCompatEditText {
    /**
     * Defaults to a lambda that just returns Unit, so invoking it before any listener is set does
     * nothing.
     */
    private Function0<Unit> onBackKeyListener = () -> Unit.INSTANCE;

    private final class CustomInputConnection extends InputConnectionWrapper {
        public CustomInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
            Intrinsics.checkNotNullParameter(target, "target");
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single backspace at the start of the text is sent as DEL key events.
            if (ActionEditText.this.getSelectionStart() == 0 && beforeLength == 1 && afterLength == 0) {
                // The && sends the action-1 event only if the first call returns true; at
                // selection 0 the first event goes to the listener and returns false, so the
                // second is not sent and the whole call returns false.
                return sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // DEL pressed at the start of the text goes to the back key listener.
            if (ActionEditText.this.getSelectionStart() != 0 || event.getAction() != 0 || event.getKeyCode() != 67) {
                // Anything else, such as DEL with action 1 or DEL at selection 3, passes to the
                // wrapped connection unchanged.
                return super.sendKeyEvent(event);
            }
            ActionEditText.this.getOnBackKeyListener().invoke();
            // Returning without forwarding means the wrapped connection never sees this DEL.
            return false;
        }
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final Function0<Unit> getOnBackKeyListener() {
        return this.onBackKeyListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        Intrinsics.checkNotNullExpressionValue(ic, "super.onCreateInputConnection(outAttrs)");
        CustomInputConnection customInputConnection = new CustomInputConnection(ic, true);
        // Clears IME_FLAG_NO_ENTER_ACTION so the editor action key is shown.
        outAttrs.imeOptions &= -1073741825;
        // The wrapper is returned instead of the connection from super, so both overrides above
        // take part in input from the keyboard.
        return customInputConnection;
    }

    public final void setOnBackKeyListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onBackKeyListener = listener;
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The two-argument constructor passes mask 4, so defStyleAttr becomes the AppCompat
        // editTextStyle attribute while attrs is kept; bit 2 would replace attrs with null.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? androidx.appcompat.R.attr.editTextStyle : defStyleAttr);
    }
}
