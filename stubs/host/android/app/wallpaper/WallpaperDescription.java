package android.app.wallpaper;

/**
 * Stand-in on the tests' classpath for a class that Robolectric 4.18.1's WallpaperManager shadow
 * refers to and android-all 35 lacks; empty, it lets WallpaperManager run.
 */
public final class WallpaperDescription {
}
