/*
 * Formats one byte as hex for byte-to-text dumps.
 */
package utils

/** One byte as two upper-case hex digits, e.g. 0x6a → "6A". */
object ByteHex {
    /**
     * Formatter prints a negative Byte as its unsigned value, so -1 gives "FF".
     */
    fun toHex(byte: Byte): String = "%02X".format(byte)
}
