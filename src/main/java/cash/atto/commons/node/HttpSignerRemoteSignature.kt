/*
 * Posts a challenge signature request as JSON to the remote signer's challenges endpoint and
 * returns the signature decoded from its reply.
 */
package cash.atto.commons.node

import cash.atto.commons.AttoSignature
import cash.atto.commons.transport.AttoHttpTimeouts
import cash.atto.commons.transport.configure
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun HttpSignerRemote.signatureFor(request: HttpSignerRemote.ChallengeSignatureRequest): AttoSignature {
    // Only the connect timeout is set here, at one second.
    val timeouts = AttoHttpTimeouts(connectTimeout = 1.toDuration(DurationUnit.SECONDS))
    val response = transport.client.post(transport.url("challenges")) {
        // Headers are resolved per request by the transport's provider
        configure(transport.headerProvider(), ContentType.Application.Json, timeouts)
        setBody(request)
    }
    // The body is decoded as a SignatureResponse and only its signature is returned; a body that
    // cannot be decoded makes the call throw.
    return response.body<HttpSignerRemote.SignatureResponse>().signature
}
