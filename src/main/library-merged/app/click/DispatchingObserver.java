// androidx ContextCompat code inlined into app.click.DispatchingObserver (getDrawable's lock read,
// twice in case 3), replaced there by ContextCompat.getDrawable; not built.
package app.click;

import compat.ColorCompat;

    // In onChanged, case 3 (page goal), before ContextCompat.getDrawable:
                                                                                        Object obj2 = ColorCompat.NO_COLOR;
    // In onChanged, case 3 (time goal), before ContextCompat.getDrawable:
                                                                                        Object obj3 = ColorCompat.NO_COLOR;
