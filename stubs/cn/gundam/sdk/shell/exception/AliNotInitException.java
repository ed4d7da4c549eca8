// Stand-in for the channel SDK's exception (outside code that no registry serves).
package cn.gundam.sdk.shell.exception;

/** Thrown when a call comes before a successful init. */
public class AliNotInitException extends Exception {
}
