/*
 * Function0 callback that, when invoked, stores this saver's version as a string under the
 * ignored-backup-version key and returns Unit.
 */
package unnamed;

import com.calvomex.lorlalia.app.home.MainActivity;

import kotlin.jvm.functions.Function0;

public final class BackupVersionSaver implements Function0 {
    public final int version;

    public BackupVersionSaver(int version) {
        this.version = version;
    }

    @Override
    public final Object invoke() {
        int DEFAULT_TAB = MainActivity.DEFAULT_TAB;
        KeyValueUtils.writeKeyValue("IGNORED_BACKUP_VERSION_KEY", "" + this.version);
        return kotlin.Unit.INSTANCE;
    }
}
