/*
 * Single-method callback that receives a StatusInfo result.
 */
package unnamed;

public interface UpgradeCallback {
    void onResult(StatusInfo statusInfo);
}
