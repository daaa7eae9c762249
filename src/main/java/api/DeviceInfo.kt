/*
 * Holds the USB identity of a reader; only the numeric ids are always present.
 */
package api

/** The USB card reader that was attached last. */
class DeviceInfo {
    class Details(
        val manufacturer: String?,
        val product: String?,
        val productId: Int,
        val vendorId: Int,
    )
}
