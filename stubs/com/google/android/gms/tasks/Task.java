// Stand-in for Google Play services' com.google.android.gms.tasks.Task for this project (not the
// real SDK). Every task is already complete when handed out: it holds either a result or the
// exception it failed with, and listeners run at once on the calling thread.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.Objects;

public final class Task<TResult> {
    private final TResult mResult;
    private final Exception mException;

    // Built through Tasks.forResult and Tasks.forException.
    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    /**
     * Throws IllegalStateException, with the failure as its cause, if the task failed.
     */
    public TResult getResult() {
        if (mException != null) {
            throw new IllegalStateException("Task failed: " + mException.getMessage(), mException);
        }
        return mResult;
    }

    /**
     * The failure, or null if the task succeeded.
     */
    public Exception getException() {
        return mException;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        Objects.requireNonNull(listener, "listener").onComplete(this);
        return this;
    }

    /**
     * The activity is not used: the task is already complete, so the listener runs at once.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }
}
