// Stand-in for the XY game SDK host's pay order (outside code that no registry serves).
package com.ixy.group.xysdk.pay;

/** The game's order: money in yuan, its order id (doid), role, server, product and extra data (dext). */
public class MPayInfo {
    private String currenty;
    private double dmoney;
    private String doid;
    private String drid;
    private String drname;
    private int drlevel;
    private String dsid;
    private String dsname;
    private String productName;
    private int productNum;
    private String productId;
    private String productDesc;
    private String dext;
    private String notify_url;

    public void setCurrenty(String currenty) {
        this.currenty = currenty;
    }

    public void setDmoney(double dmoney) {
        this.dmoney = dmoney;
    }

    public double getDmoney() {
        return dmoney;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    public String getDoid() {
        return doid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }

    public void setDrlevel(int drlevel) {
        this.drlevel = drlevel;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setDext(String dext) {
        this.dext = dext;
    }

    public String getDext() {
        return dext;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
