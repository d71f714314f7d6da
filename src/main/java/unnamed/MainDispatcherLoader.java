/*
 * Builds the main-thread coroutine dispatcher once, when the class is first loaded. It reads the
 * fast service loader system property (a SecurityException counts as unset), then gathers
 * providers from a list holding one MainDispatcherProvider and takes the first. With a provider
 * and a main Looper it wraps a handler on that Looper in a HandlerDispatcher. Otherwise it reports
 * an error and leaves mainDispatcher null.
 */
package unnamed;


import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static {
        String property;
        HandlerDispatcher coroutineContext = null;
        // reading the field makes its class initialize first
        int i = CoroutineDefaults.mode;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
            property = null;
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator<MainDispatcherProvider> providers;
        try {
            providers = Arrays.asList(new MainDispatcherProvider[]{new MainDispatcherProvider()}).iterator();
        } catch (Throwable e) {
            // Any failure while gathering providers becomes a ServiceConfigurationError, which
            // then fails class initialisation.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Iterable<MainDispatcherProvider> iterable = (Iterable) SequenceUtils.toList(new OnceSequence(new SequenceAdapter(providers, 3)));
        Iterator<MainDispatcherProvider> iterator = iterable.iterator();
        MainDispatcherProvider next = null;
        // The first provider is the one used; any further ones are only walked through.
        if (iterator.hasNext()) {
            next = iterator.next();
            if (iterator.hasNext()) {
                next.getClass();
                do {
                    iterator.next().getClass();
                } while (iterator.hasNext());
            }
        }
        MainDispatcherProvider mainProvider = next;
        if (mainProvider != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                coroutineContext = new HandlerDispatcher(AsyncHandlers.create(mainLooper), false);
            } else {
                Log2.reportError("The main looper is not available");
            }
        } else {
            Log2.reportError("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        // Stays null when either the provider or the main Looper is missing, so readers must
        // handle null.
        mainDispatcher = coroutineContext;
    }
}
