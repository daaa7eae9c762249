package j6

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges as rxTextChanges

/** rxbinding3's TextView.textChanges() under the shortened package. */
fun TextView.textChanges(): InitialValueObservable<CharSequence> = rxTextChanges()
