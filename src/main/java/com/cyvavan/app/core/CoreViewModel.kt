package com.cyvavan.app.core

import androidx.lifecycle.ViewModel

/**
 * Base class of the feature view models.
 */
abstract class CoreViewModel : ViewModel()
