// Stand-in for the channel SDK's event receiver type (outside code that no registry serves).
package cn.gundam.sdk.shell.even;

/** A receiver's methods marked with {@link Subscribe} get the SDK's events of their number. */
public interface SDKEventReceiver {
}
