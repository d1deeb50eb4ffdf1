/*
 * Builds a compound text field from an inflated layout: a title label, a single-line edit box, a
 * clear button (iBtn0) and a show/hide password button (iBtn1), all styled once in the constructor
 * from the ExEditTextView attributes. The inputType field decides whether the box takes plain
 * text, numbers or a masked password. showEye reads inputType, so the eye button only ever changes
 * visibility in password mode. Text and focus listeners show the buttons only while the box has
 * focus and holds text, and clicks on them clear the text or toggle the masking.
 */
package com.melderel.ev.components.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.melderel.ev.R;

public class ExTextEdit extends RelativeLayout {

    TextView titleView;
    EditText editBox;
    ImageButton iBtn0;
    ImageButton iBtn1;
    private static String INPUT_TYPE_TEXT = "text";
    private static String INPUT_TYPE_NUM = "num";
    private static String INPUT_TYPE_PWD = "pwd";
    /**
     * Starts false, so the changeHidePwd call made by setHidPwd for password fields masks the text
     * and flips this to true.
     */
    boolean isHidePwd = false;
    private String inputType = INPUT_TYPE_TEXT;
    private static String TAG = "ExTextEdit";

    public ExTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * The views must be found before the helpers run, since each one writes into them. setHidPwd
     * runs after setBtn1, so in password mode its changeHidePwd call replaces the configured eye
     * image. hideAllBtn must follow setHidPwd because showEye reads the inputType that setHidPwd
     * sets. recycle comes last because every helper reads the TypedArray.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.exedittextview_llayout, this, true);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExEditTextView);
        titleView = findViewById(R.id.title_box);
        editBox = findViewById(R.id.edit_box);
        iBtn0 = findViewById(R.id.btn_0);
        iBtn1 = findViewById(R.id.btn_1);
        this.initTitle(typedArray);
        this.setHinText(typedArray);
        this.setBtn1(typedArray);
        this.setBtn0(typedArray);
        this.setBtnSize(typedArray);
        this.initEditBox(typedArray);
        this.setHidPwd(typedArray);
        this.addEditBoxListener();
        this.addBtnListener();
        this.hideAllBtn();
        typedArray.recycle();
    }

    /**
     * Outside password mode this only hides iBtn0; for an empty mode attribute or num, setHidPwd
     * has already made iBtn1 GONE.
     */
    private void hideAllBtn() {
        iBtn0.setVisibility(View.INVISIBLE);
        this.showEye(View.INVISIBLE);
    }

    private void addEditBoxListener() {
        this.editBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Also fires for the empty string set by the clear button, so clearing hides both
            // buttons again.
            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: length " + s.length());
                if (s.length() > 0 && editBox.hasFocus()) {
                    iBtn0.setVisibility(View.VISIBLE);
                    showEye(View.VISIBLE);
                } else {
                    iBtn0.setVisibility(View.INVISIBLE);
                    showEye(View.INVISIBLE);
                }
            }
        });
        // Gaining focus with an empty box changes nothing, because the last edit or focus loss
        // already hid the buttons.
        this.editBox.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                iBtn0.setVisibility(View.INVISIBLE);
                showEye(View.INVISIBLE);
            } else {
                if (editBox.getText().length() > 0) {
                    iBtn0.setVisibility(View.VISIBLE);
                    showEye(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Callers can pass any visibility without revealing iBtn1 on text or numeric fields.
     */
    private void showEye(int visible) {
        if (this.inputType.equals(INPUT_TYPE_PWD)) {
            this.iBtn1.setVisibility(visible);
        }
    }

    public String getInput() {
        return this.editBox.getText().toString();
    }

    public String getText() {
        return getInput();
    }

    /**
     * Reads the dimension at attribute index 9 in pixels, 14 px if absent, and caps both buttons'
     * width and height at it; the int cast truncates, so 14.7 becomes 14.
     */
    private void setBtnSize(TypedArray typedArray) {
        float sizePx = typedArray.getDimension(9, 14);
        this.iBtn0.setMaxWidth((int) sizePx);
        this.iBtn1.setMaxWidth((int) sizePx);
        this.iBtn0.setMaxHeight((int) sizePx);
        this.iBtn1.setMaxHeight((int) sizePx);

    }

    /**
     * Title text, color and size come from indices 11, 12 and 13, with gray and 16 px as defaults;
     * the size is applied as raw pixels.
     */
    private void initTitle(TypedArray typedArray) {
        String title = typedArray.getString(11);
        @ColorInt
        int color = typedArray.getColor(12, Color.GRAY);
        float fontSize = typedArray.getDimension(13, 16);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        titleView.setTextColor(color);
    }

    private void initEditBox(TypedArray typedArray) {
        @ColorInt
        int color = typedArray.getColor(4, Color.BLACK);
        float fontSize = typedArray.getDimension(5, 16);
        editBox.setTextColor(color);
        editBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        editBox.setSingleLine();
    }

    private void setHinText(TypedArray typedArray) {
        String hitText = typedArray.getString(6);
        @ColorInt
        int color = typedArray.getColor(7, Color.GRAY);
        editBox.setHint(hitText);
        editBox.setHintTextColor(color);
    }

    private void addBtnListener() {
        iBtn1.setOnClickListener(v -> changeHidePwd());
        iBtn0.setOnClickListener(v -> editBox.setText(""));
    }

    /**
     * Index 10 picks the mode. Null or empty gives text, "pwd" masks the field through
     * changeHidePwd, and "num" switches to numeric input. Text and numeric modes make iBtn1 GONE
     * so it takes no layout space, and any other value leaves the defaults.
     */
    private void setHidPwd(TypedArray typedArray) {
        String pwd = typedArray.getString(10);
        if (null == pwd || "".equals(pwd)) {
            inputType = INPUT_TYPE_TEXT;
            iBtn1.setVisibility(GONE);
        } else if (pwd.equals(INPUT_TYPE_PWD)) {
            inputType = INPUT_TYPE_PWD;
            this.changeHidePwd();
        } else if (pwd.equals(INPUT_TYPE_NUM)) {
            inputType = INPUT_TYPE_NUM;
            editBox.setInputType(InputType.TYPE_CLASS_NUMBER);
            iBtn1.setVisibility(GONE);
        }

    }


    private void setBtn0(TypedArray typedArray) {
        int imageId = typedArray.getResourceId(0, R.drawable.icon_del);
        if (imageId != -1) {
            this.iBtn0.setImageResource(imageId);
        }
    }

    private void setBtn1(TypedArray typedArray) {
        int imageId = typedArray.getResourceId(2, R.drawable.icon_pwd_visible);
        if (imageId != -1) {
            this.iBtn1.setImageResource(imageId);
        }
    }

    /**
     * From shown (false) it sets the password variation and the invisable icon. From hidden it
     * sets plain text and the visible icon. Either way it then flips isHidePwd.
     */
    private void changeHidePwd() {
        if (this.isHidePwd) {
            iBtn1.setImageResource(R.drawable.icon_pwd_visible);
            editBox.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            editBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iBtn1.setImageResource(R.drawable.icon_pwd_invisable);
        }
        this.isHidePwd = !this.isHidePwd;
        // Moves the caret to the end after the type change, e.g. after index 5 for a
        // five-character password.
        Selection.setSelection(editBox.getText(), editBox.getText().length());
    }

    public void setText(String text) {
        if (editBox != null) {
            editBox.setText(text);
        }
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        if (editBox != null) {
            editBox.addTextChangedListener(textWatcher);
        }
    }

    public EditText getEditBox() {
        return editBox;
    }

}
