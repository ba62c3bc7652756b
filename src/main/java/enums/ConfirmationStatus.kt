/*
 * Declares the confirmation-status enum with its wire numbers and exposes one shared proto
 * adapter, built for proto3, to encode and decode it.
 */
package enums

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** Values of the proto enum; [ADAPTER] is ConfirmationStatusAdapter, which maps numbers back to them. */
public enum class ConfirmationStatus(
  override val `value`: Int,
) : WireEnum {
  /**
   * INVALID_STATUS, at 0, is the proto3 default number, and it is the value handed to the adapter
   * next to the syntax.
   */
  INVALID_STATUS(0),
  PENDING(1),
  CONFIRMED(2),
  ;

  public companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfirmationStatus> =
      ConfirmationStatusAdapter(ConfirmationStatus::class, PROTO_3, INVALID_STATUS) as ProtoAdapter<ConfirmationStatus>
  }
}
