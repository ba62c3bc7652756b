/*
 * Serializes SessionUpdate by hand to the JSON keys voice, enable_search, turn_detection and
 * instructions, at indices 0 to 3. The descriptor, childSerializers, serialize and deserialize all
 * rely on these same indices, so reordering one means reordering all of them. Encoding always
 * writes all four fields. Decoding accepts the keys in any order and hands turn_detection to
 * TurnDetectionSerializer. It fails unless all four keys are present.
 */
package app.voice.grok

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import app.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import app.serialization.PluginGeneratedSerialDescriptor

/**
 * A custom [KSerializer] implementation for the [SessionUpdate] data type.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SessionUpdateSerializer : GeneratedSerializer<SessionUpdate> {
  /**
   * The element count of 4 must equal the number of addElement calls. Passing false marks every
   * element as required.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ai.x.grok.voice.SessionUpdate", this, 4).apply {
        addElement("voice", false)
        addElement("enable_search", false)
        addElement("turn_detection", false)
        addElement("instructions", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer(), Boolean.serializer(), TurnDetectionSerializer, String.serializer())

  override fun serialize(encoder: Encoder, value: SessionUpdate) {
    val descriptor = descriptor

    encoder.encodeStructure(descriptor) {
      encodeStringElement(descriptor, index = 0, value.voice)

      encodeBooleanElement(descriptor, index = 1, value.enableSearch)

      // The nested turn-detection object is written by its own serializer rather than field by
      // field.
      encodeSerializableElement(descriptor, index = 2, TurnDetectionSerializer, value.turnDetection)

      encodeStringElement(descriptor, index = 3, value.instructions)
    }
  }

  override fun deserialize(decoder: Decoder): SessionUpdate {
    val descriptor = descriptor
    return decoder.decodeStructure(descriptor) {
      var index: Int
      var voice: String? = null
      var enableSearch: Boolean? = null
      var turnDetection: TurnDetection? = null
      var instructions: String? = null
      while (true) {
        // Returns the index of the next key, or DECODE_DONE once the object ends. Any other index
        // throws UnknownFieldException.
        index = decodeElementIndex(descriptor)
        when (index) {
          0 ->
              voice =
                  decodeStringElement(descriptor, index = 0)

          1 ->
              enableSearch =
                  decodeBooleanElement(
                      descriptor,
                      index = 1
                  )

          2 ->
              turnDetection =
                  decodeSerializableElement(descriptor, index = 2, TurnDetectionSerializer, previousValue = turnDetection)
          3 ->
              instructions =
                  decodeStringElement(descriptor, index = 3)
          CompositeDecoder.DECODE_DONE -> break
          else -> throw UnknownFieldException(index)
        }
      }
      // Any field still null throws MissingFieldException with its JSON key. For example, JSON
      // that has the other three keys but no "instructions" fails here.
      SessionUpdate(
          voice =
              voice ?: throw MissingFieldException("voice", descriptor.serialName),
          enableSearch =
              enableSearch ?: throw MissingFieldException("enable_search", descriptor.serialName),
          turnDetection = turnDetection ?: throw MissingFieldException("turn_detection", descriptor.serialName),
          instructions = instructions ?: throw MissingFieldException("instructions", descriptor.serialName)
      )
    }
  }
}
