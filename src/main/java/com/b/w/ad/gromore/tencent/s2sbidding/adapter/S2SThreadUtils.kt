/*
 * Background work goes to one cached thread pool, which reuses idle threads and adds new ones
 * without a cap. runInBackground is the same as execute, and runOnUiThread the same as
 * runOnMainThread, whose Handler on the main looper is made on first use.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

// The S2S adapters' threads: network work in the background, SDK calls on the main thread.
object S2SThreadUtils {
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runInBackground(runnable: Runnable) = execute(runnable)

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    @JvmStatic
    fun <T> submit(callable: Callable<T>): Future<T> = executor.submit(callable)

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) = runOnMainThread(runnable)

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this returns; from any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }
}
