// Stand-in of the signer service: signs with an Ed25519 key made at start.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Signature
import kotlinx.serialization.json.Json

fun startSigner(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    val keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
    fun answer(path: String, reply: (String) -> Pair<String, ByteArray>) = createContext(path) {
        val body = Json.encodeToString(mapOf(reply(String(it.requestBody.readBytes())))).toByteArray()
        it.responseHeaders.add("Content-Type", "application/json")
        it.sendResponseHeaders(200, body.size.toLong())
        it.responseBody.write(body)
        it.close()
    }
    fun sign(field: String) = { request: String ->
        val signer = Signature.getInstance("Ed25519")
        signer.initSign(keys.private)
        signer.update(Json.decodeFromString<Map<String, ByteArray>>(request).getValue(field))
        "signature" to signer.sign()
    }
    answer("/public-keys") { "public_key" to keys.public.encoded.takeLast(32).toByteArray() }
    answer("/blocks", sign("block_hash"))
    answer("/challenges", sign("challenge"))
    start()
}
