/*
 * Continuation frame for ChatViewModel.load that re-enters load when it is resumed.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadContinuation extends ContinuationImpl {
	/**
	 * Nothing in this class writes the L$ and Z$ fields; they stay public for the code this frame
	 * is handed to.
	 */
	public Object L$0 = null;
	public Voice L$1 = null;
	public MutableStateFlow L$2 = null;
	public boolean Z$0;
	public int label;
	public final ChatViewModel viewModel;
	public Object result = null;

	public LoadContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
		super(continuation);
		this.viewModel = chatViewModel;
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object obj) {
		// Stores the result and sets the top bit of label, then calls load again with false and
		// this frame.
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return ChatViewModel.load(this.viewModel, false, this);
	}
}
