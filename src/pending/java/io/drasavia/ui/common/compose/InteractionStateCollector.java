/*
 * Flow collector that updates a MutableState from emitted values in one of two modes fixed at
 * construction. Kind 0 reads each value as a number and can clear a true Boolean state; any other
 * kind reads Interaction events and tracks whether a press or drag is in progress. Each emit
 * returns Unit.INSTANCE without suspending.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.MutableState;

import io.drasavia.ui.screens.home.items.HomeItemTopBannerViewKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionStateCollector implements FlowCollector {
    public final int kind;
    public final MutableState state;

    public InteractionStateCollector(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override  // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch(this.kind) {
            case 0: {
                // A positive count clears a set flag
                if((((Number)value).intValue()) > 0 && ((Boolean)this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Pressed or dragging sets the state, release and cancel clear it
                Interaction interaction = (Interaction)value;
                // Press then Release gives true then false; interactions of other types, such as
                // focus or hover, match no branch and leave the state unchanged.
                if(interaction instanceof PressInteraction.Press) {
                    HomeItemTopBannerViewKt.setStateValue(this.state, true);
                }
                else if(interaction instanceof PressInteraction.Release) {
                    HomeItemTopBannerViewKt.setStateValue(this.state, false);
                }
                else if(interaction instanceof PressInteraction.Cancel) {
                    HomeItemTopBannerViewKt.setStateValue(this.state, false);
                }
                else if(interaction instanceof DragInteraction.Start) {
                    HomeItemTopBannerViewKt.setStateValue(this.state, true);
                }
                else if(interaction instanceof DragInteraction.Stop) {
                    HomeItemTopBannerViewKt.setStateValue(this.state, false);
                }
                else if(interaction instanceof DragInteraction.Cancel) {
                    HomeItemTopBannerViewKt.setStateValue(this.state, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
