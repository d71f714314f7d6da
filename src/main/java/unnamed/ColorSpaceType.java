/*
 * Two color spaces a caller can choose between: sRGB and Display P3.
 */
package unnamed;

public enum ColorSpaceType {
    SRGB,
    DISPLAY_P3;

    ColorSpaceType() {
    }
}
