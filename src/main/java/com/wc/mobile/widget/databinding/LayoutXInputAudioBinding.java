/*
 * Binds the audio input layout, a LinearLayout holding an AudioLine view, a record button, and
 * hint and time TextViews. The inflate overloads create the layout detached, attach it only when
 * asked, and then call bind. bind resolves the four children in a fixed order. Any missing child
 * stops the lookup with an exception naming that id, so a returned binding never has a null field.
 */
package com.wc.mobile.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wc.mobile.widget.R;
import com.wc.mobile.widget.xinput.AudioLine;

/**
 * @noinspection ALL
 */
public final class LayoutXInputAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AudioLine audioLine;

    @NonNull
    public final MaterialButton btnRecord;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final TextView textTime;

    private LayoutXInputAudioBinding(@NonNull LinearLayout rootView, @NonNull AudioLine audioLine,
            @NonNull MaterialButton btnRecord, @NonNull TextView textHint,
            @NonNull TextView textTime) {
        this.rootView = rootView;
        this.audioLine = audioLine;
        this.btnRecord = btnRecord;
        this.textHint = textHint;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutXInputAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent, so the root receives no container layout params and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutXInputAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still applies the parent's layout params. The
        // manual addView that follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_x_input_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutXInputAudioBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        missingId: {
            // The order is audio_line, btn_record, text_hint, text_time. For example, if only
            // text_hint and text_time are missing, the third step breaks with id set to text_hint,
            // and that is the name reported.
            id = R.id.audio_line;
            // The view found for audio_line is used as an AudioLine, so that id must belong to an
            // AudioLine beneath rootView.
            AudioLine audioLine = ViewBindings.findChildViewById(rootView, id);
            if (audioLine == null) {
                break missingId;
            }

            id = R.id.btn_record;
            MaterialButton btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.text_hint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException, even
            // though every child was found.
            return new LayoutXInputAudioBinding((LinearLayout) rootView, audioLine, btnRecord,
                    textHint, textTime);
        }
        // id still holds the last id tried, which is the one whose lookup returned null, so the
        // message names exactly the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
