/*
 * Splits a character sequence into lines lazily, treating \n, \r and \r\n as breaks and returning
 * each line without its break. hasNext scans from position to the next break and caches the line
 * end and break length, with state marking that a line is ready. next consumes the cached line and
 * moves position past the break, so repeated hasNext calls scan only once. Text ending in a break
 * yields a final empty line, and empty text yields one empty line.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public final class LineIterator implements Iterator<String>, KMappedMarker {
    /**
     * Value 0 means the next line has not been searched for yet. Value 1 means lineEnd and
     * nextStart describe a found line. Value 2 means iteration is over.
     */
    public byte state;
    /**
     * Index where the next line to return begins.
     */
    public int position;
    /**
     * Exclusive end of the found line; for the last line it equals the text length.
     */
    public int lineEnd;
    // length of the line break after the current line: 1 for \n or \r, 2 for \r\n, -1 after the last line
    public int nextStart;
    public final CharSequence text;

    public LineIterator(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            return i == 1;
        }
        int i2 = this.nextStart;
        int delimiterLength = 2;
        if (i2 < 0) {
            this.state = 2;
            return false;
        }
        int length = this.text.length();
        int i3 = this.position;
        int length2 = this.text.length();
        while (true) {
            if (i3 >= length2) {
                delimiterLength = -1;
                break;
            }
            char charAt = this.text.charAt(i3);
            if (charAt != '\n' && charAt != '\r') {
                i3++;
                continue;
            }
            int next;
            // Example: in "a\r\nb" the \r at index 1 is followed by \n, so delimiterLength stays 2
            // and the line is "a". A lone \r or a \n sets it to 1.
            if (charAt != '\r' || (next = i3 + 1) >= this.text.length() || this.text.charAt(next) != '\n') {
                delimiterLength = 1;
            }
            length = i3;
            break;
        }
        this.state = 1;
        this.nextStart = delimiterLength;
        this.lineEnd = length;
        return true;
    }

    @Override // java.util.Iterator
    public String next() {
        if (hasNext()) {
            this.state = 0;
            int i = this.lineEnd;
            int i2 = this.position;
            // Adding the break length to lineEnd skips the break, so "a\r\nb" moves position to 3
            // for "b". After the last line this gives lineEnd - 1, which is never read because
            // hasNext stops on the negative nextStart first.
            this.position = this.nextStart + i;
            return this.text.subSequence(i2, i).toString();
        }
        ExceptionThrowers.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
