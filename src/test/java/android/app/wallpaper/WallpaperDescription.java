package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its methods, and Android 15's
 * classes lack it; this empty one lets that shadow load on Android 15.
 */
public final class WallpaperDescription {
}
