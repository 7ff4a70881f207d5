package app.scan.decode;

/**
 * The text decoded from a scanned QR code.
 */
public final class ScanResult {

    /**
     * Set once when the code is decoded and never changed.
     */
    private final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
