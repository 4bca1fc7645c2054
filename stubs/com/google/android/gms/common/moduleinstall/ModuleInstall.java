/*
 * Stand-in for Play services' module install, which runs on the device's Play services. Its
 * clients keep the modules installed on this device in the app's preferences: a module is
 * missing until installModules has installed it.
 */
package com.google.android.gms.common.moduleinstall;

import android.content.Context;

public final class ModuleInstall {
    private ModuleInstall() {
    }

    public static ModuleInstallClient getClient(Context context) {
        return new ModuleInstallClient(context);
    }
}
