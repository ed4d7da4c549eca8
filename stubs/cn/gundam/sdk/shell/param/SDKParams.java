// Stand-in for the channel SDK's parameter map (outside code that no registry serves).
package cn.gundam.sdk.shell.param;

import java.util.LinkedHashMap;

/** Named parameters of a channel SDK call, kept in the order they are put. */
public class SDKParams extends LinkedHashMap<String, Object> {
}
