package app.pdf;

/**
 * The ink tools, in the order their ordinals are stored (DrawingData.type, preference keys):
 * pen, line pen, highlighter, line highlighter, eraser.
 */
public enum InkTool {
    FREE_PEN,
    LINE_PEN,
    FREE_HIGH,
    LINE_HIGH,
    ERASER
}
