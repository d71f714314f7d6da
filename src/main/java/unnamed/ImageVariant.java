/*
 * Three image sizes, from smallest to the full original.
 */
package unnamed;

public enum ImageVariant {
    THUMB,
    PREVIEW,
    ORIGINAL
}
