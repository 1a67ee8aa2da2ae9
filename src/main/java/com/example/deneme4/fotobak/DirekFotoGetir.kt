/*
 * Runs a caller-supplied Callable synchronously on whichever thread calls execute, then hands its
 * result or any thrown Exception back to the main thread through a Handler bound to the main
 * Looper. Before the call, execute builds a request URL from its direkid argument and logs it;
 * that argument shadows the direkid field.
 */
package com.example.deneme4.fotobak

import android.os.Handler
import android.os.Looper
import android.util.Log

import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DirekFotoGetir {

    private val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * This is read inside the success block that execute posts, so it must be assigned before any
     * call succeeds.
     */
    lateinit var sonuc: String
    lateinit var direkid: String

    // 用主线程的Handler把回调结果发回主线程。
    private val handler: Handler = Handler(Looper.getMainLooper())

    // 建立回调接口，用两个回调来分别处理成功或者出错情况.
    interface Callback<R> {
        fun onComplete(result: R)
        fun onError(e: Exception)
    }

    // 在当前线程执行callable，并通过handler在主线程上调用回调。
    fun <R>execute(callable: Callable<R>, callback: Callback<R>, direkid: String) {
        val url = URL("https://app-server.example/android/direkfotogetir.php?direkid=" + direkid)
        Log.d("URL",url.toString())
        // 考虑到网络错误等无法预测的情况，使用try-catch语句能保证程序的稳定性。
        try {
            val result = callable.call()
            // 回到主线程：通知结果。
            handler.post {
                Log.d("Data",sonuc)
                callback.onComplete(result)
            }
        } catch (e: Exception) {
            Log.e("Http fotogetirhata", e.message.toString())
            e.printStackTrace()
            handler.post { callback.onError(e) }
        }
    }
}
