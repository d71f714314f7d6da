/*
 * Encodes client WebSocket frames into a buffered sink. Control frames hold at most 125 bytes;
 * data messages are unrestricted. Each frame sets FIN and a fresh random 4-byte mask, and its
 * payload is XOR-masked in place. When compression is enabled, messages of at least
 * minimumDeflateSize bytes are deflated by a lazily created MessageDeflater and flagged with RSV1.
 * Every write flushes the sink, writes fail once closed is set, and close releases the deflater
 * and the sink.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

/** Writes WebSocket frames.  */
class WebSocketWriter(
  private val sink: BufferedSink,
  private val random: Random,
  private val compressionEnabled: Boolean,
  private val clientNoContextTakeover: Boolean,
  private val minimumDeflateSize: Long,
) : Closeable {
  /** Whether this web socket writer is closed. No further writes are allowed. */
  var closed = false

  /** The buffer of [sink]; frame headers and payloads are written here. */
  val sinkBuffer: Buffer = sink.buffer

  /**
   * Holds the raw payload, then its deflated form, until the header is written; it is drained into
   * sinkBuffer at the end of each message.
   */
  private val messageBuffer = Buffer()
  private var messageDeflater: MessageDeflater? = null
  /**
   * Reused for every frame and refilled from random before each header.
   */
  private val maskKey: ByteArray = ByteArray(4)
  private val maskCursor = Buffer.UnsafeCursor()

  @Throws(IOException::class)
  fun writeControlFrame(payload: ByteString, opcode: Int) {
    if (closed) {
      ErrorLogger.throwIOError("closed")
      return
    }
    val pSize = payload.size
    if (pSize > 125) {
      ErrorHelper.failRequirement("Payload size must be less than or equal to 125")
      return
    }
    sinkBuffer.writeByte(opcode or 0x80) // FIN == 1
    sinkBuffer.writeByte(pSize or 0x80) // MASK == 1
    random.nextBytes(maskKey)
    sinkBuffer.write(maskKey)

    if (pSize > 0) {
      // Records where the payload begins in sinkBuffer so only the payload, not the header or key,
      // is masked.
      val payloadStart = sinkBuffer.size
      sinkBuffer.write(payload)

      sinkBuffer.readAndWriteUnsafe(maskCursor)
      maskCursor.seek(payloadStart)
      // Apply the mask key to the payload bytes in place.
      val keyLength = maskKey.size
      var keyIndex = 0
      do {
        val bytes = maskCursor.data
        var pos = maskCursor.start
        val end = maskCursor.end
        if (bytes != null) {
          while (pos < end) {
            // keyIndex wraps modulo the key length and carries across buffer segments, so payload
            // byte i is XORed with key byte i % 4.
            keyIndex %= keyLength
            bytes[pos] = (bytes[pos].toInt() xor maskKey[keyIndex].toInt()).toByte()
            pos++
            keyIndex++
          }
        }
      } while (maskCursor.next() != -1)
      maskCursor.close()
    }
    sink.flush()
  }

  @Throws(IOException::class)
  fun writeMessageFrame(payload: ByteString, opcode: Int) {
    if (closed) {
      ErrorLogger.throwIOError("closed")
      return
    }
    messageBuffer.write(payload)

    var b0 = opcode or 128 // FIN == 1
    if (compressionEnabled && payload.size >= minimumDeflateSize) {
      val deflater = messageDeflater ?: MessageDeflater(clientNoContextTakeover).also {
        messageDeflater = it
      }
      val deflaterSink = deflater.deflaterSink
      val deflatedBytes = deflater.deflatedBytes
      // The deflated buffer must start empty, because all of its contents are moved into the
      // message.
      if (deflatedBytes.size != 0L) {
        ErrorHelper.failRequirement("Failed requirement.")
        return
      }
      // Without context takeover, the deflater is reset so each message is compressed
      // independently of earlier ones.
      if (deflater.noContextTakeover) {
        deflater.deflater.reset()
      }
      deflaterSink.write(messageBuffer, messageBuffer.size)
      deflaterSink.flush()

      val emptyBlockSuffix = DeflateConstants.EMPTY_BLOCK_SUFFIX
      // When the flushed output ends with the empty-block suffix, its last 4 bytes are trimmed;
      // otherwise a single zero byte is appended.
      if (deflatedBytes.rangeEquals(deflatedBytes.size - emptyBlockSuffix.size, emptyBlockSuffix)) {
        // Drop the trailing empty block marker.
        val newSize = deflatedBytes.size - 4L
        deflatedBytes.readAndWriteUnsafe().use { it.resizeBuffer(newSize) }
      } else {
        deflatedBytes.writeByte(0)
      }
      messageBuffer.write(deflatedBytes, deflatedBytes.size)
      b0 = opcode or 192 // FIN == 1, RSV1 == 1 (compressed)
    }
    val dataLength = messageBuffer.size
    sinkBuffer.writeByte(b0)
    // Lengths up to 125 go in the second byte. Up to 65535, the marker 126 is followed by a 2-byte
    // length; beyond that, 127 is followed by an 8-byte length. For example, 300 bytes writes 0xFE
    // and then 0x012C.
    if (dataLength <= 125L) {
      sinkBuffer.writeByte(dataLength.toInt() or 128) // MASK == 1
    } else if (dataLength <= 0xffffL) {
      sinkBuffer.writeByte(128 or 126)
      sinkBuffer.writeShort(dataLength.toInt())
    } else {
      sinkBuffer.writeByte(128 or 127)
      sinkBuffer.writeLong(dataLength)
    }
    random.nextBytes(maskKey)
    sinkBuffer.write(maskKey)
    if (dataLength > 0L) {
      messageBuffer.readAndWriteUnsafe(maskCursor)
      // The whole message buffer is payload, so masking starts at offset 0.
      maskCursor.seek(0L)
      // Apply the mask key to the message bytes in place.
      val keyLength = maskKey.size
      var keyIndex = 0
      do {
        val bytes = maskCursor.data
        var pos = maskCursor.start
        val end = maskCursor.end
        if (bytes != null) {
          while (pos < end) {
            keyIndex %= keyLength
            bytes[pos] = (bytes[pos].toInt() xor maskKey[keyIndex].toInt()).toByte()
            pos++
            keyIndex++
          }
        }
      } while (maskCursor.next() != -1)
      maskCursor.close()
    }
    sinkBuffer.write(messageBuffer, dataLength)
    sink.flush()
  }

  override fun close() {
    // The deflater is closed first, then the sink.
    messageDeflater?.let { IoUtils.closeQuietly(it) }
    IoUtils.closeQuietly(sink)
  }
}
