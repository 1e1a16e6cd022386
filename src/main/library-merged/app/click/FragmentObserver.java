// androidx ContextCompat code inlined into app.click.FragmentObserver (getDrawable's instance read,
// case 12), replaced there by ContextCompat.getDrawable; not built.
package app.click;

import app.compat.ColorCompat;

    // In onChanged, case 12, before ContextCompat.getDrawable:
				  Object compat = ColorCompat.INSTANCE;
