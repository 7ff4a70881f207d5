/*
 * Builds a vertical form row in code, stacking a 12sp label, a dropdown spinner and a one-dp
 * divider from top to bottom. Items come in as plain strings through setItemsArray. Each selection
 * event goes to the single listener set by setOnItemChosenListener, with this row as the first
 * argument so one listener can tell several rows apart. The divider's normal colour is kept in a
 * field so that error mode can swap in the theme's error colour and later put the normal colour
 * back.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;

import java.util.List;

/**
 * A labelled spinner: label, spinner, divider line (red while in error).
 */
public class DeskLabelTextSpinner extends LinearLayout {
    private final TextView label;
    private final Spinner spinner;
    private final View divider;
    /**
     * The divider's non-error colour; it starts as the theme's colorControlNormal and is what
     * setErrorEnabled(false) restores.
     */
    private int dividerColor;
    private OnItemChosenListener onItemChosenListener;

    public interface OnItemChosenListener {
        void onItemChosen(View labelSpinner, AdapterView<?> parent, View item, int position, long id);

        void onNothingChosen(View labelSpinner, AdapterView<?> parent);
    }

    public DeskLabelTextSpinner(Context context) {
        this(context, null);
    }

    public DeskLabelTextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        divider = new View(context);
        dividerColor = DeskUtil.getThemeColor(context, R.attr.colorControlNormal, R.color.desk_light_theme_colorControlNormal);
        divider.setBackgroundColor(dividerColor);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(spinner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeskUtil.dpToPx(context, 1)));
        // The spinner gets this one listener for its lifetime and reads onItemChosenListener at
        // event time. A listener set or cleared later therefore takes effect without
        // re-registering, and while it is null, events are dropped.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onItemChosenListener != null) {
                    onItemChosenListener.onItemChosen(DeskLabelTextSpinner.this, parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (onItemChosenListener != null) {
                    onItemChosenListener.onNothingChosen(DeskLabelTextSpinner.this, parent);
                }
            }
        });
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    public void setItemsArray(List<String> items) {
        // Each call replaces the whole adapter, so the previous selection is not carried over; the
        // dropdown rows use the SDK's own item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.desk_spinner_dropdown_item, items);
        spinner.setAdapter(adapter);
    }

    public void setOnItemChosenListener(OnItemChosenListener listener) {
        onItemChosenListener = listener;
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public View getDivider() {
        return divider;
    }

    public void setDividerColor(int color) {
        // Recorded before painting so that a later setErrorEnabled(false) returns to this colour
        // rather than the theme default; the divider also takes this colour at once, even while
        // the error is showing.
        dividerColor = color;
        divider.setBackgroundColor(color);
    }

    public void setErrorEnabled(boolean enabled) {
        divider.setBackgroundColor(enabled ? DeskUtil.getThemeColor(getContext(), R.attr.colorError, R.color.desk_widget_labelled_spinner_error) : dividerColor);
    }
}
