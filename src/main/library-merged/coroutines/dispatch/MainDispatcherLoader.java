/*
 * Finds the main-thread coroutine dispatcher once, during class initialization. It loads every
 * MainDispatcherFactory through ServiceLoader, picks the one with the highest load priority and
 * asks it to create the dispatcher. Any failure is thrown from the static initializer, so the
 * first access to mainDispatcher fails with ExceptionInInitializerError and later accesses fail
 * with NoClassDefFoundError.
 */
package coroutines.dispatch;

import app.rx.RxExtensions;
import app.sequence.SequenceFactory;
import app.sequence.SequenceListUtils;
import coroutines.core.MainCoroutineDispatcher;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
    public static final MainCoroutineDispatcher mainDispatcher;

    static {
        String property = RxExtensions.getProperty("kotlinx.coroutines.fast.service.loader");
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        MainCoroutineDispatcher mainCoroutineDispatcher = null;
        try {
            // The factories are collected into a list because it is both scanned here and passed
            // whole to createDispatcher.
            List<MainDispatcherFactory> factoryList = SequenceListUtils.toList(SequenceFactory.asSequence(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
            Iterator<MainDispatcherFactory> factories = factoryList.iterator();
            MainDispatcherFactory factory;
            // Pick the factory with the highest load priority
            if (factories.hasNext()) {
                factory = factories.next();
                if (factories.hasNext()) {
                    int priority = factory.getLoadPriority();
                    do {
                        MainDispatcherFactory factoryNext = factories.next();
                        int priorityNext = factoryNext.getLoadPriority();
                        // The strict comparison keeps the earlier factory on ties; e.g. priorities
                        // 0, 2, 2 select the second factory.
                        if (priority < priorityNext) {
                            factory = factoryNext;
                            priority = priorityNext;
                        }
                    } while (factories.hasNext());
                }
            } else {
                factory = null;
            }
            MainDispatcherFactory mainFactory = factory;
            if (mainFactory != null) {
                try {
                    // A failing createDispatcher is reported after hintOnError with its original
                    // exception as the cause.
                    mainCoroutineDispatcher = mainFactory.createDispatcher(factoryList);
                } catch (Throwable th) {
                    mainFactory.hintOnError();
                    throw new IllegalStateException("Failed to create the Main dispatcher", th);
                }
            }
            // Reached both when no factory was found and when the chosen factory returned null.
            if (mainCoroutineDispatcher == null) {
                throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            }
        } catch (Throwable th2) {
            // Errors propagate as thrown, without wrapping.
            throw th2;
        }
        mainDispatcher = mainCoroutineDispatcher;
    }
}
