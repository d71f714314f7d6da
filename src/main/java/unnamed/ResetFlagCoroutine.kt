/*
 * Runs setupInputs on the presenter, then sets userEdited to false, so changes made during setup
 * leave the flag cleared.
 */
package unnamed

class ResetFlagCoroutine(val owner: MixRecordPresenter) {
  suspend fun run() {
    owner.setupInputs()
    owner.userEdited = false
  }
}
