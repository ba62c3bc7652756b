/*
 * Translates the integer codes handled by Wire into CloudProvider constants, passing the source
 * class, syntax and fallback constant straight through to EnumAdapter.
 */
package enums;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * Wire adapter that maps proto values to {@link CloudProvider} constants.
 */
public final class CloudProviderAdapter extends EnumAdapter {
	public CloudProviderAdapter(kotlin.reflect.KClass sourceClass, Syntax syntax, WireEnum unknownValue) {
		super(sourceClass, syntax, unknownValue);
	}

	/**
	 * Codes 0 through 4 each map to one constant, with 0 meaning UNKNOWN; any other code, negative
	 * or above 4, returns null, so 7 gives null.
	 */
	@Override
	public final WireEnum fromValue(int n) {
		if (n == 0) {
			return CloudProvider.UNKNOWN;
		} else if (n == 1) {
			return CloudProvider.GOOGLE_DRIVE;
		} else if (n == 2) {
			return CloudProvider.MICROSOFT_ONEDRIVE;
		} else if (n == 3) {
			return CloudProvider.SLACK;
		} else if (n == 4) {
			return CloudProvider.GOOGLE_CALENDAR;
		}
		return null;
	}
}
