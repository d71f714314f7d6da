/*
 * Contract for items that expose a name, alongside the AdConstants members.
 */
package unnamed;

public interface NamedItem extends AdConstants {
    String getName();
}
