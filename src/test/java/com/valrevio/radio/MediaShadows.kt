package com.valrevio.radio

import android.content.Context
import android.content.pm.ParceledListSlice
import android.media.AudioTrack
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.ISessionManager
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.ParcelableListBinder
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Process
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Robolectric's media session service is an empty proxy: no command reaches a session and no
 * controller hears from one. This stands in for it in this process, as the system's does: each
 * session gets a record that keeps what the session publishes for the controllers of its token and
 * hands their commands to the session's callback. [PassThroughMediaController] lets the
 * framework's MediaController code talk to it.
 */
object LocalMediaSessions {
    /**
     * Swaps the manager's private mService by reflection for a proxy. createSession builds a new
     * Record around the callback passed as its second argument and returns that record's session,
     * and every other call goes to the original service. Sessions created before this call keep
     * the original service.
     */
    fun install(context: Context) {
        val manager = context.getSystemService(MediaSessionManager::class.java)
        val field = MediaSessionManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
        val original = field.get(manager)
        field.set(manager, proxy<ISessionManager> { method, args ->
            if (method.name == "createSession") Record(args[1] as ISessionCallback).session
            else method.invoke(original, *args)
        })
    }

    /**
     * Each proxy owns one Binder for asBinder and answers hashCode, equals and toString itself, by
     * identity, so proxies work in lists and as keys. args is null for calls without arguments,
     * hence the empty array. A null from the handler becomes zero(...) because a Java proxy cannot
     * return null for a primitive return type.
     */
    private inline fun <reified T> proxy(crossinline handler: (Method, Array<Any?>) -> Any?): T {
        val binder = Binder()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args[0]
                "toString" -> T::class.java.simpleName
                else -> handler(method, args ?: emptyArray()) ?: zero(method.returnType)
            }
        } as T
    }

    /**
     * The default value for boolean, int, long and float returns; any other type gets null.
     */
    private fun zero(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        else -> null
    }

    /**
     * One per created session, linking that session's callback with the controllers registered on
     * its token.
     */
    private class Record(private val callback: ISessionCallback) {
        /**
         * Keyed by the controller getter that should read each value, so setMetadata stores under
         * getMetadata and the controller proxy answers any get call by its own method name; a
         * getter with nothing stored answers null or zero.
         */
        private val published = HashMap<String, Any?>()
        private val controllers = mutableListOf<ISessionControllerCallback>()
        /**
         * The session sends its queue through this binder; each batch is stored as getQueue and
         * pushed to every controller, each one getting its own ParceledListSlice.
         */
        private val queue = ParcelableListBinder(MediaSession.QueueItem::class.java) { items ->
            published["getQueue"] = ParceledListSlice(items)
            controllers.forEach { it.onQueueChanged(ParceledListSlice(items)) }
        }

        /**
         * registerCallback carries the callback as its second argument and unregisterCallback as
         * its first; any other method not starting with get is a transport command for the
         * session's callback.
         */
        val controller: ISessionController = proxy { method, args ->
            when {
                method.name == "registerCallback" -> controllers += args[1] as ISessionControllerCallback
                method.name == "unregisterCallback" -> controllers.remove(args[0] as ISessionControllerCallback)
                method.name.startsWith("get") -> return@proxy published[method.name]
                else -> command(method.name, args)
            }
            // Calls with nothing to return fall through to null, which the proxy turns into zero
            // for primitive returns.
            null
        }

        /**
         * Each setter records the value for later getters and also notifies the current
         * controllers, so a controller registered later still reads the latest metadata and
         * playback state.
         */
        val session: ISession = proxy { method, args ->
            when (method.name) {
                "getController" -> return@proxy controller
                "getBinderForSetQueue" -> return@proxy queue
                "setLaunchPendingIntent" -> published["getLaunchPendingIntent"] = args[0]
                "setMetadata" -> {
                    published["getMetadata"] = args[0]
                    controllers.forEach { it.onMetadataChanged(args[0] as MediaMetadata?) }
                }
                "setPlaybackState" -> {
                    published["getPlaybackState"] = args[0]
                    controllers.forEach { it.onPlaybackStateChanged(args[0] as PlaybackState?) }
                }
                "destroySession" -> controllers.forEach { it.onSessionDestroyed() }
            }
            null
        }

        /** A controller's command as the callback takes it: "on" + its name, the caller's pid and uid after the package. */
        private fun command(name: String, args: Array<Any?>) {
            // Most names map by prefixing "on" and capitalising, so play becomes onPlay; three
            // controller calls have callbacks named differently.
            val target = when (name) {
                "sendCommand" -> "onCommand"
                "sendCustomAction" -> "onCustomAction"
                "skipToQueueItem" -> "onSkipToTrack"
                else -> "on" + name.replaceFirstChar { it.uppercase() }
            }
            // The callback method has two more parameters than the controller call: the
            // controller's first argument, then this process's pid and uid, then the rest. A
            // 2-argument call maps to a 4-parameter method taking args[0], pid, uid, args[1]. When
            // no method matches, the command is dropped.
            ISessionCallback::class.java.methods.firstOrNull { it.name == target && it.parameterCount == args.size + 2 }
                ?.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.copyOfRange(1, args.size))
        }
    }
}

/** Lets the framework's own MediaController run (Robolectric's shadow answers from fields a test sets). */
@Implements(MediaController::class)
class PassThroughMediaController

/**
 * Robolectric's AudioTrack has played whatever it was given at once, so a stream ends as soon as it
 * is loaded. This one plays at its sample rate by the looper clock while playing, as a device does.
 */
@Implements(AudioTrack::class)
class ClockedAudioTrack : ShadowAudioTrack() {
    /**
     * The real AudioTrack this shadows, read for its play state and sample rate.
     */
    @RealObject
    private lateinit var track: AudioTrack
    /**
     * Frames counted as played so far.
     */
    private var played = 0L
    /**
     * Looper-clock time of the last position query; the time elapsed since then is what gets
     * added.
     */
    private var polled = SystemClock.uptimeMillis()

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        // Frames advance only while playing, by elapsed ms times the sample rate over 1000: 250 ms
        // at 44100 Hz adds 11025. Time spent paused or stopped is skipped, because polled still
        // moves on.
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played += (now - polled) * track.sampleRate / 1000
        polled = now
        // Capped at the position the base shadow reports, so the head never passes what that
        // shadow has counted.
        played = minOf(played, super.getPlaybackHeadPosition().toLong())
        return played.toInt()
    }
}
