/*
 * Base activity that turns Android runtime permission requests into callbacks on an
 * onPermissionRequest listener. A request either reports Granted at once, or stores the listener
 * in a map keyed by permission name and asks the system. The first case covers devices below API
 * 23 and permissions already held. onRequestPermissionsResult later looks the listener up by the
 * first returned permission name and calls Granted or Denied. The map is created in onCreate, so
 * requests must come after that.
 */
package com.lorlemex.shared;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;

import mint.lib.R;

public class PermissionManager extends AppCompatActivity {

    /**
     * Request code sent with every system prompt; the result handler does not check it, so results
     * for any request code reach the listeners.
     */
    private final int REQUEST_CODE = 999;
    /**
     * One listener per permission name; a later request for the same name replaces the earlier
     * listener.
     */
    private HashMap<String, onPermissionRequest> mListenersList;


    public PermissionManager(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListenersList = new HashMap<String, onPermissionRequest>();
    }

    private boolean shouldRequestPermission(){
        // Runtime permissions exist from API 23 (Marshmallow); older versions grant permissions at
        // install time, so callers treat them as held.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }


    /**
     * Below API 23 this reports Granted immediately; otherwise setPermission decides. The other
     * request methods below follow the same pattern for their own permission.
     */
    protected void requestContactsPermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.READ_CONTACTS, listener);
        }
    }



    protected void requestPhoneStatePermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.READ_PHONE_STATE, listener);
        }
    }

    protected void requestCallPermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.CALL_PHONE, listener);
        }
    }

    protected void requestFineLocationPermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.ACCESS_FINE_LOCATION, listener);
        }
    }

    protected void requestCoarseLocationPermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.ACCESS_COARSE_LOCATION, listener);
        }
    }

    protected void requestStoragePermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.READ_EXTERNAL_STORAGE, listener);
        }
    }

    protected void requestCameraPermission(onPermissionRequest listener){
        if (!shouldRequestPermission()){
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else {
            setPermission(Manifest.permission.CAMERA, listener);
        }
    }

    /**
     * Checking first means a permission that is already granted calls back synchronously without
     * showing a prompt; otherwise the listener is stored and the system dialog is requested.
     */
    private void setPermission(final String type, onPermissionRequest listener){
        if (ActivityCompat.checkSelfPermission(this, type) == PackageManager.PERMISSION_GRANTED) {
            performListenerAction(onPermissionRequest.GRANTED, listener);
        }
        else{
            mListenersList.put(type, listener);
            requestPermission(new String[]{type}, listener);
        }
    }

    /**
     * A null or empty array is ignored and the listener is never called. The listener is stored
     * only under the first name, so for a multi-permission array the result handler finds it
     * through that first entry.
     */
    protected void requestPermission(String[] permissions, onPermissionRequest listener){
        if (permissions == null || permissions.length <= 0) return;

        mListenersList.put(permissions[0], listener);
        ActivityCompat.requestPermissions(this,permissions, REQUEST_CODE);
    }

    /**
     * A null listener is ignored, and type values other than GRANTED and DENIED call nothing.
     */
    private void performListenerAction(int type, onPermissionRequest listener){
        if (listener == null) return;

        switch (type){
            case onPermissionRequest.GRANTED:
                listener.Granted();
                break;

            case onPermissionRequest.DENIED:
                listener.Denied();
                break;
        }

    }

    protected void showExplainDialog(String msg) {
        // Falls back to the no_permission string resource when msg is null or empty.
        String tempMsg = getString(R.string.no_permission);
        if (msg != null && !msg.isEmpty())  tempMsg = msg;
        Toast.makeText(this, tempMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the arrays come back empty, as happens when the request is interrupted, no listener
        // is called at all.
        if (permissions.length > 0 &&  grantResults.length > 0) {

            int result = onPermissionRequest.DENIED;

            // One permission request asked
            if (permissions.length == 1){
                onPermissionRequest listener = mListenersList.get( permissions[0]);

                // GRANTED is 0, the same value as PackageManager.PERMISSION_GRANTED, so a raw
                // grant result can be compared with it directly.
                if (grantResults[0] == onPermissionRequest.GRANTED){
                    result = onPermissionRequest.GRANTED;
                }

                performListenerAction(result, listener);
            }
            // many permissions asked
            else{
                int granted = 0;

                onPermissionRequest listener = mListenersList.get(permissions[0]);

                // All or nothing. For two permissions with results {0, -1}, granted ends at 1,
                // which differs from the length 2, so the listener gets Denied.
                for (int i : grantResults) {
                    if (i == onPermissionRequest.GRANTED){
                        granted++;
                    }
                }

                if (permissions.length == granted){
                    result = onPermissionRequest.GRANTED;
                }

                performListenerAction(result, listener);
            }
        }

    }


    protected boolean getPermissionEnable(String permission){
        // Below API 23 every permission counts as granted; the guard also keeps the API 23
        // Context.checkSelfPermission call off older devices.
        if (!shouldRequestPermission()) return true;
        int check = checkSelfPermission(permission);
        return check == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * DENIED is only an internal code passed to performListenerAction, while GRANTED also matches
     * the system grant value.
     */
    public interface onPermissionRequest{
        int GRANTED = 0;
        int DENIED = 2;
        void Granted();
        void Denied();
    }

}
