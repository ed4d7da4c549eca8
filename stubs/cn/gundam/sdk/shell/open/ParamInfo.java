// Stand-in for the channel SDK's init parameters (outside code that no registry serves).
package cn.gundam.sdk.shell.open;

/** The game's id and orientation, handed to init as "gameParams". */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation = UCOrientation.PORTRAIT;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public UCOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
