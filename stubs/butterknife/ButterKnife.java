// Stand-in for ButterKnife's binder: sets every @BindView field to the view whose id has the field's name.
package butterknife;

import android.app.Activity;

import java.lang.reflect.Field;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static void bind(Activity activity) {
        for (Field field : activity.getClass().getFields()) {
            if (!field.isAnnotationPresent(BindView.class)) {
                continue;
            }
            // A missing id leaves null here, where ButterKnife throws.
            int id = activity.getResources().getIdentifier(field.getName(), "id", activity.getPackageName());
            try {
                field.set(activity, activity.findViewById(id));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException("Cannot bind " + field.getName(), ex);
            }
        }
    }
}
