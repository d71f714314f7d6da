package unnamed;

import com.calvomex.lorlalia.utils.location.BRLocation;

/** A party registered with a {@link LifecycleBase} tracker; it receives each resolved location. */
public interface LifecycleHost {
    void onLocation(BRLocation location);
}
