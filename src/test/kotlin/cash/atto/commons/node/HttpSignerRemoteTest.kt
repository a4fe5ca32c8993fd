/*
 * Runs against a local signer stub. It checks that block and challenge signatures verify with the
 * fetched public key, each over its own one-byte message, and that a wrong base path fails as a
 * 404 ClientRequestException.
 */
package cash.atto.commons.node

import cash.atto.commons.AttoHash
import cash.atto.commons.transport.AttoHttpTransport
import io.ktor.client.plugins.ClientRequestException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking
import stubs.startSigner

class HttpSignerRemoteTest {
    @Test
    fun signaturesVerifyAndAWrongPathFailsWithItsStatus() = runBlocking {
        val url = "http://127.0.0.1:${startSigner().address.port}"
        val signer = HttpSignerRemote(AttoHttpTransport(url))
        // The raw key bytes are appended to a fixed prefix to form the encoding that
        // X509EncodedKeySpec parses.
        val key = X509EncodedKeySpec("302a300506032b6570032100".hexToByteArray() + signer.fetchPublicKey().value)
        val verifier = Signature.getInstance("Ed25519")
        verifier.initVerify(KeyFactory.getInstance("Ed25519").generatePublic(key))
        val block = signer.signature(HttpSignerRemote.BlockSignatureRequest(AttoHash(byteArrayOf(0))))
        val challenge = signer.signatureFor(HttpSignerRemote.ChallengeSignatureRequest(byteArrayOf(1)))
        val checks = listOf(0 to block, 1 to challenge, 0 to challenge)
        // verify resets the verifier, so each check sees only its own byte: the block was signed
        // over 0 and the challenge over 1, which gives true and true; the challenge checked
        // against 0 gives false.
        assertEquals(listOf(true, true, false), checks.map { verifier.update(it.first.toByte()); verifier.verify(it.second.value) })
        val error = assertFailsWith<ClientRequestException> { HttpSignerRemote(AttoHttpTransport("$url/x")).fetchPublicKey() }
        assertEquals(404, error.response.status.value)
    }
}
