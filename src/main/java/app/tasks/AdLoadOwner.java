package app.tasks;

/**
 * Holder of an ad that AdLoadTask loads again.
 */
public interface AdLoadOwner {

    void load();
}
