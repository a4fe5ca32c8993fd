/*
 * Error raised when a remote signer operation fails with an HTTP status treated as terminal; that
 * status is exposed publicly alongside the cause.
 */
package cash.atto.commons.node

import io.ktor.http.HttpStatusCode

public class AttoRemoteSignerTerminalException(
    operation: String,
    public val status: HttpStatusCode,
    cause: Throwable
) : IllegalStateException("Remote signer failed to $operation with terminal status $status", cause)
