package app.pdf;

import com.evdator.aladin.R;

/**
 * The ink tools, in the order their ordinals are stored (DrawingData.type, preference keys):
 * pen, line pen, highlighter, line highlighter, eraser. buttonId is the ink bar's button of the tool.
 */
public enum InkTool {
    FREE_PEN(R.id.btn_ink_pen01),
    LINE_PEN(R.id.btn_ink_pen02),
    FREE_HIGH(R.id.btn_ink_hight01),
    LINE_HIGH(R.id.btn_ink_hight02),
    ERASER(R.id.btn_ink_eraser);

    public final int buttonId;

    InkTool(int buttonId) {
        this.buttonId = buttonId;
    }
}
