/*
 * Base fragment that records its host AppCompatActivity on attach and exposes it through
 * getHostContext or getHostActivity. Both throw UninitializedPropertyAccessException if no host
 * has been recorded. The view cache map is cleared each time the fragment's view is destroyed.
 */
package com.valrevio.news;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment {
   protected AppCompatActivity mContext;
   private HashMap viewCache;

   public void clearViewCache() {
      HashMap viewCache = this.viewCache;
      if (viewCache != null) {
         viewCache.clear();
      }

   }

   protected final AppCompatActivity getHostContext() {
      AppCompatActivity context = this.mContext;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
      }

      return context;
   }

   /** The host activity: getHostContext() under the name the Kotlin fragments call. */
   protected final AppCompatActivity getHostActivity() {
      return getHostContext();
   }

   protected final void setHostContext(AppCompatActivity context) {
      this.mContext = context;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // A host that is not an AppCompatActivity leaves mContext unchanged, so getHostContext
      // throws unless setHostContext was called.
      if (context instanceof AppCompatActivity) {
         this.mContext = (AppCompatActivity)context;
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
