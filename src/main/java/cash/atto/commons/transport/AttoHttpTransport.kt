/*
 * Sends JSON requests through one Ktor HttpClient to paths under a single base URL. Each get or
 * post joins the path onto the base URL and calls headerProvider again for fresh headers. It then
 * applies those headers, the JSON content type and that call's timeouts through configure, and
 * decodes the response body into the requested type.
 */
package cash.atto.commons.transport

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlin.time.Duration

internal data class AttoHttpTimeouts(
    val requestTimeout: Duration? = null,
    val connectTimeout: Duration? = null,
    val socketTimeout: Duration? = null,
)

internal class AttoHttpTransport(
    private val baseUrl: String,
    val headerProvider: suspend () -> Map<String, String> = { emptyMap() },
) {
    val client = HttpClient {
        // The timeout block in configure depends on this plugin being installed.
        install(HttpTimeout)
        install(ContentNegotiation) { json() }
        // Non-2xx replies throw instead of being decoded: 4xx as ClientRequestException and 5xx as
        // ServerResponseException.
        expectSuccess = true
    }

    fun url(path: String) = "$baseUrl/$path"

    suspend inline fun <reified T> get(path: String, timeouts: AttoHttpTimeouts): T =
        client.get(url(path)) { configure(headerProvider(), ContentType.Application.Json, timeouts) }.body()

    suspend inline fun <reified B, reified T> post(path: String, body: B, timeouts: AttoHttpTimeouts): T =
        client.post(url(path)) {
            configure(headerProvider(), ContentType.Application.Json, timeouts)
            setBody(body)
        }.body()
}

internal fun HttpRequestBuilder.configure(headers: Map<String, String>, contentType: ContentType, timeouts: AttoHttpTimeouts) {
    headers.forEach(this::header)
    contentType(contentType)
    timeout {
        // A null Duration sets a null value, which sets no explicit limit for that timeout.
        requestTimeoutMillis = timeouts.requestTimeout?.inWholeMilliseconds
        connectTimeoutMillis = timeouts.connectTimeout?.inWholeMilliseconds
        socketTimeoutMillis = timeouts.socketTimeout?.inWholeMilliseconds
    }
}
