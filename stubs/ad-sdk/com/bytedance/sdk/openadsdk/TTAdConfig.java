// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

/** Only the custom controller matters to the stand-in; the other settings are taken and left unused. */
public final class TTAdConfig {

    final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        customController = builder.customController;
    }

    public static final class Builder {

        private TTCustomController customController;

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder asyncInit(boolean async) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
