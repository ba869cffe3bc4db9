/*
 * Loads the regular and bold font files from the app's assets once, keeps them in static fields
 * shared by every instance, and returns one by type code: 1 gives bold, 2 gives the regular face
 * with bold style, any other code gives regular.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Typeface;

/**
 * App fonts from assets: 0 regular, 1 bold, 2 regular drawn bold.
 */
public class AppTypeFace {
    private static Typeface regular;
    private static Typeface bold;

    public Typeface getTypeFace(Context context, int type) {
        if (regular == null) {
            regular = Typeface.createFromAsset(context.getAssets(), "font/roboto_regular.ttf");
        }
        if (bold == null) {
            bold = Typeface.createFromAsset(context.getAssets(), "font/roboto_bold.ttf");
        }
        if (type == 1) {
            return bold;
        } else if (type == 2) {
            // Built again from the cached regular face on every call; only the two asset fonts are
            // cached.
            return Typeface.create(regular, Typeface.BOLD);
        }
        return regular;
    }
}
