package app.core

/** Stand-in for the app's ad settings holder, of which nothing is read: ads are not rebuilt here. */
class AdsConfig
