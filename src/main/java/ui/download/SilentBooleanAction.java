package ui.download;

import app.function.l_2;

import app.view.j_2;

/**
 * Ignores its Boolean argument. A null argument throws on unboxing, and a non-Boolean throws on
 * the cast.
 */
public final class SilentBooleanAction extends j_2 implements l_2 {
    public static final SilentBooleanAction INSTANCE = new SilentBooleanAction();

    public SilentBooleanAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        return cd.m_2.a;
    }
}
