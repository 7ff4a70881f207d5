/*
 * A tappable text view that stands in for a multi-choice spinner. It keeps one boolean per adapter
 * item, shows the checked items' texts joined by commas, and opens a checklist dialog when tapped.
 * Choices are edited on a copy and written back only on OK, after which the text is rebuilt and
 * the listener is told.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A multi-choice picker: shows the chosen values comma-separated and opens a checklist dialog when tapped.
 */
public class DeskMultiSelectSpinner extends AppCompatTextView {
    private final String title;
    private ArrayAdapter<String> adapter;
    /**
     * Starts empty so that refresh and setSelected do nothing until setAdapter sizes it to the
     * adapter's count.
     */
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    public DeskMultiSelectSpinner(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        this.title = title;
        setOnClickListener(v -> showChoices());
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, allSelected);
        refresh();
    }

    public ArrayAdapter<String> getAdapter() {
        return adapter;
    }

    public void setSelected(boolean[] selection) {
        // Copies only the overlap: for a 3-item spinner, a 5-entry selection sets the first 3
        // entries, and a 2-entry one leaves the third unchanged.
        for (int i = 0; i < selected.length && i < selection.length; i++) {
            selected[i] = selection[i];
        }
        refresh();
    }

    private void showChoices() {
        if (adapter == null || !isEnabled()) {
            return;
        }
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        // Checklist edits go to this copy, so cancelling or dismissing the dialog leaves the shown
        // selection untouched.
        boolean[] pending = selected.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(items, pending, (dialog, which, isChecked) -> pending[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    System.arraycopy(pending, 0, selected, 0, selected.length);
                    refresh();
                })
                .show();
    }

    private void refresh() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; adapter != null && i < selected.length; i++) {
            if (selected[i]) {
                chosen.add(adapter.getItem(i));
            }
        }
        setText(TextUtils.join(",", chosen));
        if (listener != null) {
            // The listener gets the spinner's own array rather than a copy, and it is called on
            // every refresh, including those from setAdapter and setSelected.
            listener.onItemsSelected(selected);
        }
    }
}
