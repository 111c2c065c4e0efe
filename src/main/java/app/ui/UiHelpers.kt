/*
 * Stateless helpers, mostly used for fragment effects, billing and messages. They apply a view
 * state to a view, with optional FragmentManager verbose logging, do small integer arithmetic and
 * build BillingResults. They also join strings, where StringBuilder appends a null argument as
 * "null", throw a NullPointerException that names the calling method, and map state codes to
 * names.
 */
package app.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzee
import com.google.android.recaptcha.internal.zzhh

import enums.EnumOrdinals

object UiHelpers {
    /**
     * The ordinal decides the change: 0 detaches the view from its parent ViewGroup (doing nothing
     * if it has none), while 1, 2 and 3 set VISIBLE, GONE and INVISIBLE. Any other ordinal leaves
     * the view unchanged, and level 2 is Log.VERBOSE.
     */
    fun applyVisibility(state: Int, view: View) {
        when (EnumOrdinals.ordinal(state)) {
            0 -> {
                val parent = view.parent
                val container = if (parent is ViewGroup) parent else null
                if (container != null) {
                    if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $container")
                    container.removeView(view)
                }
            }
            1 -> {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
                view.visibility = View.VISIBLE
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
                view.visibility = View.GONE
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Adds offset and extra to the size that zzee.zzx returns for value.
     */
    fun sumWithOffsets(value: Int, offset: Int, extra: Int): Int {
        return zzee.zzx(value) + offset + extra
    }

    /**
     * The multiplication happens first and can wrap on overflow; the division truncates, for
     * example 7*3/2+1 = 21/2+1 = 11. A denominator of 0 throws ArithmeticException.
     */
    fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
        return value * numerator / denominator + offset
    }

    fun buildBillingResult(responseCode: Int, debugMessage: String): BillingResult {
        return BillingResult.newBuilder().apply {
            setResponseCode(responseCode)
            setDebugMessage(debugMessage)
        }.build()
    }

    /**
     * Appends to the caller's builder and returns result unchanged, boxed.
     */
    fun appendPairAndReturn(builder: StringBuilder, first: String?, second: String?, result: Int): Int? {
        builder.append(first)
        builder.append(second)
        return result
    }

    /**
     * For example, (5, "n=") gives "n=5".
     */
    fun concatWithInt(value: Int, prefix: String): String {
        return StringBuilder().apply {
            append(prefix)
            append(value)
        }.toString()
    }

    fun concatIntBetween(value: Int, prefix: String, suffix: String?): String {
        return StringBuilder().apply {
            append(prefix)
            append(value)
            append(suffix)
        }.toString()
    }

    /**
     * The order is first, middle, suffix, last, so ("a", 1, 2, "-") gives "a1-2".
     */
    fun concatMixed(first: String, middle: Int, last: Int, suffix: String?): String {
        return StringBuilder().apply {
            append(first)
            append(middle)
            append(suffix)
            append(last)
        }.toString()
    }

    /**
     * The fragment is appended through its toString, and null becomes "null".
     */
    fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
        return StringBuilder().apply {
            append(prefix)
            append(fragment)
            append(suffix)
        }.toString()
    }

    fun concatTwo(first: String?, second: String?): String {
        return StringBuilder().apply {
            append(first)
            append(second)
        }.toString()
    }

    fun concatThree(first: String?, second: String?, third: String?): String {
        return StringBuilder().apply {
            append(first)
            append(second)
            append(third)
        }.toString()
    }

    fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
        return StringBuilder().apply {
            append(first)
            append(second)
            append(third)
            append(fourth)
            append(fifth)
        }.toString()
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not only the appended part.
     */
    fun appendTwoAndBuild(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * Returns the builder itself so callers can keep appending.
     */
    fun newBuilderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder().apply {
            append(prefix)
            append(value)
            append(suffix)
        }
    }

    fun newBuilderOfThree(first: String, second: String?, third: String?): StringBuilder {
        return StringBuilder().apply {
            append(first)
            append(second)
            append(third)
        }
    }

    fun newBuilderOfFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder().apply {
            append(first)
            append(second)
            append(third)
            append(fourth)
            append(fifth)
        }
    }

    /**
     * Throws only when paramIndex is 0; any other value returns normally.
     */
    fun throwIfParamNull(paramIndex: Int, paramName: String?) {
        if (paramIndex == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            val className = UiHelpers::class.java.name
            var index = 0
            // Skips to this helper's first frame and then past every frame of it, so the next
            // frame is the caller.
            while (stackTrace[index].className != className) index++
            while (stackTrace[index].className == className) index++
            val caller = stackTrace[index]
            // The message reads, for example, "Parameter specified as non-null is null: method
            // com.x.Foo.bar, parameter id".
            val message = newBuilderOfFive(
                "Parameter specified as non-null is null: method ", caller.className, ".",
                caller.methodName, ", parameter ",
            ).append(paramName).toString()
            val exception = NullPointerException(message)
            // drop this helper's frames so the trace starts at the caller
            val frames = exception.stackTrace
            // Stays -1 when no frame of this class is present, so the copy then keeps the whole
            // trace.
            var lastIntrinsicsFrame = -1
            for (frameIndex in frames.indices) {
                if (frames[frameIndex].className == className) lastIntrinsicsFrame = frameIndex
            }
            // If frames 0 to 2 belong to this class, the kept trace starts at frame 3.
            exception.stackTrace = frames.copyOfRange(lastIntrinsicsFrame + 1, frames.size)
            throw exception
        }
    }

    /**
     * Null passes, and any non-null object throws ClassCastException.
     */
    fun throwIfNonNull(obj: Any?) {
        if (obj != null) {
            throw ClassCastException()
        }
    }

    /**
     * Adds offset and extra to the size that zzhh.zzy returns for value.
     */
    fun sumWithSizes(value: Int, offset: Int, extra: Int): Int {
        return zzhh.zzy(value) + offset + extra
    }

    fun concatStrings(first: String, second: String?): String {
        return StringBuilder().apply {
            append(first)
            append(second)
        }.toString()
    }

    fun concatStringsThree(first: String, second: String?, third: String?): String {
        return StringBuilder().apply {
            append(first)
            append(second)
            append(third)
        }.toString()
    }

    /**
     * Codes 1 to 9 have names, and any other value throws NullPointerException.
     */
    fun toConstraintName(side: Int): String {
        when (side) {
            1 -> return "NONE"
            2 -> return "LEFT"
            3 -> return "TOP"
            4 -> return "RIGHT"
            5 -> return "BOTTOM"
            6 -> return "BASELINE"
            7 -> return "CENTER"
            8 -> return "CENTER_X"
            9 -> return "CENTER_Y"
            else -> throw NullPointerException()
        }
    }

    /**
     * An unknown code yields the literal string "null" rather than a null reference.
     */
    fun toOperationStateName(state: Int): String {
        when (state) {
            1 -> return "NONE"
            2 -> return "ADDING"
            3 -> return "REMOVING"
        }
        return "null"
    }

    /**
     * As with the operation states, unknown codes return the text "null".
     */
    fun toFinalStateName(state: Int): String {
        return when (state) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

}
