// R8-merged library code (a Firebase component factory) moved out of app.data.ServiceFactory; not built.
package app.data;

import android.content.Context;

    @Override
    public Object b(ma.c_2 container) {

        return new ua.f_2(container.a(Context.class), container.a(ca.e_2.class).e(), container.b(ua.g.class), container.c(kb.h_2.class));
    }
