/*
 * Wrap raw byte arrays as serializable inline value types for hashes, public keys and signatures.
 */
package cash.atto.commons

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class AttoHash(val value: ByteArray)

@Serializable
@JvmInline
value class AttoPublicKey(val value: ByteArray)

@Serializable
@JvmInline
value class AttoSignature(val value: ByteArray)
