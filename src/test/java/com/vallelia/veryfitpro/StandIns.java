package com.vallelia.veryfitpro;

import android.Manifest;
import android.app.Application;

import com.id.app.comm.lib.stub.FakeServer;
import com.vallelia.ble.stub.FakeBand;

import org.robolectric.Shadows;

import java.io.File;

/**
 * Switches on the stand-ins the program needs at the start: the band within reach (its health
 * records from -Dband.records=FILE, read by FakeBand.on()) and the server on loopback, serving
 * -Dserver.dir=FOLDER (default stubs/data/server).
 */
final class StandIns {

    private StandIns() {
    }

    static void switchOn(Application app) throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeBand.on();
        System.out.println("band: " + FakeBand.getName() + " " + FakeBand.getMac() + " in reach");
        FakeServer server = FakeServer.start(new File(System.getProperty("server.dir", "stubs/data/server")));
        System.out.println("server: " + server.getBaseUrl());
    }
}
