/*
 * Resumable state for a suspending call into MediaPlaybackViewModel.fetchRadioStations. When
 * resumed, it records the delivered result, sets the sign bit of label while keeping the lower
 * bits, and calls that method again, passing itself in.
 */
package com.valrevio.radio.UI.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class GetDocumentContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    int I$0;
    final MediaPlaybackViewModel this$0;

    GetDocumentContinuation(MediaPlaybackViewModel viewModel, Continuation<Object> completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRadioStations(0, this);
    }
}
