/*
 * Zero-argument callback that does nothing and returns Unit; its shared INSTANCE is used wherever
 * no follow-up action is needed.
 */
package app.pdfviewer;

public final class NoopCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
