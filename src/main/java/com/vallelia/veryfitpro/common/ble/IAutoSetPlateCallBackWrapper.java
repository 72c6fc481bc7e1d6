/*
 * No-op implementation of the auto-set-plate callback, so callers override only the stages they
 * need.
 */
package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;

public class IAutoSetPlateCallBackWrapper implements WatchPlateCallBack.IAutoSetPlateCallBack {
	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onProgress(int progress) {

	}


}
