package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Sets the fragment's arguments from the pairs and returns the fragment. */
fun <F : Fragment> F.withArguments(vararg pairs: Pair<String, Any?>): F = apply { arguments = bundleOf(*pairs) }
