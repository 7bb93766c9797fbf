/*
 * Reads a JSON number through JsonValueUtils, multiplies it by the scale and rounds to the nearest
 * whole number; for example, 1.25 with scale 2 gives 3.
 */
package name.sydalia.template;

import java.io.IOException;

/**
 * Its constructor is private, so every caller shares INSTANCE.
 */
public class IntegerValueReader implements ValueReader<Integer> {
    public static final IntegerValueReader INSTANCE = new IntegerValueReader();

    private IntegerValueReader() {
    }

    @Override
    public Integer read(JsonTokenReader reader, float scale) throws IOException {
        return Math.round(JsonValueUtils.readNumber(reader) * scale);
    }
}
