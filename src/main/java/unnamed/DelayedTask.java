/*
 * Timed task kept in a DelayedTaskQueue heap ordered by deadline. _heap holds the owning queue, or
 * the DISPOSED sentinel once dispose has run; after that, setHeap refuses and scheduleLocked
 * returns 2. scheduleLocked and dispose both take the task's lock before the queue's, and
 * scheduling may move the deadline later before the add.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
   private volatile Object _heap;
   public long deadline;
   /**
    * Position in the queue's array, starting at -1; dispose passes it to removeAt.
    */
   public int index;

   public DelayedTask(long deadline) {
      this.deadline = deadline;
      this.index = -1;
   }

   public final void setHeap(DelayedTaskQueue queue) {
      if (this._heap != HeapSentinels.DISPOSED) {
         this._heap = queue;
         return;
      }
      Logger2.logFailure("Failed requirement.");
   }

   /**
    * 返回 0 表示已加入队列，1 表示状态标志为 1 时拒绝加入，2 表示任务已释放。
    */
   public final int scheduleLocked(long now, DelayedTaskQueue queue, ScheduleState state) {
      synchronized (this) {
         if (this._heap != HeapSentinels.DISPOSED) {
            synchronized (queue) {
               DelayedTask[] items = queue.items;
               DelayedTask first;
               if (items != null) {
                  first = items[0];
               } else {
                  first = null;
               }

               int stateIndex = ScheduleState.STATE_INDEX;
               // A state flag of 1 blocks the add and yields 1.
               if (UnsafeHolder.UNSAFE.getIntVolatile(state, ScheduleState.STATE_OFFSET) != 1) {
                  if (first == null) {
                     queue.lastTime = now;
                  } else {
                     long firstDeadline = first.deadline;
                     // Worked example: lastTime 100, first deadline 90, now 120; now drops to 90,
                     // which is not after 100, so now becomes 100, and a task with deadline 80 is
                     // moved up to 100, never earlier than the queue's time.
                     if (firstDeadline - now < 0L) {
                        now = firstDeadline;
                     }
                     long lastTime = queue.lastTime;
                     if (now - lastTime > 0L) {
                        queue.lastTime = now;
                     } else {
                        now = lastTime;
                     }
                  }

                  if (this.deadline - now < 0L) {
                     this.deadline = now;
                  }
                  queue.add(this);
                  return 0;
               }
               return 1;
            }
         }
      }
      return 2;
   }

   @Override
   public final int compareTo(Object other) {
      DelayedTask task = (DelayedTask) other;
      // Compares by the sign of the difference, not the raw values, which keeps the order right
      // across long overflow as long as the deadlines lie within 2^63 of each other.
      long diff = this.deadline - task.deadline;
      if (diff > 0L) {
         return 1;
      }
      if (diff < 0L) {
         return -1;
      }
      return 0;
   }

   @Override
   public final void dispose() {
      synchronized (this) {
         Object heap = this._heap;
         if (heap != HeapSentinels.DISPOSED) {
            BinaryHeap queue;
            if (heap instanceof DelayedTaskQueue) {
               queue = (DelayedTaskQueue) heap;
            } else {
               queue = null;
            }

            if (queue != null) {
               synchronized (queue) {
                  // Rechecked under the queue's lock before removing at index.
                  if (this._heap instanceof BinaryHeap) {
                     queue.removeAt(this.index);
                  }
               }
            }

            this._heap = HeapSentinels.DISPOSED;
         }
      }
   }

   @Override
   public String toString() {
      return "Delayed[nanos=" + this.deadline + "]";
   }
}
