// Stands in for MaterialEditText of the MaterialEditText library (com.rengwuxian.materialedittext); its served AAR needs the unserved com.android.support libraries.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that can count its characters against a maximum: past it, the field shows an
 * error saying how many it holds of how many allowed.
 */
public class MaterialEditText extends AppCompatEditText {
    private int maxCharacters;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxCharacters(int max) {
        if (maxCharacters == 0 && max > 0) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkCharacters();
                }
            });
        }
        maxCharacters = max;
        checkCharacters();
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    private void checkCharacters() {
        int length = getText() == null ? 0 : getText().length();
        if (maxCharacters > 0 && length > maxCharacters) setError(length + " / " + maxCharacters);
    }
}
