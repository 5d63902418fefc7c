// Stand-in for Google Play Games' client: only a type; nothing makes one.
package com.google.android.gms.c;

public class a_2 {
}
