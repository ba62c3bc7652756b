/*
 * Declares the cloud-provider enum with its wire numbers and exposes one shared proto adapter,
 * built for proto3, to encode and decode it.
 */
package enums

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** Values of the proto enum; [ADAPTER] is CloudProviderAdapter, which maps numbers back to them. */
public enum class CloudProvider(
  override val `value`: Int,
) : WireEnum {
  /**
   * UNKNOWN, at 0, is the proto3 default number, and it is the value handed to the adapter next to
   * the syntax.
   */
  UNKNOWN(0),
  GOOGLE_DRIVE(1),
  MICROSOFT_ONEDRIVE(2),
  SLACK(3),
  GOOGLE_CALENDAR(4),
  ;

  public companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val ADAPTER: ProtoAdapter<CloudProvider> =
      CloudProviderAdapter(CloudProvider::class, PROTO_3, UNKNOWN) as ProtoAdapter<CloudProvider>
  }
}
