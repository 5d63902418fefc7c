// Stand-in for Google Play services' task completion listener.
package com.google.android.gms.f;

import androidx.annotation.NonNull;

public interface d<T> {
    void onComplete(@NonNull i<T> task);
}
