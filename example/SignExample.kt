// Example: starts the signer stand-in, then fetches its key and has the given hashes and their join signed.
package cash.atto.commons.node

import cash.atto.commons.AttoHash
import cash.atto.commons.transport.AttoHttpTransport
import kotlinx.coroutines.runBlocking
import stubs.startSigner

fun main(args: Array<String>) = runBlocking {
    val stub = startSigner()
    val signer = HttpSignerRemote(AttoHttpTransport("http://127.0.0.1:${stub.address.port}"))
    println("public key ${signer.fetchPublicKey().value.toHexString()}")
    for (hash in args) {
        println("$hash ${signer.signature(HttpSignerRemote.BlockSignatureRequest(AttoHash(hash.hexToByteArray()))).value.toHexString()}")
    }
    val challenge = HttpSignerRemote.ChallengeSignatureRequest(args.joinToString("").hexToByteArray())
    println("challenge ${signer.signatureFor(challenge).value.toHexString()}")
    stub.stop(0)
}
