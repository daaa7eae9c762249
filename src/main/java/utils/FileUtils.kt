/*
 * Cleans a path's file name so it can be stored on disk. The directory part is left as given.
 */
package utils

import java.io.File

object FileUtils {

    /**
     * The path with characters a file name may not hold replaced by "_" in its last part, e.g.
     * "/data/files/TA:CHO.DDD" → "/data/files/TA_CHO.DDD". An empty path stays empty.
     */
    fun sanitizeFileName(path: String): String {
        if (path.isEmpty()) return path
        val file = File(path)
        // Only the last path part is cleaned, so characters in the parent directories stay as they
        // are.
        val name = file.name.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
        // A path with no parent comes back as the cleaned name alone.
        return file.parentFile?.let { File(it, name).path } ?: name
    }
}
