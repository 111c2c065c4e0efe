/*
 * Adapts a Kotlin one-argument function to an androidx LiveData Observer by passing each onChanged
 * value straight to that function. Equality and hashing both go through the wrapped function.
 */
package app.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal only when their wrapped functions are equal; a null or
        // non-FunctionObserver argument gives false.
        if (obj instanceof Observer && (obj instanceof FunctionObserver)) {
            return this.function.equals(((FunctionObserver) obj).function);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
