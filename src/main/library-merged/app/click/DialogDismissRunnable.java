// R8-merged library code (Firebase datatransport's scheduler start-up step, which hands its
// work to CallbackDispatcher 19, itself under src/main/library-merged) moved out of
// app.click.DialogDismissRunnable; not built.
package app.click;

import app.dispatch.CallbackDispatcher;

    // In run(), the switch's last case:
            default:
                ((f7.l_2) target).d.h(new CallbackDispatcher(
                        (f7.l_2) target, 19));
