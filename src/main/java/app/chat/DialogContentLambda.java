/*
 * Composable content for three dialog icons, chosen by index. Index 0 draws the settings icon with
 * a localized label, 1 draws the confirm icon, and any other index draws the cancel icon, both of
 * these without a label. ChatTransitions wraps the three shared instances.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.res.Strings;
import app.ui.AppIconKt;
import app.ui.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
	public final int index;
	public static final DialogContentLambda settingsDialog = new DialogContentLambda(0);
	public static final DialogContentLambda confirmDialog = new DialogContentLambda(1);
	public static final DialogContentLambda cancelDialog = new DialogContentLambda(2);

	public DialogContentLambda(int index) {
		this.index = index;
	}

	public final Object invoke(Object obj, Object obj2) {
		switch (this.index) {
			case 0:
				Composer composer = (Composer) obj;
				int intValue = ((Number) obj2).intValue();
				ComposerImpl composerImpl;
				// When the low two bits of the change flags equal 2 and the composer reports that
				// it is skipping, the group is skipped and no icon is drawn; otherwise the icon is
				// emitted.
				if ((intValue & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
					composerImpl.skipToGroupEnd();
				} else {
					AppIconKt.AppIcon(AppIcons.settingsIcon, Strings.get(composer, 2131821651), null, 0, false, composer, 0, 28);
				}

				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) obj;
				int intValue2 = ((Number) obj2).intValue();
				ComposerImpl composerImpl2;
				if ((intValue2 & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
					composerImpl2.skipToGroupEnd();
				} else {
					// Passes null where the settings case passes a localized string, and passes a
					// different changed mask.
					AppIconKt.AppIcon(AppIcons.confirmIcon, null, null, 0, false, composer2, 48, 28);
				}

				return Unit.INSTANCE;
			// This branch covers index 2 and every other value besides 0 and 1.
			default:
				Composer composer3 = (Composer) obj;
				int intValue3 = ((Number) obj2).intValue();
				ComposerImpl composerImpl3;
				if ((intValue3 & 3) == 2 && (composerImpl3 = (ComposerImpl) composer3).getSkipping()) {
					composerImpl3.skipToGroupEnd();
				} else {
					AppIconKt.AppIcon(AppIcons.cancelIcon, null, null, 0, false, composer3, 48, 28);
				}

				return Unit.INSTANCE;
		}
	}
}
