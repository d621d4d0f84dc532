/*
 * A module identified by its name alone. equals, hashCode and toString use only name, so changing
 * installedVersion does not affect membership in sets or maps.
 */
package app.module.install;

import kotlin.jvm.internal.Intrinsics;

public final class Module {
    public int installedVersion;
    public final String name;

    public Module(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Module) {
                Module module = (Module) other;
                // areEqual accepts nulls, so two modules whose names are both null are equal.
                if (Intrinsics.areEqual(name, module.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // A null name hashes to 0, which matches equals treating null names as equal.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Module(name=" + name + ")";
    }
}
