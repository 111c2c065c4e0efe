/*
 * One class serves many listener and provider roles: kind picks the role and delegate holds the
 * object it acts on. Each callback casts delegate to the type it expects, so calling a callback
 * that belongs to another role throws ClassCastException. The secondary constructors choose
 * delegate for each kind: an atomic counter, flag or state, a text helper, or a suspend block. The
 * roles cover cascading-menu hover and presenter callbacks, flow collection, datastore forwarding,
 * profile-installer logging, billing toasts, a server-time offset read from Firebase, and a
 * compare-and-set state update.
 */
package app.ui

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.n2_2
import androidx.core.util.Preconditions
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.velrorix.entrylpcd.UpgradeActivity
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN

import clock.TimeCallback
import datastore.DataState
import datastore.ErrorState
import datastore.FinalState
import datastore.InitialState
import datastore.Store
import datastore.StoreState
import dialog.DialogHolder
import flow.AtomicState
import flow.DataCollector
import flow.DataFlow
import flow.ForwardingCollector
import flowinternal.CheckedCollector
import flowinternal.Symbols
import holder.ValueHolder
import inject.ValueProvider
import menu.CascadingPopup
import menu.HoverRunnable
import menu.MenuItemModel
import menu.MenuModel
import menu.PresenterCallback
import menu.ShownMenuInfo
import menu.SubMenuModel
import menu.UpgradeDialogListener
import profile.InstallResultListener
import supply.IndexedSupplier
import text.EditTextHelper
import text.TextViewHelper

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.coroutineContext

class ListenerAdapter(
    var delegate: Any?,
    val kind: Int,
) : BillingClientStateListener,
    ViewPropertyAnimatorUpdateListener,
    PresenterCallback,
    UpgradeDialogListener,
    androidx.appcompat.widget.f1_2,
    InstallResultListener,
    com.google.android.material.button.b_2,
    ValueEventListener,
    DataFlow,
    n2_2,
    Store,
    ValueProvider {

    /**
     * Delegate chosen by kind: 15 gets an AtomicState starting at InitialState, 24 gets null, and
     * any other kind gets AtomicInteger(0).
     */
    constructor(kind: Int) : this(
        when (kind) {
            15 -> AtomicState(InitialState.INSTANCE)
            24 -> null
            else -> AtomicInteger(0)
        },
        kind,
    )

    constructor(isActive: Boolean) : this(AtomicBoolean(isActive), 18)

    constructor(textView: TextView) : this(
        TextViewHelper(Preconditions.checkNotNull(textView, "textView cannot be null")),
        23,
    )

    constructor(editText: EditText) : this(
        EditTextHelper(Preconditions.checkNotNull(editText, "editText cannot be null")),
        22,
    )

    /**
     * Kind 12 stores a suspend block, which collect runs directly instead of forwarding to another
     * flow.
     */
    constructor(block: suspend (DataCollector) -> Unit) : this(block, 12)

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu also closes its root menu, and then the presenter's callback, if one
        // is set, is told about the close.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (delegate as androidx.appcompat.widget.n).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun b(cause: Int) {}

    override fun c(menu: MenuModel, item: MenuItemModel) {
        val controller = delegate as CascadingPopup
        val handler = controller.handler

        // Clears every pending hover action before posting a new one, so only the latest hover can
        // fire.
        handler.removeCallbacksAndMessages(null)

        val items = controller.showingMenus
        // Matching is by identity, and if the menu is not among the showing menus nothing is
        // posted.
        val index = items.indexOfFirst { (it as ShownMenuInfo).menu === menu }
        if (index == -1) return

        // This is the menu shown just above the hovered one, or null when the hovered menu is the
        // last.
        val nextItem = if (index + 1 < items.size) items[index + 1] as ShownMenuInfo else null

        // Posted with menu as the token, so f can cancel it for that menu alone; it runs 200 ms
        // later, for example at 5200 when the uptime is 5000.
        handler.postAtTime(HoverRunnable(this, nextItem, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override suspend fun collect(collector: DataCollector) {
        // Every kind other than 12 forwards to the delegate's flow, wrapped in a
        // ForwardingCollector.
        if (kind != 12) {
            (delegate as DataFlow).collect(ForwardingCollector(collector, 1))
            return
        }
        // Wraps the collector with the current coroutine context, and the finally block calls
        // releaseIntercepted even if the block throws or is cancelled.
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            (delegate as suspend (DataCollector) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (delegate as Store).updateData { transform(it) }

    override fun f(menu: MenuModel, item: MenuItem) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = delegate as androidx.appcompat.widget.n
        // The presenter's own root menu is not treated as a submenu, so false is returned.
        if (menu === presenter.menu) return false

        // throws if the submenu has no item
        (menu as SubMenuModel).menuItem.javaClass

        // Without a callback the open request is refused with false.
        val callback = presenter.callback ?: return false
        return callback.onOpenSubMenu(menu)
    }

    /**
     * Reads a Context from the delegate ValueHolder and builds a new p0_2 from it and two
     * IndexedSuppliers on each call.
     */
    override fun get(): Any {
        val value = (delegate as ValueHolder).value as Context
        val one = IndexedSupplier(22)
        val zero = IndexedSupplier(21)
        return androidx.appcompat.app.p0_2(value, one, zero, 9)
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the code to a label, and unknown codes log an empty label. Codes 6, 7 and 8 are logged
     * as errors with data cast to Throwable, so data must then be a Throwable or null. Every code
     * is then set as the receiver's result code.
     */
    override fun onResultReceived(diagnostic: Int, data: Any?) {
        val label = when (diagnostic) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (diagnostic == 6 || diagnostic == 7 || diagnostic == 8) {
            Log.e("ProfileInstaller", label, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", label)
        }
        (delegate as ProfileInstallReceiver).setResultCode(diagnostic)
    }

    override fun k(position: Int) {}

    override fun l(position: Int, offset: Float) {}

    override fun getData(): DataFlow = (delegate as Store).getData()

    fun getState(): StoreState {
        return (delegate as AtomicState).getValue() as StoreState
    }

    /**
     * Invalidates the overlay's parent so it redraws on every animation frame.
     */
    override fun onAnimationUpdate(view: View) {
        val overlay = (delegate as androidx.appcompat.app.s0_2).l
        val container = overlay.parent as View
        container.invalidate()
    }

    override fun onBillingServiceDisconnected() {
        Toast.makeText(delegate as UpgradeActivity, "Billing Disconnected. Try Again.", Toast.LENGTH_SHORT).show()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is BillingClient's OK; any other code shows no toast.
        if (billingResult.responseCode == 0) {
            Toast.makeText(delegate as UpgradeActivity, "Billing Ready", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When the read is cancelled, the local clock is reported without any offset.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        (delegate as TimeCallback).onTimeReady(System.currentTimeMillis())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Treats the snapshot as a millisecond offset. A missing value makes !! throw, and that
        // error or a failed conversion falls back to 0. For example, -1500 reports the local time
        // minus 1.5 seconds.
        val offset = try {
            snapshot.getValue(Long::class.java)!!
        } catch (ignored: Exception) {
            0L
        }
        (delegate as TimeCallback).onTimeReady(System.currentTimeMillis() + offset)
    }

    /**
     * Dismisses the shared dialog before showing the message.
     */
    fun showToast(text: String) {
        DialogHolder.dismiss()
        Toast.makeText(delegate as GoogleSignIN, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Lock-free update: read the state, compute the successor, and retry until compareAndSet
     * succeeds.
     */
    fun updateState(state: StoreState) {
        val controller = delegate as AtomicState
        var current: Any? = null
        while (true) {
            current = controller.getValue()
            val previous = current as StoreState?
            val next = when {
                // Error or initial states are always replaced. A DataState is replaced only by a
                // higher version: with stored version 3, an incoming 4 wins and an incoming 3
                // keeps the old state. A FinalState is never replaced.
                previous is ErrorState || previous == InitialState.INSTANCE -> state
                previous is DataState -> if (state.version > previous.version) state else previous
                previous is FinalState -> previous
                else -> throw NoWhenBranchMatchedException()
            }
            // Null is swapped for Symbols.NULL in both the expected and the new value before
            // compareAndSet.
            val startBoundary = Symbols.NULL
            if (current == null) current = startBoundary
            val updated = next ?: startBoundary
            // If another thread changed the value between the read and this call, the loop rereads
            // it and recomputes the transition.
            if (controller.compareAndSet(current, updated)) return
        }
    }
}
