/*
 * Reads its setup from the launching intent once in onCreate and fills the inflated binding. It
 * then wires the back button and the right button so that each finishes the activity with a result
 * for the caller.
 */
package com.melderel.ev.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.melderel.ev.R;
import com.melderel.ev.databinding.StringPropertyEditorBinding;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;

/**
 * Edits one text value. Extras: "propertyName" (the title), "initValue" (the starting text),
 * "notNull" (an empty value is refused), "number" (digits only). The right button returns the
 * value as "propertyValue" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class StringPropertyEditor extends BaseVBActivity<StringPropertyEditorBinding> {
    private static final String TAG = "StringPropertyEditor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read once into a final local so the click lambda uses the flag given at launch.
        final boolean notNull = intent.getBooleanExtra("notNull", false);
        String initValue = intent.getStringExtra("initValue");
        viewBinding.propertyName.setText(intent.getStringExtra("propertyName"));
        // Switches to numbers only when asked; otherwise the layout's own input type stays.
        if (intent.getBooleanExtra("number", false)) {
            viewBinding.propertyValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // A missing initValue becomes "" so the field and the setSelection below never see null.
        viewBinding.propertyValue.setText(initValue == null ? "" : initValue);
        // Puts the cursor after the prefilled text, e.g. at position 5 for "12345".
        viewBinding.propertyValue.setSelection(viewBinding.propertyValue.getText().length());
        viewBinding.back.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        viewBinding.rightBtn.setOnClickListener(v -> {
            String value = viewBinding.propertyValue.getText().toString();
            // The check trims, so "   " counts as empty, yet when allowed the untrimmed value is
            // what gets returned.
            if (notNull && value.trim().isEmpty()) {
                ToastUtils.showTextToast(this, getString(R.string.input_canot_null));
                return;
            }
            Logger.info(TAG, "propertyValue: " + value);
            setResult(Activity.RESULT_OK, new Intent().putExtra("propertyValue", value));
            finish();
        });
    }
}
