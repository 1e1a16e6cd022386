package app.bookreport;

public final class EmptyAction
        extends md.j_2 implements ld.a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    /**
     * Placeholder action: no side effect, only returns cd.m_2.a.
     */
    @Override
    public Object b() {
        return cd.m_2.a;
    }
}
