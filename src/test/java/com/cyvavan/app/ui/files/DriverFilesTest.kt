/*
 * Shows the files tab for driver 1 and checks that the list holds that driver's files from
 * backend.state, newest first, compared by hash. It then taps the first file and follows the share
 * chooser to the content URI and the cached copy, whose bytes must equal the stored content.
 */
package com.cyvavan.app.ui.files

import adapters.FilterAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.DriverFileItem
import com.cyvavan.app.R
import com.cyvavan.app.ui.TabTest
import files.FilesFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DriverFilesTest : TabTest() {

    @Test
    fun aFileOfTheDriverIsDownloadedAndShared() {
        signInWithStatus("driver@example.com")
        val tab = showTab(FilesFragment(), 1)
        val list = tab.requireView().find<RecyclerView>(R.id.files_recycler)
        waitUntil { (list.adapter as FilterAdapter<*>).items.any { it is DriverFileItem } }
        // Sorting by downloadedAt, latest first, gives the order the list must show.
        val stored = synchronized(backend.state) { backend.state.files.filter { it.driverId == 1L }.sortedByDescending { it.downloadedAt } }
        val shown = (list.adapter as FilterAdapter<*>).items.filterIsInstance<DriverFileItem>()
        assertEquals(stored.map { it.hash }, shown.map { it.driverFile.hash })

        // A row tap shares the file: the chooser wraps the sending intent in EXTRA_INTENT, and the
        // file URI travels in that intent's EXTRA_STREAM.
        list.row(0).find<View>(R.id.container).click()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.cyvavan.app.files/ddd/${stored.first().fileName}", uri.toString())
        // The shared copy is written under the cache directory's ddd folder, the path the URI
        // names.
        val shared = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "ddd/${stored.first().fileName}")
        assertArrayEquals(stored.first().content, shared.readBytes())
    }
}
