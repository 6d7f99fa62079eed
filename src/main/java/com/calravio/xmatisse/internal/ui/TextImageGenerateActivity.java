/*
 * Turns a text string passed in the launching intent into an image. The text is shown in an
 * auto-sizing view, and the user picks a text color, one of two background shapes and a background
 * tint. On apply, the framed area is rendered to a bitmap and returned as a single selected item.
 * Three action views share one radio group of color swatches: mCurAction decides whether a checked
 * swatch colors the text or the background, and mCurTextColor and mCurBgColor remember each choice
 * so that switching action re-checks the right swatch.
 */
package com.calravio.xmatisse.internal.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.calravio.xmatisse.R;
import com.calravio.xmatisse.internal.entity.Item;
import com.calravio.xmatisse.internal.entity.SelectionSpec;

import java.util.ArrayList;

public class TextImageGenerateActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final String BUNDLE_TEXT_IMAGE = "textImage";

    private TextView mActionTextColor;
    private ImageView mActionBg0;
    private ImageView mActionBg1;
    private MaterialButton mButtonApply;

    private RadioGroup mGroupColor;
    private AppCompatTextView mTextView;

    private SelectionSpec mSpec;
    private String mText;

    /**
     * A value of -1 means no action is chosen yet; in that state onCheckedChanged treats any
     * checked swatch as a text color.
     */
    private int mCurAction = -1;
    /**
     * These hold radio button ids, not colors; the actual color is read from each button's
     * background tint.
     */
    private int mCurTextColor = R.id.color_100;
    private int mCurBgColor = R.id.color_0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        // The theme must be applied before super.onCreate so that the views below inflate with it.
        setTheme(mSpec.themeId);
        super.onCreate(savedInstanceState);
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_matisse_text_image_generate);
        // Padding the decor view by the system bar insets keeps content out from under the status
        // and navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                        return insets;
                    }
                });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.action_back).setOnClickListener(this);

        mButtonApply = findViewById(R.id.button_apply);
        mButtonApply.setOnClickListener(this);

        mActionTextColor = findViewById(R.id.action_text_color);
        mActionTextColor.setOnClickListener(this);

        // The tag holds the background drawable applied to the text view for this action
        mActionBg0 = findViewById(R.id.action_bg_0);
        mActionBg0.setTag(R.drawable.text_image_generate_bg_0);
        mActionBg0.setOnClickListener(this);

        mActionBg1 = findViewById(R.id.action_bg_1);
        mActionBg1.setTag(R.drawable.text_image_generate_bg_1);
        mActionBg1.setOnClickListener(this);

        mGroupColor = findViewById(R.id.group_color);
        mGroupColor.setOnCheckedChangeListener(this);

        mText = getIntent().getStringExtra(BUNDLE_TEXT_IMAGE);
        // A missing or empty text leaves nothing to render, so the screen closes.
        if (mText == null || mText.isEmpty()) {
            finish();
        }

        mTextView = findViewById(R.id.text_view);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(mTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The last argument is the sp unit, so the text scales in 2sp steps between 24sp and 60sp
        // to fit its box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTextView, 24, 60, 2, 2);
        mTextView.setText(mText);
        // Selecting the text color action first makes the group check mCurTextColor, which fires
        // onCheckedChanged and applies the initial text color.
        mActionTextColor.performClick();

        // The initial background tint is applied directly, since at this point the group reflects
        // only the text color.
        ColorStateList tintList = findViewById(mCurBgColor).getBackgroundTintList();
        mTextView.setBackgroundTintList(tintList);
        mActionBg0.setImageTintList(tintList);
        mActionBg1.setImageTintList(tintList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back || v.getId() == R.id.action_back) {
            finish();
        } else if (v.getId() == R.id.action_text_color || v.getId() == R.id.action_bg_0 || v.getId() == R.id.action_bg_1) {
            onActionCheckedChanged(v);
        } else if (v.getId() == R.id.button_apply) {
            // The whole framed container is captured, background and text together, at its current
            // laid-out size.
            View root = findViewById(R.id.fl_image);
            Item item = Item.valueOf(this, createBitmapFromView(root));
            Intent result = new Intent();
            ArrayList<Item> selectedResult = new ArrayList<>();
            selectedResult.add(item);
            result.putParcelableArrayListExtra("extra_result_selection_item", selectedResult);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The swatch's own tint list is reused as the color, so a swatch tinted red makes the
        // text, or the background, red.
        ColorStateList tintColor = findViewById(checkedId).getBackgroundTintList();
        if (mCurAction == R.id.action_bg_0 || mCurAction == R.id.action_bg_1) {
            mCurBgColor = checkedId;
            mTextView.setBackgroundTintList(tintColor);
            mActionBg0.setImageTintList(tintColor);
            mActionBg1.setImageTintList(tintColor);
        } else {
            mCurTextColor = checkedId;
            mTextView.setTextColor(tintColor);
        }
    }

    /**
     * Only one action stays highlighted; the others are cleared before the tapped view is
     * selected.
     */
    private void onActionCheckedChanged(View view) {
        mActionTextColor.setSelected(false);
        mActionBg0.setSelected(false);
        mActionBg1.setSelected(false);
        view.setSelected(true);
        mCurAction = view.getId();
        if (mCurAction == R.id.action_text_color) {
            // When the checked id changes, the listener runs with mCurAction already updated, so
            // the color reaches the right target.
            mGroupColor.check(mCurTextColor);
        } else if (mCurAction == R.id.action_bg_0) {
            mGroupColor.check(mCurBgColor);
            // The tint set earlier stays on the text view, so the new shape keeps the chosen
            // background color.
            mTextView.setBackgroundResource((Integer) mActionBg0.getTag());
        } else if (mCurAction == R.id.action_bg_1) {
            mGroupColor.check(mCurBgColor);
            mTextView.setBackgroundResource((Integer) mActionBg1.getTag());
        }
    }

    public Bitmap createBitmapFromView(View view) {
        // ARGB_8888 keeps alpha, so areas outside the background shape stay transparent; a view
        // that has not been laid out yet has zero size and cannot be captured.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }
}
