/*
 * Binds the act_info_publish layout to typed fields under a FrameLayout root: three buttons, a
 * page state view, a RecyclerView, a top bar and an input widget. inflate creates the layout and
 * passes its root to bind. bind checks the seven ids in turn and either builds the binding through
 * the private constructor or throws, naming the first missing id. The fields are final, so a
 * binding keeps the same views for its whole life.
 */
package com.wc.mobile.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.info.R;
import com.wc.mobile.widget.XCommonTopBar;
import com.wc.mobile.widget.XPageStateView;
import com.wc.mobile.widget.xinput.XInput;

public final class ActInfoPublishBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MaterialButton btnOk;

    public final MaterialButton btnSite;

    public final MaterialButton btnTheme;

    public final XPageStateView pageState;

    /**
     * A plain androidx RecyclerView, unlike the custom list widget used in the other layouts bound
     * here.
     */
    public final RecyclerView rv;

    public final XCommonTopBar topBar;

    public final XInput xInput;

    /**
     * Called only from bind once all seven lookups have returned non-null views.
     */
    private ActInfoPublishBinding(FrameLayout rootView, MaterialButton btnOk, MaterialButton btnSite,
            MaterialButton btnTheme, XPageStateView pageState, RecyclerView rv,
            XCommonTopBar topBar, XInput xInput) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnSite = btnSite;
        this.btnTheme = btnTheme;
        this.pageState = pageState;
        this.rv = rv;
        this.topBar = topBar;
        this.xInput = xInput;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActInfoPublishBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attach. The root's layout_ attributes are ignored
        // because there is no container type to build params for.
        return inflate(inflater,  null, false);
    }

    public static ActInfoPublishBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching and returning the parent, so bind always
        // receives the layout root itself.
        View root = inflater.inflate(R.layout.act_info_publish, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is btn_ok, btn_site, btn_theme, page_state, rv, top_bar, x_input. The first
     * null ends the search, so if rv and x_input are both absent, only rv is reported.
     */
    public static ActInfoPublishBinding bind(View rootView) {
        int id;
        // A successful pass returns from inside this block, and any break falls through to the
        // throw below with id set to the failed lookup.
        missingId: {
            id = R.id.btn_ok;
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_site;
            MaterialButton btnSite = ViewBindings.findChildViewById(rootView, id);
            if (btnSite == null) {
                break missingId;
            }

            id = R.id.btn_theme;
            MaterialButton btnTheme = ViewBindings.findChildViewById(rootView, id);
            if (btnTheme == null) {
                break missingId;
            }

            id = R.id.page_state;
            XPageStateView pageState = ViewBindings.findChildViewById(rootView, id);
            if (pageState == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XCommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.x_input;
            XInput xInput = ViewBindings.findChildViewById(rootView, id);
            if (xInput == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout and throws ClassCastException
            // otherwise.
            return new ActInfoPublishBinding((FrameLayout) rootView, btnOk, btnSite, btnTheme,
                    pageState, rv, topBar, xInput);
        }
        // Maps the failed id back to its resource name, in the form package:id/entry, for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
