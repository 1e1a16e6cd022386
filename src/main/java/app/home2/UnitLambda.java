package app.home2;

/**
 * Stateless no-argument callback. Use the shared INSTANCE rather than creating new ones.
 */
public final class UnitLambda extends md.j_2 implements ld.a_2 {

    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public Object b() {
        return cd.m_2.a;
    }
}
