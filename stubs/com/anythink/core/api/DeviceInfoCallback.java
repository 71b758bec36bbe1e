// Stand-in for the TopOn ad SDK: answers testModeDeviceInfo.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
