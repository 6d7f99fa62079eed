/*
 * Chooses the media-read permissions for the running API level, checks whether all are granted,
 * and otherwise asks the Activity to request them with REQUEST_CODE_PERMISSION. When the request
 * result arrives, isPermissionGranted reads the returned arrays. On API 34+ it relies on the order
 * of mediaPermission34: user-selected access at index 0, images at index 1.
 */
package com.calravio.xmatisse.internal.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {

    public final static String TAG = "PermissionUtils";
    /**
     * Request code the caller matches in its permission-result callback.
     */
    public final static int REQUEST_CODE_PERMISSION = 0X01;

    public final static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    // API 33
    private final static String[] mediaPermission33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
    };

    // API >= 34
    private final static String[] mediaPermission34 = new String[]{
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
    };

    public static String[] getPermissions(){
        // API 34+ adds the partial "user selected" permission alongside images and video.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){  // 34
            return mediaPermission34;
        }
        else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) { // 33
            return mediaPermission33;
        }
        else return permissions;
    }


    // Returns 1 if granted, otherwise requests the permissions and returns 0
    public static int checkPermission(final Context context){
        String[] permissions= getPermissions();
        boolean result = true;
        for (String permission : permissions) {
            // Using &= visits every permission, and any single denial leaves result false.
            result &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        // On a miss, context is cast to Activity, so callers must pass one.
        if(result) return 1;
        ((Activity)context).requestPermissions(permissions, REQUEST_CODE_PERMISSION);

        // 0 only means the request was sent; the answer comes later through the result callback.
        return 0;
    }



    // Returns 1 if granted, 2 if only user-selected media access is granted, -1 otherwise
    public static int isPermissionGranted(String[] permissions, int[] grantResults){
        // Empty arrays, for example from an interrupted request, count as not granted.
        if(grantResults==null || permissions==null || permissions.length==0 || grantResults.length==0){
            return -1;
        }
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {  // 34
            boolean ok1 = false;
            if (permissions[0].equals(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ok1 = true;
            boolean ok2 = false;
            if (permissions[1].equals(Manifest.permission.READ_MEDIA_IMAGES)
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                ok2 = true;

            // If only partial selection is granted and images are denied, the result is 2.
            if(!ok1 && !ok2) return -1;
            else if (ok1 && !ok2) return 2;
            return 1;
        }
        else {
            // Below 34 every result must be granted; one denial gives -1.
            boolean result = true;
            for (int grantResult : grantResults) {
                result &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            return result ?
                    1 : -1;
        }
    }

}
