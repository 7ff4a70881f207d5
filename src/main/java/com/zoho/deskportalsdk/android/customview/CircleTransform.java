/*
 * Picasso transformation that crops an image to its centred square and draws that square as an
 * anti-aliased circle on a new bitmap of the same side. The constant key lets Picasso cache
 * transformed results apart from plain ones.
 */
package com.zoho.deskportalsdk.android.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
  @Override
  public String key() {
    return "circle";
  }

  @Override
  public Bitmap transform(Bitmap sourceImage) {
    int minimumOutput = Math.min(sourceImage.getWidth(), sourceImage.getHeight());
    // The square is centred: a 300 by 200 image gives a side of 200 and offsets of 50 and 0.
    Bitmap sourceBitmap = Bitmap.createBitmap(sourceImage, (sourceImage.getWidth() - minimumOutput) / 2,
            (sourceImage.getHeight() - minimumOutput) / 2, minimumOutput, minimumOutput);
    if (sourceBitmap != sourceImage) { // If created, it is a different bitmap from the source
      // Free the memory
      sourceImage.recycle();
    }

    Bitmap.Config config = Bitmap.Config.ARGB_8888; // default config is ARGB
    if (sourceImage.getConfig() != null) { // if not null, it keeps the original configuration
      config = sourceImage.getConfig();
    }
    Bitmap circularBitmap = Bitmap.createBitmap(minimumOutput, minimumOutput, config);

    Canvas canvas = new Canvas(circularBitmap);
    Paint paint = new Paint();

    // With CLAMP tiling, a circle of radius side/2 centred at (r, r) fits the square exactly, and
    // pixels outside the circle are left undrawn.
    paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    float r = minimumOutput / 2f;
    canvas.drawCircle(r, r, r, paint);

    sourceBitmap.recycle();

    return circularBitmap;
  }
}
