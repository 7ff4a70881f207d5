package app.model;

import androidx.databinding.BaseObservable;

/**
 * A drawable resource id (code) with its caption (text, property id 13), one row of a plan tab.
 */
public class IntStringModel extends BaseObservable {
    /**
     * A drawable resource id. The caption is bound under property id 13.
     */
    private final int code;
    private final String text;

    public IntStringModel(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
