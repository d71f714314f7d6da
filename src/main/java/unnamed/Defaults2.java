/*
 * Exposes TypeCodec.DEFAULT as an interface constant, so implementers can refer to it simply as
 * DEFAULT.
 */
package unnamed;

public interface Defaults2 {
    TypeCodec DEFAULT = TypeCodec.DEFAULT;
}
