package app.pdfviewer;

/**
 * Callback that does nothing and returns the unit value. One shared instance.
 */
public final class NoopCallback extends md.j_2 implements ld.a_2 {

    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(0);
    }

    @Override
    public Object b() {
        return cd.m_2.a;
    }
}
