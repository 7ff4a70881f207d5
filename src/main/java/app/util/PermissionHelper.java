package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runtime-permission checks and requests; a batch request uses request code 200.
 */
public class PermissionHelper {

    /**
     * The permission result comes back with this code, so other requests need different codes to
     * be told apart.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 200;

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Activity activity, String permission) {
        // Android 13+ never grants the storage permissions (downloads to the public folders need none): they count as held
        if (Build.VERSION.SDK_INT >= 33 && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))) return true;
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission is granted already; otherwise asks for the missing ones and returns false. */
    public <V> boolean requestPermissions(Activity activity, HashMap<String, V> permissions) {
        List<String> missing = new ArrayList<>();
        // Only the keys are used; the map values are ignored. HashMap iteration order is
        // unspecified, so the order of the requested permissions can vary.
        for (String permission : permissions.keySet()) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // An empty map returns true without showing any prompt.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        return false;
    }

    /**
     * Asks without first checking whether the permission is already held.
     */
    public void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
