package app.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * No-argument callbacks reading or updating a single state, selected by caseIndex.
 */
public final class ComposeSupplierLambda implements Function0 {

    /**
     * 0 to 3 pick the settings actions. 9 and any other value both store Boolean.FALSE into state.
     */
    public final int caseIndex;
    public final MutableState state;

    public ComposeSupplierLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * Every case returns Unit.INSTANCE; cases 0 to 3 throw NullPointerException on a null state.
     */
    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                ((SettingsViewModel) state.getValue()).actions.dismissAction.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ((SettingsViewModel) state.getValue()).actions.confirmAction.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                SettingsViewModel viewModel = (SettingsViewModel) state.getValue();
                // A new SignOut is built on every call, with null as its second argument.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignOut(viewModel, null));
                return Unit.INSTANCE;
            }
            case 3: {
                ((SettingsViewModel) state.getValue()).actions.primaryAction.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
