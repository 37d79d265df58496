// Stand-in for Google Play services' com.google.android.gms.tasks.Tasks for this project (not the
// real SDK): makes tasks that are already complete, with a result or with a failure.
package com.google.android.gms.tasks;

import java.util.Objects;

public final class Tasks {
    private Tasks() {
    }

    /**
     * A successful task holding the given result (which may be null, as for Task<Void>).
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    /**
     * A failed task holding the given exception.
     */
    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, Objects.requireNonNull(exception, "exception"));
    }
}
