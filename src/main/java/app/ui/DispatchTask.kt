/*
 * Runs one deferred action, chosen by mode, on the main object held in target. Mode 0 fills an
 * entry panel's popup with the current student and the remaining count. Mode 1 hands an activity
 * result to the callback registered for a request code, or parks it as pending. Mode 2 turns a
 * SendIntentException into a dispatched result. Any other mode forwards index and payload to a
 * ResultReporter's listener. What index and payload mean depends on mode.
 */
package app.ui

import android.content.Intent
import android.content.IntentSender
import android.view.View

import activity.ComponentResultRegistry
import holder.ValueHolder
import profile.ResultReporter
import result.CallbackEntry

class DispatchTask(
    val target: Any?,
    val index: Int,
    val mode: Int,
    val payload: Any?,
) : Runnable {

    /**
     * Builds a mode 0 task: remaining is stored in index and studentName in payload.
     */
    constructor(screen: EntryPanelController, studentName: String?, remaining: Int) : this(screen, remaining, 0, studentName)

    override fun run() {
        when (mode) {
            0 -> {
                val screen = target as EntryPanelController
                val currentStudent = payload as String?
                screen.entryRunningPopup.visibility = View.VISIBLE
                screen.currentStudentText.text = "Student: $currentStudent"
                screen.remainingCountText.text = "Remaining: $index"
            }
            1 -> {
                val registry = target as ComponentResultRegistry
                val result = (payload as ValueHolder).value
                // An unknown request code maps to no key, and then nothing happens.
                val key = registry.requestCodeToKey.get(index) as String?
                if (key != null) {
                    val entry = registry.keyToCallback.get(key) as CallbackEntry?
                    if (entry?.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults[key] = result
                    } else {
                        val callback = entry.callback!!
                        // The callback fires only if the key was still in launchedKeys, and
                        // removing it there means one launch delivers at most one result.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            2 -> {
                val registry = target as ComponentResultRegistry
                val sendIntentException = payload as IntentSender.SendIntentException
                // The send failure is reported as result code 0, with an intent that carries the
                // exception under the SEND_INTENT_EXCEPTION extra.
                registry.dispatchResult(index, 0, 
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException))
            }
            else -> {
                (target as ResultReporter).listener.onResultReceived(index, payload)
            }
        }
    }
}
