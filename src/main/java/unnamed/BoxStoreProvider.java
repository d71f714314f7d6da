package unnamed;

import com.calvomex.lorlalia.model.MyObjectBox;

import io.objectbox.BoxStore;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the one ObjectBox store of the process. It is opened on first use, as ServiceProvider
 * kind 0 opens it: MyObjectBox's model under the app's files directory (objectbox/objectbox),
 * and kept open for the life of the process.
 */
public final class BoxStoreProvider {
    private static final Lazy<BoxStore> store =
            LazyKt.lazy(() -> MyObjectBox.builder().androidContext(AppContext.getContext()).build());

    private BoxStoreProvider() {
    }

    public static BoxStore getStore() {
        return store.getValue();
    }
}
