package app.tasks;

/**
 * Calls load() on its owner when run, so a delayed retry can be posted to a Handler.
 */
public class AdLoadTask implements Runnable{


    public final AdLoadOwner owner;

    public AdLoadTask(AdLoadOwner owner) {
        this.owner = owner;

    }




    @Override
    public void run() {
        owner.load();
    }
}
