// Stand-in for the XY game SDK host's login data listener (outside code that no registry serves).
package com.ixy.group.xysdk.callback;

public interface MLoginListener {
    void data(String userId, String token);
}
