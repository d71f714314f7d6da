/*
 * CancellationException that carries the TimeoutCoroutine behind it; the field is transient, so
 * serializing the exception drops it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * 描述:取消异常，包含当前取消父对象的引用
 */
public final class ChildCancellationException extends CancellationException {
  public final transient  TimeoutCoroutine parentJob;

  public ChildCancellationException(String message, TimeoutCoroutine parentJob) {
        super(message);
        this.parentJob = parentJob;
    }
}
