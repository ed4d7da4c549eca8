// Stand-in for the XY game SDK host's game config (outside code that no registry serves).
package com.ixy.group.xysdk.model.init;

/** The host's appid and cchid, from the settings. */
public class GetGameConfig {
    private final String appid;
    private final String cchid;

    public GetGameConfig(String appid, String cchid) {
        this.appid = appid;
        this.cchid = cchid;
    }

    public String getAppid() {
        return appid;
    }

    public String getCchid() {
        return cchid;
    }
}
