// Stand-in for Bytedance AppLog's InitConfig: the settings AppLog.init is given.
package com.bytedance.applog;

public class InitConfig {


    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
