package com.cyvavan.app.models.upload

/** The driver whose card an analysed upload held. */
class Driver(
    val id: Long,
    val name: String?,
    val surname: String?,
    val cardNumber: String?,
)
