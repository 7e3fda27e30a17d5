package unnamed;

import android.content.Context;

/**
 * The image pipeline's configuration: the application context it was built with.
 */
public class PipelineConfig {
    /**
     * Taken from the builder as given; the config holds no other state.
     */
    public final Context context;

    public PipelineConfig(Builder builder, Object options) {
        this.context = builder.context;
    }

    /**
     * Carries the context into the config's constructor.
     */
    public static class Builder {
        public final Context context;

        public Builder(Context context, Object options) {
            this.context = context;
        }
    }
}
