package app.pdf;

import com.evdator.aladin.R;

/**
 * How the eraser works: LINE removes whole strokes it crosses, TOUCH draws like a tool. Each style
 * has its radio button in the eraser popup.
 */
public enum InkLineStyle {
    LINE(R.id.btn_line),
    TOUCH(R.id.btn_touch);

    public final int buttonId;

    InkLineStyle(int buttonId) {
        this.buttonId = buttonId;
    }
}
