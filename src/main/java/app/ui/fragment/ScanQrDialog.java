/*
 * Bottom sheet with two buttons that each close it and report a fixed string to the listener set
 * through setListener.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.TwoButtonBaseBinding;

import com.brameto.partner.R;

/**
 * Bottom sheet shown when a scanned QR code gives no referral code: "Try again" reports
 * "TryAgain" to the listener, "Cancel" reports "Cancel".
 */
public final class ScanQrDialog extends BottomSheetDialogFragment {

    public interface ResultListener {
        void onResult(String data);
    }

    /**
     * Not kept when the fragment is recreated; until setListener is called again it stays null and
     * taps only close the sheet.
     */
    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwoButtonBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_bottomsheet_scan_qr, container, false);
        binding.firstButton.setOnClickListener(view -> report("Cancel"));
        binding.secondButton.setOnClickListener(view -> report("TryAgain"));
        return binding.getRoot();
    }

    /**
     * Dismisses before notifying, on every tap, so each button both closes the sheet and reports
     * its string.
     */
    private void report(String data) {
        dismiss();
        if (listener != null) {
            listener.onResult(data);
        }
    }
}
