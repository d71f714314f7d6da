/*
 * A lock contract of paired lock and unlock calls, handed to Variance subclasses such as
 * DefaultResultTask.
 */
package unnamed;

public interface Lockable {
    void lock();

    void unlock();
}
