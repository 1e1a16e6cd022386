/*
 * Maps an InkTool, by ordinal, to the settings keys for its width and color, and reads the stored
 * color through the global AppSettings listener with a default for each tool.
 */
package app.pdf;

import android.graphics.Color;

import app.config.AppGlobals;
import app.config.AppSettings;

/** Resolves persisted PDF ink preference keys and colors by tool. */
public final class InkPrefs {
    public static final int DEFAULT_HIGHLIGHT_COLOR = Color.parseColor("#4dd03a1f");
    public static final int DEFAULT_PEN_COLOR = Color.parseColor("#d03a1f");
    public static final InkPrefs instance = null;

    /**
     * Ordinals 0 to 4 each have a key; any other ordinal throws NoWhenBranchMatchedException.
     */
    public static final String widthKey(InkTool type) {
        switch (type.ordinal()) {
            case 0:
                return "KEY_PDF_FREE_PEN_WIDTH";
            case 1:
                return "KEY_PDF_LINE_PEN_WIDTH";
            case 2:
                return "KEY_PDF_FREE_HIGH_WIDTH";
            case 3:
                return "KEY_PDF_LINE_HIGH_WIDTH";
            case 4:
                return "KEY_PDF_ERASER_WIDTH";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Only ordinals 0 to 3 have a color key; every other ordinal, 4 included, yields an empty
     * string.
     */
    public static final String colorKey(InkTool type) {
        int i = type.ordinal();
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? "" : "KEY_PDF_LINE_HIGH_COLOR" : "KEY_PDF_FREE_HIGH_COLOR" : "KEY_PDF_LINE_PEN_COLOR" : "KEY_PDF_FREE_PEN_COLOR";
    }

    public static final int getColor(InkTool type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        AppSettings listener = AppGlobals.bdbListener;
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        String key = colorKey(type);
        int i = type.ordinal();
        // Ordinals 0 and 1 fall back to the pen default, 2 and 3 to the highlight default, and
        // others to 0; for ordinal 2 the key is KEY_PDF_FREE_HIGH_COLOR and the default is
        // DEFAULT_HIGHLIGHT_COLOR.
        return listener.getIntSetting(key, i != 0 ? i != 1 ? i != 2 ? i != 3 ? 0 : DEFAULT_HIGHLIGHT_COLOR : DEFAULT_HIGHLIGHT_COLOR : DEFAULT_PEN_COLOR : DEFAULT_PEN_COLOR);
    }
}
