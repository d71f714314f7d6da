package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds items and looks them up, filters or resolves them by ElementKey.
 */
public interface NodeContainer extends Content {
    List getAllItems();

    Errors getParent();

    Object fetch(Request request);

    boolean contains(NodeContainer other);

    Collection filter(ElementKey key, Function1 predicate);

    Resource resolve(ElementKey key);
}
