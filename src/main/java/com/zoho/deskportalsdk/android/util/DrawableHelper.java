/*
 * A fluent helper that tints one drawable with one colour. The static factory stores a context;
 * withColor and withDrawable fill in the two inputs, which tint() then combines, and get() hands
 * back the result. Calls are expected in that order, since tint() reads whatever colour and
 * drawable are set at that moment.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a drawable with one colour: withContext(ctx).withColor(c).withDrawable(d).tint().get().
 */
public class DrawableHelper {
    private final Context context;
    /**
     * Stays 0 if withColor is never called, and tint() then applies that value as the tint.
     */
    private int color;
    private Drawable drawable;

    private DrawableHelper(Context context) {
        this.context = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    public DrawableHelper withColor(int color) {
        this.color = color;
        return this;
    }

    public DrawableHelper withDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public DrawableHelper tint() {
        // With no drawable set, tint() does nothing and get() returns null.
        if (drawable != null) {
            // mutate() keeps the tint from spreading to other drawables that share this one's
            // constant state, and wrap() makes setTint work on older API levels.
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, color);
        }
        return this;
    }

    public Drawable get() {
        return drawable;
    }
}
