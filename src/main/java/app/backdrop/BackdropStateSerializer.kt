/*
 * Describes, reads and writes a state that holds a single boolean element, and nothing else.
 * deserialize loops over element indexes until the decoder reports it is done, records whether the
 * boolean was present, and builds the state from that presence mark and the value. serialize
 * writes the boolean only when it is true or when the format asks for defaults, so the two
 * directions agree on leaving out a false value.
 */
package app.backdrop

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object BackdropStateSerializer : GeneratedSerializer<BackdropState> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "ai.x.grok.chat.backdrop.GrokChatBackdropComponent.State",
    ) {
        // Optional, so input that omits this element still decodes, with the value left false.
        element("isSuperGrok", Boolean.serializer().descriptor, isOptional = true)
    }

    /**
     * One serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): BackdropState {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var reading = true
        // Presence mark passed to the state constructor: it stays 0 when the element never
        // appears, and becomes 1 once index 0 is read.
        var seen = 0
        var isSuperGrok = false
        while (reading) {
            // Formats that read fields in order may return the indexes one by one; any index other
            // than 0 or DECODE_DONE aborts with a SerializationException.
            when (val element = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    isSuperGrok = composite.decodeBooleanElement(descriptor, 0)
                    seen = 1
                }
                else -> throw SerializationException("An unknown field for index $element")
            }
        }
        composite.endStructure(descriptor)
        // For example, empty input gives BackdropState(0, false), while input holding true gives
        // BackdropState(1, true).
        return BackdropState(seen, isSuperGrok)
    }

    override fun serialize(encoder: Encoder, value: BackdropState) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val isSuperGrok = value.isSuperGrok
        // For example, false under a format that skips defaults writes nothing, and deserialize
        // then reads that as false again.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || isSuperGrok) {
            composite.encodeBooleanElement(descriptor, 0, isSuperGrok)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
