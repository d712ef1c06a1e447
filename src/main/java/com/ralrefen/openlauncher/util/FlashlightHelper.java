package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.base.util.Logger;

/**
 * Torch of the first camera that has a flash unit, switched through CameraManager (API 23+).
 * The state is followed with a TorchCallback, so a torch turned on or off elsewhere (system
 * quick settings) is seen too.
 */
public class FlashlightHelper {
    private static String cameraId = null;
    private static boolean flashOn = false;
    private static CameraManager.TorchCallback torchCallback = null;

    public static boolean isFlashOn(Context context) {
        findTorch(context);
        return flashOn;
    }

    public static void turnOn(Context context) {
        setTorch(context, true);
    }

    public static void turnOff(Context context) {
        setTorch(context, false);
    }

    private static void setTorch(Context context, boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String id = findTorch(context);
        if (id == null) {
            return;
        }
        try {
            ((CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE)).setTorchMode(id, on);
            flashOn = on;
        } catch (Exception e) {
            Logger.error("error set torch: " + e.getMessage());
        }
    }

    /**
     * Returns the id of the first camera with a flash, registering the state callback on first use;
     * null when there is none.
     */
    private static String findTorch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        if (cameraId != null) {
            return cameraId;
        }
        try {
            CameraManager cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (hasFlash != null && hasFlash) {
                    cameraId = id;
                    break;
                }
            }
            if (cameraId != null && torchCallback == null) {
                torchCallback = new CameraManager.TorchCallback() {
                    @Override
                    public void onTorchModeChanged(String id, boolean enabled) {
                        if (id.equals(cameraId)) {
                            flashOn = enabled;
                        }
                    }
                };
                cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
            }
        } catch (CameraAccessException | RuntimeException e) {
            Logger.error("error find torch: " + e.getMessage());
        }
        return cameraId;
    }
}
