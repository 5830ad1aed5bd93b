/*
 * Receives Pangle's init result: success sets AdManager.pangleReady, and failure only logs the
 * code and message, leaving the flag false.
 */
package ad.manager;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import logging.Logger;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {

  @Override
  public final void success() {
    AdManager.pangleReady = true;
    Logger.info(AdManager.TAG, "pangle init succeed.");
  }

  @Override
  public final void fail(int code, String message) {
    Logger.error(AdManager.TAG, "pangle init error. code:" + code + ",message:" + message);
  }

}
