// Stand-in for the XY game SDK host's init settings (outside code that no registry serves).
package com.ixy.group.xysdk.model.init;

/** The settings handed to the plug-in at the application stage. */
public class InitParams {
    private final String gameId;
    private final int landScape;

    public InitParams(String gameId, int landScape) {
        this.gameId = gameId;
        this.landScape = landScape;
    }

    public String getGameId() {
        return gameId;
    }

    /** 0 landscape, 1 portrait. */
    public int getLandScape() {
        return landScape;
    }
}
