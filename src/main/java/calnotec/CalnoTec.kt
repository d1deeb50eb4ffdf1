/*
 * Routes named events between components: each event name maps to one HexEventLiveData channel,
 * created on first use. Senders post to a channel and lifecycle owners observe it. The
 * empty-message helpers share one reserved name, so callers can signal and listen without a
 * payload.
 */
package calnotec

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import calnotec.core.HexEmptyMessage
import calnotec.core.HexEventLiveData

object CalnoTec {
    private val channels = HashMap<String, HexEventLiveData<*>>()
    private fun <T> with(eventName: String): HexEventLiveData<T> {
        // The lock keeps concurrent first calls for a name from creating two channels, so all
        // posters and observers of that name share one instance.
        synchronized(channels) {
            if (!channels.containsKey(eventName)) {
                channels[eventName] = HexEventLiveData<Any>()
            }
            return channels[eventName] as HexEventLiveData<T>
        }
    }

    fun <T> post(eventName: String, message: T) {
        // The !! throws NullPointerException for a null message, so a null never reaches the
        // channel.
        with<T>(eventName).postValue(message!!)
    }

    fun postEmptyMessage() {
        post(HexEmptyMessage.messageName)
    }

    private fun post(eventName: String) {
        with<Any>(eventName).postValue(HexEmptyMessage)
    }

    fun <T> observe(owner: LifecycleOwner, eventName: String, observer: Observer<T>) {
        with<T>(eventName).observe(owner, observer)
    }

    private fun observe(owner: LifecycleOwner, eventName: String, observer: () -> Unit) {
        with<HexEmptyMessage>(eventName).observe(owner, Observer<HexEmptyMessage> { observer() })
    }


    fun observeEmptyMessage(owner: LifecycleOwner, observer: () -> Unit) {
        observe(owner, HexEmptyMessage.messageName, observer)
    }
}
