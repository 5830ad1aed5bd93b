/*
 * A single Runnable holds an integer selector c and two untyped arguments d and e. run() casts the
 * arguments to the types the chosen case expects and performs one action. The actions are:
 * forwarding to another helper, completing a one-shot provider, handing a payload to its handler,
 * completing a future or task from a callable, choosing how to show an ad, asking for the
 * notification permission, or sliding a bottom sheet in. Each selector must be paired with
 * arguments of the matching types, or the cast throws ClassCastException when the runnable runs.
 * Any selector outside 0 to 8 falls to the else branch.
 */
package com.applovin.exoplayer2.b

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import com.google.android.gms.tasks.TaskCompletionSource
import com.taltero.singleapp.base.flash.FlashActivity
import com.taltero.singleapp.samoyed.R
import com.unity3d.services.ads.operation.show.ShowOperationState
import ad.model.AdData
import ads.render.AdDisplayHelper
import analytics.Analytics
import androidx.concurrent.futures.CallbackToFutureAdapter
import components.Provider
import app.gacha.preview.GachaPreviewBottomSheet
import app.gacha.preview.ShowAdCoroutine
import app.gacha.preview.SlideAnimatorUpdateListener
import inject.Result
import io.reactivex.Observable
import messaging.TaskSupplier
import payload.Payload
import payload.PayloadHandler
import util.log.Stopwatch
import app.permission.PermissionRequester
import app.permission.RxPermissions
import app.exit.QuitAdController
import tasks.IndexedAction
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Callable

class e0_2(@JvmField val c: Int,
    @JvmField val d: Any?, @JvmField val e: Any?
) : Runnable {

  override fun run() {
    when (c) {
      0 -> g_2.a_2.h(d as g_2.a_2, e as com.applovin.exoplayer2.c.e_2)
      1 -> com.applovin.exoplayer2.l.w_2.a(d as com.applovin.exoplayer2.l.w_2,
          e as com.applovin.exoplayer2.l.w_2.b_2)
      2 -> {
        val provider = d as Provider
        val result = e as Result<*>
        // A provider may be completed only once; a second call finds the delegate already replaced
        // and throws.
        if (provider.delegate !== Provider.EMPTY) {
          throw IllegalStateException("provide() can be called only once.")
        }
        // The pending handler is taken and cleared, and the delegate is set, in one step under the
        // provider's lock. The handler is then called outside the lock, so its callback cannot
        // block other code waiting on the provider.
        val handler = synchronized(provider) {
          val pending = provider.handler
          provider.handler = null
          provider.delegate = result
          pending
        }
        handler.onAnalyticsAvailable(result)
      }

      3 -> {
        // The entry's key is the handler that receives the payload; the entry's value is not read.
        val entry = d as Map.Entry<*, *>
        val payload = e as Payload
        (entry.key as PayloadHandler).handle(payload)
      }

      4 -> {
        val callable = d as Callable<*>
        @Suppress("UNCHECKED_CAST")
        val setter = e as CallbackToFutureAdapter.Completer<Any?>
        // An Exception thrown by the callable fails the future instead of escaping run(); an Error
        // still propagates.
        try {
          val value = callable.call()
          setter.set(value)
        } catch (ex: Exception) {
          setter.setException(ex)
        }
      }

      5 -> {
        val supplier = d as TaskSupplier
        @Suppress("UNCHECKED_CAST")
        val completion = e as TaskCompletionSource<Any?>
        // As in selector 4, a failure in compute() becomes the task's exception rather than being
        // thrown from run().
        try {
          completion.setResult(supplier.compute())
        } catch (ex: Exception) {
          completion.setException(ex)
        }
      }

      6 -> {
        val adData = d as AdData
        val controller = e as QuitAdController
        // Ads of type 2 go through the renderer; any other or unreadable type is shown by the controller.
        var useRenderer = true
        // If reading the ad's format throws, the ad is shown through the controller, as for any
        // format other than 2.
        try {
          if (adData.info.format != 2) {
            useRenderer = false
          }
        } catch (ex: Exception) {
          useRenderer = false
        }
        if (useRenderer) {
          AdDisplayHelper.render(controller.host, null, null, adData, "mi1")
        } else {
          controller.show(adData, false)
        }
      }

      7 -> {
        val activity = d as FlashActivity
        val callback = e as Stopwatch
        // onResult is handed to the consumer that receives the permission result further down.
        val onResult = IndexedAction(7, activity, callback)
        // This flag is set on every API level, even below 33, where no request is made.
        activity.permissionFlowStarted.set(true)
        // The notification permission only exists from API 33 on.
        if (Build.VERSION.SDK_INT >= 33) {
          activity.notificationPermissionRequested = true
          val params: HashMap<String, String> = LinkedHashMap()
          params["portal"] = "flash"
          Analytics.eventWithParams(activity, "Noti",
              if (params.size <= 0) LinkedHashMap<String, String>() else params, "Permission", "Show")
          val requester = RxPermissions(activity)
          val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
          val trigger = Observable.just(RxPermissions.LOCK)
          val request = PermissionRequester(requester, permissions).request(trigger)
          if (request == null) {
            throw NullPointerException("source is null")
          }
          val consumer = com.applovin.exoplayer2.a.n_2(10, activity, onResult)
          request.subscribe(consumer)
        }
      }

      8 -> {
        val sheet = d as GachaPreviewBottomSheet
        val adData = e as AdData
        val binding = sheet.binding
        // With no binding, nothing is animated and the ad in adData is not passed on.
        if (binding != null) {
          val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
          // The container's current height is captured once and used by the update listener for
          // the whole slide.
          val height = binding.container.height
          var view: View? = null
          val dialog = sheet.dialog
          if (dialog != null) {
            val window = dialog.window
            if (window != null) {
              // view stays null if the sheet has no dialog or window, and the listeners receive
              // that null.
              view = window.findViewById<View>(R.id.design_bottom_sheet)
            }
          }
          animator.addUpdateListener(SlideAnimatorUpdateListener(view, height))
          animator.addListener(ShowAdCoroutine.SlideInAnimatorListener(sheet, binding, view, adData, binding))
          // The animator runs from 0 to 1 over 600 ms.
          animator.duration = 600L
          animator.start()
        }
      }

      else -> ShowOperationState.b(d as ShowOperationState, e as String)
    }
  }
}
