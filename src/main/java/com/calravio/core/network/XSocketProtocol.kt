package com.calravio.core.network

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * One binary socket frame, read field by field in order: each read of a field property takes the
 * next bytes, so reading wsId twice gives the first and then the second id.
 *
 * Fields (big-endian): type is 1 unsigned byte, wsId is 5 bytes read as 10 upper-case hex chars
 * (e.g. "FFFFFF0000"), long and timestamp are 8 bytes each, body is the rest as UTF-8 text, or
 * null when nothing is left. Reading past the end throws.
 */
class XSocketProtocol(private val bytes: ByteArray) {

    private val buffer: ByteBuffer = ByteBuffer.wrap(bytes)

    val type: Int
        get() = buffer.get().toInt() and 0xFF

    val wsId: String
        get() {
            val id = ByteArray(ID_LENGTH)
            buffer.get(id)
            return id.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
        }

    val long: Long
        get() = buffer.long

    val timestamp: Long
        get() = buffer.long

    val body: String?
        get() {
            if (!buffer.hasRemaining()) {
                return null
            }
            val rest = ByteArray(buffer.remaining())
            buffer.get(rest)
            return String(rest, Charsets.UTF_8)
        }

    fun toBytes(): ByteArray {
        return bytes.copyOf()
    }

    /**
     * Writes the fields in call order, in the same encoding the reads above use.
     */
    class ProtocolBuilder {
        private val out = ByteArrayOutputStream()

        fun appendType(type: Int): ProtocolBuilder {
            out.write(type and 0xFF)
            return this
        }

        /**
         * The id is hex text, left-padded with '0' to 10 chars; a null id is written as zeros.
         */
        fun appendId(id: String?): ProtocolBuilder {
            val hex = (id ?: "").padStart(ID_LENGTH * 2, '0')
            hex.chunked(2).forEach {
                out.write(it.toInt(16))
            }
            return this
        }

        fun appendTimeStamp(timestamp: Long): ProtocolBuilder {
            out.write(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(timestamp).array())
            return this
        }

        fun build(): XSocketProtocol {
            return XSocketProtocol(out.toByteArray())
        }
    }

    companion object {
        /**
         * Bytes of a wsId.
         */
        const val ID_LENGTH = 5
    }
}
