package cash.atto.commons.node

import cash.atto.commons.AttoHash
import cash.atto.commons.AttoPublicKey
import cash.atto.commons.AttoSignature
import cash.atto.commons.transport.AttoHttpTimeouts
import cash.atto.commons.transport.AttoHttpTransport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.seconds

/**
 * Remote signer that requests signatures from an Atto Signer service over HTTP(S).
 *
 * - Sends a POST request to the `blocks` path of the transport with a JSON [BlockSignatureRequest] body.
 * - Parses a JSON [SignatureResponse] carrying the [AttoSignature].
 */
internal class HttpSignerRemote(internal val transport: AttoHttpTransport) {
    /**
     * Request payload for the block signature endpoint.
     */
    @Serializable
    internal data class BlockSignatureRequest(
        @SerialName("block_hash")
        val blockHash: AttoHash,
    )

    /**
     * Response payload of the block signature endpoint.
     */
    @Serializable
    internal data class SignatureResponse(
        val signature: AttoSignature,
    )

    /** Request payload for the challenge signature endpoint. */
    @Serializable
    internal data class ChallengeSignatureRequest(
        val challenge: ByteArray,
    )

    /** Response payload of the public key endpoint. */
    @Serializable
    internal data class PublicKeyResponse(
        @SerialName("public_key")
        val publicKey: AttoPublicKey,
    )

    /**
     * Gets a signature for the given [request] from the remote signer, using a one-second timeout.
     */
    internal suspend fun signature(request: BlockSignatureRequest): AttoSignature = transport
        .post<BlockSignatureRequest, SignatureResponse>(
            path = "blocks",
            body = request,
            timeouts =
                AttoHttpTimeouts(
                    socketTimeout = 1.seconds,
                ),
        ).signature
}
