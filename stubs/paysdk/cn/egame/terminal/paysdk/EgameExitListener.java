// Stand-in for the carrier's pay SDK (cn.egame.terminal.paysdk), which no registry serves.
package cn.egame.terminal.paysdk;

/** Told whether the player confirmed or cancelled the exit prompt. */
public interface EgameExitListener {
	void exit();

	void cancel();
}
