/*
 * Builds one shared default ConfigRecord when the class loads: version "0", disabled, and every
 * other field null. Its fields are assigned directly, so every reader shares this one mutable
 * record.
 */
package unnamed;

public abstract class DefaultConfigs {
    public static final ConfigRecord CONFIG;

    static {
        ConfigRecord config = new ConfigRecord();
        config.id = null;
        config.name = null;
        config.title = null;
        config.content = null;
        config.version = "0";
        config.url = null;
        config.extra = null;
        config.enabled = false;
        CONFIG = config;
    }
}
