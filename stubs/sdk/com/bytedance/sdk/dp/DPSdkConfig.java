// Stand-in for the Bytedance DP content SDK's DPSdkConfig.
package com.bytedance.sdk.dp;

public class DPSdkConfig {


    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
