/*
 * Holds one asset's metadata record as an immutable proto3 message and converts it to and from
 * protobuf bytes through the companion ADAPTER. Callers create values through the constructor or
 * copy, and decode also ends in the constructor, which turns aux_keys into a frozen map. ADAPTER's
 * encodedSize and both encode overloads skip the same default-valued fields, so the reported size
 * always matches the bytes written. decode rebuilds an instance tag by tag and keeps whatever it
 * cannot place in unknownFields, and encoding writes those bytes back out. equals and hashCode
 * cover all twenty-five named fields plus unknownFields, and hashCode caches its result in the
 * base class.
 */
package melbedor

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Field numbers run from 1 to 26 with 9 unused, so a tag 9 read from the input lands in
 * unknownFields. Fields labelled OMIT_IDENTITY are left out of the encoding while they hold their
 * default: an empty string, 0, false, or the enum value given as the default. The unlabelled
 * nullable strings and update_time are written whenever they are non-null. An empty string set in
 * response_id therefore still goes into the output, while an empty asset_id does not.
 */
class AssetMetadata(
    @WireField(1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "assetId", schemaIndex = 0)
    val asset_id: String = "",
    @WireField(2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "mimeType", schemaIndex = 1)
    val mime_type: String = "",
    @WireField(3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val name: String = "",
    @WireField(4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "sizeBytes", schemaIndex = 3)
    val size_bytes: Int = 0,
    @WireField(5, adapter = "com.squareup.wire.ProtoAdapter#INSTANT", label = WireField.Label.OMIT_IDENTITY, jsonName = "createTime", schemaIndex = 4)
    val create_time: Instant? = null,
    @WireField(6, adapter = "com.squareup.wire.ProtoAdapter#INSTANT", label = WireField.Label.OMIT_IDENTITY, jsonName = "lastUseTime", schemaIndex = 5)
    val last_use_time: Instant? = null,
    @WireField(7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val summary: String = "",
    @WireField(8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "previewImageKey", schemaIndex = 7)
    val preview_image_key: String = "",
    @WireField(10, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
    val key: String = "",
    aux_keys: Map<String, String> = emptyMap(),
    @WireField(12, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "responseId", schemaIndex = 10)
    val response_id: String? = null,
    @WireField(13, adapter = "melbedor.AssetSource#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11)
    val source: AssetSource = AssetSource.SOURCE_ANY,
    @WireField(14, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "isDeleted", schemaIndex = 12)
    val is_deleted: Boolean = false,
    @WireField(15, adapter = "melbedor.UploadedFileSourceType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "fileSource", schemaIndex = 13)
    val file_source: UploadedFileSourceType = UploadedFileSourceType.SELF_UPLOAD_FILE_SOURCE,
    @WireField(16, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "thirdPartyFileId", schemaIndex = 14)
    val third_party_file_id: String? = null,
    @WireField(17, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "thirdPartyFileMimeType", schemaIndex = 15)
    val third_party_file_mime_type: String? = null,
    @WireField(18, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "currentConversationId", schemaIndex = 16)
    val current_conversation_id: String? = null,
    @WireField(19, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "rootAssetId", schemaIndex = 17)
    val root_asset_id: String? = null,
    @WireField(20, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "sourceConversationId", schemaIndex = 18)
    val source_conversation_id: String? = null,
    @WireField(21, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "assetDiff", schemaIndex = 19)
    val asset_diff: String? = null,
    @WireField(22, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "isModelGenerated", schemaIndex = 20)
    val is_model_generated: Boolean = false,
    @WireField(23, adapter = "com.squareup.wire.ProtoAdapter#INSTANT", jsonName = "updateTime", schemaIndex = 21)
    val update_time: Instant? = null,
    @WireField(24, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "isLatest", schemaIndex = 22)
    val is_latest: Boolean = false,
    @WireField(25, adapter = "melbedor.ArtifactInlineStatusType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "inlineStatus", schemaIndex = 23)
    val inline_status: ArtifactInlineStatusType = ArtifactInlineStatusType.DEFAULT_ARTIFACT_INLINE_STATUS,
    @WireField(26, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "isRootAssetCreatedByModel", schemaIndex = 24)
    val is_root_asset_created_by_model: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AssetMetadata, Nothing>(ADAPTER, unknownFields) {
    // aux_keys is a plain constructor parameter, and this property stores an immutable copy of it.
    // A caller that later changes the map it passed in does not change this message, and decode
    // relies on this when it hands over its own mutable map. No OMIT_IDENTITY label is needed
    // because an empty map writes nothing anyway.
    @WireField(11, adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "auxKeys", schemaIndex = 9)
    val aux_keys: Map<String, String> = immutableCopyOf("aux_keys", aux_keys)

    // Hidden from Kotlin callers. This message has no builder, and a Java caller reaching
    // newBuilder gets an AssertionError, so new values must come from the constructor or from
    // copy.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    // Each argument defaults to this instance's current value, so naming only the fields to change
    // yields a new message with everything else kept. For example, copy(is_latest = true) keeps
    // the other twenty-four fields and unknownFields unchanged. The result goes through the
    // constructor, so aux_keys is copied again.
    fun copy(
        asset_id: String = this.asset_id,
        mime_type: String = this.mime_type,
        name: String = this.name,
        size_bytes: Int = this.size_bytes,
        create_time: Instant? = this.create_time,
        last_use_time: Instant? = this.last_use_time,
        summary: String = this.summary,
        preview_image_key: String = this.preview_image_key,
        key: String = this.key,
        aux_keys: Map<String, String> = this.aux_keys,
        response_id: String? = this.response_id,
        source: AssetSource = this.source,
        is_deleted: Boolean = this.is_deleted,
        file_source: UploadedFileSourceType = this.file_source,
        third_party_file_id: String? = this.third_party_file_id,
        third_party_file_mime_type: String? = this.third_party_file_mime_type,
        current_conversation_id: String? = this.current_conversation_id,
        root_asset_id: String? = this.root_asset_id,
        source_conversation_id: String? = this.source_conversation_id,
        asset_diff: String? = this.asset_diff,
        is_model_generated: Boolean = this.is_model_generated,
        update_time: Instant? = this.update_time,
        is_latest: Boolean = this.is_latest,
        inline_status: ArtifactInlineStatusType = this.inline_status,
        is_root_asset_created_by_model: Boolean = this.is_root_asset_created_by_model,
        unknownFields: ByteString = this.unknownFields,
    ): AssetMetadata  = AssetMetadata(
        asset_id, 
        mime_type, 
        name, 
        size_bytes, 
        create_time, 
        last_use_time, 
        summary, 
        preview_image_key, 
        key, 
        aux_keys, 
        response_id, 
        source, 
        is_deleted, 
        file_source, 
        third_party_file_id, 
        third_party_file_mime_type, 
        current_conversation_id, 
        root_asset_id, 
        source_conversation_id, 
        asset_diff, 
        is_model_generated, 
        update_time, 
        is_latest, 
        inline_status, 
        is_root_asset_created_by_model, 
        unknownFields
    )

    // unknownFields is compared before any named field, so two messages with identical named
    // fields but different preserved unknown bytes are not equal. aux_keys is compared as a map,
    // so entry order does not matter.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AssetMetadata) return false
        if (unknownFields != other.unknownFields) return false
        if (asset_id != other.asset_id) return false
        if (mime_type != other.mime_type) return false
        if (name != other.name) return false
        if (size_bytes != other.size_bytes) return false
        if (create_time != other.create_time) return false
        if (last_use_time != other.last_use_time) return false
        if (summary != other.summary) return false
        if (preview_image_key != other.preview_image_key) return false
        if (key != other.key) return false
        if (aux_keys != other.aux_keys) return false
        if (response_id != other.response_id) return false
        if (source != other.source) return false
        if (is_deleted != other.is_deleted) return false
        if (file_source != other.file_source) return false
        if (third_party_file_id != other.third_party_file_id) return false
        if (third_party_file_mime_type != other.third_party_file_mime_type) return false
        if (current_conversation_id != other.current_conversation_id) return false
        if (root_asset_id != other.root_asset_id) return false
        if (source_conversation_id != other.source_conversation_id) return false
        if (asset_diff != other.asset_diff) return false
        if (is_model_generated != other.is_model_generated) return false
        if (update_time != other.update_time) return false
        if (is_latest != other.is_latest) return false
        if (inline_status != other.inline_status) return false
        if (is_root_asset_created_by_model != other.is_root_asset_created_by_model) return false
        return true
    }

    // The result is cached in the base class's hashCode slot, where 0 means not yet computed. A
    // message whose hash happens to come out as 0 is therefore recomputed on every call. Caching
    // holds only because every field is a val.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, and a
            // null field adds 0. Int overflow simply wraps. The fields are folded in the same
            // order that equals checks them, so equal messages give equal hashes.
            result = result * 37 + asset_id.hashCode()
            result = result * 37 + mime_type.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + size_bytes.hashCode()
            result = result * 37 + (create_time?.hashCode() ?: 0)
            result = result * 37 + (last_use_time?.hashCode() ?: 0)
            result = result * 37 + summary.hashCode()
            result = result * 37 + preview_image_key.hashCode()
            result = result * 37 + key.hashCode()
            result = result * 37 + aux_keys.hashCode()
            result = result * 37 + (response_id?.hashCode() ?: 0)
            result = result * 37 + source.hashCode()
            result = result * 37 + is_deleted.hashCode()
            result = result * 37 + file_source.hashCode()
            result = result * 37 + (third_party_file_id?.hashCode() ?: 0)
            result = result * 37 + (third_party_file_mime_type?.hashCode() ?: 0)
            result = result * 37 + (current_conversation_id?.hashCode() ?: 0)
            result = result * 37 + (root_asset_id?.hashCode() ?: 0)
            result = result * 37 + (source_conversation_id?.hashCode() ?: 0)
            result = result * 37 + (asset_diff?.hashCode() ?: 0)
            result = result * 37 + is_model_generated.hashCode()
            result = result * 37 + (update_time?.hashCode() ?: 0)
            result = result * 37 + is_latest.hashCode()
            result = result * 37 + inline_status.hashCode()
            result = result * 37 + is_root_asset_created_by_model.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before joining, while aux_keys prints with the map's own
    // toString. Non-nullable fields are always listed, even at their defaults. Null fields and an
    // empty aux_keys are left out, and unknownFields never appears. A default instance therefore
    // lists size_bytes=0, is_deleted=false and the default enums, but has no create_time or
    // response_id entry.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """asset_id=${sanitize(asset_id)}"""
        result += """mime_type=${sanitize(mime_type)}"""
        result += """name=${sanitize(name)}"""
        result += """size_bytes=$size_bytes"""
        if (create_time != null) result += """create_time=$create_time"""
        if (last_use_time != null) result += """last_use_time=$last_use_time"""
        result += """summary=${sanitize(summary)}"""
        result += """preview_image_key=${sanitize(preview_image_key)}"""
        result += """key=${sanitize(key)}"""
        if (aux_keys.isNotEmpty()) result += """aux_keys=$aux_keys"""
        if (response_id != null) result += """response_id=${sanitize(response_id)}"""
        result += """source=$source"""
        result += """is_deleted=$is_deleted"""
        result += """file_source=$file_source"""
        if (third_party_file_id != null) result += """third_party_file_id=${sanitize(third_party_file_id)}"""
        if (third_party_file_mime_type != null) {
            result += """third_party_file_mime_type=${sanitize(third_party_file_mime_type)}"""
        }
        if (current_conversation_id != null) {
            result += """current_conversation_id=${sanitize(current_conversation_id)}"""
        }
        if (root_asset_id != null) result += """root_asset_id=${sanitize(root_asset_id)}"""
        if (source_conversation_id != null) {
            result += """source_conversation_id=${sanitize(source_conversation_id)}"""
        }
        if (asset_diff != null) result += """asset_diff=${sanitize(asset_diff)}"""
        result += """is_model_generated=$is_model_generated"""
        if (update_time != null) result += """update_time=$update_time"""
        result += """is_latest=$is_latest"""
        result += """inline_status=$inline_status"""
        result += """is_root_asset_created_by_model=$is_root_asset_created_by_model"""
        return result.joinToString(prefix = "AssetMetadata{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * One shared adapter, which the constructor passes to the Message base. The
         * length-delimited encoding means an AssetMetadata nested inside another message is
         * written with a length prefix. The type URL and the proto3 syntax tell the runtime which
         * message this is, and asset.proto is recorded as its source file name.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<AssetMetadata> = object : ProtoAdapter<AssetMetadata>(
            FieldEncoding.LENGTH_DELIMITED, 
            AssetMetadata::class, 
            "type.googleapis.com/melbedor.AssetMetadata", 
            Syntax.PROTO_3, 
            null, 
            "asset.proto"
        ) {
            // Map adapter for field 11, built on first use. It writes each map entry as a separate
            // field-11 record that holds one string key and one string value.
            private val aux_keysAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            // The size returned here is what a length prefix carries when this message is nested.
            // It must count exactly what encode writes, condition for condition, or any enclosing
            // message ends up with a wrong prefix. Counting starts from the raw length of
            // unknownFields because those bytes are copied out as they are.
            override fun encodedSize(value: AssetMetadata): Int {
                var size = value.unknownFields.size
                // A default-valued OMIT_IDENTITY field adds nothing. For example, asset_id "ab"
                // adds 4 bytes: one tag byte, one length byte and two data bytes.
                if (value.asset_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.asset_id)
                if (value.mime_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.mime_type)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                // A negative size_bytes costs 11 bytes, one for the tag and ten for the value,
                // because INT32 sign-extends negative values to 64-bit varints.
                if (value.size_bytes != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.size_bytes)
                // Any non-null Instant is counted, even one at the epoch, because the check here
                // is for null rather than for a default value.
                if (value.create_time != null) {
                    size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.create_time)
                }
                if (value.last_use_time != null) {
                    size += ProtoAdapter.INSTANT.encodedSizeWithTag(6, value.last_use_time)
                }
                if (value.summary != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.summary)
                if (value.preview_image_key != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.preview_image_key)
                }
                if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.key)
                // The map and the nullable fields below are passed without a check, because a null
                // value or an empty map adds 0. As a result, response_id set to "" still costs its
                // tag byte and length byte, whereas key set to "" costs nothing.
                size += aux_keysAdapter.encodedSizeWithTag(11, value.aux_keys)
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.response_id)
                // An enum is skipped only when it holds its declared default. Any other constant
                // costs the tag plus its number as a varint.
                if (value.source != AssetSource.SOURCE_ANY) {
                    size += AssetSource.ADAPTER.encodedSizeWithTag(13, value.source)
                }
                // Booleans are counted only when true. Field 14 costs 2 bytes, one for the tag and
                // one for the value. Fields 22, 24 and 26 cost 3 bytes each, because their tags
                // need two bytes.
                if (value.is_deleted != false) {
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_deleted)
                }
                if (value.file_source != UploadedFileSourceType.SELF_UPLOAD_FILE_SOURCE) {
                    size += UploadedFileSourceType.ADAPTER.encodedSizeWithTag(15, value.file_source)
                }
                // From field 16 upward, each tag takes two bytes, since the field number times
                // eight plus the wire type reaches 128. For example, third_party_file_id "x" adds
                // 2 + 1 + 1 = 4 bytes.
                size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.third_party_file_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.third_party_file_mime_type)
                size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.current_conversation_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.root_asset_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.source_conversation_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.asset_diff)
                if (value.is_model_generated != false) {
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(22, value.is_model_generated)
                }
                // update_time has no OMIT_IDENTITY label, unlike create_time, so it relies on the
                // null-skipping call instead of an explicit check. The outcome is the same: it is
                // counted only when non-null.
                size += ProtoAdapter.INSTANT.encodedSizeWithTag(23, value.update_time)
                if (value.is_latest != false) {
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(24, value.is_latest)
                }
                if (value.inline_status != ArtifactInlineStatusType.DEFAULT_ARTIFACT_INLINE_STATUS) {
                    size += ArtifactInlineStatusType.ADAPTER.encodedSizeWithTag(25, value.inline_status)
                }
                if (value.is_root_asset_created_by_model != false) {
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(26, value.is_root_asset_created_by_model)
                }
                return size
            }

            // Writes fields in ascending tag order and appends unknownFields last. Its skip
            // conditions must stay identical to those in encodedSize and in the reverse overload.
            override fun encode(writer: ProtoWriter, value: AssetMetadata) {
                if (value.asset_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.asset_id)
                if (value.mime_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mime_type)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.size_bytes != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.size_bytes)
                if (value.create_time != null) {
                    ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.create_time)
                }
                if (value.last_use_time != null) {
                    ProtoAdapter.INSTANT.encodeWithTag(writer, 6, value.last_use_time)
                }
                if (value.summary != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.summary)
                if (value.preview_image_key != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 8, value.preview_image_key)
                }
                if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.key)
                // Each map entry goes out as its own field-11 record, and an empty map writes no
                // bytes at all.
                aux_keysAdapter.encodeWithTag(writer, 11, value.aux_keys)
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.response_id)
                if (value.source != AssetSource.SOURCE_ANY) {
                    AssetSource.ADAPTER.encodeWithTag(writer, 13, value.source)
                }
                if (value.is_deleted != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_deleted)
                }
                if (value.file_source != UploadedFileSourceType.SELF_UPLOAD_FILE_SOURCE) {
                    UploadedFileSourceType.ADAPTER.encodeWithTag(writer, 15, value.file_source)
                }
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.third_party_file_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.third_party_file_mime_type)
                ProtoAdapter.STRING.encodeWithTag(writer, 18, value.current_conversation_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 19, value.root_asset_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 20, value.source_conversation_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 21, value.asset_diff)
                if (value.is_model_generated != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.is_model_generated)
                }
                ProtoAdapter.INSTANT.encodeWithTag(writer, 23, value.update_time)
                if (value.is_latest != false) ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.is_latest)
                if (value.inline_status != ArtifactInlineStatusType.DEFAULT_ARTIFACT_INLINE_STATUS) {
                    ArtifactInlineStatusType.ADAPTER.encodeWithTag(writer, 25, value.inline_status)
                }
                if (value.is_root_asset_created_by_model != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.is_root_asset_created_by_model)
                }
                // Unknown fields kept from decode are written back unchanged. A message that is
                // decoded and then re-encoded therefore keeps fields this class has no names for.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end toward the front. That is why the
            // calls run in descending tag order and unknownFields is written first: the finished
            // bytes then come out in the same order as the forward encode. When a field is added
            // or changed, both overloads must be updated together.
            override fun encode(writer: ReverseProtoWriter, value: AssetMetadata) {
                writer.writeBytes(value.unknownFields)
                if (value.is_root_asset_created_by_model != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.is_root_asset_created_by_model)
                }
                if (value.inline_status != ArtifactInlineStatusType.DEFAULT_ARTIFACT_INLINE_STATUS) {
                    ArtifactInlineStatusType.ADAPTER.encodeWithTag(writer, 25, value.inline_status)
                }
                if (value.is_latest != false) ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.is_latest)
                ProtoAdapter.INSTANT.encodeWithTag(writer, 23, value.update_time)
                if (value.is_model_generated != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.is_model_generated)
                }
                ProtoAdapter.STRING.encodeWithTag(writer, 21, value.asset_diff)
                ProtoAdapter.STRING.encodeWithTag(writer, 20, value.source_conversation_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 19, value.root_asset_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 18, value.current_conversation_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.third_party_file_mime_type)
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.third_party_file_id)
                if (value.file_source != UploadedFileSourceType.SELF_UPLOAD_FILE_SOURCE) {
                    UploadedFileSourceType.ADAPTER.encodeWithTag(writer, 15, value.file_source)
                }
                if (value.is_deleted != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_deleted)
                }
                if (value.source != AssetSource.SOURCE_ANY) {
                    AssetSource.ADAPTER.encodeWithTag(writer, 13, value.source)
                }
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.response_id)
                aux_keysAdapter.encodeWithTag(writer, 11, value.aux_keys)
                if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.key)
                if (value.preview_image_key != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 8, value.preview_image_key)
                }
                if (value.summary != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.summary)
                if (value.last_use_time != null) {
                    ProtoAdapter.INSTANT.encodeWithTag(writer, 6, value.last_use_time)
                }
                if (value.create_time != null) {
                    ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.create_time)
                }
                if (value.size_bytes != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.size_bytes)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.mime_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mime_type)
                if (value.asset_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.asset_id)
            }

            // Every field starts at the same default the constructor uses, so a tag absent from
            // the input leaves that default in place. A scalar tag that appears more than once
            // keeps the last value read.
            override fun decode(reader: ProtoReader): AssetMetadata {
                var asset_id: String = ""
                var mime_type: String = ""
                var name: String = ""
                var size_bytes: Int = 0
                var create_time: Instant? = null
                var last_use_time: Instant? = null
                var summary: String = ""
                var preview_image_key: String = ""
                var key: String = ""
                // This map is mutable only while decoding. The constructor copies it into the
                // immutable aux_keys.
                val aux_keys = mutableMapOf<String, String>()
                var response_id: String? = null
                var source: AssetSource = AssetSource.SOURCE_ANY
                var is_deleted: Boolean = false
                var file_source: UploadedFileSourceType = UploadedFileSourceType.SELF_UPLOAD_FILE_SOURCE
                var third_party_file_id: String? = null
                var third_party_file_mime_type: String? = null
                var current_conversation_id: String? = null
                var root_asset_id: String? = null
                var source_conversation_id: String? = null
                var asset_diff: String? = null
                var is_model_generated: Boolean = false
                var update_time: Instant? = null
                var is_latest: Boolean = false
                var inline_status: ArtifactInlineStatusType = ArtifactInlineStatusType.DEFAULT_ARTIFACT_INLINE_STATUS
                var is_root_asset_created_by_model: Boolean = false
                // forEachTag visits each tag in the input in turn. It returns the bytes of every
                // field handed to readUnknownField or addUnknownField, and those bytes become
                // unknownFields. A tag outside the cases below, such as 9 or 27, is kept that way.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> asset_id = ProtoAdapter.STRING.decode(reader)
                        2 -> mime_type = ProtoAdapter.STRING.decode(reader)
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> size_bytes = ProtoAdapter.INT32.decode(reader)
                        5 -> create_time = ProtoAdapter.INSTANT.decode(reader)
                        6 -> last_use_time = ProtoAdapter.INSTANT.decode(reader)
                        7 -> summary = ProtoAdapter.STRING.decode(reader)
                        8 -> preview_image_key = ProtoAdapter.STRING.decode(reader)
                        10 -> key = ProtoAdapter.STRING.decode(reader)
                        // Each field-11 record carries one entry, and putAll merges it into the
                        // map. A repeated key keeps the last value read: records a=1 and then a=2
                        // leave a=2.
                        11 -> aux_keys.putAll(aux_keysAdapter.decode(reader))
                        12 -> response_id = ProtoAdapter.STRING.decode(reader)
                        // A number with no matching AssetSource constant leaves source at its
                        // previous value and is stored as an unknown varint under tag 13 instead.
                        // For example, value 99 leaves source as SOURCE_ANY and adds tag 13 with
                        // 99 to unknownFields, so re-encoding writes 99 again, after all the named
                        // fields.
                        13 -> try {
                            source = AssetSource.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        14 -> is_deleted = ProtoAdapter.BOOL.decode(reader)
                        // Same fallback as for source: an unrecognised file_source number stays as
                        // tag 15 in unknownFields, and file_source keeps its default or an earlier
                        // value.
                        15 -> try {
                            file_source = UploadedFileSourceType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        16 -> third_party_file_id = ProtoAdapter.STRING.decode(reader)
                        17 -> third_party_file_mime_type = ProtoAdapter.STRING.decode(reader)
                        18 -> current_conversation_id = ProtoAdapter.STRING.decode(reader)
                        19 -> root_asset_id = ProtoAdapter.STRING.decode(reader)
                        20 -> source_conversation_id = ProtoAdapter.STRING.decode(reader)
                        21 -> asset_diff = ProtoAdapter.STRING.decode(reader)
                        22 -> is_model_generated = ProtoAdapter.BOOL.decode(reader)
                        23 -> update_time = ProtoAdapter.INSTANT.decode(reader)
                        24 -> is_latest = ProtoAdapter.BOOL.decode(reader)
                        // Same fallback again for tag 25: an unrecognised number is kept as an
                        // unknown varint, and inline_status keeps its previous value.
                        25 -> try {
                            inline_status = ArtifactInlineStatusType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        26 -> is_root_asset_created_by_model = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments bind each local to its field, so this call does not depend on
                // the order of the constructor parameters.
                return AssetMetadata(
                    asset_id = asset_id,
                    mime_type = mime_type,
                    name = name,
                    size_bytes = size_bytes,
                    create_time = create_time,
                    last_use_time = last_use_time,
                    summary = summary,
                    preview_image_key = preview_image_key,
                    key = key,
                    aux_keys = aux_keys,
                    response_id = response_id,
                    source = source,
                    is_deleted = is_deleted,
                    file_source = file_source,
                    third_party_file_id = third_party_file_id,
                    third_party_file_mime_type = third_party_file_mime_type,
                    current_conversation_id = current_conversation_id,
                    root_asset_id = root_asset_id,
                    source_conversation_id = source_conversation_id,
                    asset_diff = asset_diff,
                    is_model_generated = is_model_generated,
                    update_time = update_time,
                    is_latest = is_latest,
                    inline_status = inline_status,
                    is_root_asset_created_by_model = is_root_asset_created_by_model,
                    unknownFields = unknownFields
                )
            }

            // Keeps every string, number, enum, boolean and the map as they are. The three
            // timestamps pass through the INSTANT adapter's redact, and nulls stay null.
            // unknownFields is replaced with empty bytes, so redacting also drops anything decode
            // could not name.
            override fun redact(value: AssetMetadata): AssetMetadata = value.copy(
                create_time = value.create_time?.let { ProtoAdapter.INSTANT.redact(it) },
                last_use_time = value.last_use_time?.let { ProtoAdapter.INSTANT.redact(it) },
                update_time = value.update_time?.let { ProtoAdapter.INSTANT.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Version identifier for Java serialization of this class, held at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
