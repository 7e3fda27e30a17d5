package unnamed;

/**
 * What the image pipeline's start-up keeps: whether it ran, and the drawee views' controller-builder supplier.
 */
public class ImagePipelineSetup {
    /**
     * Static, so the value holds for the whole process.
     */
    public static boolean initialized;
    public static ControllerBuilderSupplier builderSupplier;
}
