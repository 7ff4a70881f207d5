/*
 * Shows a confirm dialog whose title, message and button labels come from a DialogData passed in
 * the fragment arguments. Companion.newInstance packs the DialogData into the arguments,
 * onCreateView inflates the layout and reads it back into extras, and onStart fills the views from
 * extras and wires both buttons to one shared click listener. A button tap dismisses the dialog
 * and then calls hide() or show() on the host, and each dismissal calls reset() on it. The host is
 * reached only when the attached context implements ViewActions; otherwise taps just dismiss.
 */
package app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.dialog.BackPressHandler;

import app.databinding.ConfirmDialogBaseBinding;
import app.model.DialogData;
import app.ui.callback.DialogHost;
import app.ui.callback.ViewActions;

import com.brameto.partner.R;
import com.brameto.partner.widget.DebouncedClickListener;

import java.util.HashMap;

public final class DialogOkCancelFragment extends BaseDialogFragment implements BackPressHandler, DialogHost {

    public static final Companion companion = new Companion();

    private HashMap viewCache;
    private DialogData extras;
    private ViewActions listener;
    /**
     * One listener serves both buttons and tells them apart by view id: negative maps to hide(),
     * positive to show(). dismiss() runs before either host callback, and any other id only
     * dismisses.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override public void onSingleClick(View view) {
            dismiss();
            switch (view.getId()) {
                case R.id.btnNegative:
                    if (listener != null) {
                        if (listener == null) {
                            throw new NullPointerException();
                        }
                        listener.hide();
                    }
                    break;
                case R.id.btnPositive:
                    if (listener != null) {
                        if (listener == null) {
                            throw new NullPointerException();
                        }
                        listener.show();
                    }
                    break;
            }
        }
    };
    public ConfirmDialogBaseBinding binding;

    /**
     * Reads extras, so it must run after onCreateView has set it; extras is null when the
     * arguments lacked the expected key, and that ends in a NullPointerException. A null title
     * hides both the title text and the divider, and a null negative label hides the negative
     * button, leaving a single-button dialog. The message and positive label are always passed to
     * setText as they are. Because onStart calls this on every start, the views are refilled from
     * the same extras each time.
     */
    private final void setupViews() {
        DialogData dialogData = extras;
        if (dialogData == null) {
            throw new NullPointerException();
        } else if (dialogData.getTitle() == null) {
            ConfirmDialogBaseBinding dialogBinding = binding;
            TextView titleText = dialogBinding.titleText;
            titleText.setVisibility(View.GONE);
            ConfirmDialogBaseBinding dialogBinding2 = binding;
            View dividerView = dialogBinding2.dividerView;
            dividerView.setVisibility(View.GONE);
        } else {
            ConfirmDialogBaseBinding dialogBinding = binding;
            TextView titleText = dialogBinding.titleText;
            DialogData titleData = extras;
            if (titleData == null) {
                throw new NullPointerException();
            }
            titleText.setText(titleData.getTitle());
        }

        DialogData negativeData = extras;
        if (negativeData == null) {
            throw new NullPointerException();
        } else if (negativeData.getNegativeText() == null) {
            ConfirmDialogBaseBinding dialogBinding = binding;
            Button negativeButton = dialogBinding.negativeButton;
            negativeButton.setVisibility(View.GONE);
        } else {
            ConfirmDialogBaseBinding dialogBinding = binding;
            Button negativeButton = dialogBinding.negativeButton;
            DialogData negativeSource = extras;
            if (negativeSource == null) {
                throw new NullPointerException();
            }
            negativeButton.setText(negativeSource.getNegativeText());
        }

        ConfirmDialogBaseBinding dialogBinding = binding;

        TextView messageText = dialogBinding.messageText;
        DialogData messageData = extras;
        if (messageData == null) {
            throw new NullPointerException();
        }
        messageText.setText(messageData.getMessage());
        dialogBinding = binding;
        Button positiveButton = dialogBinding.positiveButton;
        DialogData positiveData = extras;
        if (positiveData == null) {
            throw new NullPointerException();
        }
        positiveButton.setText(positiveData.getPositiveText());
    }

    /**
     * Setting clickListener again on a later onStart just replaces the same listener on each
     * button.
     */
    private final void setupListeners() {
        ConfirmDialogBaseBinding dialogBinding = binding;

        dialogBinding.positiveButton.setOnClickListener(clickListener);
        ConfirmDialogBaseBinding dialogBinding2 = binding;

        dialogBinding2.negativeButton.setOnClickListener(clickListener);
    }

    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * newInstance stores the DialogData under its own getBundleKey(), while onCreateView reads
     * with this key, so the two must be equal for extras to be found.
     */
    public String getExtrasKey() {
        return "alert_dailog_extras";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Kept in a field because setupViews and setupListeners read its views later, in onStart.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_ok_cancel, container, false);
        binding = (ConfirmDialogBaseBinding) viewBinding;
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Window.requestFeature has to be called before the dialog's content is set, so it is done
        // here while the view is still being created.
        if (window != null) {
            // Hide the dialog's title bar
            window.requestFeature(1);
        }
        // Arguments are required: without them the method throws, and a missing or differently
        // keyed DialogData leaves extras null for setupViews to reject.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.extras = (DialogData) arguments.getParcelable(getExtrasKey());
            ConfirmDialogBaseBinding dialogBinding = binding;
            return dialogBinding.getRoot();
        }
        throw new NullPointerException();
    }

    /** The host screen takes the button taps and the dismissal when it implements ViewActions. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ViewActions) {
            listener = (ViewActions) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // reset() runs on any dismissal, from a button tap or any other way the dialog closes, as
        // long as a host listener was attached.
        ViewActions viewActions = listener;
        if (viewActions != null) {
            if (viewActions != null) {
                viewActions.reset();
            } else {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupViews();
        setupListeners();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * dialogExtras must be non-null, since its getBundleKey() supplies the argument key.
         */
        public final DialogOkCancelFragment newInstance(DialogData dialogExtras) {
            DialogOkCancelFragment fragment = new DialogOkCancelFragment();
            Bundle args = new Bundle();
            args.putParcelable(dialogExtras.getBundleKey(), dialogExtras);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
