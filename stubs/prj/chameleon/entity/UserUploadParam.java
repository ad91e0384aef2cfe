/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.entity;

/** Role data as the game uploads it; the host fills the fields. */
public class UserUploadParam {
    public int actionType;
    public String partyName;
    public String roleName;
    public String roleId;
    public int roleLevel;
    public String serverId;
    public String serverName;
    /** In milliseconds. */
    public long roleCreateTime;
    public int vipLevel;
    /** May be null. */
    public String balance;

    public int getActionType() {
        return actionType;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getBalance() {
        return balance;
    }
}
