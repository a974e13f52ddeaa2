package com.valrevio.news;

public abstract class BuildConfig {
   /**
    * When TRUE, AdsInitializer turns on the Audience Network SDK debugger. It is unboxed, so it
    * must not be null.
    */
   public static final Boolean SELF_MODE = Boolean.FALSE;
}
