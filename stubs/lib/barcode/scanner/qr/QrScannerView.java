// Stand-in for the camera QR scanner library (lib.barcode.scanner), which is not served here.
// Without a camera, a decoded text is handed in through onDecoded (what the decoder would do
// after reading a frame); it reaches the result handler while the camera is on.
package lib.barcode.scanner.qr;

import android.content.Context;

import app.scan.decode.ScanResult;
import lib.barcode.scanner.core.BaseScannerView;

public class QrScannerView extends BaseScannerView {

    public interface ResultHandler {
        void handleScanResult(ScanResult result);
    }

    private ResultHandler resultHandler;

    public QrScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void onDecoded(String text) {
        if (isCameraOn() && resultHandler != null) {
            resultHandler.handleScanResult(new ScanResult(text));
        }
    }
}
