/*
 * Hands the flag to CloudBackupManager.upload and suspends until that call returns.
 */
package unnamed

suspend fun exitApp(flag: Boolean) {
    CloudBackupManager.upload(flag)
}
