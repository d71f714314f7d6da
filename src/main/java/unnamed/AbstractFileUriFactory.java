/*
 * Builds a MediaUriLoader from a File loader and a Uri loader, both taken from the registry for
 * one data class. It also offers a load call that runs a MultiStepSuspendTask, bound to this
 * factory, through CommonUtils.withContext on DispatcherHolder.dispatcher.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractFileUriFactory implements LoaderFactory {

    public final Object dataClass;
    public final Object context;

    public AbstractFileUriFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    /**
     * This constructor stores an AtomicBoolean and a FuelPriceHolder in the Object-typed fields,
     * while buildLoader casts those fields to Context and Class.
     */
    public AbstractFileUriFactory() {
        this.context = new AtomicBoolean(false);
        this.dataClass = new FuelPriceHolder();
    }

    @Override
    public Loader buildLoader(LoaderRegistry registry) {
        // The same data class is passed to both sub-loaders and to MediaUriLoader, so all three
        // work on one output type.
        Class callingClass = (Class) this.dataClass;
        return new MediaUriLoader((Context) this.context, registry.build(File.class, callingClass), registry.build(Uri.class, callingClass), callingClass);
    }

    public Object load(Continuation2 continuation) {
        Dispatcher defaultDispatcher = DefaultDispatcher.dispatcher;
        return CommonUtils.withContext(DispatcherHolder.dispatcher,
                new MultiStepSuspendTask(this, null, (byte) 0), continuation);
    }
}
