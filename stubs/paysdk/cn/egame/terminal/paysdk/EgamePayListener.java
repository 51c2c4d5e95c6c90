// Stand-in for the carrier's pay SDK (cn.egame.terminal.paysdk), which no registry serves.
package cn.egame.terminal.paysdk;

import java.util.Map;

/** Told how one pay request ended. */
public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInt);

	void payCancel(Map<String, String> params);
}
