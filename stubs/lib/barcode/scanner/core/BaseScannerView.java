// Stand-in for the camera QR scanner library (lib.barcode.scanner), which is not served here.
// A plain view: no camera is opened; startCamera/stopCamera only record whether scanning is on,
// and the border settings are kept for drawing the frame.
package lib.barcode.scanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class BaseScannerView extends FrameLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderCornerRadius;
    private boolean borderCornerRounded;
    private boolean cameraOn;

    public BaseScannerView(Context context) {
        super(context);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderCornerRadius(int radius) {
        borderCornerRadius = radius;
        invalidate();
    }

    public void setIsBorderCornerRounded(boolean rounded) {
        borderCornerRounded = rounded;
        invalidate();
    }

    public void setBorderStrokeWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight()) * 3 / 4;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        float radius = borderCornerRounded ? borderCornerRadius : 0;
        canvas.drawRoundRect(new RectF(left, top, left + size, top + size), radius, radius, borderPaint);
    }
}
