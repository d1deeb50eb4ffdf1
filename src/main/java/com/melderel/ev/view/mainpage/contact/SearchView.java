/*
 * A compound search bar made of an input field, a delete icon, a back button and a tips list
 * inflated from search_layout. While the input is empty the tips list uses the hint adapter; once
 * text is typed it switches to the autocomplete adapter, and each change asks
 * SearchViewListener.onRefreshAutoComplete to update the suggestions. A search starts from the
 * keyboard's search action or a tap on a tip. Both paths call onSearch and hide the soft keyboard.
 * Tapping the input expands the bar; the back button collapses it.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melderel.ev.R;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView ivDelete;
    private TextView btnBack;
    private EditText etInput;
    private ListView lvTips;
    private ArrayAdapter<String> mHintAdapter;
    private ArrayAdapter<String> mAutoCompleteAdapter;
    private SearchViewListener mListener;

    public void setSearchViewListener(SearchViewListener mListener) {
        this.mListener = mListener;
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        initViews();
    }

    private void initViews() {
        etInput = findViewById(R.id.search_et_input);
        // The cursor stays hidden until the user taps the input, which turns it on in onClick.
        etInput.setCursorVisible(false);
        ivDelete = findViewById(R.id.search_iv_delete);
        btnBack = findViewById(R.id.search_btn_back);
        lvTips = findViewById(R.id.search_lv_tips);
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a tip copies it into the field with the cursor at the end, hides the
                // list and starts the search.
                String key = lvTips.getAdapter().getItem(position).toString();
                etInput.setText(key);
                etInput.setSelection(key.length());
                lvTips.setVisibility(GONE);
                notifyStartSearching(key);
            }
        });

        ivDelete.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    lvTips.setVisibility(GONE);
                    notifyStartSearching(etInput.getText().toString());
                    break;
                default:
                    break;
            }
            // Returning true for every action id marks the editor action as handled, including
            // actions other than search.
            return true;
        });
    }

    private void notifyStartSearching(String text) {
        if (mListener != null) {
            // onSearch receives the field's current text; in both callers this equals `text`,
            // because the tip handler sets the field first.
            mListener.onSearch(etInput.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
        mHintAdapter = adapter;
        // The hint adapter is installed only if the list has none yet; otherwise it is swapped in
        // the next time the input is emptied.
        if (lvTips.getAdapter() == null) {
            lvTips.setAdapter(mHintAdapter);
        }
    }

    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        mAutoCompleteAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the input expands the bar: tips list, back button and cursor all become visible.
        if (id == R.id.search_et_input) {
            lvTips.setVisibility(VISIBLE);
            btnBack.setVisibility(VISIBLE);
            etInput.setCursorVisible(true);
        } else if (id == R.id.search_iv_delete) {
            // Clearing the text also fires onTextChanged with an empty string, which swaps the
            // hint adapter back in and hides the tips.
            etInput.setText("");
            ivDelete.setVisibility(GONE);
        } else if (id == R.id.search_btn_back) {
            // Back collapses the bar and hides the keyboard, but leaves the typed text in place.
            lvTips.setVisibility(GONE);
            btnBack.setVisibility(GONE);
            etInput.setCursorVisible(false);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    private class EditChangedListener implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(VISIBLE);
                lvTips.setVisibility(VISIBLE);
                if (mAutoCompleteAdapter != null) {
                    // The adapter is set only when it differs, so typing does not reset the list
                    // on every keystroke.
                    if (lvTips.getAdapter() != mAutoCompleteAdapter) {
                        lvTips.setAdapter(mAutoCompleteAdapter);
                    }
                }
                if (mListener != null) {
                    mListener.onRefreshAutoComplete(s + "");
                }
            } else {
                // Empty input hides the delete icon and the tips list, and restores the hint
                // adapter for the next expansion.
                ivDelete.setVisibility(GONE);
                if (mHintAdapter != null) {
                    lvTips.setAdapter(mHintAdapter);
                }
                lvTips.setVisibility(View.GONE);
            }

        }

        public void afterTextChanged(Editable s) {

        }
    }

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);
    }
}
