/*
 * Connects DeviceUpdateActivity to FirmwareUpdatePresenter, which does the fetching and flashing.
 * attachView registers two listeners on the firmware presenter; their callbacks reach the view
 * only while it is attached, and detachView closes resources and clears both listeners. The view
 * either supplies update info through setUpdateInfo or calls getUpdateInfo, whose result arrives
 * in getDeviceUpdateInfoListener, which stores it with setUpdateInfo too. update() then passes the
 * stored info on. Both success callbacks reset the "DFU_MODEL" preference even when no view is
 * attached.
 */
package com.vallelia.veryfitpro.module.device;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.StringUtil;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.ble.FirmwareUpdatePresenter;

public class DeviceUpdatePresenter extends BasePresenter<IUpdateView> {

    FirmwareUpdatePresenter updatePresenter = new FirmwareUpdatePresenter();
    public String filePath;
    private DeviceUpdateInfo updateInfo;


    /**
     * Stores the info and gives the firmware presenter a local file name. For example, id 12,
     * version 3 and a url ending in "fw.zip" give "update_12_3.zip".
     */
    public void setUpdateInfo(DeviceUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("update_");
        stringBuffer.append(updateInfo.getId());
        stringBuffer.append("_");
        stringBuffer.append(updateInfo.version);
        // A url containing ".zip" anywhere selects the .zip name; an empty url or any other url
        // selects .bin.
        if (updateInfo == null || StringUtil.isEmpty(updateInfo.url) || !updateInfo.url.contains(".zip")) {
            //升级地址不是.zip时使用.bin文件名
            stringBuffer.append(".bin");
        } else {
            //升级地址为.zip时使用.zip文件名
            stringBuffer.append(".zip");
        }
        filePath = stringBuffer.toString();
        LogUtil.d("filePath --- " + filePath);
        updatePresenter.setFilePath(filePath);
    }

    
    
    @Override
    public void attachView(IUpdateView v) {
        super.attachView(v);
        updatePresenter.setDeviceUpdateListener(deviceUpdateListener);
        updatePresenter.setIGetDeviceUpdateInfoListener(getDeviceUpdateInfoListener);

    }


    @Override
    public void detachView() {
        super.detachView();
        updatePresenter.closeResource();
        updatePresenter.setDeviceUpdateListener(null);
        updatePresenter.setIGetDeviceUpdateInfoListener(null);

    }


    FirmwareUpdatePresenter.IDeviceUpdateListener deviceUpdateListener = new FirmwareUpdatePresenter.IDeviceUpdateListener() {
        @Override
        public void updateFailed(int errorCode, String file) {
            if (isAttachView()) {
                mWeak.get().updateFailed(errorCode, file);
            }
        }

        @Override
        public void updateProgressBar(int onProgressNum, boolean canUpdate) {
            if (!isAttachView()) {
                return;
            }
            if (canUpdate) {
                mWeak.get().updateProgressBar(onProgressNum);
            } else {
                mWeak.get().synProgress(onProgressNum);
            }
        }

        @Override
        public void updateSuccess() {
            if (isAttachView()) {
                mWeak.get().updateSuccess();
            }
            // The preference is reset even when the view is already detached.
            SPUtils.put("DFU_MODEL", false);
        }

        @Override
        public void retry(int retryTimes) {
            if (isAttachView()) {
                mWeak.get().retry(retryTimes);
            }
        }

        @Override
        public void prepare() {
            if (isAttachView()) {
                mWeak.get().prepare();
            }
        }

        @Override
        public void successAndNeedToPromptUser() {
            if (isAttachView()) {
                mWeak.get().successAndNeedToPromptUser();
            }
            SPUtils.put("DFU_MODEL", false);
        }
    };

    FirmwareUpdatePresenter.IGetDeviceUpdateInfoListener getDeviceUpdateInfoListener = new FirmwareUpdatePresenter.IGetDeviceUpdateInfoListener() {
        @Override
        public void getUpdateDeviceInfo(DeviceUpdateInfo info) {
            // The info is stored first, so the file path and info are set before the view may
            // enable the update button.
            setUpdateInfo(info);
            if (isAttachView()) {
                mWeak.get().getUpdateDeviceInfo(info);
            }
        }

        @Override
        public void getUpdateDeviceFaild() {
            if (isAttachView()) {
                // A failed fetch reaches the view as null info, which clears the content text.
                mWeak.get().getUpdateDeviceInfo(null);
            }
        }
    };

    public void update() {
        // Sends whatever info was last stored; it is null if neither setUpdateInfo nor a fetch has
        // completed.
        updatePresenter.update(updateInfo);
    }


    public void getUpdateInfo(int deviceId, String deviceAddr) {
        // Puts the firmware presenter into DFU mode with the device id and address before
        // fetching; the result comes back through getDeviceUpdateInfoListener.
        updatePresenter.setIsDfuMode(true);
        updatePresenter.setDeviceId(deviceId);
        updatePresenter.setDeviceAdd(deviceAddr);
        updatePresenter.getDeviceUpdateInfoByDeviceId();
    }

    public boolean isUpdating() {
        return updatePresenter.isUpdating();
    }

    public void onDestroy() {
        updatePresenter.onDestroy();
    }


}
