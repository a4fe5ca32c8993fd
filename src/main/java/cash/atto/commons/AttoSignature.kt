package cash.atto.commons

import kotlinx.serialization.Serializable

/** A signature. */
@Serializable
@JvmInline
value class AttoSignature(val value: ByteArray)
