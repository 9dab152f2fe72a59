/*
 * Turns the Volley POST of the live web anchor GraphQL query into a suspending call. The success
 * listener resumes the coroutine with the parsed response, the error listener resumes it with the
 * Volley error, and cancelling the coroutine cancels the queued request.
 */
package com.telnetec.components.webanchor

import com.android.volley.Request
import com.android.volley.Response
import com.telnetec.network.BaseRequest
import com.telnetec.network.Requester
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class WebAnchorRequester: Requester() {

    suspend fun fetchWebAnchors() : WebAnchorsQueryResponse = suspendCancellableCoroutine {
        val successListener =
            Response.Listener<WebAnchorsQueryResponse> { response -> it.resume(response) }
        val errorListener = Response.ErrorListener { error -> it.resumeWithException(error) }

        // Uses the live query, not the demo one.
        val params = WebAnchorsQuery.webAnchorsQuery()
        val request = BaseRequest<WebAnchorsQueryResponse>(
            Request.Method.POST,
            WebAnchorsQueryResponse::class.java,
            YP3_SERVER_URL_NO_EXTERNAL,
            "/graphql",
            params,
            successListener,
            errorListener
        )

        // Set the request to cancel when the coroutine fn is cancelled...
        it.invokeOnCancellation {
            request.cancel()
        }

        // If adding to the queue throws, the coroutine resumes with that exception instead of
        // waiting forever for a listener.
        try {
            requestQueue.add(request)
        } catch (e: Exception) {
            it.resumeWithException(e)
        }
    }
}
