/*
 * Gives module installers a fixed FragmentActivity through the HasContext interface. The same
 * activity is returned on every call.
 */
package app.module.install;

import androidx.fragment.app.FragmentActivity;

public final class ModuleContextImpl implements ModuleInstaller.HasContext {

    public final FragmentActivity context;


    public ModuleContextImpl(FragmentActivity context) {
        this.context = context;
    }


    @Override
    public FragmentActivity getContext() {
        return this.context;
    }
}
