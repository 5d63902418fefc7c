// Stand-in for Google Play services' task: an already finished task whose listeners are told on the
// main looper.
package com.google.android.gms.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i<T> {
    private final boolean successful;
    private final T result;

    public i(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public i<T> a(Activity activity, d<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean b() {
        return successful;
    }

    public T d() {
        return result;
    }
}
