package unnamed;

public class TextUtil {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
