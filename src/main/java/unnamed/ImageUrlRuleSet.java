package unnamed;

import java.util.List;

/**
 * The image server's URL rules: the base address, the thumbnail and preview templates
 * ("{base}{path}" style), file extensions that are never rewritten, how long the rules stay fresh
 * and their revision.
 */
public final class ImageUrlRuleSet {
    public final String baseUrl;
    public final String thumbTemplate;
    public final String previewTemplate;
    public final List skipExtensions;
    public final int ttlHours;
    public final int rev;

    public ImageUrlRuleSet(String baseUrl, String thumbTemplate, String previewTemplate, List skipExtensions, int ttlHours, int rev) {
        this.baseUrl = baseUrl;
        this.thumbTemplate = thumbTemplate;
        this.previewTemplate = previewTemplate;
        this.skipExtensions = skipExtensions;
        this.ttlHours = ttlHours;
        this.rev = rev;
    }

    /** The image server's base address (callers read it as imageUrl). */
    public String getImageUrl() {
        return baseUrl;
    }
}
