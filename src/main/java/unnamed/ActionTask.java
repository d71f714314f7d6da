/*
 * Runnable that runs one of three TaskHost operations, chosen by a byte code fixed when the task
 * is built.
 */
package unnamed;

import com.lorradex.ho.TaskHost;

public final class ActionTask implements Runnable {
   public final byte action;
   public final TaskHost target;

   public ActionTask(TaskHost target, byte action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      byte action = this.action;
      TaskHost target = this.target;
      // Code 0 runs runPrimary and code 1 runs runSecondary. Any other value calls the host's own
      // runDefault.
      switch (action) {
         case 0:
            TaskHost.runPrimary(target);
            return;
         case 1:
            TaskHost.runSecondary(target);
            return;
         default:
            target.runDefault();
      }
   }
}
