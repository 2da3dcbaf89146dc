package za.co.immedia.alchemy.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import za.co.immedia.alchemy.R;

/**
 * Help for permissions the user has refused for good.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Explains that the permission was refused and offers the app's system settings page, where it
     * can be granted.
     */
    public static void showDialog(final Context context) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.StyledDialog))
                .setTitle(R.string.title_permission_required)
                .setMessage(R.string.message_permission_required)
                .setPositiveButton(R.string.button_open_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
