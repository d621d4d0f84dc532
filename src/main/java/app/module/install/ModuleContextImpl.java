package app.module.install;

import l.m.b.o_2;

/**
 * Returns the context it was given, unchanged.
 */
public final class ModuleContextImpl implements ModuleInstaller.HasContext {

    public final o_2 context;


    public ModuleContextImpl(o_2 context) {
        this.context = context;
    }


    @Override
    public o_2 getContext() {
        return this.context;
    }
}
