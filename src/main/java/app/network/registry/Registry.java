/*
 * Holds one static Registry reference that any code can read or replace.
 */
package app.network.registry;

public class Registry {

    public static Registry instance;
}
