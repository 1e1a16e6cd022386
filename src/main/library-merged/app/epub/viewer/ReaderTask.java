// R8-merged library code (Firebase components' lazy set: a value supplier queued or its value added under the holder's lock) moved out of app.epub.viewer.ReaderTask's switch; not built.
package app.epub.viewer;

import java.util.Set;

import components.CachedSetHolder;
import inject.ValueSupplier;

            default: {
                CachedSetHolder setHolder = (CachedSetHolder) this.payload;
                ValueSupplier valueSupplier = (ValueSupplier) this.argument;
                // Locking on the holder makes the null check and the add atomic with respect to
                // other code that locks the same holder.
                synchronized (setHolder) {
                    // until the value set exists the supplier itself is queued, afterwards its value is added
                    Object next = valueSupplier;
                    Set target;
                    if (setHolder.values == null) {
                        target = setHolder.pendingSuppliers;
                    } else {
                        target = setHolder.values;
                        // get() is called while the lock is still held.
                        next = valueSupplier.get();
                    }
                    target.add(next);
                }
                return;
            }
