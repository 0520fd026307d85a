package io.buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Utility functions for ByteBuffer
 */
object ByteBufferUtils {

    val EMPTY_BUFFER: ByteBuffer =
        ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    /**
     * Copies [length] bytes from position [offset] in [buf] to the given [destination] buffer at [dstOffset].
     *
     * Compared to ByteBuffer.get, this does not update the buffer's index
     *
     * @param dstOffset - the write offset at the destination ByteBuffer
     * @param length - number of bytes to copy, starting at [offset]
     * @param offset - the offset at this buffer to read
     * @param destination - the destination buffer to write the copied bytes to
     */
    fun copyBytes(buf: ByteBuffer, destination: ByteBuffer, offset: Int, length: Int, dstOffset: Int) {
        // The array path needs both buffers array-backed and writable; arrayOffset is added since
        // a slice may start inside its array.
        if (buf.hasArray() && destination.hasArray() && !buf.isReadOnly && !destination.isReadOnly) {
            System.arraycopy(
                buf.array(), buf.arrayOffset() + offset,
                destination.array(), destination.arrayOffset() + dstOffset,
                length
            )
        } else {
            // Duplicates share content but not position or limit, so neither caller buffer's
            // indices move.
            val srcBuf: ByteBuffer = buf.duplicate()
            srcBuf.position(offset)
            // Bounds the put to length bytes.
            srcBuf.limit(offset + length)
            val dstBuf: ByteBuffer = destination.duplicate()
            dstBuf.position(dstOffset)
            dstBuf.put(srcBuf)
        }
    }
}
