/*
 * Binds the dialog_classify_label_property_custom layout: cancel and OK buttons, an inner
 * ConstraintLayout, an EditText and a title TextView. inflate builds the tree and forwards the
 * root to bind, which looks up the five children in sequence and creates the binding only when
 * every one exists; the first absent ID is reported through a NullPointerException.
 */
package com.wc.mobile.site.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.site.R;

public final class DialogClassifyLabelPropertyCustomBinding implements ViewBinding {
    public final MaterialButton btnCancel;
    public final MaterialButton btnOk;
    /**
     * clRoot is a descendant found by cl_root, distinct from rootView, which is the object bind
     * received; both are ConstraintLayouts.
     */
    public final ConstraintLayout clRoot;
    public final EditText etLabel;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private DialogClassifyLabelPropertyCustomBinding(ConstraintLayout rootView, MaterialButton btnCancel, MaterialButton btnOk, ConstraintLayout clRoot, EditText etLabel, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.clRoot = clRoot;
        this.etLabel = etLabel;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogClassifyLabelPropertyCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogClassifyLabelPropertyCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent shapes layout params only; with attachToParent true, the root is added by
        // addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_classify_label_property_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogClassifyLabelPropertyCustomBinding bind(View rootView) {
        // id tracks the current lookup, so it names whichever view first came back null.
        int id = R.id.btn_cancel;
        MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btn_ok;
            MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.cl_root;
                ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clRoot != null) {
                    id = R.id.et_label;
                    EditText etLabel = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (etLabel != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new DialogClassifyLabelPropertyCustomBinding((ConstraintLayout) rootView, btnCancel, btnOk, clRoot, etLabel, tvTitle);
                        }
                    }
                }
            }
        }
        // For example, if cl_root is missing, btn_cancel and btn_ok have already passed, id equals
        // R.id.cl_root, and et_label and tv_title are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
