package unnamed;

import com.calvomex.lorlalia.model.XXEventBean;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the box of recorded XXEventBean events, taken from the process-wide store on first use.
 */
public final class BoxHolder {
    public final Lazy box = LazyKt.lazy(() -> BoxStoreProvider.getStore().boxFor(XXEventBean.class));

    /** The same lazy under the name other callers use. */
    public final Lazy boxLazy = box;
}
