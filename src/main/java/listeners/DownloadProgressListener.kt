/*
 * Single-method callback through which a card download reports its progress.
 */
package listeners

/** Told how many bytes of a card file have just been read. */
interface DownloadProgressListener {
    fun onDownloadProgress(progress: Int)
}
