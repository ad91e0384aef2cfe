/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.entity;

/** A purchase as the game asks the host for it; the host fills the fields. */
public class PayParam {
    public String roleName;
    public String roleId;
    public String notifyUrl;
    /** In cents. */
    public int realPayMoney;
    public int productCount;
    public String productName;
    public String productID;
    public String serverId;
    public String orderId;

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getRealPayMoney() {
        return realPayMoney;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductID() {
        return productID;
    }

    public String getServerId() {
        return serverId;
    }

    public String getOrderId() {
        return orderId;
    }
}
