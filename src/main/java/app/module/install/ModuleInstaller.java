/*
 * Contract for module installers. A Factory builds one from a HasContext that supplies the
 * activity, and each installer exposes openPage.
 */
package app.module.install;

import androidx.fragment.app.FragmentActivity;

public interface ModuleInstaller {
    public interface Factory {
        public ModuleInstaller get(HasContext hasContext);
    }

    public interface HasContext {
        public FragmentActivity getContext();
    }

    public void openPage();
}
