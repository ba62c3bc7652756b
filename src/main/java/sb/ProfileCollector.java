/*
 * A coroutine body that MainViewModel runs for each auth state emission. It reads the owner's
 * current auth request and, when that request is UserCredentials, writes the profile image, full
 * name and subscription names into the UI state with a compare-and-set loop. create binds a fresh
 * collector to the same owner, and invoke runs it at once.
 */
package sb;

import app.auth.model.AuthRequest;
import app.auth.model.UserCredentials;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import turndetection.HistoryScreenUtils;

/**
 * Copies the signed-in user's profile into the UI state. Any other auth request leaves the state
 * unchanged.
 */
public final class ProfileCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel owner;

    public ProfileCollector(MainViewModel owner, Continuation completion) {
        // Arity 2 matches the (value, continuation) pair that invoke receives.
        super(2, completion);
        this.owner = owner;
    }

    /**
     * The emitted value is not kept; the body reads the owner's authState instead.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProfileCollector(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body runs at once on a fresh copy, and Unit is returned whatever the body yields.
        ProfileCollector collector = (ProfileCollector) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed earlier result is rethrown before any state is read.
        ResultKt.throwOnFailure(result);
        MainViewModel owner = this.owner;
        AuthRequest authRequest = HistoryScreenUtils.read(owner.authState);
        if (authRequest instanceof UserCredentials) {
            MutableStateFlow state = owner.uiState();
            // Mask 3 sets bits 0 and 1, so copy keeps the current query and focus and ignores the
            // null and false passed for them; the image, full name and subscription names come
            // from the credentials.
            Object expected;
            MainUiState current;
            UserCredentials credentials;
            // Retry until the profile update is applied to the latest state.
            do {
                Object value;
                expected = value = state.getValue();
                current = (MainUiState) value;
                // The display name joins the given and family names that are set with one space, so
                // "A" and "B" give "A B".
                credentials = (UserCredentials) authRequest;
            } while (!state.compareAndSet(expected, MainUiState.copy(current, null, false, credentials.profileImage,
                    credentials.getFullName(), credentials.getSubscriptionNames(), 3)));
        }
        // Returning Unit marks the body as finished without suspending.
        return Unit.INSTANCE;
    }
}
