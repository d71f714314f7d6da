/*
 * Immutable value holder that groups a car id, a backup version, a rule version, a receipt time, a
 * warnings list and a dropped flag. Its equals, hashCode and toString are built over all six
 * fields. Two entries are equal only when every field matches, with the rule version compared
 * null-safely and warnings compared by the list's own equals.
 */
package unnamed;

import java.util.List;

public final class BackupLogEntry {
  public final boolean droppedLogged;

  public final long receivedAt;

  public final String ruleVersion;

  public final long backupVersion;

  public final long carUuid;

  /**
   * Raw list held by reference. Both equals and hashCode call methods on it, so a null list makes
   * them throw.
   */
  public final List warnings;

  public BackupLogEntry(
      long aCarUUID,
      long aLongBackupV,
      String aRuleV,
      long aReceivedAt,
      List aWarnings,
      boolean aDroppedLogged) {
    this.carUuid = aCarUUID;
    this.backupVersion = aLongBackupV;
    this.ruleVersion = aRuleV;
    this.receivedAt = aReceivedAt;
    this.warnings = aWarnings;
    this.droppedLogged = aDroppedLogged;
  }

  @Override
  public final boolean equals(Object aObj) {
    if (this == aObj) {
      return true;
    }
    if (aObj instanceof BackupLogEntry) {
      BackupLogEntry other = (BackupLogEntry) aObj;
      if (this.carUuid == other.carUuid && this.backupVersion == other.backupVersion) {
        // areEqual treats two nulls as equal, so two entries that both lack a rule version still
        // compare equal.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.ruleVersion, other.ruleVersion)) {
          if (this.receivedAt == other.receivedAt
              && this.warnings.equals(other.warnings)
              && this.droppedLogged == other.droppedLogged) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null rule version contributes 0, which agrees with the null-safe comparison in equals.
    int ruleVersionHash = 0;
    String result = this.ruleVersion;
    if (result != null) {
      ruleVersionHash = result.hashCode();
    }
    // Each field is folded in as hash = (hash + fieldHash) * 31, except the flag, which is added
    // last without multiplying; for carUuid 1 the starting value is 31.
    int hash = Long.hashCode(this.carUuid) * 31;
    hash = (Long.hashCode(this.backupVersion) + hash) * 31;
    hash = (hash + ruleVersionHash) * 31;
    hash = (Long.hashCode(this.receivedAt) + hash) * 31;
    hash = (this.warnings.hashCode() + hash) * 31;
    return Boolean.hashCode(this.droppedLogged) + hash;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Entry(carUuid=");
    sb.append(this.carUuid);
    sb.append(", backupVersion=");
    sb.append(this.backupVersion);
    sb.append(", ruleVersion=");
    sb.append(this.ruleVersion);
    sb.append(", receivedAt=");
    sb.append(this.receivedAt);
    sb.append(", warnings=");
    sb.append(this.warnings);
    sb.append(", droppedLogged=");
    sb.append(this.droppedLogged);
    sb.append(")");
    return sb.toString();
  }
}
