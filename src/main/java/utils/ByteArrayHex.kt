/*
 * Joins the two-digit ByteHex form of every byte into one string.
 */
package utils

/** Bytes as upper-case hex, e.g. [0x90, 0x00] → "9000". */
object ByteArrayHex {
    /**
     * An empty array gives an empty string.
     */
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { ByteHex.toHex(it) }
}
