package app.pdf;

/** How the eraser works: LINE removes whole strokes it crosses, TOUCH draws like a tool. */
public enum InkLineStyle {
    LINE,
    TOUCH
}
