/*
 * Adapts a two-argument function into a java.util.function.BiFunction so it can drive Map.compute;
 * whatever the wrapped function returns is cast to Profile, so it must return a Profile or null.
 */
package app.profile;

import com.github.shadowsocks.database.Profile;

import checks.Intrinsics;

import functions.Function2;

import java.util.function.BiFunction;

public final class ComputeAdapter implements BiFunction {
    public final Function2 function;

    public ComputeAdapter(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Function2 function2 = this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return (Profile) function2.invoke(obj, obj2);
    }
}
