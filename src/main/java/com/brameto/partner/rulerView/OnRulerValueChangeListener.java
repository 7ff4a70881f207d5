package com.brameto.partner.rulerView;

/**
 * Told when the user drags the ruler to another value; displayValue is the value as plain digits.
 */
public interface OnRulerValueChangeListener {
    /**
     * Called only when a drag changes the value, never from setValue.
     */
    void onRulerValueChanged(int value, String displayValue);
}
