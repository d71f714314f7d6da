/*
 * Sends a vote or its removal for a comment, with like as "1" or "0". The result is true when
 * FprApi.request returned a parsed answer and false when it returned null.
 */
package api

import com.fasterxml.jackson.databind.JsonNode

/** Likes and dislikes of station comments. */
object VoteApi {
    suspend fun submitVote(commentId: String, like: Boolean): Boolean =
        FprApi.request("vote", mapOf("comment_id" to commentId, "like" to if (like) "1" else "0"), JsonNode::class.java) != null

    suspend fun cancelVote(commentId: String, like: Boolean): Boolean =
        FprApi.request("unvote", mapOf("comment_id" to commentId, "like" to if (like) "1" else "0"), JsonNode::class.java) != null
}
