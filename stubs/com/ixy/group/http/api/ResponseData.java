// Stand-in for the XY game SDK host's server answer (outside code that no registry serves).
package com.ixy.group.http.api;

public class ResponseData {
    private final int code;
    private final String data;
    private final String msg;

    public ResponseData(int code, String data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
