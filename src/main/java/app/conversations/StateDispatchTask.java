/*
 * Delivers one fixed state object to a ConversationComponent when invoked, with the index given at
 * construction choosing which state. Each branch passes a shared INSTANCE singleton to
 * listener.onEvent, so nothing new is built. Every branch returns the same Qc.E_2.a value, so
 * callers can't tell the states apart by the return value.
 */
package app.conversations;

public final class StateDispatchTask implements gd.a_2 {

  /**
   * This is set once and is final, so every invoke on the same task sends the same state.
   */
  public final int index;
    public final ConversationComponent listener;

  public StateDispatchTask(ConversationComponent conversationComponent, int index) {
    this.index = index;
    this.listener = conversationComponent;
  }

  @Override
  public final Object invoke() {
    // Indexes 0 to 12 each map to one named state, so 2 sends RunningState and 7 sends
    // ConnectingState.
    switch (this.index) {
      case 0:
        {
          IdleState state = IdleState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 1:
        {
          StartingState state = StartingState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 2:
        {
          RunningState state = RunningState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 3:
        {
          PausedState state = PausedState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 4:
        {
          StoppingState state = StoppingState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 5:
        {
          ErrorState state = ErrorState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 6:
        {
          ClosedState state = ClosedState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 7:
        {
          ConnectingState state = ConnectingState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 8:
        {
          ReconnectingState state = ReconnectingState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 9:
        {
          SubscribedState state = SubscribedState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 10:
        {
          UnsubscribedState state = UnsubscribedState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 11:
        {
          PublishingState state = PublishingState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      case 12:
        {
          MutedState state = MutedState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
      // Any index outside 0 to 12, such as 13 or -1, lands here and sends DefaultState instead of
      // failing.
      default:
        {
          DefaultState state = DefaultState.INSTANCE;
          this.listener.onEvent(state);
          return Qc.E_2.a;
        }
    }
  }
}
