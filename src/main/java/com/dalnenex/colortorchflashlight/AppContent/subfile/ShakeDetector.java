package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

/**
 * Detects a burst of shakes from accelerometer events and reports proximity changes, both through
 * one listener.
 */
public class ShakeDetector implements SensorEventListener {

    private long lastEventTime; // Thời gian của sự kiện gần nhất
    private float lastX = 0f, lastY = 0f, lastZ = 0f; // Gia số trước đó
    private int shakeCount = 0; // Số lần phát hiện lắc liên tiếp
    private long burstStartTime = 0; // Thời điểm bắt đầu 1 chuỗi lắc
    /**
     * Proximity state: 0 is unknown, 1 is near, 2 is far; a callback fires only when the state
     * changes.
     */
    public int proximityState;
    boolean active = false;
    private ShakeListener listener;
    private int threshold;

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        return;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading of 0 counts as near; any other distance counts as far.
            if (event.values[0] != 0.0F) {
                if (this.proximityState != 2) {
                    this.listener.onProximityFar();
                    this.proximityState = 2;
                }
            } else {
                if (this.proximityState != 1) {
                    this.listener.onProximityNear();
                    this.proximityState = 1;
                }
            }
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float currentX = event.values[0];
            float currentY = event.values[1];
            float currentZ = event.values[2];

            // Tính gia số tổng thể
            float deltaX = Math.abs(currentX + currentY + currentZ - lastX - lastY - lastZ);

            // Kiểm tra nếu gia số vượt qua ngưỡng
            if (deltaX > this.threshold) {
                long currentTime = System.currentTimeMillis();

                // Nếu là sự kiện đầu tiên
                if (burstStartTime == 0) {
                    burstStartTime = currentTime;
                    lastEventTime = currentTime;
                }

                // Each qualifying event must follow the previous one within 200 ms. Three of them
                // within 400 ms of the burst start count as a shake, for example events at 0, 150
                // and 300 ms.
                if (currentTime - lastEventTime < 200) {
                    lastEventTime = currentTime;
                    shakeCount++;

                    // Cập nhật giá trị cảm biến
                    lastX = currentX;
                    lastY = currentY;
                    lastZ = currentZ;

                    // Nếu đạt đủ số lần lắc và trong phạm vi thời gian
                    if (shakeCount >= 3 && currentTime - burstStartTime < 400) {
                        Log.i("POMERAJ", "POMERAJ " + deltaX);
                        this.listener.onShake(); // Gọi sự kiện
                        resetState(); // Reset trạng thái
                    }
                } else {
                    // Nếu thời gian giữa các lần lắc lâu hơn 200ms, reset
                    resetState();
                }
            }
        }
    }

    // Reset trạng thái
    private void resetState() {
        burstStartTime = 0;
        shakeCount = 0;
        lastEventTime = 0;
        lastX = lastY = lastZ = 0;
    }

    public interface ShakeListener {
        public void onShake();

        public void onProximityFar();

        public void onProximityNear();
    }
}
