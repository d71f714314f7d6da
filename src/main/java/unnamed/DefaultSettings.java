/*
 * Settings built on BaseSettings that run Initializer.init() once on class load and default to
 * SettingsDefaults.DEFAULT.
 */
package unnamed;

public final class DefaultSettings extends BaseSettings {
   static {
      Initializer.init();
   }

   public DefaultSettings() {
      super(SettingsDefaults.DEFAULT);
   }

   public DefaultSettings(SettingsConfig config) {
      super(config);
   }
}
