package app.click2;

// Switch case of app.click2.MultimediaRunnable that R8 merged in from a library (Firebase
// components' deferred provider: the delegate is installed once). Kept here verbatim, out of the
// build; the library keeps its own copy. The class comment said of it: "Any other type installs
// `webView` as the module's delegate, once."

import components.BdbModule;
import components.EmptySupplier;

import handlers.DeferredHandler;

import java.util.Objects;

import providers.ValueSupplier;

    // In run(), the switch's last case:
            default: {
                BdbModule module = (BdbModule) this.context;
                ValueSupplier supplier = (ValueSupplier) this.webView;
                // A second call fails here, because delegate is no longer EmptySupplier.
                if (module.delegate != EmptySupplier.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler handler;
                // The pending handler is taken and the delegate is set under the module lock, so
                // both change together.
                synchronized (module) {
                    handler = module.pendingHandler;
                    module.pendingHandler = null;
                    module.delegate = supplier;
                }
                // A null pending handler throws only after the delegate is already replaced.
                Objects.requireNonNull(handler);
                return;
            }
