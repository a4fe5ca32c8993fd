package cash.atto.commons.transport

import kotlin.time.Duration

/** Per-request timeouts; a null one leaves the client's own. */
internal data class AttoHttpTimeouts(
    val requestTimeout: Duration? = null,
    val connectTimeout: Duration? = null,
    val socketTimeout: Duration? = null,
)
