package app.callbacks;

import java.util.List;

import Ad.H_2;

import app.settings.ActionInvoker;

import actions.Action;

import snapshots.Snapshot;

import renderers.Renderer;

import binders.Output;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import values.Value;

import checks.Checks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;

/**
 * No-argument callbacks reading or updating a single state, selected by caseIndex.
 */
public final class ComposeSupplierLambda implements Function0 {

    /**
     * 0 to 8 pick separate actions. 9 and any other value both store Boolean.FALSE into state.
     */
    public final int caseIndex;
    public final MutableState state;

    public ComposeSupplierLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * Cases 0 to 3 and 9 onwards return Unit.INSTANCE, while 4 to 8 return a computed value. Only
     * case 7 tolerates a null state; the others throw NullPointerException.
     */
    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                ((ActionInvoker) ((SourceStore) state.getValue()).actions.dismissAction).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ((ActionInvoker) ((SourceStore) state.getValue()).actions.confirmAction).invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                SourceStore value = (SourceStore) state.getValue();
                // A new SourceLoad is built on every call, with null as its second argument.
                H_2.B(value.scope, null, null, new SourceLoad(value, null), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Action) ((SourceStore) state.getValue()).actions.primaryAction).invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                // Throws NullPointerException if the value returned by current() is null.
                return ((Snapshot) state.getValue()).current().value.toString();
            }
            case 5: {
                return new Renderer((Function1) state.getValue());
            }
            case 6: {
                return (Output) ((Function0) state.getValue()).invoke();
            }
            case 7: {
                State<?> v = state;
                // state is final and set once, so this check matters only when the constructor
                // received null.
                return v != null ? (List<?>) v.getValue() : null;
            }
            case 8: {
                Value value = (Value) state.getValue();
                if (value == null) {
                    // The throw ends the branch for the compiler and runs only if Checks.fail
                    // returns. Either way, a null value is never returned.
                    Checks.fail("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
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
