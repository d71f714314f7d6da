/*
 * Pairs a target class with a way to wrap a value as a Glide DataRewinder.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

public interface TypeBinder {
    Class getTargetClass();

    DataRewinder wrapValue(Object obj);
}
