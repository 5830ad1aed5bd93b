/*
 * Creates threads that all share threadName and the given daemon flag; the flag is set before the
 * thread is returned unstarted.
 */
package app.threadfactory

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        val thread = Thread(r, threadName)
        thread.isDaemon = daemon
        return thread
    }
}
