package ui.download;

import app.function.l_2;

import app.view.j_2;

/**
 * Ignores its Boolean argument. A null argument throws on unboxing, and a non-Boolean throws on
 * the cast.
 */
public final class SilentBooleanSink extends j_2 implements l_2 {
    public static final SilentBooleanSink INSTANCE = new SilentBooleanSink();

    public SilentBooleanSink() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        return cd.m_2.a;
    }
}
