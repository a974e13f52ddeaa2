/*
 * Shared stateless completion listener attached to the default topic subscription; it queries the
 * task's success but acts on neither outcome.
 */
package com.valrevio.news;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class NoOpTaskListener<TResult> implements OnCompleteListener<Void> {
   public static final NoOpTaskListener INSTANCE = new NoOpTaskListener<>();

   @Override
   public final void onComplete(Task<Void> it) {
      it.isSuccessful();
   }
}
