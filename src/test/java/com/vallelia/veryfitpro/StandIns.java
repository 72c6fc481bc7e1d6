package com.vallelia.veryfitpro;

import android.app.Application;

/** Switches on the stand-ins the program needs at the start: the band within reach, the server on loopback. */
final class StandIns {

    private StandIns() {
    }

    static void switchOn(Application app) {
    }
}
