// Stand-in for the ad SDK's AdRequest (the SDK is not rebuilt): a request holds its test device.
package com.google.android.gms.ads;

public class AdRequest {
    final String testDevice;

    AdRequest(String testDevice) {
        this.testDevice = testDevice;
    }

    public static class Builder {
        private String testDevice;

        public Builder addTestDevice(String device) {
            // Only the last device is kept; the SDK keeps all.
            testDevice = device;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevice);
        }
    }
}
