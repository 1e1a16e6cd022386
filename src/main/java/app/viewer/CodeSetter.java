package app.viewer;

public final class CodeSetter extends md.j_2 implements ld.l_2 {
    public final BookLoader owner;

    @Override
    public Object invoke(Object obj) {
        // Overwrites the owner's code, which stays an empty string until this runs.
        String str = (String) obj;
        y2.a_2.k(str, "code");
        this.owner.code = str;
        return cd.m_2.a;
    }
    public CodeSetter(BookLoader bookLoader) {
        super(1);
        this.owner = bookLoader;
    }
}
