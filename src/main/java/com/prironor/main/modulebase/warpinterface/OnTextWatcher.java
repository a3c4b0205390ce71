package com.prironor.main.modulebase.warpinterface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose methods may be left out: a caller overrides only the ones it needs.
 */
public interface OnTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }
}
