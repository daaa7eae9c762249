/*
 * Declares only the two read-only values; each implementer decides how they are computed.
 */
package com.cyvavan.app.core.list

/**
 * An item of a delegate-driven list: itemId tells its kind, itemHash its content.
 */
interface DisplayableItem {
    val itemId: Long
    val itemHash: Int
}
