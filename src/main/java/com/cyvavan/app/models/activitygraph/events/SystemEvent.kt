/*
 * A day's system events, each with a timestamp, an optional type and a description.
 */
package com.cyvavan.app.models.activitygraph.events

import com.cyvavan.app.models.activitygraph.Description
import java.io.Serializable

data class SystemEvent(val timestamp: Long, val type: String? = null, val description: Description) : Serializable

data class EventGroup(val system: List<SystemEvent> = emptyList()) : Serializable
