/*
 * Every configuring method returns a ConfiguredSettings directly instead of this builder.
 */
package unnamed;

public interface SettingsBuilder {

    ConfiguredSettings build();

    ConfiguredSettings withFilter(SettingsFilter filter);

    boolean isReady();


    ConfiguredSettings withTrackIndices(int[] trackIndices);

    ConfiguredSettings withVolume(float volume);
}
