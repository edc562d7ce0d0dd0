/*
 * Static one-call wrappers for three platform APIs: a JobInfo low-storage constraint, non-exported
 * receiver registration, and an alphabetic menu shortcut with a modifier mask.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

/**
 * 平台 API 调用的静态封装。
 */
public final class PlatformCompat {

    /** @param required true 表示存储空间不足时不运行 */
    public static void requireStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void registerNotExportedReceiver(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter) {
        // With RECEIVER_NOT_EXPORTED, broadcasts sent by other apps are not delivered to this
        // receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setAlphabeticShortcutCompat(
            MenuItem item, char alphaChar, int alphaModifiers) {
        // alphaModifiers is a mask of KeyEvent META flags that must be held with alphaChar.
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }
}
