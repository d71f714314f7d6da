/*
 * Immutable triple pairing a source class and a target class with the Glide ResourceTranscoder
 * that converts between them.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ClassBinding {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResourceTranscoder converter;

    public ClassBinding(Class cls, Class cls2, ResourceTranscoder converter) {
        this.sourceClass = cls;
        this.targetClass = cls2;
        this.converter = converter;
    }
}
