/*
 * Three composable lambdas, chosen by kind, share one MainViewModel and a state holder of
 * MainUiState. Kind 1 lays out a screen through HistoryScreenUtils.screenLayout, using the fade
 * transition block, a nested kind-0 instance for one slot and a BodyLambda for another. Kind 0
 * reads query and focused from the state, builds four view-model callbacks, each remembered in its
 * own group, and passes them to r0_2.f. Any other kind reads title, subtitle and ctaLabel,
 * resolves a palette, and calls r0_2.e with a settings callback and a background modifier.
 */
package sb;

import blocks.ComposableBlocks;

import callables.BoundCallReference;

import com.google.android.gms.internal.play_billing.r0_2;

import display.DisplayMode;
import display.DisplayModeLocals;

import environment.ModeLocals;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.Shapes;

import lang.Unit;

import layout.BodyLambda;
import layout.Insets;

import modifiers.EmptyModifier;

import references.BoundReference;

import reflection.FunctionRef;

import runtime.Journal;
import runtime.MutableValueState;
import runtime.Provider;
import runtime.SlotDefaults;
import runtime.SlotMarker;
import runtime.ValueState;

import system.SystemTheme;

import theme.Palette;
import theme.PaletteFactory;
import theme.PaletteLocals;

import turndetection.HistoryScreenUtils;

public final class SearchScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 draws the search field, 1 the screen layout, and any other
     * value the title and settings call to r0_2.e.
     */
    public final int kind;
    /**
     * Each branch reads this through getValue at the moment it needs a field, so each read sees
     * the state value current at that point.
     */
    public final MutableValueState lce;
    public final MainViewModel viewModel;

    public SearchScreenContent(MainViewModel viewModel, MutableValueState lce, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.lce = lce;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Journal journal = (Journal) obj;
                    // With flags whose low two bits are 2 and a skipping composer, the whole body
                    // is skipped; otherwise every callback lookup below runs.
                    if ((((Number) obj2).intValue() & 3) != 2 || !((Provider) journal).isSkipping()) {
                        ValueState state = this.lce;
                        String query = ((MainUiState) state.getValue()).query;
                        Provider composer = (Provider) journal;
                        // The four callback groups share key 5004770 and always run in the same
                        // order (text, focus, search, clear), so each remembered lookup meets the
                        // same group on every pass.
                        composer.startGroup(5004770);
                        MainViewModel viewModel = this.viewModel;
                        boolean textChanged = composer.changed(viewModel);
                        Object textCallback = composer.rememberedValue();
                        SlotMarker empty = SlotDefaults.EMPTY;
                        // Reuse the remembered callback unless the view model changed.
                        if (textChanged || textCallback == empty) {
                            // The leading 1 matches the single String parameter in the descriptor,
                            // giving a one-argument callback that is cast to Function1 below.
                            textCallback = new BoundReference(1, viewModel, MainActions.class, "onSearchTextChanged",
                                    "onSearchTextChanged(Ljava/lang/String;)V", 0, 2);
                            composer.updateRememberedValue(textCallback);
                        }
                        FunctionRef textRef = (FunctionRef) textCallback;
                        composer.endGroup(false);
                        Function1 onTextChanged = (Function1) textRef;
                        // focused is read after the text group closes; both values come from
                        // separate getValue calls.
                        boolean focused = ((MainUiState) state.getValue()).focused;
                        composer.startGroup(5004770);
                        boolean focusChanged = composer.changed(viewModel);
                        Object focusCallback = composer.rememberedValue();
                        if (focusChanged || focusCallback == empty) {
                            // Also arity 1, matching the single boolean parameter in the "(Z)V"
                            // descriptor.
                            focusCallback = new BoundReference(1, viewModel, MainActions.class, "onSearchFocusChanged",
                                    "onSearchFocusChanged(Z)V", 0, 3);
                            composer.updateRememberedValue(focusCallback);
                        }
                        FunctionRef focusRef = (FunctionRef) focusCallback;
                        composer.endGroup(false);
                        Function1 onFocusChanged = (Function1) focusRef;
                        composer.startGroup(5004770);
                        boolean searchChanged = composer.changed(viewModel);
                        Object searchCallback = composer.rememberedValue();
                        if (searchChanged || searchCallback == empty) {
                            // Arity 0 matches the no-argument "()V" descriptor; the new reference
                            // is stored and also used directly on this pass.
                            BoundCallReference searchReference = new BoundCallReference(0, viewModel, MainActions.class,
                                    "onSearchCtaActivated", "onSearchCtaActivated()V", 0, 29);
                            composer.updateRememberedValue(searchReference);
                            searchCallback = searchReference;
                        }
                        FunctionRef searchRef = (FunctionRef) searchCallback;
                        composer.endGroup(false);
                        Function0 onSearchCta = (Function0) searchRef;
                        composer.startGroup(5004770);
                        boolean clearChanged = composer.changed(viewModel);
                        Object clearCallback = composer.rememberedValue();
                        if (clearChanged || clearCallback == empty) {
                            // ActionReference is used here instead of BoundCallReference, also
                            // with arity 0 for a no-argument action.
                            ActionReference clearReference = new ActionReference(0, viewModel, MainActions.class,
                                    "onClearSearchTextCtaActivated", "onClearSearchTextCtaActivated()V", 0, 0);
                            composer.updateRememberedValue(clearReference);
                            clearCallback = clearReference;
                        }
                        FunctionRef clearRef = (FunctionRef) clearCallback;
                        composer.endGroup(false);
                        // Arguments follow the order query, text callback, focused, focus
                        // callback, search callback, clear callback, then the composer and 0.
                        r0_2.f(query, onTextChanged, focused, onFocusChanged, onSearchCta, (Function0) clearRef, composer, 0);
                    } else {
                        ((Provider) journal).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Journal journal2 = (Journal) obj;
                    // Same skip test as kind 0; the layout call below runs only when the group is
                    // not skipped.
                    if ((((Number) obj2).intValue() & 3) != 2 || !((Provider) journal2).isSkipping()) {
                        MainViewModel viewModel;
                        // viewModel is assigned inside the argument list, so the nested kind-0
                        // content and the BodyLambda receive the same instance, and the nested
                        // content also shares lce.
                        HistoryScreenUtils.screenLayout(ComposableTransitions.fadeTransition, null,
                                ComposableBlocks.remember(2061167338,
                                        new SearchScreenContent(viewModel = this.viewModel, this.lce, 0), journal2),
                                null, ComposableBlocks.remember(1701007124, new BodyLambda(12, viewModel), journal2),
                                0L, 0L, 0L, true, false, journal2, 100688262, 0, 1770);
                    } else {
                        ((Provider) journal2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Journal journal3 = (Journal) obj;
                    // Same skip test as the other branches, applied before any remembered lookup.
                    if ((((Number) obj2).intValue() & 3) != 2 || !((Provider) journal3).isSkipping()) {
                        Provider composer1 = (Provider) journal3;
                        composer1.startGroup(5004770);
                        MainViewModel viewModel = this.viewModel;
                        boolean settingsChanged = composer1.changed(viewModel);
                        Object settingsCallback = composer1.rememberedValue();
                        // The settings callback is rebuilt only when the view model changed or no
                        // value was stored yet.
                        if (settingsChanged || settingsCallback == SlotDefaults.EMPTY) {
                            settingsCallback = new ActionReference(0, viewModel, MainActions.class,
                                    "onSettingsCtaActivated", "onSettingsCtaActivated()V", 0, 1);
                            composer1.updateRememberedValue(settingsCallback);
                        }
                        FunctionRef settingsRef = (FunctionRef) settingsCallback;
                        composer1.endGroup(false);
                        Function0 function0 = (Function0) settingsRef;
                        ValueState state = this.lce;
                        // Three separate getValue calls follow, so title, subtitle and ctaLabel
                        // each come from the state value current at its own read.
                        String str = ((MainUiState) state.getValue()).title;
                        String str2 = ((MainUiState) state.getValue()).subtitle;
                        String str3 = ((MainUiState) state.getValue()).ctaLabel;
                        EmptyModifier baseModifier = EmptyModifier.INSTANCE;
                        Palette style = (Palette) composer1.consume(PaletteLocals.palette);
                        // Without a provided palette, build one for the current display mode.
                        if (style == null) {
                            PaletteFactory factory = (PaletteFactory) composer1.consume(PaletteLocals.factory);
                            DisplayMode mode = (DisplayMode) composer1.consume(DisplayModeLocals.displayMode);
                            // Mode resolution order: a provided DisplayMode first; otherwise
                            // STANDARD if forceStandard is true; otherwise LIGHTS_OUT if
                            // SystemTheme.prefersLightsOut returns true; otherwise STANDARD. For
                            // example, with no provided mode, forceStandard false and
                            // prefersLightsOut true, the mode is LIGHTS_OUT.
                            if (mode == null) {
                                // forceStandard is read inside its own group keyed 1295570122,
                                // which is closed before the branch uses the value.
                                composer1.startGroup(1295570122);
                                boolean forceStandard = (Boolean) composer1.consume(ModeLocals.forceStandard);
                                composer1.endGroup(false);
                                if (forceStandard) {
                                    mode = DisplayMode.STANDARD;
                                } else if (SystemTheme.prefersLightsOut(composer1, 1295571704, composer1, false)) {
                                    mode = DisplayMode.LIGHTS_OUT;
                                } else {
                                    mode = DisplayMode.STANDARD;
                                }
                            }
                            // The factory and display-mode locals are consumed only on this path,
                            // so a provided palette skips both lookups.
                            style = factory.create(mode, composer1);
                        }
                        // The resolved palette's background is applied with Shapes.defaultShape
                        // via a_2.b, and Insets.pad wraps that modifier before r0_2.e receives it.
                        r0_2.e(function0, str, str2, str3, Insets.pad(androidx.compose.foundation.a_2.b(baseModifier,
                                style.background, Shapes.defaultShape)), composer1, 0);
                    } else {
                        ((Provider) journal3).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
