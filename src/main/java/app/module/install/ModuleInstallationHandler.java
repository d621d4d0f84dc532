package app.module.install;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

/**
 * Installs the sound pack's feature module through Play's split install.
 */
public class ModuleInstallationHandler {
    public final SplitInstallManager manager;

    public final Module soundPack;

    public ModuleInstallationHandler(SplitInstallManager manager, Module soundPack) {
        this.manager = manager;
        this.soundPack = soundPack;
    }

    /**
     * Only modules already installed on this device count, so a download still in progress reads
     * as not downloaded.
     */
    public boolean isDownloaded(String name) {
        return manager.getInstalledModules().contains(name);
    }

    /** Asks Play to download and install the module; the request runs on in the background. */
    public void download(Module module) {
        // The request names only this one module.
        manager.startInstall(SplitInstallRequest.newBuilder().addModule(module.name).build());
    }
}
