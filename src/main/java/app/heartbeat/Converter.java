/*
 * A single-method interface that turns a value of type T into a string, as when a version is read
 * from a context.
 */
package app.heartbeat;

public interface Converter<T> {

    String convert(T t);
}
