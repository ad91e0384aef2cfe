/* Stand-in for the base SDK com.cs.master (an outside sign-in and billing service): plain, called members only. */
package com.cs.master.contacts;

public enum CSMasterGameAction {
    LOGIN, ENTER_SERVER, CREATE_ROLE, LEVEL_UP
}
