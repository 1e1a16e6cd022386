package app.setting;

public final class NoOpAction extends md.j_2 implements ld.a_2 {
    /**
     * This action is stateless, so one shared instance serves every caller.
     */
    public static final NoOpAction instance = new NoOpAction();

    @Override
    public Object b() {
        return cd.m_2.a;
    }

    public NoOpAction() {
        super(0);
    }
}
