/*
 * Relays the result of an asynchronous font lookup to a FontLoadListener while recording the
 * outcome on the owning TextStyleSpec.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final FontLoadListener listener;
    public final TextStyleSpec owner;

    public FontRetrievalCallback(TextStyleSpec textStyleSpec, FontLoadListener fontLoadListener) {
        this.owner = textStyleSpec;
        this.listener = fontLoadListener;
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int i) {
        TextStyleSpec textStyleSpec = this.owner;
        // Marked resolved on failure too, so the owner treats the lookup as finished either way.
        textStyleSpec.fontResolved = true;
        this.listener.onFontRetrievalFailed(i);
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextStyleSpec textStyleSpec = this.owner;
        // The retrieved typeface is restyled with the owner's textStyle before being stored and
        // passed on.
        textStyleSpec.font = Typeface.create(typeface, textStyleSpec.textStyle);
        this.owner.fontResolved = true;
        this.listener.onFontRetrieved(this.owner.font, false);
    }
}
