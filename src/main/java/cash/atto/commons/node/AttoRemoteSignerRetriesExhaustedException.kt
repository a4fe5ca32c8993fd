/*
 * Error raised when a remote signer operation still fails after the given number of attempts,
 * keeping the underlying failure as its cause.
 */
package cash.atto.commons.node

public class AttoRemoteSignerRetriesExhaustedException(
    operation: String,
    attempts: UInt,
    cause: Throwable
) : IllegalStateException("Remote signer failed to $operation after $attempts attempts", cause)
