package com.cyvavan.app.features.payments.privatepayments

import com.apollographql.apollo3.api.Optional

/** Optional.Absent.INSTANCE under its R8 name (`y_2.a_2.b`). */
internal val Optional.Absent.b: Optional.Absent get() = this
