/*
 * Translates integer codes handled by Wire into ConfirmationStatus constants, passing all
 * construction arguments straight through to EnumAdapter.
 */
package enums;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * Wire adapter that maps proto values to {@link ConfirmationStatus} constants.
 */
public final class ConfirmationStatusAdapter extends EnumAdapter {
	public ConfirmationStatusAdapter(kotlin.reflect.KClass sourceClass, Syntax syntax, WireEnum unknownValue) {
		super(sourceClass, syntax, unknownValue);
	}

	/**
	 * Only 0, 1 and 2 are known, with 0 meaning INVALID_STATUS; any other code, such as 3 or -1,
	 * returns null.
	 */
	@Override
	public final WireEnum fromValue(int n) {
		if (n == 0) {
			return ConfirmationStatus.INVALID_STATUS;
		} else if (n == 1) {
			return ConfirmationStatus.PENDING;
		} else if (n == 2) {
			return ConfirmationStatus.CONFIRMED;
		}
		return null;
	}
}
