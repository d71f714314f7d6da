/*
 * Declares a single method that maps an ft1 value to an xe2 value.
 */
package unnamed;

public interface ze2 {
    xe2 i(ft1 typeRef);
}
