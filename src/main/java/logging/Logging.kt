/*
 * Routes card reading messages to Timber's debug level through a shared Tree.
 */
package logging

import timber.log.Timber

/** Debug log of the card reading. */
object Logging {
    val tree = Tree()

    class Tree {
        fun log(message: String) = Timber.d(message)
    }
}
