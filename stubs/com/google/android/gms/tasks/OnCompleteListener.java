// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener for this
// project (not the real SDK): the callback a Task calls with itself once it is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
