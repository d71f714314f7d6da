/*
 * Glide decoder that turns a GIF input stream into an animated resource. It reads the whole stream
 * into memory and hands the bytes to the ByteBuffer GIF decoder. handles accepts a stream only
 * when animation is not disabled in the options and the header parsers report a GIF. decode
 * returns null when reading fails and otherwise returns whatever the ByteBuffer decoder gives.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
   public final ArrayList parsers;
   public final ByteBufferGifDecoder byteBufferDecoder;
   public final ArrayPool arrayPool;

   public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder byteBufferDecoder, LruArrayPool arrayPool) {
      this.parsers = parsers;
      this.byteBufferDecoder = byteBufferDecoder;
      this.arrayPool = arrayPool;
   }

   @Override
   public final boolean handles(Object source, Options options) throws IOException {
      InputStream stream = (InputStream) source;
      // The option is checked first, so with animation disabled the header is never read.
      return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()
            && ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
   }

   @Override
   public final Resource decode(Object source, int width, int height, Options options) {
      InputStream stream = (InputStream) source;
      // Reads in 16 KiB chunks until read returns -1; the whole GIF is held twice for a moment, in
      // the output stream and in the copy from toByteArray.
      ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
      byte[] data;
      try {
         byte[] buffer = new byte[16384];
         while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
               break;
            }
            output.write(buffer, 0, read);
         }
         output.flush();
         data = output.toByteArray();
      } catch (IOException e) {
         // The warning is logged only when the tag is loggable at WARN; otherwise a read failure
         // shows only as a null result.
         if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
         }
         data = null;
      }

      if (data == null) {
         return null;
      }
      ByteBuffer buffer = ByteBuffer.wrap(data);
      return this.byteBufferDecoder.decode(buffer, width, height, options);
   }
}
