// Stand-in for MultiDex (served only as an Android archive): does nothing, as the runtime here
// loads every class.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
