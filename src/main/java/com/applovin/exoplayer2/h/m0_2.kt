/*
 * One class implements many single-method callback interfaces. Each override casts the constructor
 * argument d to the type its role needs and acts on it, so an instance is only usable through the
 * interface that matches its d. The selector c is read only in onActivityResult.
 * onAnalyticsAvailable registers an analytics listener and moves events already held into a new
 * queue and flusher. onSuccess starts a messaging sync when auto-init is on and work is queued.
 */
package com.applovin.exoplayer2.h

import android.net.Uri
import android.text.InputType
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import ad.model.AdData
import channel.Channel
import app.torledor.DefaultConfig
import connector.AnalyticsConnector
import crash.AnalyticsCallback
import crash.AnalyticsHolder
import app.sticker.detail.StickerDetailFragment
import events.AnalyticsWrapper
import events.EventFlusher
import events.EventQueue
import guard.Guard
import inject.Deferred
import inject.Result
import kotlinx.coroutines.launch
import app.main.MainFragment
import messaging.TaskResult
import app.revenue.RevenueTracker
import session.Session
import ui.SearchView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class m0_2(d: Any?, c: Int) : s_2.a_2, com.applovin.exoplayer2.c.i_2.a_2,
  Guard.Section, AccessibilityManagerCompat.TouchExplorationStateChangeListener, Deferred.Handler,
  Continuation<Any?, Any?>, OnSuccessListener<Any?>, ActivityResultCallback<Any>,
  WebViewCompat.WebMessageListener, OnPaidEventListener, Channel.Listener {

  /**
   * In onActivityResult, a value of 8 treats d as a MainFragment; any other value treats it as a
   * StickerDetailFragment.
   */
  @JvmField val c: Int = c
  @JvmField val d: Any? = d

  override fun createProgressiveMediaExtractor(): s_2 {
    return u_2.a_2.b(d as com.applovin.exoplayer2.e.l_2)
  }

  /**
   * The Session's load() result is returned unchanged to the caller of execute().
   */
  override fun execute(): Any? {
    return (d as Session).load()
  }

  override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
    com.applovin.exoplayer2.i.c_2.a(d as com.applovin.exoplayer2.i.c_2,
        buffer as com.applovin.exoplayer2.i.k_2)
  }

  /**
   * Selector 2 of e0_2 calls onAnalyticsAvailable on a provider's pending handler, once, with the
   * provided result.
   */
  override fun onAnalyticsAvailable(result: Result<*>) {
    val holder = d as AnalyticsHolder
    val logger = DefaultConfig.instance
    logger.d("AnalyticsConnector now available.")
    val connector = result.get() as AnalyticsConnector
    val wrapper = AnalyticsWrapper(connector)
    val listener = AnalyticsCallback()
    // Registration with the "clx" origin is tried first, and a null return means it failed.
    var registration = connector.register("clx", listener)
    // Falls back to the older "crash" origin when "clx" cannot be registered.
    if (registration == null) {
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        Log.d("FirebaseCrashlytics",
            "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
      }
      // The warning is logged only when this fallback succeeds. If both origins fail, registration
      // stays null and the else branch below runs.
      registration = connector.register("crash", listener)
      if (registration != null) {
        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is " +
            "now available. For improved performance and compatibility with Crashlytics, please " +
            "update to the latest version.", null)
      }
    }
    if (registration != null) {
      logger.d("Registered Firebase Analytics listener.")
      val queue = EventQueue()
      val flusher = EventFlusher(wrapper, TimeUnit.MILLISECONDS)
      // The copy of pendingEvents and the install of the new queue and flusher happen under the
      // holder's lock. Any other code that synchronizes on the holder therefore sees either the
      // old state or the complete new one. The listener and the holder end up sharing the same
      // queue and flusher.
      synchronized(holder) {
        for (event in holder.pendingEvents) {
          queue.add(event)
        }
        listener.queue = queue
        listener.flusher = flusher
        holder.queue = queue
        holder.flusher = flusher
      }
    } else {
      logger.w("Could not register Firebase Analytics listener; a listener is already " +
          "registered.", null)
    }
  }

  override fun onTouchExplorationStateChanged(enabled: Boolean) {
    val layout = d as SearchView
    val editText = layout.editText
    if (editText != null) {
      // An editable field returns here, so its icon's accessibility importance is left as it is.
      if (editText.inputType != InputType.TYPE_NULL) {
        return
      }
      // Non-editable fields hide the icon from accessibility while touch exploration is on.
      val importance = if (enabled) 2 else 1
      // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so turning
      // touch exploration off makes the icon reachable again.
      ViewCompat.setImportantForAccessibility(layout.iconView, importance)
    }
  }

  /**
   * The latch is counted down once per completed task, whether the task succeeded or failed. A
   * waiter on a latch of count 1 is released by the first completion, and the returned null is the
   * continuation's result.
   */
  override fun then(task: Task<Any?>): Any? {
    val latch = d as CountDownLatch
    latch.countDown()
    return null
  }

  override fun onActivityResult(result: Any) {
    when (c) {
      8 -> {
        val fragment = d as MainFragment
        val activityResult = result as ActivityResult
        // -1 is Activity.RESULT_OK; cancelled or data-less results are ignored.
        if (activityResult.resultCode == -1 && activityResult.data != null) {
          val data = activityResult.data
          val stickers = data?.getStringArrayListExtra("new_stickers")
          if (stickers != null) {
            // The save runs in the fragment view's lifecycle scope, so it is cancelled if the view
            // is destroyed first.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
              fragment.saveNewStickers(stickers)
            }
          }
        }
      }

      else -> {
        val fragment = d as StickerDetailFragment
        // Here the result is a permission grant flag; a denial does nothing.
        val granted = result as Boolean
        if (granted) {
          fragment.viewLifecycleOwner.lifecycleScope.launch {
            app.sticker.detail.StickerDownloadCoroutine(fragment).download()
          }
        }
      }
    }
  }

  override fun onPostMessage(view: WebView, message: WebMessageCompat, uri: Uri, isMainFrame: Boolean,
      proxy: JavaScriptReplyProxy
  ) {
    (d as WebViewBridgeInterface).onHandleInvocation(view, message, uri, isMainFrame, proxy)
  }

  override fun onSuccess(result: Any?) {
    val messaging = d as FirebaseMessaging
    val taskResult = result as TaskResult
    // A sync is considered only when auto-init is on and the queue has at least one entry.
    if (messaging.isAutoInitEnabled() && taskResult.queue.peek() != null) {
      // syncScheduled is read under the TaskResult's lock; if it is false, a sync is scheduled
      // with a delay of 0.
      val scheduled = synchronized(taskResult) {
        taskResult.syncScheduled
      }
      if (!scheduled) {
        taskResult.scheduleSync(0L)
      }
    }
  }

  override fun onPaidEvent(value: AdValue) {
    val adData = d as AdData
    RevenueTracker.getInstance().trackAdRevenue(adData, value)
  }
}
