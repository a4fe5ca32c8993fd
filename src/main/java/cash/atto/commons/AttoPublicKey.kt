package cash.atto.commons

import kotlinx.serialization.Serializable

/** A public key. */
@Serializable
@JvmInline
value class AttoPublicKey(val value: ByteArray)
