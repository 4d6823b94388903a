/*
 * Turns the camera torch on or off through CameraManager. It scans the camera list for the first
 * camera that reports a flash and switches only that one. Any access error or runtime failure is
 * swallowed, so callers get no signal of success or failure and can call these methods on devices
 * without a flash.
 */
package com.prilania.musicedit.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * 闪光灯：通过相机的手电筒模式开关，设备没有闪光灯时不做任何事
 */
public class FlashlightProvider {
    private final CameraManager cameraManager;

    public FlashlightProvider(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void turnFlashlightOn() {
        setTorch(true);
    }

    public void turnFlashlightOff() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            // Cameras are checked in the order the system lists them, and the method returns after
            // the first one with a flash. With no flash-capable camera the loop ends and nothing
            // changes.
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Boolean.TRUE.equals also treats a null characteristic as no flash, without
                // unboxing.
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException ignored) {
            // 相机被占用或不可用时不开闪光灯
        }
    }
}
