// Stand-in for Google sign-in and the Google Fit upload (a sign-in service that is not rebuilt):
// it always answers "not signed in", so nothing is uploaded.
package com.vallelia.veryfitpro.common.thirddataplatform;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.veryfitpro.util.DebugLog;

public class GoogleFitPresenter {
    private static GoogleFitPresenter instance;

    public static GoogleFitPresenter getInstance(Activity activity) {
        if (instance == null) {
            instance = new GoogleFitPresenter();
        }
        return instance;
    }

    public void connectGoogle() {
        DebugLog.d("GoogleFit: not signed in, not connecting");
    }

    public void saveData() {
        DebugLog.d("GoogleFit: not signed in, nothing uploaded");
    }

    public void handleSignInResult(int requestCode, Intent data) {
        DebugLog.d("GoogleFit: sign-in result " + requestCode + " ignored, not signed in");
    }

    public void close() {
        instance = null;
    }
}
