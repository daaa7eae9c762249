/*
 * Server-given styles for activity states, Serializable like the models that carry them.
 */
package com.cyvavan.app.models.activitygraph

import java.io.Serializable

/** The colour ("#RRGGBB") and title the server gives each activity state. */
data class Style(val color: String, val title: String = "") : Serializable

/**
 * One Style for each ActivityState value.
 */
data class Styles(
    val rest: Style,
    val available: Style,
    val work: Style,
    val drive: Style,
    val unknown: Style,
) : Serializable
