/*
 * Error raised when a remote signer returns a signature for the named target type that is rejected
 * as invalid.
 */
package cash.atto.commons.node

public class AttoRemoteSignerInvalidSignatureException(targetType: String) :
    IllegalStateException("Remote signer returned invalid $targetType signature")
