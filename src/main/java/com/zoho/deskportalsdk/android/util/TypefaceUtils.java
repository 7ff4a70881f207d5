/*
 * Replaces the static Typeface.SERIF through reflection, with either a font loaded from assets or
 * Typeface.DEFAULT, so views resolving serif get that font. isLoaded is set to true before any
 * attempt and stays true even if the override fails.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtils {
    public static boolean isLoaded = false;
    public static void load(AssetManager assets, String fontPath) {
        isLoaded = true;
        try {
            Typeface font;
            // A null or empty path falls through to Typeface.DEFAULT.
            if (fontPath != null && !fontPath.equals("")) {
                font = Typeface.createFromAsset(assets, fontPath);
                // The field is static, so set is called with a null target.
                final Field sField = Typeface.class.getDeclaredField("SERIF");
                sField.setAccessible(true);
                // Set the field value to the one you need
                sField.set(null, font);
            } else {
                font = Typeface.DEFAULT;
                final Field sField = Typeface.class.getDeclaredField("SERIF");
                sField.setAccessible(true);
                // Set the field value to the one you need
                sField.set(null, font);
            }
        } catch (NoSuchFieldException e) {
            DeskUtil.checkAndLogMessage("Error overriding font " + e.getMessage());
        } catch (IllegalAccessException e) {
            DeskUtil.checkAndLogMessage("Error overriding font " + e.getMessage());
        } catch (Throwable e) {
            try {
                Typeface default_font = Typeface.DEFAULT;
                final Field sField = Typeface.class.getDeclaredField("SERIF");
                sField.setAccessible(true);
                // Set the field value to the one you need
                sField.set(null, default_font);
            } catch (NoSuchFieldException ne) {
                DeskUtil.checkAndLogMessage("Error overriding font " + e.getMessage());
            } catch (IllegalAccessException ne) {
                DeskUtil.checkAndLogMessage("Error overriding font" + e.getMessage());
            }
        }
    }

    /**
     * Same reset to Typeface.DEFAULT without an asset; only the two reflection exceptions are
     * caught here.
     */
    public static void setDefaultFont() {
        isLoaded = true;
        try {
            Typeface font = Typeface.DEFAULT;
            final Field sField = Typeface.class.getDeclaredField("SERIF");
            sField.setAccessible(true);
            // Set the field value to the one you need
            sField.set(null, font);
        } catch (NoSuchFieldException e) {
            DeskUtil.checkAndLogMessage("Error overriding font " + e.getMessage());
        } catch (IllegalAccessException e) {
            DeskUtil.checkAndLogMessage("Error overriding font " + e.getMessage());
        }
    }
}
