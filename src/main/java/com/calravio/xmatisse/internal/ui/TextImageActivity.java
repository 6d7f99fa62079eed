/*
 * Collects the text for a text image and passes it to TextImageGenerateActivity. When that screen
 * returns RESULT_OK, its result Intent is handed back unchanged as this screen's result, and the
 * picker reads the generated item from it.
 */
package com.calravio.xmatisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.calravio.xmatisse.R;
import com.calravio.xmatisse.internal.entity.SelectionSpec;

/**
 * The text of a text image: generate opens {@link TextImageGenerateActivity} with it, whose image
 * item this screen hands back to the picker.
 */
public class TextImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only needs to be unique among this activity's own requests.
     */
    private static final int REQUEST_CODE_GENERATE = 1;

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(SelectionSpec.getInstance().themeId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matisse_text_image);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_apply).setOnClickListener(this);
        mEditText = findViewById(R.id.edit_text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) {
            finish();
        } else if (v.getId() == R.id.button_apply) {
            String text = mEditText.getText().toString().trim();
            // Trimming comes first, so a text of only spaces counts as empty and starts nothing.
            if (text.isEmpty()) return;
            Intent intent = new Intent(this, TextImageGenerateActivity.class);
            intent.putExtra(TextImageGenerateActivity.BUNDLE_TEXT_IMAGE, text);
            startActivityForResult(intent, REQUEST_CODE_GENERATE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled generation leaves this screen open, so the text can be edited and tried
        // again.
        if (requestCode == REQUEST_CODE_GENERATE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
