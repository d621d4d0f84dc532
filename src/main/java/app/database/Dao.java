package app.database;

/**
 * Interface for Dao implementations
 */
public interface Dao {
}
