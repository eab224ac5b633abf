/* A small working replacement for the image loader, whose names are obfuscated: the entry point. */
package com.b.b;

import android.content.Context;

import com.b.b.b.b_2.a_2.a_3;

public class j {

    public static j a(Context context) {
        return new j();
    }

    /** A request for the image at the URI. */
    public a_3 b(String uri) {
        return new a_3(uri);
    }
}
