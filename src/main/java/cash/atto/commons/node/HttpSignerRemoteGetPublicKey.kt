/*
 * Fetches the remote signer's public key over HTTP.
 */
package cash.atto.commons.node

import cash.atto.commons.AttoPublicKey
import cash.atto.commons.transport.AttoHttpTimeouts
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * GETs public-keys with a five-second request timeout and returns the response's publicKey field.
 */
internal suspend fun HttpSignerRemote.fetchPublicKey(): AttoPublicKey = transport.get<HttpSignerRemote.PublicKeyResponse>(
    "public-keys",
    timeouts = AttoHttpTimeouts(requestTimeout = 5.toDuration(DurationUnit.SECONDS))
).publicKey
