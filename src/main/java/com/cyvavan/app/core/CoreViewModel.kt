package com.cyvavan.app.core

import androidx.lifecycle.ViewModel

/**
 * Base of the feature view models.
 */
open class CoreViewModel : ViewModel()
