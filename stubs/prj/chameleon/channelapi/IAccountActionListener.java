/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
