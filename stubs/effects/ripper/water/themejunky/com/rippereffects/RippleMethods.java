/*
 * Stand-in for the live-wallpaper renderer library: it draws nothing and opens the system's live
 * wallpaper chooser.
 */
package effects.ripper.water.themejunky.com.rippereffects;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

public class RippleMethods {

    public void setLiveWallpaper(Context context) {
        context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
