/*
 * Checks the base classes the screens build on, through small probe subclasses that log each hook
 * they reach. The tests cover BaseActivity creating and attaching its presenter and filling
 * @IntentData fields before initViews, BasePresenter.callBack reaching view methods by name,
 * EventBusHelper posts reaching handleMessage, permission results, the authority dialog and
 * BaseFragment's init and visibility hooks. Most assertions compare a whole log as one string, so
 * the order of hooks is checked along with the hooks themselves. The last activity test also
 * checks AuthorityManageActivity against a switch stored through SPUtils.
 */
package com.vallelia.veryfitpro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.module.me.AuthorityManageActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.util.AuthorityDialog;
import com.vallelia.veryfitpro.util.EventBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /**
     * The one view method the tests reach through BasePresenter.callBack.
     */
    public interface ProbeView extends IBaseView {
        int progress(int count);
    }

    /**
     * Adds nothing, so every behaviour seen through it comes from BasePresenter.
     */
    public static class ProbePresenter extends BasePresenter<ProbeView> {
    }

    public static class ProbeActivity extends BaseActivity<ProbePresenter> implements ProbeView {
        /**
         * After setup the first two entries are initViews and initData, so later tests read their
         * own entries from index 2.
         */
        final List<String> log = new ArrayList<>();
        /**
         * Filled from the intent extra whose key is the field name, as the tests put
         * "isFromDevice" and "name"; without that extra the field keeps its initial value.
         */
        @IntentData
        boolean isFromDevice;
        @IntentData
        String name = "none";

        @Override
        public int getLayoutResID() {
            return R.layout.activity_lift_wrist;
        }

        @Override
        public void initViews() {
            // Logs whether the presenter already exists and the injected flag, so this entry shows
            // both are in place before initViews runs.
            log.add("initViews " + (mPersenter != null) + " " + isFromDevice);
        }

        @Override
        public void initData() {
            log.add("initData");
        }

        @Override
        public int progress(int count) {
            log.add("progress " + count);
            // Doubling makes the value returned by callBack visible: 7 in, 14 out.
            return count * 2;
        }

        @Override
        protected void handleMessage(BaseMessage message) {
            // Logs type and data; a plain number posted through EventBusHelper arrives with null
            // data, as "message 7 null" shows.
            log.add("message " + message.getType() + " " + message.getData());
        }

        @Override
        public void requestPermissionsSuccess(int requestCode) {
            log.add("granted " + requestCode);
        }

        @Override
        public void requestPermissionsFail(int requestCode) {
            log.add("refused " + requestCode);
        }
    }

    public static class ProbeFragment extends BaseFragment<BasePresenter> {
        final List<String> log = new ArrayList<>();

        @Override
        protected int getLayoutResID() {
            return R.layout.activity_lift_wrist;
        }

        @Override
        protected void initView() {
            // Logs whether mActivity and mRootView are already set when initView runs.
            log.add("initView " + (mActivity != null) + " " + (mRootView != null));
        }

        @Override
        public void initData() {
            log.add("initData");
        }

        @Override
        protected void onVisiable() {
            log.add("visible");
        }

        @Override
        protected void oninVisiable() {
            log.add("hidden");
        }

        @Override
        protected void handleMessage(BaseMessage message) {
            log.add("message " + message.getType());
        }
    }

    private ActivityController<ProbeActivity> start(Intent intent) {
        return Robolectric.buildActivity(ProbeActivity.class, intent).setup();
    }

    @Test
    public void baseBuildsPresenterAndFillsIntentDataBeforeInit() {
        Intent intent = new Intent().putExtra("isFromDevice", true).putExtra("name", "band");
        ProbeActivity activity = start(intent).get();
        // Exactly two entries: the presenter was non-null and isFromDevice already true when
        // initViews ran, and initData followed once.
        assertEquals("[initViews true true, initData]", activity.log.toString());
        assertEquals("band", activity.name);
        assertTrue(activity.mPersenter.isAttachView());
        assertEquals(activity, activity.mPersenter.getView());
    }

    @Test
    public void intentDataKeepsItsDefaultWithoutExtra() {
        ProbeActivity activity = start(new Intent()).get();
        assertFalse(activity.isFromDevice);
        assertEquals("none", activity.name);
    }

    @Test
    public void callBackReachesTheViewMethodByNameAndToleratesAMissingOne() {
        ProbeActivity activity = start(new Intent()).get();
        // A method name the view lacks and an argument of the wrong type both give null instead of
        // throwing.
        assertEquals(14, activity.mPersenter.callBack("progress", 7));
        assertNull(activity.mPersenter.callBack("bindNeedAuth", false));
        assertNull(activity.mPersenter.callBack("progress", "wrong type"));
        assertEquals("progress 7", activity.log.get(2));
        // Size 3 means only the first of the three calls reached the view.
        assertEquals(3, activity.log.size());
    }

    @Test
    public void callBackFromAnotherThreadRunsOnTheMainThread() throws Exception {
        ProbeActivity activity = start(new Intent()).get();
        Thread ble = new Thread(() -> activity.mPersenter.callBack("progress", 2));
        ble.start();
        ble.join();
        // The call made off the main thread has not run when that thread ends; it waits on the
        // main looper and runs only once the looper idles.
        assertEquals(2, activity.log.size());
        ShadowLooper.idleMainLooper();
        assertEquals("progress 2", activity.log.get(2));
    }

    @Test
    public void callBackWithoutViewDoesNothing() {
        ProbePresenter presenter = new ProbePresenter();
        // A presenter that was never attached answers callBack with null and lets detachView run
        // without a view.
        assertFalse(presenter.isAttachView());
        assertNull(presenter.callBack("progress", 1));
        presenter.detachView();
        assertNull(presenter.getView());
    }

    @Test
    public void eventBusMessagesReachHandleMessageUntilDestroyed() {
        ActivityController<ProbeActivity> controller = start(new Intent());
        ProbeActivity activity = controller.get();
        EventBusHelper.post(7);
        EventBusHelper.post(new BaseMessage(8, "data"));
        // After destroy the activity no longer receives posts, so 9 never appears, and the
        // presenter is detached.
        controller.pause().stop().destroy();
        EventBusHelper.post(9);
        assertEquals("[initViews true false, initData, message 7 null, message 8 data]", activity.log.toString());
        assertFalse(activity.mPersenter.isAttachView());
    }

    @Test
    public void permissionResultsGoToSuccessOrFail() {
        ProbeActivity activity = start(new Intent()).get();
        String[] camera = {"android.permission.CAMERA"};
        activity.onRequestPermissionsResult(3, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(4, camera, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty result array counts as refused, as the entry "refused 5" shows.
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        assertEquals("[granted 3, refused 4, refused 5]", activity.log.subList(2, 5).toString());
        // checkSelfPermission takes the whole array and stays false until the shadow application
        // grants it.
        assertFalse(activity.checkSelfPermission(camera));
        shadowOf(activity.getApplication()).grantPermissions(camera);
        assertTrue(activity.checkSelfPermission(camera));
    }

    @Test
    public void authorityDialogShowsMessageAndSureOpensTheSwitches() {
        ProbeActivity activity = start(new Intent()).get();
        activity.showAuthorityDialog("Photos is off");
        AuthorityDialog dialog = (AuthorityDialog) ShadowDialog.getLatestDialog();
        assertEquals("Photos is off", ((TextView) dialog.findViewById(R.id.authority_message)).getText().toString());
        // Sure both dismisses the dialog and starts AuthorityManageActivity from the activity that
        // showed it.
        dialog.findViewById(R.id.btnSure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(AuthorityManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenShowsTitleAndTogglesKeepStoredSwitches() {
        // The net switch is stored off before the screen opens, so the screen must show it off,
        // while the photo switch, not stored by this test, shows on.
        SPUtils.put("is_net_authority", false);
        AuthorityManageActivity activity = Robolectric.buildActivity(AuthorityManageActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.title_mid_tv);
        assertEquals(activity.getString(R.string.device_authority), title.getText().toString());
        ItemToggleLayout net = activity.findViewById(R.id.authority_net);
        ItemToggleLayout photo = activity.findViewById(R.id.authority_photo);
        assertFalse(net.isOpen());
        assertTrue(photo.isOpen());
        // A tap on the toggle itself goes through its listener, which stores the new state.
        net.getToggle().performClick();
        assertTrue((boolean) SPUtils.get("is_net_authority", false));
        // Set by code, the switch does not reach the listener.
        net.setOpen(false);
        assertTrue((boolean) SPUtils.get("is_net_authority", false));
        activity.findViewById(R.id.layout_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentRunsInitThenVisibilityHooks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProbeFragment fragment = new ProbeFragment();
        // commitNow adds the fragment at once; idling the looper runs any posted work before the
        // fragment is hidden.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        // Posted while the fragment is hidden, yet still handled: hiding does not take it off the
        // bus.
        EventBusHelper.post(3);
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // The first show logs visible after initData, and each later hide and show logs its hook
        // once.
        assertEquals("[initView true true, initData, visible, hidden, message 3, visible]", fragment.log.toString());
        assertNotNull(fragment.mRootView);
    }
}
