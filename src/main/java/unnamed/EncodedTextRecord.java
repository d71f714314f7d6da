/*
 * Serializes a text value into a record body made of an 8-byte header followed by the text as two
 * bytes per character. The two flags pick the header bytes. Each call rebuilds the array, stores
 * it in payload and returns it.
 */
package unnamed;

import jxl.biff.StringHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public final class EncodedTextRecord extends WritableRecordData {

    public boolean wideFlag;
    public boolean altFlag;
    public String text;
    public byte[] payload;

    @Override
    public final byte[] getData() {

        String text = this.text;

        // 8 header bytes followed by two bytes per character
        byte[] byte_array = new byte[text.length() * 2 + 8];

        this.payload = byte_array;

        // The wide flag is checked second so that it overrides this choice and forces byte 5 back
        // to 0.
        if (this.altFlag) {
            byte_array[5] = 2;
        } else {
            byte_array[5] = 0;
        }

        if (this.wideFlag)  {
            byte_array[4] = 1;
            byte_array[5] = 0;
        }

        // The cast keeps only the low 8 bits, so a 300-character text stores 44.
        byte_array[6] = (byte) text.length();

        byte[] payload = this.payload;
        payload[7] = 1;

        // Characters start at offset 8, so "ab" gives a 12-byte array with the text in bytes 8 to
        // 11.
        StringHelper.getUnicodeBytes(text, payload, 8);

        return this.payload;
    }

    public EncodedTextRecord(Type header) {
        super(header);
    }
}
