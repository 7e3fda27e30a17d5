package unnamed;

import android.content.Context;

/**
 * Supplies the drawee views' controller builders; it holds the application context they load with.
 */
public class ControllerBuilderSupplier {
    /**
     * The context is held for as long as this supplier lives.
     */
    public final Context context;

    public ControllerBuilderSupplier(Context context) {
        this.context = context;
    }
}
