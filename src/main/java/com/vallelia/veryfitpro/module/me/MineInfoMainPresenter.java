package com.vallelia.veryfitpro.module.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BasePresenter;

public class MineInfoMainPresenter extends BasePresenter<IUserInfoMainView> {

    /** Hands results from worker threads to the view on the main thread. */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reports the stored profile with the avatar to the view.
     */
    public void getUserBean() {
        if (!isAttachView()) {
            return;
        }
        UserVO vo = new UserVO();
        vo.userBean = new MineInfoPresenter<>().getCurrentUserBean();
        Bitmap header = BitmapFactory.decodeResource(IdoApp.getAppContext().getResources(), R.drawable.mine_header_default);
        vo.headerBitmap = header;
        getView().getUserInfo(vo);
    }

    /**
     * The backup goes to the user's account. The account service is not part of this app and
     * has no server call here, so the backup reports failure (null) to the view.
     */
    public void backUp() {
        if (isAttachView()) {
            getView().backUpSuccess(null);
        }
    }
}
