package app.data;

import android.content.Context;

/**
 * Factory whose b builds a ua.f_2 from four values looked up in the container.
 */
public final class ServiceFactory implements ma.e_2 {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    public Object b(ma.c_2 container) {

        return new ua.f_2(container.a(Context.class), container.a(ca.e_2.class).e(), container.b(ua.g.class), container.c(kb.h_2.class));
    }

    /**
     * A null text or value shows up as "null" in the result.
     */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
