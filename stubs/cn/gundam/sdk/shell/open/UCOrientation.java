// Stand-in for the channel SDK's orientation (outside code that no registry serves).
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
