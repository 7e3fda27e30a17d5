/*
 * Holds one static pipeline configuration; initialize replaces whatever was stored before.
 */
package unnamed;

public class PipelineFactory {
    public static PipelineConfig config;

    public static void initialize(PipelineConfig config) {
        PipelineFactory.config = config;
    }
}
