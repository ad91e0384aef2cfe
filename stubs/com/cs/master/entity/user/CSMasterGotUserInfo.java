/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.entity.user;

/** The user the SDK answers a login with. */
public class CSMasterGotUserInfo {
    private final String userName;
    private final String token;
    private final String timestamp;
    private final int age;
    private final boolean register;

    public CSMasterGotUserInfo(String userName, String token, String timestamp, int age, boolean register) {
        this.userName = userName;
        this.token = token;
        this.timestamp = timestamp;
        this.age = age;
        this.register = register;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAge() {
        return age;
    }

    public boolean getRegister() {
        return register;
    }
}
