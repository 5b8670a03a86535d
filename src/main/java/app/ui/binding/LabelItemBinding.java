/*
 * Binds the labelItem layout, a ConstraintLayout with one required label TextView. inflate creates
 * the view detached, attaches it to the parent only on request and passes it to bind. bind returns
 * the binding, or throws naming the label id if that text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class LabelItemBinding implements ViewBinding {
    public final TextView labelText;
    private final ConstraintLayout root;

    private LabelItemBinding(ConstraintLayout root, TextView labelText) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.labelItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LabelItemBinding bind(View rootView) {
        String missingId;
        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
        int labelTextId = R.id.labelText;
        if (labelText != null) {
            // The root is cast only after the label is found, so a missing label is reported
            // before a wrong root type could be.
            return new LabelItemBinding((ConstraintLayout) rootView, labelText);
        }
        missingId = rootView.getResources().getResourceName(labelTextId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
