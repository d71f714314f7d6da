/*
 * Marker interface that adds no members to CustomRefreshHeader.
 */
package unnamed;

public interface LocationScope extends CustomRefreshHeader {
}
