package app.module.install;

import l.m.b.o_2;

public interface ModuleInstaller {
    /**
     * Builds an installer from anything that can supply a context.
     */
    public interface Factory {
        public ModuleInstaller get(HasContext hasContext);
    }

    public interface HasContext {
        public o_2 getContext();
    }

    public void openPage();
}
