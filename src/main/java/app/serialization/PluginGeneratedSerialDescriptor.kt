/*
 * Describes a class-kind structure that its owner builds up. The owner calls addElement once per
 * element, in index order, before the descriptor is read. Names and optional flags sit in parallel
 * lists whose positions are the element indices. Element descriptors come from the serializer's
 * child serializers. A separate function builds the exception for an index that has no element.
 */
package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The class descriptor of a plugin-style serializer, whose library form is internal: the elements
 * are added by name in index order, and each element's descriptor is its child serializer's.
 */
@OptIn(InternalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    override val elementsCount: Int,
) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)
    /**
     * Lazy, so the child serializers are asked for only on the first element-descriptor lookup.
     * With no serializer the list is empty and every index fails.
     */
    private val children by lazy { generatedSerializer?.childSerializers().orEmpty() }

    fun addElement(name: String, isOptional: Boolean = false) {
        names += name
        optional += isOptional
    }

    override val kind: SerialKind get() = StructureKind.CLASS

    override fun getElementName(index: Int): String = names[index]

    /**
     * indexOf gives -1 for an unknown name, which maps to UNKNOWN_NAME; with a repeated name the
     * first index wins.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = children[index].descriptor

    override fun isElementOptional(index: Int): Boolean = optional[index]

    /**
     * A serial name User with elements id and name prints User(id, name).
     */
    override fun toString() = names.joinToString(", ", "$serialName(", ")")
}

/** The error for an element index that the descriptor doesn't have; the library's constructor is internal. */
fun UnknownFieldException(index: Int) = SerializationException("An unknown field for index $index")
