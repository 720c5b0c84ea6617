package app.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Locale;

import app.main.module.settings.AppSettings;

import org.litepal.LitePalApplication;

/**
 * General app utilities: dp/px, byte sizes as text, bitmaps of drawables and app icons, the lock
 * state, the reminder interval, and the sub-channel and A/B group kept in the settings.
 */
public class AppUtils {
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * LitePalApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        // The same rounding applies: 28 px at density 2.75 gives 10.18 + 0.5, so 10 dp.
        return (int) (px / LitePalApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The number and the unit of a byte count: 1536 gives "1.5" and "KB". */
    private static String[] splitSize(long size) {
        double value = size;
        int unit = 0;
        // Division stops at TB, so larger sizes stay in TB, e.g. 1024 TB shows as "1024.0".
        // Negative sizes stay in B.
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes have no decimal, while larger units always have one: 1048576 gives "1.0" and
        // "MB". Locale.US keeps the decimal point a dot on every device locale.
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, SIZE_UNITS[unit]};
    }

    public static String formatSize(long size) {
        String[] parts = splitSize(size);
        return parts[0] + parts[1];
    }

    public static String formatSizeWithSpace(long size) {
        String[] parts = splitSize(size);
        return parts[0] + " " + parts[1];
    }

    public static void setSizeText(long size, TextView sizeView, TextView unitView) {
        String[] parts = splitSize(size);
        sizeView.setText(parts[0]);
        unitView.setText(parts[1]);
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A shape drawable has no size of its own; it is drawn at 48 dp.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dpToPx(48);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dpToPx(48);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The icon of an installed app, or null when the package is not installed. */
    public static Bitmap getAppIcon(Context context, String packageName) {
        try {
            return drawableToBitmap(context, context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) LitePalApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    /**
     * The delay of the junk-file reminder: one hour after the service starts (first), then one
     * day between reminders.
     */
    public static long getReminderInterval(boolean first) {
        // That is 3,600,000 ms for the first reminder and 86,400,000 ms after that.
        return first ? 60 * 60 * 1000L : 24 * 60 * 60 * 1000L;
    }

    /** The A/B test group this install belongs to, as stored under "ab test type"; "" when none. */
    public static String getAbTestType() {
        return AppSettings.prefs.getString("ab test type", "");
    }

    /** The sub-channel stored under "sub channel"; "" when none. */
    public static String getSubChannel() {
        return AppSettings.prefs.getString("sub channel", "");
    }
}
