/*
 * Comment data for the violation named by hashId, with a status text.
 */
package com.cyvavan.app.models.activitygraph.comments

data class CommentUpdate(
    val status: String,
    val hashId: String,
    val driverComment: String? = null,
    val managerComment: String? = null,
)
