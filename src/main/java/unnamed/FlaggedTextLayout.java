/*
 * Text layout that starts in the default style with a fixed flags mask, and lets callers OR extra
 * bits into its flags and mark it finished.
 */
package unnamed;

public final class FlaggedTextLayout extends TextLayoutBase {
    public FlaggedTextLayout(LayoutConfig layoutConfig, LayoutCallback layoutCallback) {
        super(layoutConfig, layoutCallback);
        this.currentStyle = TextLayoutBase.DEFAULT_STYLE;
        this.flagsMask = 65520;
    }

    public final void addFlags(int i) {
        this.flags = i | this.flags;
    }

    public final void markFinished() {
        this.finished = true;
        this.stateFlags |= 128;
    }
}
