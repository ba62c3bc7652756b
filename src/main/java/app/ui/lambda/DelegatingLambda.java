/*
 * Holds a typed screen model, a config, two further values, an event sink and source, screen
 * actions and flags, and on invoke hands them all to a ScreenComposables screen function. Case
 * indexes 0, 1 and 2 all call fullScreen with the same arguments, and any other index calls
 * alternateScreen. Every branch derives the changed value by setting the lowest bit of flags and
 * passing the result through ChangedFlags.update, then returns E_2.a.
 */
package app.ui.lambda;

import app.ui.ScreenModel;

import composition.ChangedFlags;
import composition.Journal;

import config.ScreenConfig;

import events.EventSink;
import events.EventSource;

import Qc.E_2;

public final class DelegatingLambda implements gd.e {
    /**
     * Only chooses between fullScreen and alternateScreen; values above 2 or below 0 take the
     * default branch.
     */
    public final int caseIndex;
    public final ScreenModel target;
    public final ScreenConfig first;
    public final gd.g_2 second;
    public final gd.g_2 third;
    public final EventSink fourth;
    public final EventSource fifth;
    public final ScreenActions sixth;
    public final int flags;

    public DelegatingLambda(ScreenModel target, ScreenConfig first, gd.g_2 second, gd.g_2 third, EventSink fourth, EventSource fifth, ScreenActions sixth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0: {
                // The Integer conversion throws on a null or non-Integer argument even though its
                // value is never used.
                Journal journal = (Journal) arg1;
                ((Integer) arg2).intValue();
                // With flags 2, the value handed to update is 3.
                int changed = ChangedFlags.update(flags | 1);
                ScreenComposables.fullScreen(target, first, second, third, fourth, fifth, sixth, journal, changed);
                return E_2.a;
            }
            case 1: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).intValue();
                int changed = ChangedFlags.update(flags | 1);
                ScreenComposables.fullScreen(target, first, second, third, fourth, fifth, sixth, journal, changed);
                return E_2.a;
            }
            case 2: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).intValue();
                int changed = ChangedFlags.update(flags | 1);
                ScreenComposables.fullScreen(target, first, second, third, fourth, fifth, sixth, journal, changed);
                return E_2.a;
            }
            default: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).intValue();
                int changed = ChangedFlags.update(flags | 1);
                ScreenComposables.alternateScreen(target, first, second, third, fourth, fifth, sixth, journal, changed);
                return E_2.a;
            }
        }
    }
}
