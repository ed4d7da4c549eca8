// Stand-in for the channel SDK's exception (outside code that no registry serves).
package cn.gundam.sdk.shell.exception;

/** Thrown when a call gets no activity. */
public class AliLackActivityException extends Exception {
}
