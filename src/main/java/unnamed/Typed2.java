/*
 * Interface that adds a getType accessor returning qy0 to dj.
 */
package unnamed;

public interface Typed2 extends dj {
    qy0 getType();
}
