/*
 * Retrofit converter factory that resolves a serializer for each body type from the module of
 * config.Y, cast to SerialFormat, and wraps it in a decoder for responses or an encoder for
 * requests.
 */
package app.retrofit

import android.javax.sip.o_2
import app.decode.BodyDecoder
import app.encode.BodyEncoder
import app.format.SerialFormat
import app.pair.ContentType
import app.serial.SerializerLookup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converter factory that builds body converters from kotlinx serializers.
 */

class SerializationConverterFactory(
    val json: ContentType,
    val config: o_2
) : Converter.Factory() {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Annotations are ignored and a converter is always returned, so this factory claims every
        // response type; the json content type is not passed here.
        return BodyDecoder(
            17,
            SerializerLookup.find((config.Y as SerialFormat).module, type),
            config
        )
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Unlike responses, requests receive the json content type along with the same serializer
        // lookup.
        return BodyEncoder(
            json,
            SerializerLookup.find((config.Y as SerialFormat).module, type),
            config,
            8
        )
    }

}
