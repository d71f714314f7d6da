/*
 * Adapts any Appendable to the Writer API, sending every write and append straight to the target
 * with no buffering of its own. Char arrays are wrapped in one reused CharArrayCharSequence before
 * they are appended.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class AppendableWriter extends Writer {
    public final Appendable target;
    public final CharArrayCharSequence sequence = new CharArrayCharSequence();

    public AppendableWriter(Appendable appendable) {
        this.target = appendable;
    }

    @Override
    public final Writer append(CharSequence charSequence) throws IOException {
        this.target.append(charSequence);
        return this;
    }

    /**
     * Close and flush are no-ops, so the target is never closed or flushed through this writer.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(char[] buffer, int offset, int length) throws IOException {
        // One CharArrayCharSequence is reused and points at the caller's array, so the target must
        // read the chars before this call returns.
        CharArrayCharSequence chars = this.sequence;
        chars.chars = buffer;
        chars.cachedString = null;
        // Writer gives an offset and a length, but Appendable takes start and end, so end is
        // offset plus length; e.g. offset 2 and length 3 append chars 2, 3 and 4.
        this.target.append(chars, offset, length + offset);
    }

    @Override
    public final Writer append(CharSequence charSequence, int start, int end) throws IOException {
        this.target.append(charSequence, start, end);
        return this;
    }

    @Override
    public final void write(String str, int offset, int length) throws IOException {
        Objects.requireNonNull(str);
        this.target.append(str, offset, length + offset);
    }

    @Override
    public final void write(int c) throws IOException {
        // The char cast keeps only the low 16 bits of c, which is what Writer.write(int)
        // specifies.
        this.target.append((char) c);
    }
}
