/*
 * Writes one card file to a download stream as tagged blocks. The data block always comes first. A
 * signature block follows only when the file carries a signed hash. Each block has the file id, a
 * one-byte type and a two-byte length before its bytes.
 */
package utils

import com.cyvavan.app.models.reading.FileData
import java.io.OutputStream

/**
 * Writes a card file into the driver card download file (.DDD): file id, type, length and data,
 * then the same for its signature when the file was signed. Types 0/1 are data/signature of the
 * first generation application, 2/3 of the second.
 */
object CardFileWriter {

    fun write(out: OutputStream, fileId: ByteArray, data: FileData, secondGeneration: Boolean = false) {
        // The signature block always uses the next type, so it is 1 for the first generation and 3
        // for the second.
        val type = if (secondGeneration) 2 else 0
        block(out, fileId, type, data.file)
        // The card's answer ends with its two status bytes, which are not part of the signature.
        data.signedHash?.let { block(out, fileId, type + 1, it.copyOf(it.size - 2)) }
    }

    private fun block(out: OutputStream, fileId: ByteArray, type: Int, bytes: ByteArray) {
        out.write(fileId)
        // OutputStream.write(Int) writes only the low eight bits, so the type takes exactly one
        // byte.
        out.write(type)
        // The length goes out high byte first. For example, 300 bytes is written as 0x01 and then
        // 0x2C.
        out.write(bytes.size shr 8)
        out.write(bytes.size and 0xff)
        out.write(bytes)
    }
}
