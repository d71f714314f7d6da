/*
 * Compresses strings and byte arrays with zlib deflate or gzip and reverses it, choosing the
 * stream type from a Class argument. The String and byte[] convenience methods all delegate to
 * compress(byte[], Class) or decompress(byte[], Class), which build the stream by reflection and
 * copy every byte through it. The wrappers catch exceptions and return null, while the two core
 * methods and compress(String, Class) rethrow any throwable unchecked. Most methods also advance
 * the static counters flowState and flowIndex, kept in 0..127 by mod 128, whose parity picks
 * between branches. Text is converted with a charset name produced by decodeString.
 */
package com.selrotor.core.util;

import com.selrotor.core.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressionLibrary {
    /**
     * Paired with flowIndex: a method adds a constant to one counter, stores the sum mod 128 in
     * the other, and may branch on its parity.
     */
    private static int flowState = 1;
    private static int flowIndex = 0;

    /**
     * Deflates the string's bytes and maps any exception to null. Example on a first call, with
     * flowState still at its initial 1: step is 112, flowIndex becomes 112, and the even parity
     * takes the early return.
     */
    public static byte[] compress(String data) {
        int step = flowState + 111;
        flowIndex = step % 128;
        int parity = step % 2;
        byte[] compressed;
        try {
            if (parity == 0) {
                return compress(data, DeflaterOutputStream.class);
            }
            compressed = compress(data, DeflaterOutputStream.class);
        } catch (Exception e) {
            decodeString("", 266, true, 10, 9).intern();
            return null;
        }
        try {
            ((CompressionLibrary) null).hashCode();
            return compressed;
        } catch (Exception e) {
            decodeString("", 266, true, 10, 9).intern();
            return null;
        }
    }

    /**
     * Null input returns null before any encoding; otherwise the string becomes bytes through the
     * charset name from decodeString and goes to the byte[] overload. Any throwable, checked or
     * not, is rethrown through sneakyThrow, so callers see it unwrapped.
     */
    public static byte[] compress(String data, Class<? extends OutputStream> compressionStream) {
        try {
            int step = flowIndex + 43;
            flowState = step % 128;
            if (step % 2 != 0) {
                if (data == null) {
                    return null;
                }
            } else {
                Object obj = null;
                int length = ((Object[]) obj).length;
                if (data == null) {
                    return null;
                }
            }
            byte[] compressed = compress(data.getBytes(decodeString("", 239, false, 5, 3).intern()), compressionStream);
            int nextStep = flowIndex + 9;
            flowState = nextStep % 128;
            if (nextStep % 2 == 0) {
                int quotient = 60 / 0;
                return compressed;
            }
            return compressed;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Raw-bytes counterpart of compress(String): deflate, and return null if anything throws.
     */
    public static byte[] compress(byte[] data) {
        int step = flowIndex + 29;
        flowState = step % 128;
        int parity = step % 2;
        byte[] compressed;
        try {
            compressed = compress(data, DeflaterOutputStream.class);
        } catch (Exception e) {
            decodeString("", 266, true, 10, 9).intern();
            return null;
        }
        int nextStep = flowState + 59;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return compressed;
    }

    /**
     * Core compression path; compressionStream must declare an accessible constructor taking one
     * OutputStream, as DeflaterOutputStream and GZIPOutputStream do. Null data returns null.
     */
    public static byte[] compress(byte[] data, Class<? extends OutputStream> compressionStream) {
        try {
            int step = flowState + 7;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                Object obj = null;
                int length = ((Object[]) obj).length;
                if (data == null) {
                    return null;
                }
            } else if (data == null) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The compressor writes into baos, so baos holds the complete output only after
            // close() has finished the stream, which is why toByteArray is read after the finally
            // block.
            OutputStream deflaterOutputStream = (OutputStream) compressionStream.getDeclaredConstructor(OutputStream.class).newInstance(baos);
            try {
                deflaterOutputStream.write(data);
                deflaterOutputStream.flush();
            } finally {
                // close() writes the deflate trailer, and for gzip the CRC and size; without it
                // the output would be truncated and fail to inflate.
                deflaterOutputStream.close();
            }
            int nextStep = flowIndex + 3;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            byte[] compressed = baos.toByteArray();
            int lastStep = flowState + 115;
            flowIndex = lastStep % 128;
            int lastParity = lastStep % 2;
            return compressed;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gzip variant of compress(String); any exception, including one from the reflective stream
     * creation, gives null.
     */
    public static byte[] compressGzip(String data) {
        int step = flowState + 7;
        flowIndex = step % 128;
        boolean odd = step % 2 != 0;
        byte[] compressed;
        try {
            compressed = compress(data, GZIPOutputStream.class);
        } catch (Exception e) {
            decodeString("", 268, false, 14, 13).intern();
            return null;
        }
        if (odd) {
            try {
                int quotient = 80 / 0;
            } catch (Exception e) {
                decodeString("", 268, false, 14, 13).intern();
                return null;
            }
        }
        int nextStep = flowState + 91;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return compressed;
    }

    /**
     * Gzip variant for raw bytes, with the same null-on-exception rule.
     */
    public static byte[] compressGzip(byte[] data) {
        int step = flowState + 35;
        flowIndex = step % 128;
        int parity = step % 2;
        byte[] compressed;
        try {
            compressed = compress(data, GZIPOutputStream.class);
        } catch (Exception e) {
            decodeString("", 268, false, 14, 13).intern();
            return null;
        }
        int nextStep = flowState + 33;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return compressed;
    }

    /**
     * Inflates zlib data and decodes it with the charset from decodeString. Malformed input or any
     * other exception gives null; null input ends as null too, because the core method returns
     * null and the String constructor then throws into the catch.
     */
    public static String decompress(byte[] compressedData) {
        String text;
        try {
            byte[] decompressed = decompress(compressedData, InflaterInputStream.class);
            text = new String(decompressed, decodeString("", 239, false, 5, 3).intern());
        } catch (Exception e) {
            decodeString("", 267, false, 12, 8).intern();
            return null;
        }
        int step = flowIndex + 13;
        flowState = step % 128;
        int parity = step % 2;
        return text;
    }

    /**
     * Core decompression path: wraps the bytes in a ByteArrayInputStream, builds the decompressor
     * through its one-InputStream constructor, and copies 4096-byte chunks until read returns -1.
     * An error thrown by that constructor, such as a bad gzip header, arrives wrapped in
     * InvocationTargetException, while errors from read arrive directly.
     */
    public static byte[] decompress(byte[] compressedData, Class<? extends InputStream> decompressionStream) {
        try {
            int step = flowIndex + 27;
            flowState = step % 128;
            if (step % 2 == 0) {
                Object obj = null;
                int length = ((Object[]) obj).length;
                if (compressedData == null) {
                    int nullStep = flowIndex + 75;
                    flowState = nullStep % 128;
                    int nullParity = nullStep % 2;
                    return null;
                }
            } else if (compressedData == null) {
                int nullStep = flowIndex + 75;
                flowState = nullStep % 128;
                int nullParity = nullStep % 2;
                return null;
            }
            InputStream inflaterInputStream = (InputStream) decompressionStream.getDeclaredConstructor(InputStream.class).newInstance(new ByteArrayInputStream(compressedData));
            // The compressed length is only a starting capacity; the buffer grows as inflated data
            // exceeds it.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(compressedData.length);
            byte[] buffer = new byte[4096];
            try {
                for (int bytesRead = inflaterInputStream.read(buffer);
                     bytesRead != -1;
                     bytesRead = inflaterInputStream.read(buffer)) {
                    baos.write(buffer, 0, bytesRead);
                }
                baos.flush();
            } finally {
                // Closing in finally releases the stream's inflater even when read throws.
                inflaterInputStream.close();
            }
            return baos.toByteArray();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gzip counterpart of decompress(byte[]): gunzips, decodes with the same charset, and returns
     * null on any exception.
     */
    public static String decompressGzip(byte[] data) {
        String text;
        try {
            byte[] decompressed = decompress(data, GZIPInputStream.class);
            text = new String(decompressed, decodeString("", 239, false, 5, 3).intern());
        } catch (Exception e) {
            decodeString("", 269, false, 16, 11).intern();
            return null;
        }
        int step = flowState + 21;
        flowIndex = step % 128;
        int parity = step % 2;
        return text;
    }

    /**
     * Returns the gunzipped bytes without charset decoding, or null if decompression throws.
     */
    public static byte[] decompressGzipToByteArray(byte[] data) {
        int step = flowIndex + 35;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        byte[] decompressed;
        try {
            decompressed = decompress(data, GZIPInputStream.class);
        } catch (Exception e) {
            decodeString("", 270, true, 27, 7).intern();
            return null;
        }
        if (even) {
            try {
                Object obj = null;
                int length = ((Object[]) obj).length;
            } catch (Exception e) {
                decodeString("", 270, true, 27, 7).intern();
                return null;
            }
        }
        int nextStep = flowIndex + 73;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            return decompressed;
        }
        int quotient = 32 / 0;
        return decompressed;
    }

    /**
     * Returns the inflated bytes without charset decoding; null input or an exception during
     * inflation gives null.
     */
    public static byte[] decompressToByteArray(byte[] data) {
        int step = flowState + 121;
        flowIndex = step % 128;
        int parity = step % 2;
        byte[] decompressed;
        try {
            decompressed = decompress(data, InflaterInputStream.class);
        } catch (Exception e) {
            decodeString("", 269, false, 23, 7).intern();
            return null;
        }
        int nextStep = flowState + 93;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return decompressed;
    }

    // Shifts each char by the key, then optionally rotates and reverses the result.
    private static String decodeString(String input, int key, boolean reverse, int length, int rotate) {
        char[] chars = input != null ? input.toCharArray() : null;
        // The output length comes from the length argument, not from the input, so the input must
        // supply at least that many chars.
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            int step = flowState + 47;
            flowIndex = step % 128;
            // Counter parity picks the transform; on the even path each char becomes the input
            // char plus key minus cipherShift, and the index moves one place.
            if (step % 2 != 0) {
                result[i] = (char) (key % chars[i]);
                result[i] = (char) (result[i] << cipherShift);
                i += 102;
            } else {
                result[i] = (char) (chars[i] + key);
                result[i] = (char) (result[i] - cipherShift);
                i++;
            }
        }
        // Left-rotates by rotate places; rotate must not exceed length or arraycopy throws.
        // Example: length 5, rotate 2, offset 3, so "abcde" becomes "cdeab".
        if (rotate > 0) {
            int step = flowState + 121;
            flowIndex = step % 128;
            int parity = step % 2;
            char[] rotated = new char[length];
            System.arraycopy(result, 0, rotated, 0, length);
            int offset = length - rotate;
            System.arraycopy(rotated, 0, result, offset, rotate);
            System.arraycopy(rotated, rotate, result, 0, offset);
        }
        // Reversal runs after rotation, so the order matters: "cdeab" reversed is "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int j = 0; j < length; j++) {
                reversed[j] = result[length - j - 1];
            }
            result = reversed;
        }
        String decoded = new String(result);
        int lastStep = flowState + 113;
        flowIndex = lastStep % 128;
        int lastParity = lastStep % 2;
        return decoded;
    }

    /**
     * Set to 171 by initCipherShift from the static initializer, before any decodeString call
     * reads it.
     */
    private static int cipherShift;

    static {
        // Runs first in class initialization so cipherShift is set before anything else.
        initCipherShift();
        new Logger();
        int i = flowState + 17;
        flowIndex = i % 128;
        if (!(i % 2 == 0)) {
            ((CompressionLibrary) null).hashCode();
        }
    }

    static void initCipherShift() {
        cipherShift = 171;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
