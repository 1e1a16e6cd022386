// R8-merged library code (a Play services flag reader and its shared instance) moved out of app.binding.CoroutineBindings; not built.
package app.binding;

import l8.t7_2;
import l8.w7_2;

import providers.i1_2;
import providers.q_2;

    public static final i1_2 instance = new CoroutineBindings();

    @Override
    public Object a() {
        List list = q_2.a;
        return (int) ((w7_2) t7_2.g.a()).v();
    }
