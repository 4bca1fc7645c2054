/* Stand-in for Play services' module install client; see ModuleInstall. */
package com.google.android.gms.common.moduleinstall;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ModuleInstallClient {
    private final SharedPreferences installed;

    ModuleInstallClient(Context context) {
        installed = context.getSharedPreferences("moduleinstall", Context.MODE_PRIVATE);
    }

    public Task<ModuleAvailabilityResponse> areModulesAvailable(OptionalModuleApi... apis) {
        boolean available = true;
        for (OptionalModuleApi api : apis) {
            // Availability here is a class-name flag in app preferences that installModules sets;
            // the real client asks Play services instead.
            available &= installed.getBoolean(api.getClass().getName(), false);
        }
        return Tasks.forResult(new ModuleAvailabilityResponse(available));
    }

    public Task<ModuleInstallResponse> installModules(ModuleInstallRequest request) {
        final SharedPreferences.Editor editor = installed.edit();
        for (OptionalModuleApi api : request.apis) {
            editor.putBoolean(api.getClass().getName(), true);
        }
        editor.apply();
        return Tasks.forResult(new ModuleInstallResponse());
    }
}
