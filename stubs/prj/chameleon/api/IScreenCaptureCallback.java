/* Stand-in for the channel framework prj.chameleon (the host program that loads a channel): plain, called members only. */
package prj.chameleon.api;

public interface IScreenCaptureCallback {
}
