/* A small working replacement for the image loader, whose names are obfuscated: a request. */
package com.b.b.b.b_2.a_2;

import android.net.Uri;
import android.widget.ImageView;

public class a_3 {

    private final String uri;

    public a_3(String uri) {
        this.uri = uri;
    }

    /** Loads the image into the view. */
    public void b(ImageView view) {
        view.setImageURI(Uri.parse(uri));
    }
}
