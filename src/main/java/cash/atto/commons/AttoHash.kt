package cash.atto.commons

import kotlinx.serialization.Serializable

/** A block hash. */
@Serializable
@JvmInline
value class AttoHash(val value: ByteArray)
